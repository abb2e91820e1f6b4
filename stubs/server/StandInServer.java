package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for the app's backend (sign-in and billing server), whose address and code are not part
 * of the project. It answers the app's Retrofit service (api.ApiClient) with JSON on 127.0.0.1, with its
 * state in memory: users with passwords and tokens, profile, mobile and password changes, the update
 * record it is given, the paid-tale check and the form-11 answer built from the request.
 * Licences and paid features answer unpaid: it holds no key and makes no licence. Only a caller in the
 * same JVM (a test) can mark a user paid or give a user the licence text it returns.
 */
public final class StandInServer {
    /** One account, as the server keeps it. */
    public static final class Account {
        public int id;
        public String username;
        public String mobile;
        public String password;
        public String token;
        public String name = "";
        public String email = "";
        public boolean paid;
        /** Licence text handed out at login, sign-up and payment return; none unless a test gives one. */
        public String licence = "";
    }

    public static final String UNPAID_MESSAGE = "لطفا جهت ارتقا برنامه خود با پشتیبانی تماس بگیرید";

    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final AtomicInteger nextOrder = new AtomicInteger(1);
    /** The update record: status, message, changelog, installUrl, versionName, versionCode. */
    private final JsonObject update = new JsonObject();

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        setUpdate(0, "", "", "");
    }

    /** Starts a server on 127.0.0.1; port 0 takes a free port. */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL to give the app (ends with a slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public synchronized Account addUser(String username, String mobile, String password) {
        Account account = new Account();
        account.id = nextId.getAndIncrement();
        account.username = username;
        account.mobile = mobile;
        account.password = password;
        account.token = "t" + account.id + "-" + Long.toHexString(System.nanoTime());
        accounts.put(username, account);
        return account;
    }

    public synchronized Account user(String username) {
        return accounts.get(username);
    }

    /** A test's own call: from now on the user's paid features answer paid. */
    public synchronized void markPaid(String username) {
        accounts.get(username).paid = true;
    }

    /** A test's own call: the licence text this user gets back (the server makes none). */
    public synchronized void setLicence(String username, String licence) {
        accounts.get(username).licence = licence;
    }

    public synchronized void setUpdate(int versionCode, String versionName, String installUrl, String changelog) {
        update.addProperty("status", "ok");
        update.addProperty("message", "");
        update.addProperty("changelog", changelog);
        update.addProperty("installUrl", installUrl);
        update.addProperty("versionName", versionName);
        update.addProperty("versionCode", versionCode);
    }

    /** "ok" normally; "fraud" makes the app lock itself. */
    public synchronized void setUpdateStatus(String status) {
        update.addProperty("status", status);
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject reply;
        int code = 200;
        try {
            JsonObject request = new JsonObject();
            if ("POST".equals(exchange.getRequestMethod())) {
                JsonElement body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
                if (body.isJsonObject()) {
                    request = body.getAsJsonObject();
                }
            }
            synchronized (this) {
                reply = answer(exchange.getRequestURI().getPath(), request);
            }
            if (reply == null) {
                code = 404;
                reply = status("failed", "not found");
            }
        } catch (RuntimeException e) {
            code = 400;
            reply = status("failed", String.valueOf(e.getMessage()));
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String path, JsonObject request) {
        switch (path) {
            case "/login": {
                JsonObject user = object(request, "user");
                Account account = accounts.get(text(user, "username"));
                if (account == null || !account.password.equals(text(user, "password"))) {
                    return status("failed", "نام کاربری یا رمز عبور اشتباه است");
                }
                return userReply(account);
            }
            case "/register": {
                JsonObject user = object(request, "user");
                String username = text(user, "username");
                if (username.isEmpty() || text(user, "password").isEmpty()) {
                    return status("failed", "اطلاعات ناقص است");
                }
                if (accounts.containsKey(username)) {
                    return status("failed", "این نام کاربری قبلا ثبت شده است");
                }
                return userReply(addUser(username, text(user, "mobile"), text(user, "password")));
            }
            case "/update_user": {
                JsonObject user = object(request, "user");
                Account account = byToken(text(user, "user_id"), text(user, "token"));
                if (account == null) {
                    return status("failed", "کاربر یافت نشد");
                }
                account.name = text(user, "name");
                account.email = text(user, "email");
                return server("ok", "", account.name, account.email, "");
            }
            case "/change_mobile": {
                Account account = byToken(text(request, "fild1"), text(request, "fild3"));
                String mobile = text(request, "fild4");
                if (account == null) {
                    return status("failed", "کاربر یافت نشد");
                }
                if (!mobile.matches("09\\d{9}")) {
                    return status("failed", "شماره موبایل نامعتبر است");
                }
                account.mobile = mobile;
                return server("ok", "", mobile, "", "");
            }
            case "/change_password": {
                Account account = byToken(text(request, "fild1"), text(request, "fild3"));
                if (account == null) {
                    return status("failed", "کاربر یافت نشد");
                }
                if (!account.password.equals(text(request, "fild4"))) {
                    return status("failed", "رمز عبور فعلی اشتباه است");
                }
                if (text(request, "fild5").isEmpty()) {
                    return status("failed", "رمز عبور جدید خالی است");
                }
                account.password = text(request, "fild5");
                return server("ok", "", "", "", "");
            }
            case "/call_server": {
                // Payment start: an order number for the bank page; nothing is paid by it.
                if (byId(text(request, "fild1")) == null) {
                    return status("failed", "کاربر یافت نشد");
                }
                return server("ok", "", "order-" + nextOrder.getAndIncrement(), "", "");
            }
            case "/send": {
                // Payment return: the licence only for a user a test marked paid and gave one.
                Account account = byId(text(request, "fild1"));
                if (account == null || !account.paid || account.licence.isEmpty()) {
                    return status("unpaid", "پرداختی برای این حساب ثبت نشده است");
                }
                return server("ok", "", account.licence, "", "");
            }
            case "/new_call": {
                // Paid tale check: fild1 "1" only for a user a test marked paid.
                Account account = byId(text(request, "fild1"));
                return server("ok", "", account != null && account.paid ? "1" : "0", "", "");
            }
            case "/check_update":
                return update.deepCopy();
            case "/send_form": {
                Account account = byId(text(request, "fild1"));
                if (account == null || !account.paid) {
                    return status("unpaid", UNPAID_MESSAGE);
                }
                return server("ok", "", formAnswer(text(request, "fild2"), text(request, "fild3"), text(request, "fild4")), "", "");
            }
            default:
                return null;
        }
    }

    /** The form-11 answer: lines joined by '*', chosen by the letters of the mother's name. */
    static String formAnswer(String motherName, String gender, String contact) {
        String[] traits = {"صبور و مهربان", "پرتلاش و باهوش", "شاد و خوش‌برخورد", "آرام و اهل فکر", "با اراده و مستقل"};
        int sum = 0;
        for (char c : motherName.trim().toCharArray()) {
            sum += c;
        }
        String answer = "نام مادر: " + motherName.trim() + "*فرزند: " + gender + "*فرزند شما " + traits[sum % traits.length] + " خواهد بود.";
        return contact.isEmpty() ? answer : answer + "*" + contact;
    }

    private JsonObject userReply(Account account) {
        JsonObject user = new JsonObject();
        user.addProperty("user_id", String.valueOf(account.id));
        user.addProperty("username", account.username);
        user.addProperty("mobile", account.mobile);
        user.addProperty("token", account.token);
        user.addProperty("name", account.name);
        user.addProperty("email", account.email);
        JsonObject reply = status("ok", "");
        reply.addProperty("data", account.licence);
        reply.add("user", user);
        return reply;
    }

    private Account byId(String id) {
        for (Account account : accounts.values()) {
            if (String.valueOf(account.id).equals(id)) {
                return account;
            }
        }
        return null;
    }

    private Account byToken(String id, String token) {
        Account account = byId(id);
        return account != null && account.token.equals(token) ? account : null;
    }

    private static JsonObject status(String status, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        return reply;
    }

    private static JsonObject server(String status, String message, String fild1, String fild2, String fild3) {
        JsonObject reply = status(status, message);
        reply.addProperty("fild1", fild1);
        reply.addProperty("fild2", fild2);
        reply.addProperty("fild3", fild3);
        return reply;
    }

    private static JsonObject object(JsonObject parent, String name) {
        JsonElement e = parent.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String text(JsonObject parent, String name) {
        JsonElement e = parent.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
