// Stand-in for the app's remote servers: the trade gateway (https://api.example/web/index.php?r=mobileapi/user/api).
// Each call is a form POST whose field "url" is the BASE64 of the interface path; the reply is {"results":{...}}.
package standin;

import static standin.Data.BUYABLE;
import static standin.Data.D8;
import static standin.Data.REDEEMABLE;
import static standin.Data.f2;
import static standin.Data.f4;
import static standin.Data.list;
import static standin.Data.obj;
import static standin.Data.out;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class Gateway {
	static final String OK = "ETS-5BP0000", EXPIRED = "ETS-5BP9951", REFUSED = "ETS-5BP2001";
	/** 可撤单的业务 */
	private static final List<String> CANCELLABLE = Arrays.asList("020", "022", "024", "029", "036", "039");
	/** 有确认记录的业务 */
	private static final List<String> CONFIRMED = Arrays.asList("020", "022", "024", "029", "036", "039", "098");

	private final Data d;

	Gateway(Data d) {
		this.d = d;
	}

	/** 业务拒绝，以 code 和 message 答复 */
	static final class Refuse extends RuntimeException {
		private static final long serialVersionUID = 1L;
		final String code;

		Refuse(String message) {
			this(REFUSED, message);
		}

		Refuse(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	JSONObject handle(String path, Map<String, String> f) throws JSONException {
		JSONObject r = obj("code", OK, "message", "交易成功");
		try {
			JSONObject u = null;
			// 登录、数据字典不需要会话；修改定投金额时的限额查询不带 sessionkey
			if (!path.equals("/restful/integrate/login") && !path.equals("/restful/system/dict")
					&& !(path.equals("/restful/query/tradelimitquery") && !f.containsKey("sessionkey"))) {
				String acc = d.sessions.get(f.getOrDefault("sessionkey", ""));
				if (acc == null)
					throw new Refuse(EXPIRED, "登录已失效，请重新登录");
				u = d.user(acc);
			}
			call(path, u, f, r);
		} catch (Refuse e) {
			r = obj("code", e.code, "message", e.getMessage());
		}
		return obj("results", r);
	}

	private void call(String path, JSONObject u, Map<String, String> f, JSONObject r) throws JSONException {
		switch (path) {
		case "/restful/integrate/login": login(f, r); break;
		case "/restful/integrate/logout": d.sessions.remove(f.get("sessionkey")); r.put("message", "退出成功"); break;
		case "/restful/system/dict": dict(f, r); break;
		case "/restful/account/getuserinfo": userInfo(u, r); break;
		case "/restful/account/modifyuserinfo": modifyUser(u, f, r); break;
		case "/restful/account/querytradeacco": tradeAccounts(u, r); break;
		case "/restful/tradereq/fundlist": fundList(f, r); break;
		case "/restful/tradereq/prepareorder": prepareOrder(u, f, r); break;
		case "/restful/tradereq/purchase": purchase(u, f, r); break;
		case "/restful/tradereq/targetfunds": targetFunds(f, r); break;
		case "/restful/tradereq/sale": sale(u, f, r); break;
		case "/restful/tradereq/bonus": bonus(u, f, r); break;
		case "/restful/tradereq/bonuslist": bonusList(u, r); break;
		case "/restful/tradereq/withdrawlist": withdrawList(u, r); break;
		case "/restful/tradereq/withdraw": withdraw(u, f, r); break;
		case "/restful/query/sharequery": shares(u, f, r); break;
		case "/restful/query/tradeappquery": applications(u, f, r); break;
		case "/restful/query/confirmquery": confirmations(u, f, r); break;
		case "/restful/query/bonusquery": dividends(u, f, r); break;
		case "/restful/query/tradelimitquery": limits(f, r); break;
		case "/restful/query/netvaluequery": netValues(f, r); break;
		case "/restful/valuavgr/valuquery": plans(u, f, r); break;
		case "/restful/valuavgr/trade": newPlan(u, f, r, "090"); break;
		case "/restful/valuavgr/conver": newPlan(u, f, r, "982"); break;
		case "/restful/valuavgr/tradechange": changePlan(u, f, r, "090", "applysum"); break;
		case "/restful/valuavgr/converchange": changePlan(u, f, r, "982", "applysum"); break;
		case "/restful/valuavgr/valuagrredeem": newRepayPlan(u, f, r); break;
		case "/restful/valuavgr/valuagrredeemchange": changePlan(u, f, r, "979", "requestshare"); break;
		case "/restful/valuavgr/valubankquery": planCards(u, r); break;
		case "/restful/valuavgr/firstvaludayquery": firstDebit(f, r); break;
		default: throw new Refuse("ETS-5BP9999", "不支持的接口：" + path);
		}
	}

	// ---------- 登录、字典、客户资料 ----------

	private void login(Map<String, String> f, JSONObject r) throws JSONException {
		String no = f.getOrDefault("lognumber", ""), type = f.getOrDefault("certificatetype", "");
		for (JSONObject u : d.users)
			if ((no.equals(u.getString("idno")) && (type.isEmpty() || type.equals(u.getString("idtype"))) || no.equals(u.getString("fundacco")))
					&& u.getString("password").equals(f.get("password"))) {
				String key = UUID.randomUUID().toString().replace("-", "");
				d.sessions.put(key, u.getString("fundacco"));
				r.put("message", "登录成功").put("sessionkey", key).put("roleValue", "1").put("modifyPassword", "0")
						.put("originalstring", "").put("emoneyfundflagg", "1");
				return;
			}
		throw new Refuse("ETS-5BP1001", "证件号码或交易密码错误");
	}

	private void dict(Map<String, String> f, JSONObject r) throws JSONException {
		JSONObject dict = d.dict(f.getOrDefault("dictname", ""));
		JSONArray items = new JSONArray();
		for (java.util.Iterator<String> it = dict == null ? Collections.<String>emptyIterator() : dict.keys(); it.hasNext();) {
			String k = it.next();
			items.put(obj("key", k, "value", dict.getString(k)));
		}
		r.put("items", items);
	}

	private void userInfo(JSONObject u, JSONObject r) throws JSONException {
		String id = u.getString("idno");
		r.put("customerappellation", u.getString("name")).put("idtype", u.getString("idtype")).put("idno", id)
				.put("idnostr", id.substring(0, 4) + "**********".substring(0, id.length() - 8) + id.substring(id.length() - 4))
				.put("handset", u.getString("handset")).put("email", u.getString("email"))
				.put("communicationaddr", u.getString("address")).put("zipcode", u.getString("zipcode"))
				.put("fundacco", u.getString("fundacco"));
	}

	private void modifyUser(JSONObject u, Map<String, String> f, JSONObject r) throws JSONException {
		String email = f.getOrDefault("email", "").trim(), handset = f.getOrDefault("handset", "").trim();
		if (email.isEmpty() || handset.isEmpty())
			throw new Refuse("电子邮箱和手机号码不能为空");
		if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))
			throw new Refuse("电子邮箱格式不正确");
		if (!handset.matches("1\\d{10}"))
			throw new Refuse("手机号码格式不正确");
		u.put("email", email).put("handset", handset);
		r.put("message", "修改成功");
	}

	private void tradeAccounts(JSONObject u, JSONObject r) throws JSONException {
		JSONArray l = new JSONArray();
		for (JSONObject c : list(u.getJSONArray("cards")))
			l.put(obj("bankacco", c.getString("bankacco"), "bankname", c.getString("bankname"), "tradeacco", c.getString("tradeacco"),
					"bankserial", c.getString("bankserial"), "capitalmode", c.getString("capitalmode")));
		r.put("tradeaccolist", l);
	}

	// ---------- 基金与下单 ----------

	private JSONObject fund(String code) throws JSONException {
		JSONObject f = d.funds.get(code == null ? "" : code);
		if (f == null)
			throw new Refuse("基金代码不存在：" + code);
		return f;
	}

	private static JSONObject card(JSONObject u, String tradeacco) throws JSONException {
		JSONObject c = Data.card(u, tradeacco == null ? "" : tradeacco);
		if (c == null)
			throw new Refuse("交易账号不存在");
		return c;
	}

	private static double amount(String s) {
		double v;
		try {
			v = Double.parseDouble(s);
		} catch (RuntimeException e) {
			throw new Refuse("金额或份额格式不正确");
		}
		if (!(v > 0))
			throw new Refuse("金额或份额必须大于0");
		return Data.round(v, 2);
	}

	private String stateName(JSONObject f) throws JSONException {
		return d.dict("基金状态").optString(f.getString("state"), f.getString("state"));
	}

	private static boolean in(String set, String c) {
		return c.length() == 1 && set.contains(c);
	}

	/** 基金列表、净值查询共用的一行 */
	private static JSONObject fundItem(JSONObject f) throws JSONException {
		LocalDate day = Data.latest();
		boolean money = Data.money(f);
		return obj("fundcode", f.getString("code"), "fundname", f.getString("name"), "fundstate", f.getString("state"),
				"ismoneyfund", money ? "1" : "0", "risklevel", f.getString("risk"), "sharetype", "A", "fundtype", f.getString("type"),
				"hf_incomeratio", f4(Data.wfsy(f, day)), "income", f4(Data.wfsy(f, day)),
				"incomeratio", money ? String.format(Locale.ROOT, "%.3f", Data.qrsyl(f, day)) : f2(Data.rzdf(f, day)),
				"navdate", day.format(D8), "pernetvalue", f4(Data.nav(f, day)));
	}

	private void fundList(Map<String, String> f, JSONObject r) throws JSONException {
		boolean rg = "020".equals(f.get("businflag"));
		JSONArray items = new JSONArray();
		for (JSONObject fund : d.funds.values())
			if (rg == "1".equals(fund.getString("state")))
				items.put(fundItem(fund));
		r.put("items", items);
	}

	private void netValues(Map<String, String> f, JSONObject r) throws JSONException {
		String code = f.getOrDefault("fundcode", "");
		JSONArray l = new JSONArray();
		for (JSONObject fund : d.funds.values())
			if (code.isEmpty() || code.equals(fund.getString("code")))
				l.put(fundItem(fund));
		r.put("totalrecords", String.valueOf(l.length())).put("returnlist", l);
	}

	private void prepareOrder(JSONObject u, Map<String, String> f, JSONObject r) throws JSONException {
		fund(f.get("fundcode"));
		JSONArray items = new JSONArray();
		for (JSONObject c : list(u.getJSONArray("cards"))) {
			JSONArray dcm = new JSONArray();
			for (int i = 0; i < c.getJSONArray("detailcapitalmode").length(); i++) {
				String k = c.getJSONArray("detailcapitalmode").getString(i);
				dcm.put(obj("key", k, "value", "01".equals(k) ? "银行卡托收" : "网银支付"));
			}
			items.put(obj("bankacco", c.getString("bankacco"), "bankname", c.getString("bankname"), "tradeacco", c.getString("tradeacco"),
					"capicalmode", c.getString("capitalmode"), "bankserial", c.getString("bankserial"), "detailcapitalmode", dcm));
		}
		r.put("items", items);
	}

	/** 记下并施加份额变动，撤单时反向施加 */
	private static void changeShares(JSONObject a, JSONObject u, String fundcode, String tradeacco, double shares, double cost) throws JSONException {
		Data.addShares(Data.holding(u, fundcode, tradeacco, true), shares, cost);
		a.getJSONArray("_effects").put(obj("fundcode", fundcode, "tradeacco", tradeacco, "shares", shares, "cost", cost));
	}

	private static void changeBalance(JSONObject a, JSONObject card, double amount) throws JSONException {
		card.put("balance", Data.round(card.getDouble("balance") + amount, 2));
		a.getJSONArray("_effects").put(obj("tradeacco", card.getString("tradeacco"), "balance", amount));
	}

	private static JSONObject accepted(JSONObject r, JSONObject a) throws JSONException {
		return r.put("message", "申请已受理").put("applyserial", a.getString("applyserial")).put("requestdate", a.getString("_tradedate"));
	}

	/** 认购、申购、天利宝充值：银行卡扣款，余额不足则支付失败 */
	private void purchase(JSONObject u, Map<String, String> f, JSONObject r) throws JSONException {
		String cc = f.getOrDefault("businflag", "");
		JSONObject fund = fund(f.get("fundcode")), card = card(u, f.get("tradeacco"));
		if (!cc.equals("020") && !cc.equals("022"))
			throw new Refuse("业务类别不正确：" + cc);
		String st = fund.getString("state");
		if (cc.equals("020") ? !st.equals("1") : !in(BUYABLE, st))
			throw new Refuse("该基金当前状态为" + stateName(fund) + "，不能" + (cc.equals("020") ? "认购" : "申购"));
		double sum = amount(f.get("applysum"));
		JSONObject a = d.newApp(u, cc, fund, card, LocalDateTime.now());
		a.put("applysum", f2(sum)).put("detailcapitalmode", f.getOrDefault("detailcapitalmode", "01"));
		d.price(a, Data.latest());
		if (card.getDouble("balance") < sum) {
			a.put("kkstat", "1").put("cperrormsg", "银行卡余额不足，扣款失败");
		} else {
			a.put("kkstat", "2");
			changeBalance(a, card, -sum);
			changeShares(a, u, fund.getString("code"), card.getString("tradeacco"), a.getDouble("_share"), sum);
		}
		d.apps.add(a);
		accepted(r, a);
	}

	private List<JSONObject> targets(JSONObject source) throws JSONException {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject t : d.funds.values())
			if (t != source && !"1".equals(t.getString("state")))
				l.add(t);
		return l;
	}

	private void targetFunds(Map<String, String> f, JSONObject r) throws JSONException {
		JSONArray items = new JSONArray();
		for (JSONObject t : targets(fund(f.get("fundcode"))))
			items.put(obj("businflag", "036", "fundcode", t.getString("code"), "fundname", t.getString("name"), "sharetype", "A"));
		r.put("items", items);
	}

	/** 赎回、快速赎回（saleway 3）、转换（有 targetfundcode）：份额不足或基金状态不允许时拒绝 */
	private void sale(JSONObject u, Map<String, String> f, JSONObject r) throws JSONException {
		JSONObject fund = fund(f.get("fundcode")), card = card(u, f.get("tradeacco"));
		String code = fund.getString("code"), tradeacco = card.getString("tradeacco");
		double share = amount(f.get("applysum"));
		JSONObject h = Data.holding(u, code, tradeacco, false);
		double have = h == null ? 0 : h.getDouble("shares");
		if (share > have + 0.001)
			throw new Refuse("可用份额不足，当前可用份额为" + f2(have) + "份");
		if (!in(REDEEMABLE, fund.getString("state")))
			throw new Refuse("该基金当前状态为" + stateName(fund) + "，不能赎回或转出");
		String target = f.getOrDefault("targetfundcode", ""), cc;
		JSONObject t = null, to = card;
		if (!target.isEmpty()) {
			t = fund(target);
			if (t == fund)
				throw new Refuse("转入基金不能与转出基金相同");
			if (!in(BUYABLE, t.getString("state")))
				throw new Refuse("目标基金当前状态为" + stateName(t) + "，不能转入");
			cc = "036";
		} else
			cc = "3".equals(f.get("saleway")) ? "098" : "024";
		if (!f.getOrDefault("targetbankacco", "").isEmpty()) {
			to = null;
			for (JSONObject c : list(u.getJSONArray("cards")))
				if (c.getString("bankacco").equals(f.get("targetbankacco")))
					to = c;
			if (to == null)
				throw new Refuse("收款账户不存在");
		}
		if (cc.equals("098") && !Data.money(fund))
			throw new Refuse("该基金不支持快速赎回");
		if (cc.equals("098") && in("16EW", to.getString("capitalmode")))
			throw new Refuse("当前收款账户不支持快速赎回");
		JSONObject a = d.newApp(u, cc, fund, card, LocalDateTime.now());
		a.put("applyshare", f2(share)).put("mintredeem", f.getOrDefault("mintredeem", "")).put("redeemuseflag", f.getOrDefault("redeemuseflag", ""));
		if (to != card)
			a.put("otherbankacco", to.getString("bankacco")).put("otherbankname", to.getString("bankname")).put("othertradeacco", to.getString("tradeacco"));
		if (t != null)
			a.put("targetfundcode", t.getString("code")).put("targetfundname", t.getString("name")).put("targetsharetype", f.getOrDefault("targetsharetype", "A"));
		d.price(a, Data.latest());
		double cost = h.getDouble("cost") * share / have;
		changeShares(a, u, code, tradeacco, -share, -cost);
		if (t != null)
			changeShares(a, u, t.getString("code"), tradeacco, a.getDouble("_tshare"), cost);
		if (cc.equals("098"))
			changeBalance(a, to, a.getDouble("_sum"));
		d.apps.add(a);
		accepted(r, a);
	}

	private void bonus(JSONObject u, Map<String, String> f, JSONObject r) throws JSONException {
		JSONObject fund = fund(f.get("fundcode")), card = card(u, f.get("tradeacco"));
		JSONObject h = Data.holding(u, fund.getString("code"), card.getString("tradeacco"), false);
		String m = f.getOrDefault("melonmethod", "");
		if (h == null || h.getDouble("shares") <= 0)
			throw new Refuse("您在该交易账号下未持有此基金");
		if (Data.money(fund))
			throw new Refuse("货币基金不能修改分红方式");
		if (!m.equals("0") && !m.equals("1"))
			throw new Refuse("分红方式不正确");
		if (m.equals(h.getString("melonmethod")))
			throw new Refuse("分红方式与当前相同，无需修改");
		JSONObject a = d.newApp(u, "029", fund, card, LocalDateTime.now());
		a.put("melonmethod", m);
		d.price(a, Data.latest());
		a.getJSONArray("_effects").put(obj("fundcode", fund.getString("code"), "tradeacco", card.getString("tradeacco"), "melon", h.getString("melonmethod")));
		h.put("melonmethod", m);
		d.apps.add(a);
		accepted(r, a);
	}

	private void bonusList(JSONObject u, JSONObject r) throws JSONException {
		JSONArray items = new JSONArray();
		for (JSONObject h : list(u.getJSONArray("holdings"))) {
			if (h.getDouble("shares") <= 0)
				continue;
			JSONObject f = d.funds.get(h.getString("fundcode")), c = Data.card(u, h.getString("tradeacco"));
			items.put(obj("fundacco", u.getString("fundacco"), "bankacco", c.getString("bankacco"), "bankname", c.getString("bankname"),
					"bonustype", h.getString("melonmethod"), "fundcode", f.getString("code"), "fundname", f.getString("name"),
					"capitalmode", c.getString("capitalmode"), "tradeacco", c.getString("tradeacco"), "sharetype", "A",
					"canchange", Data.money(f) ? "0" : "1"));
		}
		r.put("items", items);
	}

	private List<JSONObject> pending(JSONObject u) throws JSONException {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject a : mine(u))
			if (!Data.confirmed(a) && CANCELLABLE.contains(a.getString("callingcode")) && !"1".equals(a.getString("kkstat")))
				l.add(a);
		return l;
	}

	private void withdrawList(JSONObject u, JSONObject r) throws JSONException {
		JSONArray items = new JSONArray();
		for (JSONObject a : pending(u))
			items.put(obj("applyserial", a.getString("applyserial"), "fundacco", a.getString("fundacco"), "fundname", a.getString("fundname"),
					"fundcode", a.getString("fundcode"), "capitalmode", a.getString("capitalmode"), "tradeacco", a.getString("tradeacco"),
					"sharetype", a.getString("sharetype"), "melonmethod", a.getString("melonmethod"),
					"targetfundcode", a.getString("targetfundcode"), "targetfundname", a.getString("targetfundname"),
					"businflag", a.getString("callingcode"), "businflagStr", a.getString("businflagStr"), "applydate", a.getString("applydate"),
					"applyamount", a.getString("applysum"), "applyshare", a.getString("applyshare")));
		r.put("items", items);
	}

	/** 撤单：反向施加申请的变动（份额已被用掉则拒绝），并删去该申请 */
	private void withdraw(JSONObject u, Map<String, String> f, JSONObject r) throws JSONException {
		JSONObject a = null;
		for (JSONObject p : pending(u))
			if (p.getString("applyserial").equals(f.get("applyserial"))
					&& (f.getOrDefault("tradeacco", "").isEmpty() || p.getString("tradeacco").equals(f.get("tradeacco"))))
				a = p;
		if (a == null)
			throw new Refuse("该申请不存在或已不能撤单");
		List<JSONObject> effects = list(a.getJSONArray("_effects"));
		for (JSONObject e : effects)
			if (e.has("shares") && e.getDouble("shares") > 0
					&& Data.holding(u, e.getString("fundcode"), e.getString("tradeacco"), true).getDouble("shares") < e.getDouble("shares") - 0.001)
				throw new Refuse("该申请的份额已被使用，不能撤单");
		Collections.reverse(effects);
		for (JSONObject e : effects)
			if (e.has("shares"))
				Data.addShares(Data.holding(u, e.getString("fundcode"), e.getString("tradeacco"), true), -e.getDouble("shares"), -e.getDouble("cost"));
			else if (e.has("balance"))
				Data.card(u, e.getString("tradeacco")).put("balance", Data.round(Data.card(u, e.getString("tradeacco")).getDouble("balance") - e.getDouble("balance"), 2));
			else
				Data.holding(u, e.getString("fundcode"), e.getString("tradeacco"), true).put("melonmethod", e.getString("melon"));
		d.apps.remove(a);
		LocalDateTime now = LocalDateTime.now();
		r.put("message", "撤单成功").put("applyserial", d.serial(now.toLocalDate())).put("requestdate", Data.tradeDate(now).format(D8));
	}

	// ---------- 查询 ----------

	private void shares(JSONObject u, Map<String, String> f, JSONObject r) throws JSONException {
		boolean tlb = "4".equals(f.get("querytype"));
		String code = f.getOrDefault("fundcode", "");
		LocalDate day = Data.latest();
		JSONArray l = new JSONArray();
		double total = 0;
		for (JSONObject h : list(u.getJSONArray("holdings"))) {
			JSONObject fund = d.funds.get(h.getString("fundcode")), c = Data.card(u, h.getString("tradeacco"));
			double shares = h.getDouble("shares"), nav = Data.nav(fund, day), mv = shares * nav;
			if (shares <= 0 || tlb && !fund.optBoolean("tianlibao") || !code.isEmpty() && !code.equals(fund.getString("code")))
				continue;
			l.put(obj("fundacco", u.getString("fundacco"), "fundcode", fund.getString("code"), "fundname", fund.getString("name"),
					"sharetype", "A", "tradeacco", c.getString("tradeacco"), "bankname", c.getString("bankname"),
					"bankacco", c.getString("bankacco"), "bankserial", c.getString("bankserial"),
					"currentremainshare", f2(shares), "usableremainshare", f2(shares), "marketvalue", f2(mv), "pernetvalue", f4(nav),
					"unpaidincome", f2(shares * Data.wfsy(fund, day) / 10000), "navdate", day.format(D8),
					"capitalmode", c.getString("capitalmode"), "floating", f2(mv - h.getDouble("cost")), "melonmethod", h.getString("melonmethod")));
			total += Data.round(mv, 2);
		}
		r.put("totalcapital", f2(total)).put("totalrecords", String.valueOf(l.length())).put("returnlist", l);
	}

	private List<JSONObject> mine(JSONObject u) throws JSONException {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject a : d.apps)
			if (a.getString("_user").equals(u.getString("fundacco")))
				l.add(a);
		l.sort(Comparator.comparing((JSONObject a) -> a.optString("applyserial")).reversed());
		return l;
	}

	/** 为空的条件不筛选 */
	private static boolean eq(Map<String, String> f, String key, String value) {
		String v = f.getOrDefault(key, "");
		return v.isEmpty() || v.equals(value);
	}

	private static boolean inRange(Map<String, String> f, String date) {
		String s = f.getOrDefault("startdate", ""), e = f.getOrDefault("enddate", "");
		return (s.isEmpty() || date.compareTo(s) >= 0) && (e.isEmpty() || date.compareTo(e) <= 0);
	}

	/** 分页：applyrecordno 条一页，pageno 从 1 起 */
	private static void page(JSONObject r, List<JSONObject> l, Map<String, String> f) throws JSONException {
		int size = Math.max(1, num(f.get("applyrecordno"), 10)), no = Math.max(1, num(f.get("pageno"), 1));
		JSONArray a = new JSONArray();
		for (int i = (no - 1) * size; i < Math.min(l.size(), no * size); i++)
			a.put(l.get(i));
		r.put("totalrecords", String.valueOf(l.size())).put("returnlist", a);
	}

	private static int num(String s, int def) {
		try {
			return Integer.parseInt(s);
		} catch (RuntimeException e) {
			return def;
		}
	}

	private void applications(JSONObject u, Map<String, String> f, JSONObject r) throws JSONException {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject a : mine(u))
			if (eq(f, "applyserial", a.getString("applyserial")) && eq(f, "fundcode", a.getString("fundcode"))
					&& eq(f, "capitalmode", a.getString("capitalmode")) && eq(f, "callingcode", a.getString("callingcode"))
					&& inRange(f, a.getString("applydate"))) {
				boolean done = Data.confirmed(a);
				l.add(out(a).put("confirmstat", done ? "已确认" : "未确认").put("confirmflag", !done ? "9" : "1".equals(a.getString("kkstat")) ? "0" : "1"));
			}
		page(r, l, f);
	}

	/** 确认记录：所属交易日已过的申请，确认日为其下一工作日 */
	private JSONObject confirmation(JSONObject a) throws JSONException {
		String cc = "1" + a.getString("callingcode").substring(1);
		boolean failed = "1".equals(a.getString("kkstat"));
		return obj("applyserial", a.getString("applyserial"), "taconfirmserial", "TA" + a.getString("applyserial"), "callingcode", cc,
				"businflagStr", d.dict("查询确认业务类别").optString(cc), "busintype", "01", "fundcode", a.getString("fundcode"),
				"fundname", a.getString("fundname"), "fundacco", a.getString("fundacco"), "tradeacco", a.getString("tradeacco"),
				"sharetype", "A", "sharetypeStr", "前端收费", "capitalmode", a.getString("capitalmode"), "bankname", a.getString("bankname"),
				"bankacco", a.getString("bankacco"), "requestbalance", a.getString("applysum"), "requestshares", a.getString("applyshare"),
				"tradeconfirmsum", f2(failed ? 0 : a.getDouble("_sum")), "tradeconfirmshare", f2(failed ? 0 : a.getDouble("_share")),
				"netvalue", f4(a.getDouble("_nav")), "poundage", f2(failed ? 0 : a.getDouble("_fee")), "interest", "0.00", "stamptax", "0.00",
				"agentsum", "0.00", "applydate", a.getString("applydate"),
				"confirmdate", Data.nextWork(LocalDate.parse(a.getString("_tradedate"), D8)).format(D8),
				"confirmflag", failed ? "0" : "1", "confirmflagStr", failed ? "确认失败" : "确认成功", "returncode", failed ? "9999" : "0000",
				"errorparticular", a.getString("cperrormsg"), "melonmethod", a.getString("melonmethod"),
				"targetfundcode", a.getString("targetfundcode"), "targetfundname", a.getString("targetfundname"),
				"targetsharetype", a.getString("targetsharetype"), "originalapplyserial", "", "agencyname", "网上直销", "agencyno", "000");
	}

	private void confirmations(JSONObject u, Map<String, String> f, JSONObject r) throws JSONException {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject a : mine(u))
			if (Data.confirmed(a) && CONFIRMED.contains(a.getString("callingcode"))) {
				JSONObject c = confirmation(a);
				if (eq(f, "fundcode", c.getString("fundcode")) && eq(f, "capitalmode", c.getString("capitalmode"))
						&& eq(f, "callingcode", c.getString("callingcode")) && inRange(f, c.getString("confirmdate")))
					l.add(c);
			}
		page(r, l, f);
	}

	/** 分红：种子中的每次分红按当前持有份额和分红方式算出 */
	private void dividends(JSONObject u, Map<String, String> f, JSONObject r) throws JSONException {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject dv : list(d.seed.getJSONArray("dividends")))
			for (JSONObject h : list(u.getJSONArray("holdings"))) {
				JSONObject fund = d.funds.get(h.getString("fundcode")), c = Data.card(u, h.getString("tradeacco"));
				LocalDate day = Data.today().minusDays(dv.getInt("daysago"));
				day = Data.weekend(day) ? Data.prevWork(day) : day;
				String confirm = Data.nextWork(day).format(D8);
				if (!fund.getString("code").equals(dv.getString("fundcode")) || h.getDouble("shares") <= 0
						|| !eq(f, "fundcode", fund.getString("code")) || !inRange(f, confirm))
					continue;
				double shares = h.getDouble("shares"), total = Data.round(shares * dv.getDouble("perbonus"), 2), nav = Data.nav(fund, day);
				boolean reinvest = "0".equals(h.getString("melonmethod"));
				l.add(obj("taconfirmserial", "FH" + day.format(D8) + c.getString("tradeacco"), "fundcode", fund.getString("code"),
						"fundname", fund.getString("name"), "fundacco", u.getString("fundacco"), "tradeacco", c.getString("tradeacco"),
						"bankname", c.getString("bankname"), "bankacco", c.getString("bankacco"), "sharetype", "A",
						"enrolldate", day.format(D8), "confirmdate", confirm, "enrollshare", f2(shares),
						"sumperbonus", Data.plain(dv.getDouble("perbonus")), "shareperbonus", "0", "bonustotalsum", f2(total),
						"factbonussum", reinvest ? "0.00" : f2(total), "bonusshare", reinvest ? f2(total / nav) : "0.00", "netvalue", f4(nav),
						"poundage", "0.00", "incometax", "0.00", "freezesum", "0.00", "freezeshare", "0.00", "meloncutting", "0",
						"melonmethod", h.getString("melonmethod"), "melonmethodStr", d.dict("分红方式").optString(h.getString("melonmethod")),
						"agencyno", "000"));
			}
		l.sort(Comparator.comparing((JSONObject a) -> a.optString("confirmdate")).reversed());
		page(r, l, f);
	}

	/** 交易限额：基金自己的，否则通用的；转换按目标基金各给一行 */
	private void limits(Map<String, String> f, JSONObject r) throws JSONException {
		JSONObject fund = fund(f.get("fundcode"));
		String bf = f.getOrDefault("businflag", "");
		JSONArray lim = fund.has("limits") && fund.getJSONObject("limits").has(bf) ? fund.getJSONObject("limits").getJSONArray(bf)
				: d.seed.getJSONObject("limits").optJSONArray(bf);
		if (lim == null)
			throw new Refuse("不支持的业务类别：" + bf);
		String min = Data.plain(lim.getDouble(0)), max = Data.plain(lim.getDouble(1)), other = f.getOrDefault("otherfundcode", "");
		JSONArray l = new JSONArray();
		if ("036".equals(bf)) {
			for (JSONObject t : targets(fund))
				if (other.isEmpty() || other.equals(t.getString("code")))
					l.put(obj("minValue", min, "maxValue", max, "otherFundCode", t.getString("code")));
			if (l.length() == 0)
				throw new Refuse("该基金不能转换为" + other);
		} else
			l.put(obj("minValue", min, "maxValue", max, "otherFundCode", ""));
		r.put("limits", l);
	}

	// ---------- 定投、还贷计划 ----------

	private JSONObject plan(JSONObject u, String xyh, String ywdm) throws JSONException {
		for (JSONObject p : d.plans)
			if (p.getString("xyh").equals(xyh) && p.getString("_ywdm").equals(ywdm) && p.getString("_user").equals(u.getString("fundacco")))
				return p;
		throw new Refuse("协议不存在：" + xyh);
	}

	/** ywdm 090 银行卡定投，982 天利宝定投，979 还贷；exptype 只列该类定投（15 智能），exptypene 除去该类；已终止（H）的不列 */
	private void plans(JSONObject u, Map<String, String> f, JSONObject r) throws JSONException {
		String ne = f.getOrDefault("exptypene", "");
		JSONArray l = new JSONArray();
		for (JSONObject p : d.plans) {
			if (!p.getString("_user").equals(u.getString("fundacco")) || !eq(f, "ywdm", p.getString("_ywdm"))
					|| !eq(f, "exptype", p.getString("exptype")) || ne.equals(p.getString("exptype")) || "H".equals(p.getString("state")))
				continue;
			JSONObject c = Data.card(u, p.getString("tradeacco"));
			l.put(out(p).put("capitalmode", c.getString("capitalmode")).put("bankname", c.getString("bankname")).put("bankacco", c.getString("bankacco"))
					.put("nextdate", Data.nextDebit(Data.today(), p.getString("cycleunit"), p.getString("jyrq")).format(D8)));
		}
		r.put("totalrecords", String.valueOf(l.length())).put("returnlist", l);
	}

	/** 协议的开通、变更、终止也记为一笔申请 */
	private JSONObject protocolApp(JSONObject u, JSONObject p, String cc) throws JSONException {
		JSONObject a = d.newApp(u, cc, d.funds.get(p.getString("fundcode")), Data.card(u, p.getString("tradeacco")), LocalDateTime.now());
		a.put("applysum", p.getString("applysum")).put("xyh", p.getString("xyh")).put("exptype", p.getString("exptype"))
				.put("targetfundcode", p.getString("otherfundcode")).put("targetfundname", p.getString("otherfundname"))
				.put("targetsharetype", p.getString("othersharetype"));
		d.apps.add(a);
		return a;
	}

	private static void checkDay(String cycleunit, String jyrq) {
		if (!Data.validDay(cycleunit, jyrq))
			throw new Refuse("扣款周期或扣款日不正确");
	}

	private static void checkScale(String exptype, String diffscale) {
		if (!"15".equals(exptype))
			return;
		try {
			double v = Double.parseDouble(diffscale);
			if (v > 0 && v <= 1)
				return;
		} catch (RuntimeException e) {
			// 落到下面的拒绝
		}
		throw new Refuse("智能定投的调整比例不正确");
	}

	private JSONObject tianlibao(JSONObject u, String fundcode, JSONObject card) throws JSONException {
		JSONObject fund = fund(fundcode), h = Data.holding(u, fundcode, card.getString("tradeacco"), false);
		if (!fund.optBoolean("tianlibao"))
			throw new Refuse("付款基金不是天利宝");
		if (h == null || h.getDouble("shares") <= 0)
			throw new Refuse("该银行卡没有天利宝份额");
		return fund;
	}

	private void newPlan(JSONObject u, Map<String, String> f, JSONObject r, String ywdm) throws JSONException {
		JSONObject card = card(u, f.get("tradeacco"));
		double sum = amount(f.get("applysum"));
		String cu = f.getOrDefault("cycleunit", ""), jyrq = f.getOrDefault("jyrq", ""), exptype = f.getOrDefault("exptype", "01");
		JSONObject target;
		if ("982".equals(ywdm)) {
			target = fund(f.get("otherfundcode"));
			if (target == tianlibao(u, f.get("fundcode"), card))
				throw new Refuse("定投基金不能与付款基金相同");
		} else
			target = fund(f.get("fundcode"));
		if (!in(BUYABLE, target.getString("state")))
			throw new Refuse("该基金当前状态为" + stateName(target) + "，不能定投");
		checkDay(cu, jyrq);
		checkScale(exptype, f.get("diffscale"));
		String name = f.getOrDefault("xybm", "").trim();
		if (name.isEmpty())
			throw new Refuse("计划名称不能为空");
		JSONObject p = d.plan(u, obj("ywdm", ywdm, "exptype", exptype, "fundcode", f.get("fundcode"),
				"otherfundcode", "982".equals(ywdm) ? target.getString("code") : "", "tradeacco", card.getString("tradeacco"),
				"amount", sum, "cycleunit", cu, "jyrq", jyrq, "xybm", name, "diffscale", f.getOrDefault("diffscale", "")), Data.today());
		d.plans.add(p);
		JSONObject a = protocolApp(u, p, "059");
		r.put("message", "定投协议已受理").put("applyserial", a.getString("applyserial")).put("tradedate", a.getString("_tradedate"));
	}

	private void newRepayPlan(JSONObject u, Map<String, String> f, JSONObject r) throws JSONException {
		JSONObject card = card(u, f.get("tradeacco")), to = card(u, f.get("targettradeacco"));
		tianlibao(u, f.get("fundcode"), card);
		double sum = amount(f.get("requestshare"));
		String cu = f.getOrDefault("cycleunit", "0"), jyrq = f.getOrDefault("jyrq", "");
		checkDay(cu, jyrq);
		String name = f.getOrDefault("xybm", "").trim();
		JSONObject p = d.plan(u, obj("ywdm", "979", "exptype", f.getOrDefault("exptype", "15"), "fundcode", f.get("fundcode"),
				"tradeacco", card.getString("tradeacco"), "othertradeacco", to.getString("tradeacco"), "amount", sum, "cycleunit", cu,
				"jyrq", jyrq, "xybm", name.isEmpty() ? "天利宝还贷" : name), Data.today());
		d.plans.add(p);
		repayReply(r, p, protocolApp(u, p, "059"), "还贷申请已受理");
	}

	private static void repayReply(JSONObject r, JSONObject p, JSONObject a, String message) throws JSONException {
		r.put("message", message).put("applyserial", a.getString("applyserial")).put("serial", p.getString("xyh"))
				.put("nextdate", Data.nextDebit(Data.today(), p.getString("cycleunit"), p.getString("jyrq")).format(D8))
				.put("tradedate", a.getString("_tradedate"));
	}

	/** 修改、暂停（P）、恢复（A）、终止（H）；已终止的协议不能再变更 */
	private void changePlan(JSONObject u, Map<String, String> f, JSONObject r, String ywdm, String amountKey) throws JSONException {
		JSONObject p = plan(u, f.get("xyh"), ywdm);
		if ("H".equals(p.getString("state")))
			throw new Refuse("该协议已终止，不能变更");
		String st = f.getOrDefault("state", p.getString("state"));
		if (!in("APH", st))
			throw new Refuse("协议状态不正确：" + st);
		double sum = amount(f.get(amountKey));
		String cu = f.getOrDefault("cycleunit", p.getString("cycleunit")), jyrq = f.getOrDefault("jyrq", p.getString("jyrq"));
		checkDay(cu, jyrq);
		if (f.containsKey("diffscale"))
			checkScale(p.getString("exptype"), f.get("diffscale"));
		p.put("state", st).put("applysum", f2(sum)).put("applyshare", f2(sum)).put("cycleunit", cu).put("jyrq", jyrq)
				.put("diffscale", f.getOrDefault("diffscale", p.getString("diffscale")));
		if (!f.getOrDefault("xybm", "").trim().isEmpty())
			p.put("xybm", f.get("xybm").trim());
		JSONObject a = protocolApp(u, p, "H".equals(st) ? "060" : "061");
		String message = "H".equals(st) ? "终止申请已受理" : "P".equals(st) ? "暂停申请已受理" : "变更申请已受理";
		if ("979".equals(ywdm))
			repayReply(r, p, a, message);
		else
			r.put("message", message).put("applyserial", a.getString("applyserial")).put("tradedate", a.getString("_tradedate"));
	}

	private void planCards(JSONObject u, JSONObject r) throws JSONException {
		JSONArray l = new JSONArray();
		for (JSONObject c : list(u.getJSONArray("cards"))) {
			JSONArray dcm = c.getJSONArray("detailcapitalmode");
			l.put(obj("tradeacco", c.getString("tradeacco"), "fundacco", u.getString("fundacco"), "capitalmode", c.getString("capitalmode"),
					"bankname", c.getString("bankname"), "bankacco", c.getString("bankacco"), "state", "0",
					"detailcapitalmode", dcm.toString().contains("\"01\"") ? "01" : dcm.getString(0)));
		}
		r.put("returnlist", l);
	}

	/** 首次扣款日：scjyrq 为年月，jyrq 为日 */
	private void firstDebit(Map<String, String> f, JSONObject r) throws JSONException {
		String cu = f.getOrDefault("cycleunit", ""), jyrq = f.getOrDefault("jyrq", "");
		checkDay(cu, jyrq);
		LocalDate day = Data.nextDebit(Data.today(), cu, jyrq);
		r.put("jyrq", day.format(DateTimeFormatter.ofPattern("dd"))).put("scjyrq", day.format(DateTimeFormatter.ofPattern("yyyyMM")));
	}
}
