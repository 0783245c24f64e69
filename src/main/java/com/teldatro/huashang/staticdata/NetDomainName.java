package com.teldatro.huashang.staticdata;

/**
 *网络接口的名称
 */
public class NetDomainName {

	/*登录*/
	public static final String LOGIN = "/restful/integrate/login";
	
	/*注销*/
	public static final String LOGOUT = "/restful/integrate/logout";
	
	/*获取用户信息*/
	public static final String GETUSERINFO = "/restful/account/getuserinfo";
	/*交易账户查询*/
	public static final String QUERYTRADEACCO = "/restful/account/querytradeacco";
	/*基金列表查询：用于交易中申购、认购和定投的产品列表*/
	public static final String FUNDLIST = "/restful/tradereq/fundlist";
	
	/*开放式基金交易下单接口（申购、认购、定投）*/
	public static final String PREPAREORDERAPI = "/restful/tradereq/prepareorder";
	
	/*修改用户信息*/
	public static final String MODIFYUSERINFO = "/restful/account/modifyuserinfo";
	/*基金公司查询*/
	public static final String RARGETFUNDS = "/restful/tradereq/targetfunds";
	
	/*分红方式查询*/
	public static final String BONUSLIST = "/restful/tradereq/bonuslist";
	/*分红方式变更*/
	public static final String BONUS = "/restful/tradereq/bonus";
	/*申购*/
	public static final String PURCHASE = "/restful/tradereq/purchase";
	/*赎回*/
	public static final String SALE = "/restful/tradereq/sale";
	
	/*分红方式查询（查询分红方式）*/
	public static final String BONUSQUERY = "/restful/query/bonusquery";
	/*交易申请查询（持仓交易信息）*/
	public static final String CONFIRMQUERY = "/restful/query/confirmquery";
	/*货币性基金交易查询*/
	public static final String MONEYFUNDQUERY = "/restful/query/moneyfundquery";
	
	/*持有份额查询（将交易中持仓页面分离出来）*/
	public static final String SHAREQUERY = "/restful/query/sharequery";
	/*市场数据查询*/
	public static final String MARKETQUERY = "/restful/query/marketquery";
	
	/*理财工厂首页转入交易申请提交*/
	public static final String TRADE = "/restful/valuavgr/trade";
	/*理财工厂首页赎回申请提交*/
	public static final String VALUAGRREDEEM = "/restful/valuavgr/valuagrredeem";
	/*理财工厂首页基金转换申请提交*/
	public static final String CONVER = "/restful/valuavgr/conver";
	
	/*理财工厂首页基金转换交易查询*/
	public static final String TRADEFUNDQUERY = "/restful/valuavgr/tradefundquery";
	
	/*理财工厂首页转入、赎回、转换交易费率查询*/
	public static final String CONVERCHANGE = "/restful/valuavgr/converchange";
	/*理财工厂首页转入申请交易费率查询*/
	public static final String TRADECHANGE = "/restful/valuavgr/tradechange";
	
	/*理财工厂首页赎回申请交易费率查询*/
	public static final String VALUAGRREDEEMCHANGE = "/restful/valuavgr/valuagrredeemchange";
	/*理财工厂首页转入、赎回、转换交易查询支持银行*/
	public static final String VALUEBANKQUERY = "/restful/valuavgr/valubankquery";
	
	/*理财工厂首页交易开放日查询*/
	public static final String FIRSTVALUDAYQUERY = "/restful/valuavgr/firstvaludayquery";
	/*理财工厂首页收益查询（含基金交易查询集合）*/
	public static final String VALUQUERY = "/restful/valuavgr/valuquery";
	
	
	/*撤单*/
	public static final String WITHDRAW = "/restful/tradereq/withdraw";
	/*撤单申请查询*/
	public static final String WITHDRAWLIST = "/restful/tradereq/withdrawlist";
	
	/*交易限制信息查询*/
	public static final String TRADELIMITQUERY = "/restful/query/tradelimitquery";//(货币性基金)
	/*基金信息查询*/
	public static final String TRADEAPPQUERY = "/restful/query/tradeappquery";//(货币性基金)
	
	/*交易系统环境检查*/
	public static final String DICT = "/restful/system/dict";
	
	/*基金净值*/
	public static final String JINGZHI_LIST = "/restful/query/netvaluequery";
}
