package com.belvinia.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stands for the app's server, {@code https://api.lendapp.example} (and the web host
 * {@code www.lendapp.example}): a small working replacement with in-memory state, one method per
 * call the app makes, plus the payment gateway that
 * com.payment.sdk.core posts to (order query and tn). It listens on 127.0.0.1:443 (system property
 * {@code stubserver.port}) with the self-signed certificate in stubs/server.p12 (property
 * {@code stubserver.keystore}); the app's JVM reaches it through
 * {@code -Djdk.net.hosts.file=stubs/hosts} and trusts it through {@code -Djavax.net.ssl.trustStore}.
 * Replies are JSON objects: data under {@code body} with a 2xx status, or a non-2xx status with
 * {@code {"error":{"code":..,"message":..}}}. SMS codes are printed on the console. Tests reach
 * the state through {@link #admin}. Start by hand: {@code java stubs/server/java/com/belvinia/stubserver/StubServer.java}.
 */
public final class StubServer {

	static final String CLIENT_ID = "YOUR_CLIENT_ID";
	static final String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
	/** The payment gateway's merchant, and the key requests and answers are signed with. */
	static final String MERCHANT_ID = "1001";
	static final String MERCHANT_KEY = "lendapp-stub-merchant-key";
	static final String WEB = "https://www.lendapp.example";

	static final double MONTHLY_RATE = 0.02;
	/** Service fee per installment, as a share of the amount lent; coupons offset it. */
	static final double FEE_RATE = 0.01;
	/** Late fee per day overdue, as a share of the installment's principal and interest. */
	static final double PENALTY_RATE = 0.005;
	static final int MAX_LOAN_AMOUNT = 5000;
	static final int MIN_LOAN_AMOUNT = 500;
	static final int MIN_DURATION = 1;
	static final int MAX_DURATION = 3;

	/** Bank BIN prefixes: prefix, bank code, bank name. */
	static final String[][] BINS = {
			{"622202", "ICBC", "中国工商银行"}, {"622208", "ICBC", "中国工商银行"}, {"955880", "ICBC", "中国工商银行"},
			{"622700", "CCB", "中国建设银行"}, {"436742", "CCB", "中国建设银行"},
			{"622848", "ABC", "中国农业银行"}, {"622845", "ABC", "中国农业银行"},
			{"621661", "BOC", "中国银行"}, {"456351", "BOC", "中国银行"},
			{"622588", "CMB", "招商银行"}, {"621483", "CMB", "招商银行"},
			{"622260", "BOCOM", "交通银行"}};
	static final String[][] BANKS = {{"ICBC", "中国工商银行"}, {"CCB", "中国建设银行"}, {"ABC", "中国农业银行"},
			{"BOC", "中国银行"}, {"CMB", "招商银行"}, {"BOCOM", "交通银行"}};

	static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
	static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	static final SecureRandom RANDOM = new SecureRandom();

	private static StubServer instance;

	private HttpsServer server;
	private final Map<String, Endpoint> routes = new LinkedHashMap<>();

	// ---- state ----
	final Map<String, User> users = new LinkedHashMap<>();
	final Map<String, String> tokens = new HashMap<>();
	final Map<String, String[]> codes = new HashMap<>();
	final Map<String, Order> orders = new LinkedHashMap<>();
	int nextId = 1;
	int versionCode;
	String versionName, changeLog, link;

	/** Starts the server once per JVM (later calls return the running one). */
	public static synchronized StubServer start() throws Exception {
		if (instance == null) {
			StubServer s = new StubServer();
			s.listen(Integer.getInteger("stubserver.port", 443),
					System.getProperty("stubserver.keystore", "stubs/server.p12"));
			instance = s;
			Runtime.getRuntime().addShutdownHook(new Thread(() -> s.server.stop(0)));
		}
		return instance;
	}

	public static void main(String[] args) throws Exception {
		StubServer s = start();
		System.out.println("[stub server] listening on https://127.0.0.1:" + s.server.getAddress().getPort()
				+ " as api.lendapp.example / www.lendapp.example");
	}

	StubServer() {
		clear();
		route("POST /passport/register/sendPhoneCode", this::sendPhoneCode);
		route("POST /passport/register", this::register);
		route("POST /oauth2/token", this::token);
		route("POST /passport/reset", this::resetPassword);
		route("GET /client/version", this::clientVersion);
		route("GET /user/maxLoanAmount", this::maxLoanAmount);
		route("GET /advertisement/ad-list", this::adList);
		route("GET /user/v2/details", this::details);
		route("POST /user/v2/check", this::check);
		route("GET /user/reset", this::resetUser);
		route("POST /user/idCard", this::idCard);
		route("POST /user/selfie/upload", this::selfieUpload);
		route("POST /user/contacts", this::contacts);
		route("POST /user/carrier", this::carrier);
		route("GET /user/bankCard/v2", this::bankCards);
		route("GET /user/bankCard/checkBankCard", this::checkBankCard);
		route("GET /user/bankCard/bankList", this::bankList);
		route("POST /user/bankCard/bind", this::bindCard);
		route("PUT,POST /user/bankCard/defaultcard/*", this::defaultCard);
		route("GET /user/envelopes", this::envelopes);
		route("GET /loan", this::loans);
		route("POST /loan/apply", this::applyLoan);
		route("GET /loan/order", this::loanOrder);
		route("POST /loan/repay", this::repay);
		route("POST /loan/repay/result", this::repayResult);
		route("GET /loan/manual/alipay", this::manualAlipay);
		route("GET /user/notice/all", this::notices);
		route("POST /user/notice/update", this::noticeUpdate);
		route("POST /user/notice/batch/read", this::noticeBatchRead);
		route("GET /user/feedbacks/v2/all", this::feedbacks);
		route("POST /user/feedbacks/v2/add", this::feedbackAdd);
		route("POST /user/risk/fraud/*", this::fraud);
		route("POST /collect/user/footpoint", this::footprint);
		route("POST /gateway/order/query", this::gatewayOrderQuery);
		route("POST /gateway/tn", this::gatewayTn);
		route("GET /img/*", this::image);
	}

	/** Clears every user, token, code and order; the client version goes back to 1 / "1.0". */
	synchronized void clear() {
		users.clear();
		tokens.clear();
		codes.clear();
		orders.clear();
		versionCode = 1;
		versionName = "1.0";
		changeLog = "";
		link = WEB + "/download/jieqianhua.apk";
	}

	void listen(int port, String keystore) throws Exception {
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keystore)) {
			ks.load(in, "changeit".toCharArray());
		}
		// The JVM's first TLS provider: under Robolectric that is Conscrypt, and the JDK's SunJSSE
		// fails there on Conscrypt's EC parameters.
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, "changeit".toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 50);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		}));
		server.createContext("/", this::dispatch);
		server.start();
	}

	// ---- plumbing ----

	interface Endpoint {
		Object handle(Req req) throws Exception;
	}

	/** An answer with another content type than JSON (images, gateway XML, the upload's "1"). */
	static final class Raw {
		final String type;
		final byte[] data;

		Raw(String type, byte[] data) {
			this.type = type;
			this.data = data;
		}
	}

	static final class ApiError extends RuntimeException {
		final int http, code;

		ApiError(int http, int code, String message) {
			super(message);
			this.http = http;
			this.code = code;
		}
	}

	static ApiError fail(int code, String message) {
		return new ApiError(400, code, message);
	}

	static final class Req {
		String method, path, contentType;
		byte[] body;
		Map<String, String> query = new HashMap<>();
		Map<String, Object> json;
		User user;

		Map<String, Object> json() {
			if (json == null) {
				String text = new String(body, StandardCharsets.UTF_8).trim();
				Object o = text.isEmpty() ? new LinkedHashMap<>() : Json.parse(text);
				if (!(o instanceof Map)) throw fail(4000001, "请求格式错误");
				json = cast(o);
			}
			return json;
		}

		String str(String key) {
			Object o = json().get(key);
			if (o == null) o = query.get(key);
			return o == null ? null : (o instanceof Double && (Double) o == Math.rint((Double) o)
					? String.valueOf(((Double) o).longValue()) : String.valueOf(o));
		}

		String need(String key, String what) {
			String s = str(key);
			if (s == null || s.trim().isEmpty()) throw fail(4000001, "请输入" + what);
			return s.trim();
		}

		double num(String key, String what) {
			String s = need(key, what);
			try {
				return Double.parseDouble(s);
			} catch (NumberFormatException e) {
				throw fail(4000001, what + "格式错误");
			}
		}
	}

	private void route(String spec, Endpoint e) {
		routes.put(spec, e);
	}

	private void dispatch(HttpExchange ex) {
		int http = 200;
		String type = "application/json; charset=utf-8";
		byte[] out;
		try {
			Req req = new Req();
			req.method = ex.getRequestMethod();
			req.path = ex.getRequestURI().getRawPath();
			req.contentType = ex.getRequestHeaders().getFirst("Content-Type");
			req.body = ex.getRequestBody().readAllBytes();
			String rawQuery = ex.getRequestURI().getRawQuery();
			// A caller's path may hold its own '?' before the appended "?access_token=".
			req.query = parseForm(rawQuery == null ? null : rawQuery.replace('?', '&'), StandardCharsets.UTF_8);
			Object result;
			synchronized (this) {
				result = find(req).handle(req);
			}
			if (result instanceof Raw) {
				type = ((Raw) result).type;
				out = ((Raw) result).data;
			} else {
				out = Json.write(map("body", result)).getBytes(StandardCharsets.UTF_8);
			}
		} catch (ApiError e) {
			http = e.http;
			out = Json.write(map("error", map("code", e.code, "message", e.getMessage())))
					.getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			http = 500;
			out = Json.write(map("error", map("code", 500, "message", "服务器内部错误")))
					.getBytes(StandardCharsets.UTF_8);
		}
		try {
			ex.getResponseHeaders().set("Content-Type", type);
			// Volley would otherwise keep GET answers in its cache.
			ex.getResponseHeaders().set("Cache-Control", "no-store");
			ex.sendResponseHeaders(http, out.length);
			ex.getResponseBody().write(out);
		} catch (Exception ignored) {
			// the client went away
		} finally {
			ex.close();
		}
	}

	private Endpoint find(Req req) {
		boolean pathKnown = false;
		for (Map.Entry<String, Endpoint> r : routes.entrySet()) {
			String[] spec = r.getKey().split(" ");
			String p = spec[1];
			boolean match = p.endsWith("/*") ? req.path.startsWith(p.substring(0, p.length() - 1))
					&& req.path.length() > p.length() - 1 : req.path.equals(p);
			if (!match) continue;
			pathKnown = true;
			if (Arrays.asList(spec[0].split(",")).contains(req.method)) return r.getValue();
		}
		if (pathKnown) throw new ApiError(405, 405, "不支持的请求方法");
		throw new ApiError(404, 404, "接口不存在");
	}

	static Map<String, String> parseForm(String raw, Charset charset) {
		Map<String, String> m = new HashMap<>();
		if (raw == null || raw.isEmpty()) return m;
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			m.put(URLDecoder.decode(k, charset), URLDecoder.decode(v, charset));
		}
		return m;
	}

	/** Checks client_id/client_secret, from the query or the JSON body. */
	void client(Req req) {
		if (!CLIENT_ID.equals(req.str("client_id")) || !CLIENT_SECRET.equals(req.str("client_secret")))
			throw new ApiError(401, 4001001, "客户端认证失败");
	}

	/** Finds the user of the request's access_token; an unknown one answers 4009801. */
	User auth(Req req) {
		String phone = tokens.get(req.query.get("access_token"));
		if (phone == null) throw new ApiError(401, 4009801, "登录已失效，请重新登录");
		req.user = users.get(phone);
		return req.user;
	}

	// ---- state classes ----

	static final class User {
		int id;
		String phone, password, deviceToken, name, idCardNumber, repayCode;
		int status;
		/** The status the app was last answered, from details or check. */
		int shown = -1;
		int idCardVerified, gravatarWithIdCardUploaded, bankCardVerified, contactsUploaded, carrierDataCollected;
		double creditLine, usedCreditLine;
		String verifyTime, verifiedTime, summary, reason, note;
		int selfieBytes;
		List<Object> contacts = new ArrayList<>();
		Map<String, Object> device = new LinkedHashMap<>();
		List<Card> cards = new ArrayList<>();
		List<Loan> loans = new ArrayList<>();
		List<Coupon> coupons = new ArrayList<>();
		List<Map<String, Object>> notices = new ArrayList<>();
		List<Map<String, Object>> feedbacks = new ArrayList<>();
		List<Map<String, Object>> fraud = new ArrayList<>();
		List<Map<String, Object>> footprints = new ArrayList<>();

		Card defaultCard() {
			for (Card c : cards) if (c.defaultFlag == 1) return c;
			return cards.isEmpty() ? null : cards.get(0);
		}

		/** The loan being processed or repaid, if any. */
		Loan activeLoan() {
			for (Loan l : loans) if (!l.settled()) return l;
			return null;
		}

		/** Age from the ID number, -1 when there is none. */
		int age() {
			if (idCardNumber == null) return -1;
			LocalDate birth = LocalDate.parse(idCardNumber.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
			return Period.between(birth, LocalDate.now()).getYears();
		}
	}

	static final class Card {
		int id, defaultFlag;
		String number, bankCode, bankName, bankCityCode;

		Map<String, Object> json() {
			String masked = number.substring(0, 6) + "*".repeat(number.length() - 10) + number.substring(number.length() - 4);
			return map("id", id, "cardNumber", masked, "bankName", bankName, "bankCode", bankCode,
					"logoUrl", WEB + "/img/bank_" + bankCode + ".png", "defaultFlag", defaultFlag,
					"bankCityCode", bankCityCode);
		}
	}

	/** Loan status: 0 being processed, 1 lent (the bank transferring), 2 received (repaying or repaid). */
	static final class Loan {
		int id, duration, status;
		double amount;
		String suffix, createTime;
		Map<String, Object> location;
		LocalDate lentDate;
		List<Inst> installments = new ArrayList<>();

		int repaid() {
			int n = 0;
			for (Inst i : installments) if (i.status == 1) n++;
			return n;
		}

		boolean settled() {
			return status == 2 && repaid() == duration;
		}

		Map<String, Object> json() {
			return map("id", id, "amount", amount, "duration", duration, "status", status,
					"lentTime", lentDate == null ? "" : lentDate.format(DAY), "suffix", suffix);
		}
	}

	/** Installment status: 0 due, 1 paid, 2 overdue (computed from the date), 3 paying. */
	static final class Inst {
		int id, no, status;
		double principal, interest, fee, penalty;
		LocalDate dueDate;

		int currentStatus() {
			return status == 0 && LocalDate.now().isAfter(dueDate) ? 2 : status;
		}

		double currentPenalty() {
			if (status == 1 || !LocalDate.now().isAfter(dueDate)) return penalty;
			long days = ChronoUnit.DAYS.between(dueDate, LocalDate.now());
			return round2((principal + interest) * PENALTY_RATE * days);
		}

		double total() {
			return round2(principal + interest + fee + currentPenalty());
		}

		Map<String, Object> json() {
			return map("id", id, "no", no, "paymentDueDate", dueDate.format(DAY),
					"promptdate", dueDate.minusDays(3).format(DAY), "penalty", currentPenalty(),
					"principal", principal, "interest", interest, "fee", fee, "total", total(),
					"status", currentStatus());
		}
	}

	/** Coupon status: 0 usable, 1 used, 2 expired. */
	static final class Coupon {
		int id;
		double amount;
		String title;
		LocalDate startDate, endDate;
		boolean used;

		int status() {
			return used ? 1 : LocalDate.now().isAfter(endDate) ? 2 : 0;
		}

		Map<String, Object> json() {
			return map("id", id, "amount", amount, "title", title, "startDate", startDate.format(DAY),
					"endDate", endDate.format(DAY), "status", status());
		}
	}

	static final class Order {
		String orderId, phone, tn;
		int loanId, no, envelopeId, payStatus;
		double amount;
	}

	// ---- passport ----

	Object sendPhoneCode(Req req) {
		client(req);
		String phone = phone(req);
		String type = req.need("type", "验证码类型");
		if (!type.equals("0") && !type.equals("1")) throw fail(4000001, "验证码类型错误");
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		codes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + 10 * 60 * 1000)});
		System.out.println("[stub server] " + (type.equals("0") ? "SMS" : "voice") + " code for " + phone + ": " + code);
		return true;
	}

	Object register(Req req) {
		client(req);
		String phone = phone(req);
		if (users.containsKey(phone)) throw fail(4000103, "该手机号已注册，请直接登录");
		String password = password(req);
		useCode(phone, req);
		User u = newUser(phone, password);
		u.deviceToken = req.query.get("deviceToken");
		return tokensFor(u);
	}

	Object token(Req req) {
		client(req);
		String grant = req.need("grant_type", "grant_type");
		User u;
		if (grant.equals("password")) {
			u = users.get(req.need("username", "手机号"));
			if (u == null) throw fail(4000106, "该手机号未注册");
			if (!u.password.equals(req.need("password", "密码"))) throw fail(4000105, "手机号或密码错误");
			if (req.str("deviceToken") != null) u.deviceToken = req.str("deviceToken");
		} else {
			throw fail(4000001, "不支持的授权方式");
		}
		return tokensFor(u);
	}

	Object resetPassword(Req req) {
		client(req);
		String phone = phone(req);
		User u = users.get(phone);
		if (u == null) throw fail(4000106, "该手机号未注册");
		String password = password(req);
		useCode(phone, req);
		u.password = password;
		tokens.values().removeIf(phone::equals);
		return true;
	}

	String phone(Req req) {
		String phone = req.need("phone", "手机号");
		if (!phone.matches("1\\d{10}")) throw fail(4000101, "手机号格式错误");
		return phone;
	}

	String password(Req req) {
		String p = req.need("password", "密码");
		if (!p.matches("[A-Za-z0-9]{6,18}")) throw fail(4000104, "密码为6-18位字母或数字");
		return p;
	}

	void useCode(String phone, Req req) {
		String vcode = req.need("vcode", "验证码");
		String[] c = codes.get(phone);
		if (c == null || Long.parseLong(c[1]) < System.currentTimeMillis()) throw fail(4000102, "验证码已失效，请重新获取");
		if (!c[0].equals(vcode)) throw fail(4000102, "验证码错误");
		codes.remove(phone);
	}

	Map<String, Object> tokensFor(User u) {
		String access = hex(16);
		tokens.put(access, u.phone);
		return map("access_token", access, "refresh_token", hex(16), "token_type", "bearer", "expires_in", 2592000);
	}

	/** A new user gets two usable coupons, one expired, and two welcome notices. */
	User newUser(String phone, String password) {
		User u = new User();
		u.id = nextId++;
		u.phone = phone;
		u.password = password;
		u.repayCode = String.format("%06d", RANDOM.nextInt(1000000));
		LocalDate today = LocalDate.now();
		u.coupons.add(coupon(5, "新用户红包", today, today.plusDays(30)));
		u.coupons.add(coupon(10, "首次借款红包", today, today.plusDays(60)));
		u.coupons.add(coupon(8, "注册礼包", today.minusDays(60), today.minusDays(30)));
		notice(u, "欢迎使用借钱花", "完成额度评估即可借款，最高可借" + MAX_LOAN_AMOUNT + "元。");
		notice(u, "红包已到账", "新用户红包已放入您的账户，还款时可抵扣服务费。");
		users.put(phone, u);
		return u;
	}

	Coupon coupon(double amount, String title, LocalDate start, LocalDate end) {
		Coupon c = new Coupon();
		c.id = nextId++;
		c.amount = amount;
		c.title = title;
		c.startDate = start;
		c.endDate = end;
		return c;
	}

	void notice(User u, String action, String content) {
		long now = System.currentTimeMillis();
		u.notices.add(0, map("id", nextId++, "action", action, "content", content, "createTime", now,
				"actionTime", now, "receiverId", u.id, "senderId", 0, "isRead", 0));
	}

	// ---- client calls ----

	Object clientVersion(Req req) {
		client(req);
		return map("clientVersion", map("versionCode", versionCode, "versionName", versionName,
				"changeLog", changeLog, "link", link));
	}

	Object maxLoanAmount(Req req) {
		client(req);
		return map("maxLoanAmount", MAX_LOAN_AMOUNT);
	}

	Object adList(Req req) {
		client(req);
		long now = System.currentTimeMillis();
		List<Object> items = new ArrayList<>();
		items.add(map("id", 1, "advertisementLink", WEB + "/help/newcomer", "advertisementImage", WEB + "/img/ad_1.png",
				"action", "web", "actionTime", now, "createTime", now, "title", "新手指南"));
		items.add(map("id", 2, "advertisementLink", WEB + "/help/coupon", "advertisementImage", WEB + "/img/ad_2.png",
				"action", "web", "actionTime", now, "createTime", now, "title", "红包抵扣服务费"));
		return map("items", items);
	}

	// ---- application status ----

	/** A details call moves 1→2, 6→7 and 7→5 one step, once the status has been answered once. */
	Object details(Req req) {
		User u = auth(req);
		Loan loan = u.activeLoan();
		if (u.shown == u.status) {
			if (u.status == 1) {
				approve(u);
			} else if (u.status == 6 && loan != null) {
				lend(u, loan, LocalDate.now());
			} else if (u.status == 7 && loan != null) {
				loan.status = 2;
				u.status = 5;
			}
		}
		u.shown = u.status;
		return statusJson(u);
	}

	Object check(Req req) {
		User u = auth(req);
		u.device = req.json();
		if (u.status == 0 && u.idCardVerified == 1 && u.gravatarWithIdCardUploaded == 1 && u.bankCardVerified == 1
				&& u.contactsUploaded == 1 && u.carrierDataCollected == 1) {
			int age = u.age();
			if (age >= 0 && (age < 18 || age > 55)) {
				u.status = 4;
				u.summary = "很抱歉，您的借款额度评估未通过";
				u.reason = "申请人年龄须在18至55周岁之间";
				u.note = "您可以重新评估";
			} else {
				u.status = 1;
				u.verifyTime = LocalDateTime.now().format(TIME);
			}
		}
		u.shown = u.status;
		return statusJson(u);
	}

	Object resetUser(Req req) {
		User u = auth(req);
		if (u.status >= 5) throw fail(4000409, "借款处理中，暂不能重新评估");
		u.status = 0;
		u.idCardVerified = u.gravatarWithIdCardUploaded = u.bankCardVerified = u.contactsUploaded = u.carrierDataCollected = 0;
		u.creditLine = 0;
		return true;
	}

	/** The assessment: a credit line by age, the product's rate and bounds. */
	void approve(User u) {
		int age = u.age();
		u.creditLine = age >= 22 && age <= 45 ? MAX_LOAN_AMOUNT : 3000;
		u.verifiedTime = LocalDateTime.now().format(TIME);
		u.status = 2;
	}

	Map<String, Object> statusJson(User u) {
		Map<String, Object> m = map("status", u.status);
		switch (u.status) {
			case 0:
				m.putAll(map("idCardVerified", u.idCardVerified, "gravatarWithIdCardUploaded", u.gravatarWithIdCardUploaded,
						"bankCardVerified", u.bankCardVerified, "contactsUploaded", u.contactsUploaded,
						"carrierDataCollected", u.carrierDataCollected));
				break;
			case 1:
				m.putAll(map("verifyTime", u.verifyTime, "estimatedMinutes", 5));
				break;
			case 2:
				m.putAll(map("creditLine", u.creditLine, "usedCreditLine", u.usedCreditLine, "verifiedTime", u.verifiedTime,
						"monthlyRate", MONTHLY_RATE, "name", u.name, "maxLoanDuration", MAX_DURATION,
						"minLoanAmount", MIN_LOAN_AMOUNT, "minLoanDuration", MIN_DURATION));
				break;
			case 4:
				m.putAll(map("summary", u.summary, "reason", u.reason, "note", u.note));
				break;
			case 6:
				m.putAll(map("summary", "您的借款申请已提交，正在处理中，请耐心等待", "reason", "", "note", "借款处理中"));
				break;
			case 7:
				m.putAll(map("summary", "借款成功，银行正在处理到账，请注意查收", "reason", "", "note", "放款中"));
				break;
			case 5: {
				Loan loan = u.activeLoan();
				if (loan == null && !u.loans.isEmpty()) loan = u.loans.get(u.loans.size() - 1);
				List<Object> list = new ArrayList<>();
				if (loan != null) for (Inst i : loan.installments) list.add(i.json());
				m.putAll(map("loan", loan == null ? map() : loan.json(), "name", u.name, "repayments", list));
				break;
			}
			default:
				break;
		}
		return m;
	}

	// ---- application steps ----

	Object idCard(Req req) {
		User u = auth(req);
		String name = req.need("name", "姓名");
		String number = req.need("idCardNumber", "身份证号").toUpperCase();
		if (!validIdNumber(number)) throw fail(4000201, "身份证号码有误");
		u.name = name;
		u.idCardNumber = number;
		u.idCardVerified = 1;
		return true;
	}

	/** 18 characters, a real birth date, and the GB 11643 check character. */
	static boolean validIdNumber(String n) {
		if (!n.matches("\\d{17}[\\dX]")) return false;
		try {
			LocalDate birth = LocalDate.parse(n.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
			if (birth.isAfter(LocalDate.now()) || birth.getYear() < 1900) return false;
		} catch (Exception e) {
			return false;
		}
		return n.charAt(17) == idCheckChar(n.substring(0, 17));
	}

	static char idCheckChar(String first17) {
		int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
		int sum = 0;
		for (int i = 0; i < 17; i++) sum += (first17.charAt(i) - '0') * w[i];
		return "10X98765432".charAt(sum % 11);
	}

	/** Multipart POST of the photo; the answer is the plain text result code "1". */
	Object selfieUpload(Req req) {
		User u = auth(req);
		String ct = req.contentType == null ? "" : req.contentType;
		int b = ct.indexOf("boundary=");
		if (!ct.startsWith("multipart/form-data") || b < 0) throw fail(4000801, "请上传照片");
		String boundary = ct.substring(b + 9).replace("\"", "").split(";")[0].trim();
		int size = largestPart(req.body, boundary);
		if (size <= 0) throw fail(4000801, "照片为空，请重新拍摄");
		u.selfieBytes = size;
		u.gravatarWithIdCardUploaded = 1;
		return new Raw("text/plain; charset=utf-8", "1".getBytes(StandardCharsets.UTF_8));
	}

	/** Size of the largest part's content in a multipart body. */
	static int largestPart(byte[] body, String boundary) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		String[] parts = text.split("--" + java.util.regex.Pattern.quote(boundary));
		int max = 0;
		for (String p : parts) {
			int head = p.indexOf("\r\n\r\n");
			if (head < 0 || !p.substring(0, head).toLowerCase().contains("content-disposition")) continue;
			String content = p.substring(head + 4);
			if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
			max = Math.max(max, content.length());
		}
		return max;
	}

	Object contacts(Req req) {
		User u = auth(req);
		Object list = req.json().get("contacts");
		if (!(list instanceof List)) throw fail(4000001, "请上传联系人");
		u.contacts = cast(list);
		u.contactsUploaded = 1;
		return true;
	}

	Object carrier(Req req) {
		User u = auth(req);
		u.carrierDataCollected = 1;
		return true;
	}

	// ---- bank cards ----

	Object bankCards(Req req) {
		User u = auth(req);
		List<Object> list = new ArrayList<>();
		for (Card c : u.cards) list.add(c.json());
		return map("bankCards", list);
	}

	Object checkBankCard(Req req) {
		auth(req);
		String number = req.need("bankCardNumber", "银行卡号");
		if (!number.matches("\\d{10,19}")) throw fail(4000302, "银行卡号格式错误");
		String[] bin = bin(number);
		if (bin == null) throw fail(4000301, "暂不支持该银行卡");
		return map("name", bin[2], "bankCode", bin[1]);
	}

	static String[] bin(String number) {
		for (String[] b : BINS) if (number.startsWith(b[0])) return b;
		return null;
	}

	Object bankList(Req req) {
		auth(req);
		List<Object> list = new ArrayList<>();
		for (String[] b : BANKS) list.add(map("name", b[1], "bankCode", b[0]));
		return list;
	}

	Object bindCard(Req req) {
		User u = auth(req);
		String number = req.need("number", "银行卡号");
		String bankCode = req.need("bankCode", "开户银行");
		String city = req.need("bankCityCode", "开户城市");
		if (!number.matches("\\d{16,19}")) throw fail(4000302, "银行卡号格式错误");
		String bankName = null;
		for (String[] b : BANKS) if (b[0].equals(bankCode)) bankName = b[1];
		if (bankName == null) throw fail(4000301, "暂不支持该银行");
		String[] bin = bin(number);
		if (bin != null && !bin[1].equals(bankCode)) throw fail(4000305, "卡号与所选银行不符");
		for (Card c : u.cards) if (c.number.equals(number)) throw fail(4000303, "该银行卡已绑定");
		if (u.cards.size() >= 3) throw fail(4000303, "最多绑定3张银行卡");
		Card c = new Card();
		c.id = nextId++;
		c.number = number;
		c.bankCode = bankCode;
		c.bankName = bankName;
		c.bankCityCode = city;
		c.defaultFlag = u.cards.isEmpty() ? 1 : 0;
		u.cards.add(c);
		u.bankCardVerified = 1;
		return true;
	}

	Object defaultCard(Req req) {
		User u = auth(req);
		String id = req.path.substring(req.path.lastIndexOf('/') + 1);
		Card found = null;
		for (Card c : u.cards) if (String.valueOf(c.id).equals(id)) found = c;
		if (found == null) throw fail(4000304, "银行卡不存在");
		for (Card c : u.cards) c.defaultFlag = c == found ? 1 : 0;
		u.bankCardVerified = 1;
		return true;
	}

	// ---- coupons ----

	/** type 0: usable coupons; type 1: used or expired ones. */
	Object envelopes(Req req) {
		User u = auth(req);
		String type = req.query.getOrDefault("type", "0");
		List<Object> items = new ArrayList<>();
		for (Coupon c : u.coupons) if ((c.status() == 0) == type.equals("0")) items.add(c.json());
		return map("items", items);
	}

	// ---- loans ----

	Object loans(Req req) {
		User u = auth(req);
		String status = req.query.get("status");
		int page, size;
		try {
			page = Math.max(1, Integer.parseInt(req.query.getOrDefault("pageNumber", "1")));
			size = Math.max(1, Integer.parseInt(req.query.getOrDefault("pageSize", "20")));
		} catch (NumberFormatException e) {
			throw fail(4000001, "分页参数错误");
		}
		List<Object> all = new ArrayList<>();
		for (int i = u.loans.size() - 1; i >= 0; i--) {
			Loan l = u.loans.get(i);
			if (status != null && !status.equals(String.valueOf(l.status))) continue;
			Map<String, Object> m = l.json();
			m.put("repaid", l.repaid());
			all.add(m);
		}
		int from = Math.min(all.size(), (page - 1) * size);
		return map("items", all.subList(from, Math.min(all.size(), from + size)), "total", all.size());
	}

	Object applyLoan(Req req) {
		User u = auth(req);
		if (u.status != 2) throw fail(4000401, "当前状态不能借款");
		double amount = req.num("amount", "借款金额");
		int duration = (int) req.num("duration", "借款期限");
		double unused = u.creditLine - u.usedCreditLine;
		if (amount < MIN_LOAN_AMOUNT) throw fail(4000402, "借款金额不能低于" + MIN_LOAN_AMOUNT + "元");
		if (amount > unused) throw fail(4000408, "可借额度为" + fmt(Math.max(0, unused)) + "元");
		if (duration < MIN_DURATION || duration > MAX_DURATION)
			throw fail(4000403, "借款期限为" + MIN_DURATION + "至" + MAX_DURATION + "个月");
		Loan l = newLoan(u, amount, duration);
		l.location = map("locationLat", req.json().get("locationLat"), "locationLong", req.json().get("locationLong"));
		u.device.put("locationLat", req.str("locationLat"));
		u.device.put("locationLong", req.str("locationLong"));
		return map("id", l.id);
	}

	Loan newLoan(User u, double amount, int duration) {
		Loan l = new Loan();
		l.id = nextId++;
		l.amount = amount;
		l.duration = duration;
		Card card = u.defaultCard();
		l.suffix = card == null ? "" : card.number.substring(card.number.length() - 4);
		l.createTime = LocalDateTime.now().format(TIME);
		u.loans.add(l);
		u.usedCreditLine += amount;
		u.status = 6;
		return l;
	}

	/** Lends: equal instalments as model/RepaymentCalculator computes them, plus the fee. */
	void lend(User u, Loan l, LocalDate day) {
		l.status = 1;
		l.lentDate = day;
		l.installments.clear();
		double r = MONTHLY_RATE, pow = Math.pow(1 + r, l.duration);
		double monthly = round2(l.amount * r * pow / (pow - 1));
		double remaining = l.amount;
		for (int k = 1; k <= l.duration; k++) {
			Inst i = new Inst();
			i.id = nextId++;
			i.no = k;
			i.dueDate = day.plusMonths(k);
			i.fee = round2(l.amount * FEE_RATE);
			if (k < l.duration) {
				i.interest = round2(remaining * r);
				i.principal = round2(monthly - i.interest);
			} else {
				i.principal = round2(remaining);
				i.interest = round2(monthly - i.principal);
			}
			remaining = round2(remaining - i.principal);
			l.installments.add(i);
		}
		u.status = 7;
		notice(u, "借款已放款", fmt(l.amount) + "元已放款至尾号" + l.suffix + "的银行卡，请注意查收。");
	}

	Loan loanOf(User u, String loanId) {
		for (Loan l : u.loans) if (String.valueOf(l.id).equals(loanId)) return l;
		throw fail(4000501, "借款不存在");
	}

	Inst installment(Loan l, String no) {
		for (Inst i : l.installments) if (String.valueOf(i.no).equals(no)) return i;
		throw fail(4000501, "分期不存在");
	}

	Object loanOrder(Req req) {
		User u = auth(req);
		Inst i = installment(loanOf(u, req.need("loanId", "借款编号")), req.need("no", "期数"));
		Map<String, Object> m = i.json();
		List<Object> envelopes = new ArrayList<>();
		for (Coupon c : u.coupons) if (c.status() == 0) envelopes.add(c.json());
		m.put("envelopes", envelopes);
		return m;
	}

	/** A coupon offsets the fee, at most all of it (as OrderInfoCallback computes the payable amount). */
	static double payable(Inst i, Coupon c) {
		return round2(i.total() - (c == null ? 0 : Math.min(c.amount, i.fee)));
	}

	Coupon usableCoupon(User u, String id) {
		if (id == null || id.equals("-1")) return null;
		for (Coupon c : u.coupons) if (String.valueOf(c.id).equals(id) && c.status() == 0) return c;
		throw fail(4000505, "红包不可用");
	}

	Object repay(Req req) {
		User u = auth(req);
		Loan l = loanOf(u, req.need("loanId", "借款编号"));
		Inst i = installment(l, req.need("no", "期数"));
		if (i.status == 1) throw fail(4000502, "该期已还款");
		for (Inst e : l.installments)
			if (e.no < i.no && e.status != 1) throw fail(4000503, "请先还第" + e.no + "期");
		Coupon c = usableCoupon(u, req.str("envelopeId"));
		Order o = new Order();
		o.orderId = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", nextId++);
		o.phone = u.phone;
		o.loanId = l.id;
		o.no = i.no;
		o.envelopeId = c == null ? -1 : c.id;
		o.amount = payable(i, c);
		orders.put(o.orderId, o);
		return map("orderId", o.orderId, "mid", MERCHANT_ID, "key", MERCHANT_KEY, "amount", o.amount);
	}

	/** status 1, "1" or "success" marks the order's installment paid; the last one paid brings status 2. */
	Object repayResult(Req req) {
		User u = auth(req);
		Order o = orders.get(req.need("orderId", "订单号"));
		if (o == null || !o.phone.equals(u.phone)) throw fail(4000504, "订单不存在");
		String status = req.need("status", "支付状态");
		if (!(status.equals("1") || status.equalsIgnoreCase("success")) || o.payStatus == 1) return true;
		o.payStatus = 1;
		Loan l = loanOf(u, String.valueOf(o.loanId));
		Inst i = installment(l, String.valueOf(o.no));
		i.penalty = i.currentPenalty();
		i.status = 1;
		for (Coupon c : u.coupons) if (c.id == o.envelopeId) c.used = true;
		notice(u, "还款成功", "第" + i.no + "期还款" + fmt(o.amount) + "元已到账。");
		if (l.settled()) {
			u.usedCreditLine = Math.max(0, u.usedCreditLine - l.amount);
			u.status = 2;
		}
		return true;
	}

	Object manualAlipay(Req req) {
		User u = auth(req);
		Loan l = u.activeLoan();
		Inst due = null;
		if (l != null) for (Inst i : l.installments) if (due == null && i.status != 1) due = i;
		if (due == null) throw fail(4000501, "暂无待还款项");
		double amount = payable(due, usableCoupon(u, req.query.get("envelopeId")));
		return map("account", "repay@lendapp.example", "code", u.repayCode, "repayAmount", amount,
				"desc", "请用支付宝转账" + fmt(amount) + "元至上述账户，并在备注中填写校验码" + u.repayCode + "，到账后1个工作日内为您入账。");
	}

	// ---- payment gateway (form posts, GB2312) ----

	Map<String, String> gatewayParams(Req req) {
		return parseForm(new String(req.body, StandardCharsets.ISO_8859_1), Charset.forName("GB2312"));
	}

	/** Empty when the request is right, else the status and its description. */
	String[] gatewayCheck(Map<String, String> p) {
		String mid = p.getOrDefault("v_mid", ""), oid = p.getOrDefault("v_oid", "");
		if (!MERCHANT_ID.equals(mid)) return new String[]{"1", "商户号错误"};
		if (!md5(mid + oid + MERCHANT_KEY).equals(p.get("v_mac"))) return new String[]{"2", "签名校验失败"};
		if (!orders.containsKey(oid)) return new String[]{"3", "订单不存在"};
		return null;
	}

	/** Answers ordermessage; sign = md5(oid + pstatus + amount + moneytype + key). */
	Object gatewayOrderQuery(Req req) {
		Map<String, String> p = gatewayParams(req);
		String[] bad = gatewayCheck(p);
		StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ordermessage>");
		if (bad != null) {
			x.append(tag("status", bad[0])).append(tag("statusdesc", bad[1]))
					.append(tag("mid", p.get("v_mid"))).append(tag("oid", p.get("v_oid")));
		} else {
			Order o = orders.get(p.get("v_oid"));
			String amount = String.format("%.2f", o.amount);
			x.append(tag("status", "0")).append(tag("statusdesc", "查询成功")).append(tag("mid", MERCHANT_ID))
					.append(tag("oid", o.orderId)).append(tag("pstatus", String.valueOf(o.payStatus)))
					.append(tag("amount", amount)).append(tag("moneytype", "0"))
					.append(tag("sign", md5(o.orderId + o.payStatus + amount + "0" + MERCHANT_KEY)));
		}
		return xml(x.append("</ordermessage>"));
	}

	/** Issues the order's tn; sign = md5(oid + bankrefnumber + key). */
	Object gatewayTn(Req req) {
		Map<String, String> p = gatewayParams(req);
		String[] bad = gatewayCheck(p);
		Order o = bad == null ? orders.get(p.get("v_oid")) : null;
		if (o != null && o.payStatus == 1) bad = new String[]{"4", "订单已支付"};
		StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><tnmessage>");
		if (bad != null) {
			x.append(tag("status", bad[0])).append(tag("statusdesc", bad[1]))
					.append(tag("mid", p.get("v_mid"))).append(tag("oid", p.get("v_oid")));
		} else {
			if (o.tn == null) o.tn = String.format("%021d", Math.abs(RANDOM.nextLong()) % 1000000000000000000L);
			x.append(tag("status", "0")).append(tag("statusdesc", "成功")).append(tag("mid", MERCHANT_ID))
					.append(tag("oid", o.orderId)).append(tag("bankrefnumber", o.tn))
					.append(tag("sign", md5(o.orderId + o.tn + MERCHANT_KEY)));
		}
		return xml(x.append("</tnmessage>"));
	}

	static String tag(String name, String value) {
		String v = value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		return "<" + name + ">" + v + "</" + name + ">";
	}

	static Raw xml(StringBuilder x) {
		return new Raw("text/xml; charset=UTF-8", x.toString().getBytes(StandardCharsets.UTF_8));
	}

	// ---- notices and feedback ----

	Object notices(Req req) {
		return map("notices", auth(req).notices);
	}

	Object noticeUpdate(Req req) {
		User u = auth(req);
		if (!markRead(u, req.need("id", "消息编号"))) throw fail(4000601, "消息不存在");
		return true;
	}

	Object noticeBatchRead(Req req) {
		User u = auth(req);
		Object ids = req.json().get("ids");
		if (!(ids instanceof List)) throw fail(4000001, "请选择消息");
		for (Object id : (List<?>) ids) markRead(u, Json.write(id));
		return true;
	}

	boolean markRead(User u, String id) {
		for (Map<String, Object> n : u.notices) {
			if (Json.write(n.get("id")).equals(id)) {
				n.put("isRead", 1);
				return true;
			}
		}
		return false;
	}

	Object feedbacks(Req req) {
		return auth(req).feedbacks;
	}

	/** Stores the user's line; a reply comes from the back office (admin reply). */
	Object feedbackAdd(Req req) {
		User u = auth(req);
		String content = req.need("content", "反馈内容");
		long now = System.currentTimeMillis();
		int id = nextId++;
		u.feedbacks.add(map("id", id, "pid", 0, "action", "feedback", "actionTime", now, "createTime", now,
				"content", content, "username", u.phone, "adminId", 0, "userId", u.id, "replyCount", 0, "isRead", 1));
		return true;
	}

	/** The back office's reply to the user's last line. */
	void reply(User u, String admin, String content) {
		Map<String, Object> line = u.feedbacks.get(u.feedbacks.size() - 1);
		line.put("replyCount", (Integer) line.get("replyCount") + 1);
		long now = System.currentTimeMillis();
		u.feedbacks.add(map("id", nextId++, "pid", line.get("id"), "action", "reply", "actionTime", now, "createTime", now,
				"content", content, "username", admin, "adminId", 1, "userId", u.id, "replyCount", 0, "isRead", 0));
	}

	// ---- reports ----

	Object fraud(Req req) {
		User u = auth(req);
		String event = req.path.substring(req.path.lastIndexOf('/') + 1);
		if (!Arrays.asList("login", "loan", "binding").contains(event)) throw new ApiError(404, 404, "接口不存在");
		u.fraud.add(map("event", event, "blackBox", req.str("blackBox")));
		return true;
	}

	Object footprint(Req req) {
		User u = auth(req);
		req.need("eventKey", "eventKey");
		u.footprints.add(req.json());
		return true;
	}

	/** A small solid PNG (bank logos, ad banners), its colour taken from the name. */
	Object image(Req req) throws Exception {
		String name = req.path.substring(5);
		BufferedImage img = new BufferedImage(name.startsWith("ad_") ? 320 : 48, name.startsWith("ad_") ? 120 : 48,
				BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(new Color(Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.6f, 0.85f)));
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return new Raw("image/png", out.toByteArray());
	}

	// ---- test access ----

	/**
	 * The tests' way into the state (JDK types only, so it works across class loaders):
	 * <ul>
	 * <li>{@code reset}: clears everything;</li>
	 * <li>{@code code PHONE}: the last code sent to the phone (or null);</li>
	 * <li>{@code signIn PHONE PASSWORD}: registers the user if new and returns a fresh access token;</li>
	 * <li>{@code approve PHONE}: completes the five steps (name 测试用户, an ID of a 30-year-old, a
	 * card) and assesses: status 2 with a credit line;</li>
	 * <li>{@code lend PHONE AMOUNT DURATION}: approves if needed, then a loan lent today: status 5;
	 * returns the loan id;</li>
	 * <li>{@code age PHONE DAYS}: moves the active loan's lending and due dates DAYS back;</li>
	 * <li>{@code set PHONE FIELD VALUE}: sets a user field (status, the five flags, creditLine,
	 * usedCreditLine, name, password, idCardNumber);</li>
	 * <li>{@code reply PHONE ADMIN TEXT}: the back office's reply to the user's last feedback line;</li>
	 * <li>{@code version CODE NAME CHANGELOG LINK}: the client version /client/version answers;</li>
	 * <li>{@code user PHONE}: the user's whole state as JSON (null if unknown);</li>
	 * <li>{@code order ORDERID}: the payment order as JSON;</li>
	 * <li>{@code idNumber YYYYMMDD}: a valid ID number for that birth date.</li>
	 * </ul>
	 */
	public static String admin(String... a) throws Exception {
		StubServer s = start();
		synchronized (s) {
			return s.command(a);
		}
	}

	String command(String[] a) throws Exception {
		User u = a.length > 1 ? users.get(a[1]) : null;
		switch (a[0]) {
			case "reset":
				clear();
				return "";
			case "code":
				return codes.containsKey(a[1]) ? codes.get(a[1])[0] : null;
			case "signIn":
				if (u == null) u = newUser(a[1], a[2]);
				return (String) tokensFor(u).get("access_token");
			case "approve":
				approveForTest(u);
				return "";
			case "lend": {
				if (u.status != 2) approveForTest(u);
				Loan l = newLoan(u, Double.parseDouble(a[2]), Integer.parseInt(a[3]));
				lend(u, l, LocalDate.now());
				l.status = 2;
				u.status = 5;
				return String.valueOf(l.id);
			}
			case "age": {
				Loan l = u.activeLoan();
				long days = Long.parseLong(a[2]);
				if (l.lentDate != null) l.lentDate = l.lentDate.minusDays(days);
				for (Inst i : l.installments) i.dueDate = i.dueDate.minusDays(days);
				return "";
			}
			case "set": {
				java.lang.reflect.Field f = User.class.getDeclaredField(a[2]);
				f.set(u, f.getType() == int.class ? (Object) Integer.parseInt(a[3])
						: f.getType() == double.class ? (Object) Double.parseDouble(a[3]) : a[3]);
				return "";
			}
			case "reply":
				reply(u, a[2], a[3]);
				return "";
			case "version":
				versionCode = Integer.parseInt(a[1]);
				versionName = a[2];
				changeLog = a[3];
				link = a[4];
				return "";
			case "user":
				return u == null ? null : Json.write(dump(u));
			case "order": {
				Order o = orders.get(a[1]);
				return o == null ? null : Json.write(map("orderId", o.orderId, "loanId", o.loanId, "no", o.no,
						"envelopeId", o.envelopeId, "amount", o.amount, "pstatus", o.payStatus, "tn", o.tn));
			}
			case "idNumber":
				return "110101" + a[1] + "123" + idCheckChar("110101" + a[1] + "123");
			default:
				throw new IllegalArgumentException("unknown command " + a[0]);
		}
	}

	void approveForTest(User u) {
		if (u.name == null) u.name = "测试用户";
		if (u.idCardNumber == null) {
			String first = "110101" + LocalDate.now().minusYears(30).format(DateTimeFormatter.BASIC_ISO_DATE) + "123";
			u.idCardNumber = first + idCheckChar(first);
		}
		if (u.cards.isEmpty()) {
			Card c = new Card();
			c.id = nextId++;
			c.number = "6222020200112233445";
			c.bankCode = "ICBC";
			c.bankName = "中国工商银行";
			c.bankCityCode = "110100";
			c.defaultFlag = 1;
			u.cards.add(c);
		}
		u.idCardVerified = u.gravatarWithIdCardUploaded = u.bankCardVerified = u.contactsUploaded = u.carrierDataCollected = 1;
		approve(u);
	}

	Map<String, Object> dump(User u) {
		Map<String, Object> m = map("id", u.id, "phone", u.phone, "password", u.password, "name", u.name,
				"idCardNumber", u.idCardNumber, "creditLine", u.creditLine, "usedCreditLine", u.usedCreditLine,
				"selfieBytes", u.selfieBytes, "contacts", u.contacts, "device", u.device, "repayCode", u.repayCode);
		Map<String, Object> st = statusJson(u);
		st.putAll(map("idCardVerified", u.idCardVerified, "gravatarWithIdCardUploaded", u.gravatarWithIdCardUploaded,
				"bankCardVerified", u.bankCardVerified, "contactsUploaded", u.contactsUploaded,
				"carrierDataCollected", u.carrierDataCollected));
		m.put("details", st);
		m.put("status", u.status);
		List<Object> cards = new ArrayList<>(), loans = new ArrayList<>(), coupons = new ArrayList<>();
		for (Card c : u.cards) {
			Map<String, Object> cm = c.json();
			cm.put("number", c.number);
			cards.add(cm);
		}
		for (Loan l : u.loans) {
			Map<String, Object> lm = l.json();
			List<Object> inst = new ArrayList<>();
			for (Inst i : l.installments) inst.add(i.json());
			lm.put("repaid", l.repaid());
			lm.put("location", l.location);
			lm.put("installments", inst);
			loans.add(lm);
		}
		for (Coupon c : u.coupons) coupons.add(c.json());
		m.putAll(map("cards", cards, "loans", loans, "coupons", coupons, "notices", u.notices,
				"feedbacks", u.feedbacks, "fraud", u.fraud, "footprints", u.footprints));
		return m;
	}

	// ---- small helpers ----

	@SuppressWarnings("unchecked")
	static <T> T cast(Object o) {
		return (T) o;
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
		return m;
	}

	static double round2(double d) {
		return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).doubleValue();
	}

	static String fmt(double d) {
		return BigDecimal.valueOf(round2(d)).stripTrailingZeros().toPlainString();
	}

	static String hex(int bytes) {
		byte[] b = new byte[bytes];
		RANDOM.nextBytes(b);
		StringBuilder s = new StringBuilder();
		for (byte x : b) s.append(String.format("%02x", x));
		return s.toString();
	}

	/** Lower-case hex MD5 of the UTF-8 bytes. */
	static String md5(String s) {
		try {
			StringBuilder out = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)))
				out.append(String.format("%02x", x));
			return out.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** A minimal JSON reader and writer: objects as LinkedHashMap, arrays as ArrayList, numbers as Long or Double. */
	static final class Json {
		private final String s;
		private int i;

		private Json(String s) {
			this.s = s;
		}

		static Object parse(String text) {
			Json p = new Json(text);
			try {
				Object v = p.value();
				p.ws();
				if (p.i != text.length()) throw new IllegalArgumentException();
				return v;
			} catch (RuntimeException e) {
				if (e instanceof ApiError) throw e;
				throw fail(4000001, "请求格式错误");
			}
		}

		private void ws() {
			while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
		}

		private Object value() {
			ws();
			char c = s.charAt(i);
			if (c == '{') {
				Map<String, Object> m = new LinkedHashMap<>();
				i++;
				ws();
				if (s.charAt(i) == '}') {
					i++;
					return m;
				}
				while (true) {
					ws();
					String k = string();
					ws();
					if (s.charAt(i++) != ':') throw new IllegalArgumentException();
					m.put(k, value());
					ws();
					char d = s.charAt(i++);
					if (d == '}') return m;
					if (d != ',') throw new IllegalArgumentException();
				}
			}
			if (c == '[') {
				List<Object> l = new ArrayList<>();
				i++;
				ws();
				if (s.charAt(i) == ']') {
					i++;
					return l;
				}
				while (true) {
					l.add(value());
					ws();
					char d = s.charAt(i++);
					if (d == ']') return l;
					if (d != ',') throw new IllegalArgumentException();
				}
			}
			if (c == '"') return string();
			for (String word : new String[]{"true", "false", "null"}) {
				if (s.startsWith(word, i)) {
					i += word.length();
					return word.equals("null") ? null : Boolean.valueOf(word);
				}
			}
			int start = i;
			while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
			String n = s.substring(start, i);
			if (n.isEmpty()) throw new IllegalArgumentException();
			return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
		}

		private String string() {
			if (s.charAt(i++) != '"') throw new IllegalArgumentException();
			StringBuilder b = new StringBuilder();
			while (true) {
				char c = s.charAt(i++);
				if (c == '"') return b.toString();
				if (c != '\\') {
					b.append(c);
					continue;
				}
				char e = s.charAt(i++);
				switch (e) {
					case 'n': b.append('\n'); break;
					case 't': b.append('\t'); break;
					case 'r': b.append('\r'); break;
					case 'b': b.append('\b'); break;
					case 'f': b.append('\f'); break;
					case 'u': b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
					default: b.append(e);
				}
			}
		}

		static String write(Object v) {
			StringBuilder b = new StringBuilder();
			write(v, b);
			return b.toString();
		}

		private static void write(Object v, StringBuilder b) {
			if (v == null) {
				b.append("null");
			} else if (v instanceof Map) {
				b.append('{');
				boolean first = true;
				for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
					if (!first) b.append(',');
					first = false;
					write(String.valueOf(e.getKey()), b);
					b.append(':');
					write(e.getValue(), b);
				}
				b.append('}');
			} else if (v instanceof List) {
				b.append('[');
				for (int k = 0; k < ((List<?>) v).size(); k++) {
					if (k > 0) b.append(',');
					write(((List<?>) v).get(k), b);
				}
				b.append(']');
			} else if (v instanceof Double || v instanceof Float) {
				b.append(BigDecimal.valueOf(((Number) v).doubleValue()).stripTrailingZeros().toPlainString());
			} else if (v instanceof Number || v instanceof Boolean) {
				b.append(v);
			} else {
				b.append('"');
				for (char c : v.toString().toCharArray()) {
					if (c == '"' || c == '\\') b.append('\\').append(c);
					else if (c == '\n') b.append("\\n");
					else if (c == '\r') b.append("\\r");
					else if (c == '\t') b.append("\\t");
					else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
					else b.append(c);
				}
				b.append('"');
			}
		}
	}
}
