// Stand-in for the app's account and server API, a sign-in service that is not rebuilt here. It
// answers the calls of com.caldevan.matinbet.api.VPNService on this machine from its own state.
// Accounts exist only once a test's or a try's own call adds them (none ships); servers, app settings
// and main servers come from data.json beside this file, and flags/ serves the flag images.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class ApiServer {
    /** The port of the app's setting api_base_url. */
    public static final int PORT = 8391;
    static final Path HOME = Paths.get("stubs", "standin");

    static class Account {
        String password;
        LocalDate expiry;
        LocalDate firstLogin;
        int limit;
        int sessions;
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final JsonObject data;
    private final HttpServer server;
    private final Gson gson = new Gson();

    public ApiServer(int port) throws IOException {
        data = gson.fromJson(Files.readString(HOME.resolve("data.json")), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/login", ex -> reply(ex, login(gson.fromJson(
                new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class))));
        server.createContext("/logout", ex -> reply(ex, logout(form(ex))));
        for (String list : new String[]{"servers", "settings", "mainservers"}) {
            server.createContext("/" + list, ex -> reply(ex, status(true, data.get(list))));
        }
        server.createContext("/flags/", ex -> {
            Path flag = HOME.resolve("flags").resolve(Paths.get(ex.getRequestURI().getPath()).getFileName());
            send(ex, Files.exists(flag) ? 200 : 404, Files.exists(flag) ? Files.readAllBytes(flag) : new byte[0], "image/png");
        });
        server.start();
    }

    /**
     * Adds an account; a null first login means it has never logged in.
     */
    public synchronized void addAccount(String username, String password, LocalDate expiry, LocalDate firstLogin, int limit) {
        Account account = new Account();
        account.password = password;
        account.expiry = expiry;
        account.firstLogin = firstLogin;
        account.limit = limit;
        accounts.put(username, account);
    }

    public void stop() {
        server.stop(0);
    }

    synchronized Map<String, Object> login(JsonObject request) {
        Account account = accounts.get(request.get("username").getAsString());
        LocalDate today = LocalDate.now();
        if (account == null || !account.password.equals(request.get("password").getAsString())) {
            return status("Wrong", null);
        }
        if (account.expiry.isBefore(today)) {
            return status("Expired", null);
        }
        if (account.sessions >= account.limit) {
            return status("MaxConnection", null);
        }
        account.sessions++;
        if (account.firstLogin == null) {
            account.firstLogin = today;
            return status("firstuse", null);
        }
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("username", request.get("username").getAsString());
        user.put("ExpiryDate", account.expiry.toString());
        user.put("FirstLogin", account.firstLogin.toString());
        user.put("unixtime", String.valueOf(account.expiry.atStartOfDay().toEpochSecond(ZoneOffset.UTC)));
        user.put("days", ChronoUnit.DAYS.between(today, account.expiry));
        return status("success", user);
    }

    synchronized Map<String, Object> logout(Map<String, String> form) {
        Account account = accounts.get(form.get("username"));
        boolean open = account != null && account.password.equals(form.get("password")) && account.sessions > 0;
        if (open) {
            account.sessions--;
        }
        return status(open, null);
    }

    static Map<String, Object> status(Object status, Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("status", status);
        body.put("data", data);
        return body;
    }

    static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length < 2 ? "" : URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
        }
        return form;
    }

    void reply(HttpExchange ex, Object body) throws IOException {
        send(ex, 200, gson.toJson(body).getBytes(StandardCharsets.UTF_8), "application/json");
    }

    static void send(HttpExchange ex, int code, byte[] body, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * Adds the accounts of a try: {@code name,password,expiry[,firstLogin[,limit]]}, several joined by
     * ";" (dates as yyyy-mm-dd, firstLogin "-" for never; limit 1 by default).
     */
    public void addAccounts(String spec) {
        for (String account : spec.split(";")) {
            String[] a = account.split(",");
            if (a.length >= 3) {
                addAccount(a[0], a[1], LocalDate.parse(a[2]), a.length > 3 && !a[3].equals("-") ? LocalDate.parse(a[3]) : null,
                        a.length > 4 ? Integer.parseInt(a[4]) : 1);
            }
        }
    }

    /**
     * Runs the stand-in until it is stopped, with the accounts of the system property "account".
     */
    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(PORT);
        server.addAccounts(System.getProperty("account", ""));
        System.out.println("API stand-in on http://127.0.0.1:" + PORT + "/ with " + server.accounts.size() + " account(s)");
    }
}
