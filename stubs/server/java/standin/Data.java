// Stand-in for the app's remote servers (trade gateway, fund-value site, service site): the seed data, the state the
// requests change, trade dates and the fund values computed from the seed.
package standin;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads a JSON seed once, at construction, into funds keyed by code, users, applications built
 * from each user's history, and plans. These, together with the session, statement-flag and
 * feedback, booking and upload state, live in plain fields that callers read and change. Trade
 * dates treat only Saturday and Sunday as non-working days, and an order placed at 15:00 or later
 * on a weekday moves to the next weekday. Unit values are computed rather than stored: the seed's
 * base value is varied by two sine waves and by noise seeded from the epoch day and the fund code,
 * so a fund gives the same value for a given day on every run, while money-market funds and funds
 * in state "1" stay at 1. price fills in the confirmation fields from the seed's fee tables, and
 * out strips every key that starts with an underscore before a record is sent out.
 */
final class Data {
	static final DateTimeFormatter D8 = DateTimeFormatter.BASIC_ISO_DATE;
	static final DateTimeFormatter DASH = DateTimeFormatter.ISO_LOCAL_DATE;
	/** 可申购（转入、定投）的基金状态；可赎回（转出）的基金状态 */
	static final String BUYABLE = "0678", REDEEMABLE = "0578";

	final JSONObject seed;
	final Map<String, JSONObject> funds = new LinkedHashMap<>();
	final List<JSONObject> users = new ArrayList<>();
	/** 交易申请（种子中的历史申请和收到的申请），内部字段以 "_" 开头，不发给客户端 */
	final List<JSONObject> apps = new ArrayList<>();
	/** 定投、天利宝定投、还贷计划 */
	final List<JSONObject> plans = new ArrayList<>();
	/** sessionkey -> 基金账号 */
	final Map<String, String> sessions = new HashMap<>();
	/** 基金账号 -> 对账单定制标志 */
	final Map<String, String> csc = new HashMap<>();
	final JSONArray feedbacks = new JSONArray(), bookings = new JSONArray(), uploads = new JSONArray();
	String base = "";
	private int serial;

	Data(String path) throws IOException, JSONException {
		seed = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
		for (JSONObject f : list(seed.getJSONArray("funds")))
			funds.put(f.getString("code"), f);
		for (JSONObject u : list(seed.getJSONArray("users"))) {
			users.add(u);
			csc.put(u.getString("fundacco"), u.getString("csc"));
			for (JSONObject a : list(u.getJSONArray("applications")))
				apps.add(history(u, a));
			for (JSONObject p : list(u.getJSONArray("plans")))
				plans.add(plan(u, p, today().minusDays(p.getInt("daysago"))));
		}
	}

	// ---------- 日期 ----------

	static LocalDate today() {
		return LocalDate.now();
	}

	static boolean weekend(LocalDate d) {
		return d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY;
	}

	static LocalDate nextWork(LocalDate d) {
		do d = d.plusDays(1); while (weekend(d));
		return d;
	}

	static LocalDate prevWork(LocalDate d) {
		do d = d.minusDays(1); while (weekend(d));
		return d;
	}

	/** 最新净值日：今天或之前最近的工作日 */
	static LocalDate latest() {
		LocalDate d = today();
		return weekend(d) ? prevWork(d) : d;
	}

	/** 所属交易日：工作日15点前为当日，否则为下一工作日 */
	static LocalDate tradeDate(LocalDateTime t) {
		LocalDate d = t.toLocalDate();
		return weekend(d) || t.getHour() >= 15 ? nextWork(d) : d;
	}

	/** 定投的下一扣款日：按月 jyrq 为日（1-28），按周 jyrq 为 2-6（周一至周五） */
	static LocalDate nextDebit(LocalDate after, String cycleunit, String jyrq) {
		int n = Integer.parseInt(jyrq);
		if ("1".equals(cycleunit)) {
			LocalDate d = after.plusDays(1);
			while (d.getDayOfWeek().getValue() != n - 1) d = d.plusDays(1);
			return d;
		}
		LocalDate d = after.withDayOfMonth(n);
		return d.isAfter(after) ? d : d.plusMonths(1);
	}

	static boolean validDay(String cycleunit, String jyrq) {
		try {
			int n = Integer.parseInt(jyrq);
			return "1".equals(cycleunit) ? n >= 2 && n <= 6 : "0".equals(cycleunit) && n >= 1 && n <= 28;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	// ---------- 净值 ----------

	static boolean money(JSONObject f) {
		return "2".equals(f.optString("type"));
	}

	private static double noise(JSONObject f, long n) {
		return new Random(n * 1000003L + f.optString("code").hashCode()).nextDouble() * 2 - 1;
	}

	private static double phase(JSONObject f) {
		return (f.optString("code").hashCode() & 0xffff) / 65536.0 * 2 * Math.PI;
	}

	/** 单位净值：由种子的基准净值和日期算出，货币基金与认购期基金为 1 */
	static double nav(JSONObject f, LocalDate d) throws JSONException {
		if (money(f) || "1".equals(f.optString("state")))
			return 1;
		long n = d.toEpochDay();
		double ph = phase(f);
		return round(f.getDouble("nav") * (1 + f.optDouble("vol", 0.05) * Math.sin(2 * Math.PI * n / 160 + ph)
				+ 0.3 * f.optDouble("vol", 0.05) * Math.sin(2 * Math.PI * n / 23 + 2 * ph) + 0.004 * noise(f, n)), 4);
	}

	static double ljjz(JSONObject f, LocalDate d) throws JSONException {
		return round(nav(f, d) + f.optDouble("ljjzplus", 0), 4);
	}

	/** 日涨跌幅（%） */
	static double rzdf(JSONObject f, LocalDate d) throws JSONException {
		return round((nav(f, d) / nav(f, prevWork(d)) - 1) * 100, 2);
	}

	/** 万份收益（元），非货币基金为 0 */
	static double wfsy(JSONObject f, LocalDate d) throws JSONException {
		if (!money(f))
			return 0;
		long n = d.toEpochDay();
		return round(f.getDouble("wfsy") * (1 + 0.1 * Math.sin(2 * Math.PI * n / 29 + phase(f)) + 0.03 * noise(f, n)), 4);
	}

	/** 七日年化收益率（%）：近七天万份收益的平均值折年 */
	static double qrsyl(JSONObject f, LocalDate d) throws JSONException {
		double s = 0;
		for (int i = 0; i < 7; i++)
			s += wfsy(f, d.minusDays(i));
		return round(s / 7 * 365 / 100, 3);
	}

	// ---------- 用户、银行卡、持仓 ----------

	JSONObject user(String fundacco) throws JSONException {
		for (JSONObject u : users)
			if (u.getString("fundacco").equals(fundacco))
				return u;
		return null;
	}

	static JSONObject card(JSONObject u, String tradeacco) throws JSONException {
		for (JSONObject c : list(u.getJSONArray("cards")))
			if (c.getString("tradeacco").equals(tradeacco))
				return c;
		return null;
	}

	static JSONObject holding(JSONObject u, String fundcode, String tradeacco, boolean create) throws JSONException {
		JSONArray hs = u.getJSONArray("holdings");
		for (JSONObject h : list(hs))
			if (h.getString("fundcode").equals(fundcode) && h.getString("tradeacco").equals(tradeacco))
				return h;
		if (!create)
			return null;
		JSONObject h = obj("fundcode", fundcode, "tradeacco", tradeacco, "shares", 0, "cost", 0, "melonmethod", "0");
		hs.put(h);
		return h;
	}

	/** 份额变动，成本按比例随之变动 */
	static void addShares(JSONObject h, double shares, double cost) throws JSONException {
		h.put("shares", round(h.getDouble("shares") + shares, 2));
		h.put("cost", round(Math.max(0, h.getDouble("cost") + cost), 2));
	}

	// ---------- 申请 ----------

	/** 新申请的公共字段；applydate 为自然日，_tradedate 为所属交易日 */
	JSONObject newApp(JSONObject u, String cc, JSONObject fund, JSONObject card, LocalDateTime at) throws JSONException {
		LocalDate td = tradeDate(at);
		return obj("applyserial", serial(at.toLocalDate()), "callingcode", cc, "businflag", cc,
				"businflagStr", dict("查询业务类别").optString(cc), "fundacco", u.getString("fundacco"),
				"fundcode", fund.getString("code"), "fundname", fund.getString("name"), "sharetype", "A",
				"tradeacco", card.getString("tradeacco"), "bankname", card.getString("bankname"),
				"bankacco", card.getString("bankacco"), "bankserial", card.getString("bankserial"),
				"capitalmode", card.getString("capitalmode"), "detailcapitalmode", "01", "busintype", "01",
				"applysum", "0.00", "applyshare", "0.00", "applydate", at.format(D8),
				"applytime", at.format(DateTimeFormatter.ofPattern("HHmmss")), "accepttime", at.format(DateTimeFormatter.ofPattern("HH:mm:ss")),
				"oriapplydate", td.format(D8), "kkstat", "", "confirmstat", "未确认", "confirmflag", "9",
				"melonmethod", "", "mintredeem", "", "xyh", "", "targetfundcode", "", "targetfundname", "", "targetsharetype", "",
				"originalapplyserial", "", "cperrormsg", "", "exptype", "", "redeemuseflag", "",
				"_user", u.getString("fundacco"), "_tradedate", td.format(D8), "_effects", new JSONArray());
	}

	/** 申请单编号：日期加序号 */
	String serial(LocalDate day) {
		return day.format(D8) + String.format("%06d", ++serial);
	}

	/** 按申请时的净值算出确认要素：净值、手续费、确认份额、确认金额（转换另有转入净值和份额） */
	void price(JSONObject a, LocalDate navDate) throws JSONException {
		JSONObject f = funds.get(a.getString("fundcode"));
		String cc = a.getString("callingcode");
		double nav = "020".equals(cc) ? 1 : nav(f, navDate), fee = 0, share = 0, sum = 0;
		JSONObject scheme = seed.getJSONObject("fees").getJSONObject(f.getString("fee"));
		if ("020".equals(cc) || "022".equals(cc) || "039".equals(cc)) {
			sum = a.getDouble("applysum");
			for (JSONObject t : list(scheme.getJSONArray("RCSGF-JE")))
				if (!t.has("hi") || sum < t.getDouble("hi")) {
					fee = t.getInt("zlx") == 206002 ? Math.min(sum, t.getDouble("fl")) : sum * t.getDouble("fl") / 100 / (1 + t.getDouble("fl") / 100);
					break;
				}
			share = (sum - round(fee, 2)) / nav;
		} else if ("024".equals(cc) || "098".equals(cc)) {
			share = a.getDouble("applyshare");
			for (JSONObject t : list(scheme.getJSONArray("RCSHF")))
				if (t.optBoolean("use"))
					fee = share * nav * t.getDouble("fl") / 100;
			sum = share * nav - round(fee, 2);
		} else if ("036".equals(cc)) {
			share = a.getDouble("applyshare");
			sum = share * nav;
			JSONObject t = funds.get(a.getString("targetfundcode"));
			a.put("_tnav", nav(t, navDate));
			a.put("_tshare", round(sum / nav(t, navDate), 2));
		}
		a.put("_nav", nav).put("_fee", round(fee, 2)).put("_share", round(share, 2)).put("_sum", round(sum, 2));
	}

	/** 种子中的历史申请：只记入申请记录，持仓以种子为准 */
	private JSONObject history(JSONObject u, JSONObject s) throws JSONException {
		JSONObject f = funds.get(s.getString("fundcode"));
		LocalDate day = today().minusDays(s.getInt("daysago"));
		JSONObject a = newApp(u, s.getString("callingcode"), f, card(u, s.getString("tradeacco")),
				(weekend(day) ? prevWork(day) : day).atTime(10, 0));
		a.put("applysum", f2(s.optDouble("applysum", 0))).put("applyshare", f2(s.optDouble("applyshare", 0)));
		if (s.has("targetfundcode")) {
			JSONObject t = funds.get(s.getString("targetfundcode"));
			a.put("targetfundcode", t.getString("code")).put("targetfundname", t.getString("name")).put("targetsharetype", "A");
		}
		a.put("melonmethod", s.optString("melonmethod", ""));
		if (a.getString("callingcode").matches("02[02]|039"))
			a.put("kkstat", "2");
		price(a, LocalDate.parse(a.getString("_tradedate"), D8));
		return a;
	}

	/** 已确认：所属交易日早于当前交易日 */
	static boolean confirmed(JSONObject a) throws JSONException {
		return a.getString("_tradedate").compareTo(tradeDate(LocalDateTime.now()).format(D8)) < 0;
	}

	// ---------- 定投计划 ----------

	/** 计划记录；ywdm 090 银行卡定投，982 天利宝定投，979 还贷 */
	JSONObject plan(JSONObject u, JSONObject p, LocalDate created) throws JSONException {
		JSONObject f = funds.get(p.getString("fundcode"));
		JSONObject o = funds.get(p.optString("otherfundcode", ""));
		String amount = f2(p.getDouble("amount"));
		LocalDate first = nextDebit(created, p.getString("cycleunit"), p.getString("jyrq"));
		return obj("xyh", "XY" + serial(created), "xybm", p.getString("xybm"),
				"fundacco", u.getString("fundacco"), "fundcode", f.getString("code"), "fundname", f.getString("name"), "sharetype", "A",
				"otherfundcode", o == null ? "" : o.getString("code"), "otherfundname", o == null ? "" : o.getString("name"),
				"othersharetype", o == null ? "" : "A", "tradeacco", p.getString("tradeacco"),
				"othertradeacco", p.optString("othertradeacco", ""), "applysum", amount, "applyshare", amount,
				"cycleunit", p.getString("cycleunit"), "jyrq", p.getString("jyrq"), "jyzq", "1", "zzrq", "99991231",
				"scjyy", first.format(DateTimeFormatter.ofPattern("yyyyMM")), "state", p.optString("state", "A"),
				"diffscale", p.optString("diffscale", ""), "exptype", p.optString("exptype", "01"),
				"exponentcode", "15".equals(p.optString("exptype")) ? "GEYR" : "",
				"businname", "979".equals(p.getString("ywdm")) ? "天利宝还贷" : dict("查询业务类别").optString("039"), "_ywdm", p.getString("ywdm"), "_user", u.getString("fundacco"));
	}

	// ---------- 字典 ----------

	JSONObject dict(String name) throws JSONException {
		if ("基金名称".equals(name)) {
			JSONObject d = new JSONObject();
			for (JSONObject f : funds.values())
				d.put(f.getString("code"), f.getString("name"));
			return d;
		}
		return seed.getJSONObject("dicts").optJSONObject(name);
	}

	// ---------- 小工具 ----------

	static List<JSONObject> list(JSONArray a) throws JSONException {
		List<JSONObject> l = new ArrayList<>();
		for (int i = 0; a != null && i < a.length(); i++)
			l.add(a.getJSONObject(i));
		return l;
	}

	static JSONObject obj(Object... kv) throws JSONException {
		JSONObject o = new JSONObject();
		for (int i = 0; i < kv.length; i += 2)
			o.put((String) kv[i], kv[i + 1]);
		return o;
	}

	/** 去掉内部字段 */
	static JSONObject out(JSONObject o) throws JSONException {
		JSONObject r = new JSONObject();
		for (java.util.Iterator<String> it = o.keys(); it.hasNext();) {
			String k = it.next();
			if (!k.startsWith("_"))
				r.put(k, o.get(k));
		}
		return r;
	}

	static double round(double v, int n) {
		double p = Math.pow(10, n);
		return Math.round(v * p) / p;
	}

	static String f2(double v) {
		return String.format(Locale.ROOT, "%.2f", round(v, 2) + 0.0);
	}

	static String f4(double v) {
		return String.format(Locale.ROOT, "%.4f", round(v, 4) + 0.0);
	}

	/** 限额等：去掉多余的零，如 1000、0.5 */
	static String plain(double v) {
		return new java.math.BigDecimal(Double.toString(v)).stripTrailingZeros().toPlainString();
	}
}
