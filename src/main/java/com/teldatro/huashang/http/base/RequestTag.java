/*
 * Holds string constants for use as request tags. Passed to RequestController.addRequest, a tag is
 * set on the Volley request, and cancelAll(tag) later drops every queued request that carries it.
 * Volley matches tags with ==, not equals. String literals are interned, so a constant always
 * matches itself, while equal text built at run time does not. Every value here differs from every
 * other, so cancelling one tag leaves the other tags' requests running.
 */
package com.teldatro.huashang.http.base;

/**
 * 取消请求标签
 */
public class RequestTag {
	/**
	 * Each field is a compile-time constant, so javac copies its value into every class that uses
	 * it; after a value changes, every user must be recompiled or it keeps the old text.
	 */
	public static final String TAG_DICT_SHARE_TYPE = "SHARETYPE";
	/**
	 * The value starts with a space, so it equals neither "FUNDTYPE" nor FUND_NETASSETS_FUNDTYPE's
	 * value; any text comparison must keep that space.
	 */
	public static final String TAG_DICT_FUND_TYPE = " FUNDTYPE";
	/**
	 * addRequest calls setTag only for a non-null tag, so an untagged request can never be
	 * cancelled by any of these values.
	 */
	public static final String TAG_DICT_FUND_STYLE = "FUNDSTYLE";
	public static final String TAG_DICT_FUND_STATE = "FUNDSTATE";
	public static final String IBONUSQUERY = "ibonusquery";//方案序列查询
	public static final String ICONFIRMQUERY = "iconfirmquery";//投资组合确认明细查询
	public static final String IVALUQUERY = "ivaluquery";//方案签约查询
	public static final String IMARKETQUERY = "imarketquery";//销售商查询
	public static final String ADD_IMARKETQUERY = "add_imarketquery";//添加账户销售商查询
	public static final String INETVALUEQUERY = "inetvaluequery";//方案净值查询
	/**
	 * This value differs from INETVALUEQUERY's only by the trailing "1", so requests under the two
	 * tags can be in flight and cancelled separately.
	 */
	public static final String INETVALUEQUERY_1 = "inetvaluequery1";//方案净值查询,修改持仓时用
	public static final String IGETUSERINFO = "igetuserinfo";//取用户信息
	public static final String ITRADEAPPQUERY = "itradeappquery";//交易确认申请请求查询
	/**
	 * Volley does not call the listener of a cancelled request, so a screen that cancels its tag
	 * on exit gets no late callbacks.
	 */
	public static final String TAG_IPREPAREORDER = "iprepareorder";//交易申请请求
	public static final String IQUERYTRADEACCO = "iquerytradeacco";
	public static final String IVALUAGRREDEEM = "ivaluagrredeem";
	public static final String IVALUAGRREDEEMCHANGE = "ivaluagrredeemchange";

	/**
	 * Tag values are case-sensitive text; "logout" and "LOGOUT" would be two different tags.
	 */
	public static final String Tag_LOGOUT = "logout";//退出登陆
	public static final String TAG_LOGIN = "login";//初始化用户账户
	public static final String TAG_IPURCHASE = "ipurchase";
	public static final String TAG_FUNDSHARE = "fundshare";//获取基金份额
	public static final String TAG_FUNDSHARETLB = "fundsharetlb";//获取理财宝基金份额
	/**
	 * This value contains "login" but is not equal to TAG_LOGIN's; equals keeps the two apart,
	 * whereas a contains("login") check would match both.
	 */
	public static final String TAG_DICT = "iDict_user_login";
	public static final String TAG_CHANGFUND = "CHANGFUND";//查询基金数据字典信息

	/**
	 * A *_CONFIRM value extends its base value with "_confirm", but tags match only as whole
	 * values, so cancelling FUND_TRANSFER leaves FUND_TRANSFER_CONFIRM requests running.
	 */
	public static final String FUND_TRANSFER = "fund_transfer";//基金转换
	public static final String FUND_TRANSFER_CONFIRM = "fund_transfer_confirm";//基金转换确认(赎回)
	public static final String FUND_REDEMPTION = "fund_redemption";//基金赎回
	public static final String FUND_REDEMPTION_CONFIRM = "fund_redemption_confirm";//基金赎回确认
	public static final String FUND_BONUS_MODE = "fund_bonus_mode";//分红方式设置
	public static final String FUND_BONUS_CONFIRM = "fund_bonus_confirm";//分红方式设置确认
	public static final String FUND_WITHDRAW = "fund_withdraw";
	public static final String FUND_WITHDRAW_CONFIRM = "fund_withdraw_confirm";
	public static final String TAG_FUNDSELLOUT = "fund_sellout";//强制销户
	public static final String FUND_SUBSCRIBE_RG = "fund_subscribe_rg";//基金认购查询次数
	public static final String FUND_SUBSCRIBE_SG = "fund_subscribe_sg";//基金申购查询次数
	public static final String FUND_USER_DETIALS = "fund_user_detials";//持仓流水

	public static final String MONEY_FUND_QUERY = "money_fund_query";//货币基金7天年化收益率

	/*红利管理*/
	public static final String PHONE_CODE = "phone_code";
	public static final String FUND_NETASSETS_FUNDTYPE = "FUND_NETASSETS_FUNDTYPE";
	public static final String FUND_NETASSETS_LISTQUERY = "FUND_NETASSETS_LISTQUERY";//当日净值上涨与下跌
	public static final String FUND_SUBSCRIBE_APPLIICATION_BANKTYPE = "fund_subscribe_application_banktype";//基金申购受益人

	/*订购开放式基金*/
	public static final String FUND_SUBSCRIBE_CONFIRM_BANKCARD = "FUND_SUBSCRIBE_CONFIRM_BANKCARD";//基金认购/申购 银行卡
	public static final String FUND_SUBSCRIBE_CONFIRM_TIANLIBAO = "FUND_SUBSCRIBE_CONFIRM_TIANLIBAO";//基金认购/申购 金天利宝

	/*定投*/
	public static final String ADD_COMMON_VALUE_CONFIRM_TIANLIBAO = "add_common_value_confirm_tianlibao";//添加基金定投金天利宝
	/**
	 * The _BANKCARD and _TIANLIBAO tags for the same action are distinct values, so cancelling one
	 * leaves a request under the other running.
	 */
	public static final String ADD_COMMON_VALUE = "add_common_value";//添加基金定投
	public static final String ADD_COMMON_VALUE_CONFIRM_BANKCARD = "add_common_value_confirm_bankcard";//添加普通定投银行卡
	public static final String VALUE_COMMON_PAUSE_TIANLIBAO = "value_common_pause_tianlibao";//暂停普通定投金天利宝
	public static final String VALUE_COMMON_PAUSE_BANKCARD = "value_common_pause_bankcard";//暂停普通定投银行卡
	public static final String VALUE_COMMON_RESUME_TIANLIBAO = "value_common_resume_tianlibao";//恢复普通定投金天利宝
	public static final String VALUE_COMMON_RESUME_BANKCARD = "value_common_resume_bankcard";//恢复普通定投银行卡
	public static final String VALUE_COMMON_STOP_TIANLIBAO = "value_common_stop_tianlibao";//终止普通定投金天利宝
	public static final String VALUE_COMMON_STOP_BANKCARD = "value_common_stop_bankcard";//终止普通定投银行卡
	public static final String VALUE_COMMON_CONTROL_TIANLIBAO = "value_common_control_tianlibao";//控制普通定投金天利宝
	public static final String VALUE_COMMON_CONTROL_BANKCARD = "value_common_control_bankcard";//控制普通定投银行卡
	public static final String VALUE_COMMON_ALTER_TIANLIBAO = "value_common_alter_tianlibao";//修改普通定投金天利宝
	public static final String VALUE_COMMON_ALTER_BANKCARD = "value_common_alter_bankcard";//修改普通定投银行卡

	/*红利支付*/
	public static final String FUND_GOAL = "fund_goal";//判断是不是深圳交易所判断二级市场基金

	/*基金查询*/
	public static final String FIRST_VALUE_DATE = "first_value_day";
	//首次定投日期

	public static final String ADD_SMART_VALUE = "add_smart_value";//添加智能定投
	public static final String ADD_SMART_VALUE_CONFIRM_BANKCARD = "add_smart_value_confirm_bankcard";//添加智能定投银行卡
	public static final String ADD_SMART_VALUE_CONFIRM_TIANLIBAO = "add_smart_value_confirm_tianlibao";//添加智能定投天利宝
	/**
	 * The smart-plan values are upper-case while the matching common-plan values above are
	 * lower-case; since equals is case-sensitive, "value_smart_pause_tianlibao" would not match
	 * this tag.
	 */
	public static final String VALUE_SMART_PAUSE_TIANLIBAO = "VALUE_SMART_PAUSE_TIANLIBAO";//暂停智能定投天利宝
	public static final String VALUE_SMART_PAUSE_BANKCARD = "VALUE_SMART_PAUSE_BANKCARD";//暂停智能定投银行卡
	public static final String VALUE_SMART_RESUME_TIANLIBAO = "VALUE_SMART_RESUME_TIANLIBAO";//恢复智能定投天利宝
	public static final String VALUE_SMART_RESUME_BANKCARD = "VALUE_SMART_RESUME_BANKCARD";//恢复智能定投银行卡
	public static final String VALUE_SMART_STOP_TIANLIBAO = "VALUE_SMART_STOP_TIANLIBAO";//终止智能定投金天利宝
	public static final String VALUE_SMART_STOP_BANKCARD = "VALUE_SMART_STOP_BANKCARD";//终止智能定投银行卡
	public static final String VALUE_SMART_CONTROL_TIANLIBAO = "VALUE_SMART_CONTROL_TIANLIBAO";//控制智能定投金天利宝
	public static final String VALUE_SMART_CONTROL_BANKCARD = "VALUE_SMART_CONTROL_BANKCARD";//控制智能定投银行卡
	public static final String VALUE_SMART_ALTER_TIANLIBAO = "VALUE_SMART_ALTER_TIANLIBAO";//修改智能定投金天利宝
	public static final String VALUE_SMART_ALTER_BANKCARD = "VALUE_SMART_ALTER_BANKCARD";//修改智能定投银行卡

	/**
	 * Each NET_FUND_* value is exactly its field name, so tag text seen at run time maps straight
	 * back to the field.
	 */
	public static final String NET_FUND_RATE = "NET_FUND_RATE";
	public static final String NET_FUND_MANAGER = "NET_FUND_MANAGER";
	public static final String NET_FUND_SURVEY = "NET_FUND_SURVEY";

	public static final String NET_FUND_RUNCHAER = "NET_FUND_RUNCHAER";//基金公司，全称，发行日期

	/**
	 * 理财_基金定投理财优选
	 */
	public static final String DEAL_MAX_MIN_VALUE_S022 = "DEAL_MAX_MIN_VALUE_S022";
	/**
	 * 理财_理财宝定投理财优选
	 */
	public static final String DEAL_MAX_MIN_VALUE_S022_TIANLIBAO = "DEAL_MAX_MIN_VALUE_S022_TIANLIBAO";
	/**
	 * 理财_添加理财宝定投（认购）确认中心
	 */
	public static final String DEAL_REDEMPTION_SWITCH = "DEAL_REDEMPTION_SWITCH";

	/**
	 * 理财_基金服务问智服务端口号
	 */
	public static final String SERVICE_ON_LINE_SERVICE = "SERVICE_ON_LINE_SERVICE";
	/**
	 * A tag is only a local label that Volley never sends, so renaming a value changes nothing on
	 * the server and affects only cancelling and comparison code.
	 */
	public static final String SERVICE_FEEDBACK = "SERVICE_FEEDBACK";

	/**
	 * 服务_用户信息修改端口号
	 */
	public static final String SERVICE_USER_INFO_MODIFY = "SERVICE_USER_INFO_MODIFY";
	/**
	 * 服务_用户信息查询端口号
	 */
	public static final String SERVICE_USER_INFO_OBTAIN = "SERVICE_USER_INFO_OBTAIN";

	/**
	 * 服务 私人定制修改
	 */
	public static final String SERVICE_CUSTOM_MADE_MODIFY = "SERVICE_CUSTOM_MADE_MODIFY";
	/**
	 * 服务 私人定制获取
	 */
	public static final String SERVICE_CUSTOM_MADE_OBTAIN = "SERVICE_CUSTOM_MADE_OBTAIN";

	/**
	 * 服务 高端产品订制修改
	 */
	public static final String SERVICE_HIGH_PRODUCT_ORDER_MODIFY = "SERVICE_HIGH_PRODUCT_ORDER_MODIFY";
	/**
	 * 服务 高端产品订制获取
	 */
	public static final String SERVICE_HIGH_PRODUCT_ORDER_OBTAIN = "SERVICE_HIGH_PRODUCT_ORDER_OBTAIN";

	/**
	 * 服务 上传二代身份证照片端口号
	 */
	public static final String SERVICE_UPLOAD_SECOND = "SERVICE_UPLOAD_SECOND";

	/**
	 * 服务 活动中心最新活动端口号
	 */
	public static final String SERVICE_NEWEST_ACTIVITY_OBTAIN = "SERVICE_NEWEST_ACTIVITY_OBTAIN";
	/**
	 * 服务 基金经理专栏端口号
	 */
	public static final String SERVICE_FUND_MANAGER_ESSAY_OBTAIN = "SERVICE_FUND_MANAGER_ESSAY_OBTAIN";
	/**
	 * 服务 等级特权
	 */
	public static final String SERVICE_USER_REGULAR_RANKING = "SERVICE_USER_REGULAR_RANKING";
	/**
	 * 服务 费率优惠
	 */
	public static final String SERVICE_RATE_FAVORABLE_OBTAIN = "SERVICE_RATE_FAVORABLE_OBTAIN";

	/*银行卡信息查询*/
	public static final String BANK_PAYSTYLE_BANKTYPE = "bank_paystyle_banktype";
	/*天利宝信息查询*/
	public static final String TIANLIBAO_PAYSTYLE_BANKTYPE = "tianlibao_paystyle_banktype";
}
