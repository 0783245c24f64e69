// Stand-in for the app's remote servers: the trade gateway (r=mobileapi/user/api), the fund-value site
// (r=mobileapi/user/jingapi&proc=FUND_...) and the service site (r=/mobileapi/user/... and proc=CUSTOM_BILL_...),
// on one loopback port. The app reaches it when huashang.server is set to http://127.0.0.1:PORT (the scheme, host and
// port of each address are replaced; path and query stay). Every reply is computed from stubs/server/seed.json
// (or the file named by -Dstandin.seed) and from the requests taken.
package standin;

import static standin.Data.D8;
import static standin.Data.DASH;
import static standin.Data.f2;
import static standin.Data.f4;
import static standin.Data.list;
import static standin.Data.obj;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class StandInServer {
	private final HttpServer server;
	private final Data d;
	private final Gateway gateway;
	private final List<Map<String, String>> requests = new ArrayList<>();
	private final Set<String> failing = new HashSet<>();

	/** 在 127.0.0.1 的 port 端口启动（0 为任一空闲端口） */
	public static StandInServer start(int port) {
		try {
			return new StandInServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		} catch (JSONException e) {
			throw new IllegalStateException("seed: " + e.getMessage(), e);
		}
	}

	private StandInServer(int port) throws IOException, JSONException {
		d = new Data(System.getProperty("standin.seed", "stubs/server/seed.json"));
		gateway = new Gateway(d);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
		d.base = "http://127.0.0.1:" + port();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** 收到的每个请求：site（gateway / fund / service / file）、path（网关为解码后的接口路径，净值站为 proc，服务站为 r），以及查询串和表单字段 */
	public synchronized List<Map<String, String>> requests() {
		return new ArrayList<>(requests);
	}

	/** 让所有会话失效（之后带旧 sessionkey 的请求得到 ETS-5BP9951） */
	public synchronized void expireSessions() {
		d.sessions.clear();
	}

	/** 让网关的这个接口（如 /restful/system/dict）之后都答复系统错误 ETS-5BP9999 */
	public synchronized void failAlways(String path) {
		failing.add(path);
	}

	/** 单独运行：java standin.StandInServer [port] */
	public static void main(String[] args) {
		StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("stand-in listening on http://127.0.0.1:" + s.port());
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			Map<String, String> q = form(ex.getRequestURI().getRawQuery()), f = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			String type = "application/json; charset=UTF-8", r = q.getOrDefault("r", ""), proc = q.getOrDefault("proc", "");
			byte[] body;
			synchronized (this) {
				Map<String, String> rec = new LinkedHashMap<>();
				String file = ex.getRequestURI().getPath();
				if (file.startsWith("/img/") || file.startsWith("/upload/")) {
					rec.put("site", "file");
					rec.put("path", file);
					type = "image/png";
					body = png(file);
				} else if (file.equals("/webcall/p.do")) { // 在线客服页
					rec.put("site", "file");
					rec.put("path", file);
					type = "text/html; charset=UTF-8";
					body = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>在线客服</title></head><body><p>您好，请问有什么可以帮您？</p></body></html>"
							.getBytes(StandardCharsets.UTF_8);
				} else if (r.equals("mobileapi/user/api")) {
					String path = new String(Base64.getMimeDecoder().decode(f.getOrDefault("url", "")), StandardCharsets.UTF_8);
					rec.put("site", "gateway");
					rec.put("path", path);
					body = bytes(failing.contains(path) ? obj("results", obj("code", "ETS-5BP9999", "message", "系统繁忙")) : gateway.handle(path, f));
				} else if (r.equals("mobileapi/user/jingapi") && proc.startsWith("FUND_")) {
					rec.put("site", "fund");
					rec.put("path", proc);
					body = bytes(fundSite(proc, q));
				} else {
					rec.put("site", "service");
					rec.put("path", proc.startsWith("CUSTOM_BILL_") ? proc : r);
					if (r.equals("/mobileapi/user/page"))
						type = "text/html; charset=UTF-8";
					body = service(r, proc, q, f).getBytes(StandardCharsets.UTF_8);
				}
				rec.putAll(q);
				rec.putAll(f);
				requests.add(rec);
			}
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
		} catch (RuntimeException | JSONException e) {
			e.printStackTrace();
			byte[] body = ("{\"results\":{\"code\":\"ETS-5BP9999\",\"message\":" + JSONObject.quote("服务器内部错误：" + e) + "}}").getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
		} finally {
			ex.close();
		}
	}

	private static Map<String, String> form(String s) {
		Map<String, String> m = new LinkedHashMap<>();
		if (s != null && !s.isEmpty())
			for (String kv : s.split("&")) {
				int i = kv.indexOf('=');
				String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
				m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
			}
		return m;
	}

	private byte[] bytes(JSONObject o) throws JSONException {
		return o.toString().replace("{server}", d.base).getBytes(StandardCharsets.UTF_8);
	}

	/** 示意图片：按名字取色的两色条纹 */
	private static byte[] png(String name) throws IOException {
		BufferedImage img = new BufferedImage(360, 140, BufferedImage.TYPE_INT_RGB);
		int c = name.hashCode() & 0x7f7f7f | 0x404040;
		for (int y = 0; y < img.getHeight(); y++)
			for (int x = 0; x < img.getWidth(); x++)
				img.setRGB(x, y, (x + y) / 20 % 2 == 0 ? c : c + 0x202020);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	// ---------- 净值站 ----------

	private static JSONObject po(String flag, JSONArray cursor) throws JSONException {
		return obj("po_flag", flag, "po_cursor", cursor);
	}

	private JSONObject fundSite(String proc, Map<String, String> q) throws JSONException {
		JSONArray c = new JSONArray();
		if (proc.equals("FUND_QUERY")) {
			LocalDate day = Data.latest();
			for (JSONObject f : d.funds.values())
				c.put(obj("jjdm", f.getString("code"), "jjmc", f.getString("name"), "jzrq", day.format(DASH),
						"dwjz", f4(Data.nav(f, day)), "ljjz", f4(Data.ljjz(f, day)), "wfsy", f4(Data.wfsy(f, day)),
						"qrnh", String.format(Locale.ROOT, "%.3f", Data.qrsyl(f, day)), "rzdf", f2(Data.rzdf(f, day)),
						"jjzt", f.getString("state"), "jjlx", f.getString("type")));
			return po("1", c);
		}
		JSONObject f = d.funds.get(q.getOrDefault("jjdm", ""));
		if (f == null)
			return po("0", c);
		String code = f.getString("code");
		switch (proc) {
		case "FUND_JJHQ_QUERY": // 净值走势：从新到旧，只有工作日，最早到成立日
			LocalDate start, end;
			try {
				start = LocalDate.parse(q.getOrDefault("startdate", ""), D8);
				end = LocalDate.parse(q.getOrDefault("enddate", ""), D8);
			} catch (RuntimeException e) {
				return po("0", c);
			}
			LocalDate from = LocalDate.parse(f.getString("sxrq"), D8);
			for (LocalDate x = end.isAfter(Data.latest()) ? Data.latest() : end; !x.isBefore(start) && !x.isBefore(from); x = x.minusDays(1))
				if (!Data.weekend(x))
					c.put(obj("date", x.format(DASH), "dwjz", Data.nav(f, x), "jjdm", code, "jjmc", f.getString("name"),
							"jzrq", x.format(D8), "ljjz", Data.ljjz(f, x), "qrsyl", Data.qrsyl(f, x), "wfsy", Data.wfsy(f, x)));
			break;
		case "FUND_BASIC_QUERY":
			JSONObject s = new JSONObject(d.seed.getJSONObject("surveys").getJSONObject(f.getString("type")).toString());
			StringBuilder names = new StringBuilder();
			for (int i = 0; i < f.getJSONArray("managers").length(); i++)
				names.append(i > 0 ? "、" : "").append(d.seed.getJSONObject("managers").getJSONObject(f.getJSONArray("managers").getString(i)).getString("mc"));
			LocalDate sxrq = LocalDate.parse(f.getString("sxrq"), D8);
			c.put(s.put("jjdm", code).put("jjmc", f.getString("name")).put("fxrq", sxrq.minusDays(30).format(D8)).put("sxrq", f.getString("sxrq"))
					.put("glr", d.seed.getJSONObject("company").getString("glr")).put("tgr", d.seed.getJSONObject("company").getString("tgr"))
					.put("jjjl", names.toString()).put("jjzt", Integer.parseInt(f.getString("state"))).put("jjztm", d.dict("基金状态").optString(f.getString("state")))
					.put("jjjj", f.getString("name") + "是一只" + s.getString("jjfgm") + "基金，" + s.getString("tzmb")));
			break;
		case "FUND_MANAGER_QUERY":
			for (int i = 0; i < f.getJSONArray("managers").length(); i++) {
				JSONObject m = d.seed.getJSONObject("managers").getJSONObject(f.getJSONArray("managers").getString(i));
				c.put(obj("mc", m.getString("mc"), "jj", m.getString("jj"), "zp", m.getString("zp"), "jjdm", code));
			}
			break;
		case "FUND_RATE_QUERY":
			JSONObject scheme = d.seed.getJSONObject("fees").getJSONObject(f.getString("fee"));
			for (String fldm : new String[] { "RCSGF-JE", "RCSHF" })
				for (JSONObject t : list(scheme.getJSONArray(fldm)))
					c.put(obj("id", c.length() + 1, "fldm", fldm, "flmc", fldm.equals("RCSHF") ? "赎回费率" : "申购费率", "fl", t.getDouble("fl"),
							"qj", t.getString("qj"), "zlx", t.getInt("zlx"), "jjdm", code));
			break;
		default:
			return po("0", c);
		}
		return po("1", c);
	}

	// ---------- 服务站 ----------

	private static String ok(Object list, String msg) throws JSONException {
		return obj("status", "1001", "msg", msg, "list", list).toString();
	}

	private static String fail(String msg) throws JSONException {
		return obj("status", "1002", "msg", msg).toString();
	}

	private static long seconds(int daysago) {
		return Data.today().minusDays(daysago).atTime(10, 0).atZone(ZoneId.systemDefault()).toEpochSecond();
	}

	/** 活动、文章：create_time 为秒数 */
	private static JSONArray posts(JSONArray seed) throws JSONException {
		JSONArray l = new JSONArray();
		for (JSONObject p : list(seed))
			l.put(obj("id", p.getString("id"), "title", p.getString("title"), "image", p.getString("image"), "type", p.getString("type"),
					"content", p.getString("content"), "create_time", String.valueOf(seconds(p.getInt("daysago")))));
		return l;
	}

	private String service(String r, String proc, Map<String, String> q, Map<String, String> f) throws JSONException {
		JSONObject sv = d.seed.getJSONObject("service");
		String s;
		switch (proc.startsWith("CUSTOM_BILL_") ? proc : r) {
		case "CUSTOM_BILL_QUERY": { // 对账单定制：邮件、短信、纸质、净值 四个标志
			String csc = d.csc.get(q.getOrDefault("jjzh", ""));
			return (csc == null ? po("0", new JSONArray()) : po("1", new JSONArray().put(obj("csc", csc)))).toString();
		}
		case "CUSTOM_BILL_SET": {
			String csc = q.getOrDefault("csc", "");
			if (!d.csc.containsKey(q.getOrDefault("jjzh", "")) || !csc.matches("[01]{3}\\d+") || csc.startsWith("000"))
				return po("0", new JSONArray()).toString();
			d.csc.put(q.get("jjzh"), csc);
			return po("1", new JSONArray().put(obj("csc", csc))).toString();
		}
		case "/mobileapi/user/kai":
			s = ok(sv.getJSONObject("switch"), "");
			break;
		case "/mobileapi/user/activity_lst":
			s = ok(posts(sv.getJSONArray("activities")), "");
			break;
		case "/mobileapi/user/essay_lst":
			s = ok(posts(sv.getJSONArray("essays")), "");
			break;
		case "/mobileapi/user/discount_lst":
			s = ok(sv.getJSONArray("discounts"), "");
			break;
		case "/mobileapi/user/discount": // 排行：种子中的基数（万元）加上收到的申购和正常中的定投
			s = ok(ranking(sv.getJSONObject("ranking")), "");
			break;
		case "/mobileapi/user/feedback":
			if (f.getOrDefault("content", "").trim().isEmpty())
				return fail("反馈内容不能为空");
			d.feedbacks.put(obj("content", f.get("content"), "time", String.valueOf(Instant.now().getEpochSecond())));
			return ok(new JSONArray(), "感谢您的反馈");
		case "/mobileapi/user/booking_save":
			if (f.getOrDefault("name", "").trim().isEmpty() || f.getOrDefault("mobile", "").trim().isEmpty())
				return fail("姓名和手机号码不能为空");
			if (!f.get("mobile").trim().matches("1\\d{10}"))
				return fail("手机号码格式不正确");
			d.bookings.put(obj("name", f.get("name").trim(), "mobile", f.get("mobile").trim(), "uid", q.getOrDefault("uid", "")));
			return ok(new JSONArray(), "预约成功，我们会尽快与您联系");
		case "/mobileapi/user/user_sex":
			d.uploads.put(new JSONObject(f));
			return ok(new JSONArray(), "保存成功");
		case "/mobileapi/user/page": // 内容为链接的活动、文章的页面
			for (String k : new String[] { "activities", "essays" })
				for (JSONObject p : list(sv.getJSONArray(k)))
					if (p.getString("id").equals(q.get("id")) && p.has("body"))
						return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + p.getString("title") + "</title></head><body>"
								+ p.getString("body") + "</body></html>";
			return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><p>页面不存在</p></body></html>";
		default:
			return fail("不支持的请求：" + r);
		}
		return s.replace("{server}", d.base);
	}

	private JSONArray ranking(JSONObject seed) throws JSONException {
		JSONArray l = new JSONArray();
		for (Iterator<String> it = seed.keys(); it.hasNext();) {
			String code = it.next();
			double sg = seed.getJSONArray(code).getDouble(0), dt = seed.getJSONArray(code).getDouble(1);
			for (JSONObject a : d.apps)
				if (code.equals(a.getString("fundcode")) && a.getString("callingcode").matches("02[02]") && "2".equals(a.getString("kkstat")))
					sg += a.getDouble("applysum") / 10000;
			for (JSONObject p : d.plans)
				if ("A".equals(p.getString("state")) && code.equals("982".equals(p.getString("_ywdm")) ? p.getString("otherfundcode") : p.getString("fundcode")))
					dt += p.getDouble("applysum") / 10000;
			l.put(obj("id", String.valueOf(l.length() + 1), "name", d.funds.get(code).getString("name"), "shengou", Data.plain(Data.round(sg, 2)),
					"dintou", Data.plain(Data.round(dt, 2)), "create_time", String.valueOf(Instant.now().getEpochSecond())));
		}
		return l;
	}
}
