// Stand-in for the app's merchant server: starts it, routes its requests, and lets tests read its state.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The stand-in for the app's merchant server: HTTPS on port 3020 (the API and the export, under
 * /merchantApp/) and 443 (files.example) of the loopback address below. The JVM running the app
 * resolves the three host names with -Djdk.net.hosts.file (stubs/server/hosts for 127.0.0.1) and
 * trusts the certificate with -Djavax.net.ssl.trustStore=stubs/server/truststore.jks
 * -Djavax.net.ssl.trustStorePassword=standin.
 */
public final class MerchantServer {

    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "merchant123";
    public static final int API_PORT = 3020;
    public static final int FILES_PORT = 443;

    public static final String SMS_FORGET_PASSWORD = "forgetPassword";
    public static final String SMS_PAY_PASSWORD = "payPassword";
    public static final String SMS_UNBIND_WECHAT = "unbindWechat";
    public static final String SMS_UNBIND_ALIPAY = "unbindAlipay";
    public static final String SMS_BANK_CARD = "bankCard";

    static final String TOKEN_HEAD = "Bearer";
    static final String TOKEN_HEADER = "Authorization";
    static final String SUCCESS = "操作成功";

    private static final Path HOME = Path.of("stubs", "server");
    private static final char[] KEY_STORE_PASSWORD = "standin".toCharArray();
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** How an API path is answered. */
    interface Handler {
        Object answer(Call call);
    }

    private record Endpoint(String method, boolean open, Handler handler) {
    }

    /** The API paths below /merchantApp/, filled by each group of endpoints. */
    static final class Routes {
        private final Map<String, Endpoint> endpoints = new HashMap<>();

        void get(String path, Handler handler) {
            endpoints.put(path, new Endpoint("GET", false, handler));
        }

        void post(String path, Handler handler) {
            endpoints.put(path, new Endpoint("POST", false, handler));
        }

        /** An endpoint that needs no session header. */
        void open(String method, String path, Handler handler) {
            endpoints.put(path, new Endpoint(method, true, handler));
        }
    }

    /** The loopback address it listens on, the one the hosts file maps the three names to. */
    private static final String ADDRESS = System.getProperty("standin.address", "127.0.0.1");
    private static final State STATE = new State(HOME.resolve("seed.json"));
    private static final Routes ROUTES = new Routes();

    static {
        AccountApi.register(ROUTES);
        MoneyApi.register(ROUTES);
        ReportApi.register(ROUTES);
        StatementApi.register(ROUTES);
    }

    /** The HTTP status every API call gets until reset, as from a failing server; 0 answers normally. */
    private static volatile int failStatus;
    /** How long every API call waits before it answers, as over a slow network; 0 answers at once. */
    private static volatile long answerDelayMillis;
    private static HttpsServer api;
    private static HttpsServer files;
    private static ExecutorService workers;

    private MerchantServer() {
    }

    /** Starts both listeners and seeds the state, once per JVM until stop. */
    public static synchronized void start() {
        if (api != null) {
            return;
        }
        synchronized (STATE) {
            STATE.reseed();
        }
        try {
            SSLContext tls = tls();
            workers = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "merchant-stand-in");
                t.setDaemon(true);
                return t;
            });
            api = listen(tls, API_PORT, MerchantServer::handleApi);
            files = listen(tls, FILES_PORT, exchange -> {
                synchronized (STATE) {
                    FileSite.serve(STATE, exchange);
                }
            });
        } catch (IOException | GeneralSecurityException e) {
            stop();
            throw new IllegalStateException("merchant stand-in cannot start", e);
        }
        System.out.println("[merchant stand-in] listening on " + ADDRESS + ":" + API_PORT + " and " + ADDRESS + ":" + FILES_PORT);
    }

    public static synchronized void stop() {
        if (api != null) {
            api.stop(0);
            api = null;
        }
        if (files != null) {
            files.stop(0);
            files = null;
        }
        if (workers != null) {
            workers.shutdownNow();
            workers = null;
        }
    }

    /** Seeds the state again (starting the server first if needed): tokens, codes and changes are gone. */
    public static void reset() {
        start();
        failStatus = 0;
        answerDelayMillis = 0;
        synchronized (STATE) {
            STATE.reseed();
        }
    }

    /** Answers every API call with this HTTP status from now until reset, as a failing server does. */
    public static void failWith(int status) {
        failStatus = status;
    }

    /** Answers every API call this many milliseconds late from now until reset, as over a slow network. */
    public static void delayAnswers(long millis) {
        answerDelayMillis = millis;
    }

    /** The last code sent to phone for purpose (one of the SMS_ constants), or null. */
    public static String smsCode(String phone, String purpose) {
        synchronized (STATE) {
            return STATE.lastSms(phone, purpose);
        }
    }

    public static long balanceFen() {
        synchronized (STATE) {
            return STATE.balanceFen;
        }
    }

    public static String loginPassword() {
        synchronized (STATE) {
            return STATE.loginPassword;
        }
    }

    /** The payment password, or null while none is set. */
    public static String paymentPassword() {
        synchronized (STATE) {
            return STATE.paymentPassword;
        }
    }

    /** The bound Alipay account, or null. */
    public static String alipayIdentity() {
        synchronized (STATE) {
            return STATE.alipayIdentity;
        }
    }

    /** The bound WeChat open id, or null. */
    public static String wechatOpenId() {
        synchronized (STATE) {
            return STATE.wechatOpenId;
        }
    }

    /** The push registration id the app uploaded, or null. */
    public static String registrationId() {
        synchronized (STATE) {
            return STATE.registrationId;
        }
    }

    /** The platform sent with the push registration id, or null. */
    public static String pushPlatform() {
        synchronized (STATE) {
            return STATE.pushPlatform;
        }
    }

    public static boolean cancelled() {
        synchronized (STATE) {
            return STATE.cancelled;
        }
    }

    /** Whether token is a session the server accepts now. */
    public static boolean tokenValid(String token) {
        synchronized (STATE) {
            return STATE.knows(token);
        }
    }

    /** Every withdrawal, oldest first. */
    public static List<State.Withdrawal> withdrawals() {
        synchronized (STATE) {
            return List.copyOf(STATE.withdrawals);
        }
    }

    /** Adds a withdrawal to the bound Alipay account at a past time as the seed does: the balance stays. */
    public static void addWithdrawal(long amountFen, LocalDateTime at) {
        synchronized (STATE) {
            State.Withdrawal w = new State.Withdrawal("alipay", STATE.alipayIdentity, "余额提现", amountFen, at);
            STATE.withdrawals.add(w);
            STATE.balanceChanges.add(new State.BalanceChange(MoneyApi.withdrawalSource(w), -amountFen, at));
        }
    }

    /** Every balance change, in the order they happened or were seeded. */
    public static List<State.BalanceChange> balanceChanges() {
        synchronized (STATE) {
            return List.copyOf(STATE.balanceChanges);
        }
    }

    /** Every bank card, pending, bound and unbound (deleted) alike. */
    public static List<State.BankCard> bankCards() {
        synchronized (STATE) {
            return List.copyOf(STATE.cards);
        }
    }

    /** Every QR payment, as seeded. */
    public static List<State.Payment> payments() {
        synchronized (STATE) {
            return List.copyOf(STATE.payments);
        }
    }

    /** Every share of a customer's mall order (the income details), as seeded. */
    public static List<State.Share> shares() {
        synchronized (STATE) {
            return List.copyOf(STATE.shares);
        }
    }

    /** Every rebate of the subsidy campaign. */
    public static List<State.Rebate> rebates() {
        synchronized (STATE) {
            return List.copyOf(STATE.rebates);
        }
    }

    /** Adds a QR payment, as a customer's scan does. */
    public static void addPayment(State.Payment payment) {
        synchronized (STATE) {
            STATE.payments.add(payment);
        }
    }

    /** Drops the QR payments that match, as for a merchant fewer customers (or nobody) paid. */
    public static void removePayments(Predicate<State.Payment> which) {
        synchronized (STATE) {
            STATE.payments.removeIf(which);
        }
    }

    /** Drops every rebate, as for a merchant who has earned none yet. */
    public static void clearRebates() {
        synchronized (STATE) {
            STATE.rebates.clear();
        }
    }

    private static SSLContext tls() throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("JKS");
        try (InputStream in = Files.newInputStream(HOME.resolve("standin.jks"))) {
            keys.load(in, KEY_STORE_PASSWORD);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keys, KEY_STORE_PASSWORD);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(factory.getKeyManagers(), null, null);
        return tls;
    }

    private static HttpsServer listen(SSLContext tls, int port, HttpHandler handler) throws IOException {
        InetAddress loopback = InetAddress.getByName(ADDRESS);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(loopback, port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.setExecutor(workers);
        server.createContext("/", exchange -> {
            try {
                handler.handle(exchange);
            } catch (RuntimeException e) {
                e.printStackTrace();
                sendJson(exchange, 500, envelope(500, "服务器内部错误", null));
            } finally {
                exchange.close();
            }
        });
        startInDaemonThread(server);
        return server;
    }

    /** The listener's dispatcher thread inherits daemon from the starting thread, so it never keeps a JVM alive. */
    private static void startInDaemonThread(HttpsServer server) throws IOException {
        Thread starter = new Thread(server::start, "merchant-stand-in-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted while starting", e);
        }
    }

    private static void handleApi(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (answerDelayMillis > 0) {
            try {
                Thread.sleep(answerDelayMillis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        if (failStatus != 0) {
            sendJson(exchange, failStatus, envelope(failStatus, "服务器内部错误", null));
            return;
        }
        Endpoint endpoint = path.startsWith("/merchantApp/") ? ROUTES.endpoints.get(path.substring("/merchantApp/".length())) : null;
        if (endpoint == null) {
            sendJson(exchange, 404, envelope(404, "接口不存在：" + path, null));
            return;
        }
        if (!endpoint.method().equals(exchange.getRequestMethod())) {
            sendJson(exchange, 405, envelope(405, "请求方法应为" + endpoint.method(), null));
            return;
        }
        Object reply;
        synchronized (STATE) {
            Call call = new Call(STATE, exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders());
            try {
                if (!endpoint.open()) {
                    requireSession(bearer(exchange.getRequestHeaders().getFirst(TOKEN_HEADER)));
                }
                Object data = endpoint.handler().answer(call);
                reply = data instanceof Call.Download ? data : envelope(200, SUCCESS, data);
            } catch (Call.Refusal refusal) {
                reply = envelope(refusal.code, refusal.getMessage(), null);
            }
        }
        if (reply instanceof Call.Download file) {
            exchange.getResponseHeaders().set("Content-Disposition",
                    "attachment; filename*=UTF-8''" + URLEncoder.encode(file.fileName(), StandardCharsets.UTF_8).replace("+", "%20"));
            send(exchange, 200, file.contentType(), file.body());
        } else {
            sendJson(exchange, 200, reply);
        }
    }

    /** Refuses with code 401 unless token is a live session. */
    static void requireSession(String token) {
        if (token == null || token.isBlank()) {
            throw new Call.Refusal(401, "请先登录");
        }
        if (!STATE.knows(token)) {
            throw new Call.Refusal(401, "登录已失效，请重新登录");
        }
    }

    /** The token of a session header, sent as "Bearer <token>". */
    private static String bearer(String header) {
        String prefix = TOKEN_HEAD + " ";
        return header != null && header.startsWith(prefix) ? header.substring(prefix.length()).trim() : header;
    }

    static Map<String, Object> envelope(int code, String message, Object data) {
        return Call.obj("code", code, "message", message, "data", data);
    }

    private static void sendJson(HttpExchange exchange, int status, Object body) throws IOException {
        send(exchange, status, "application/json;charset=UTF-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
