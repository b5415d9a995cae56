// Stand-in for the app's backend (the API of dataflow/Api.kt): an HTTP server on 127.0.0.1 that keeps
// its state in memory and computes each answer from what the app sent before. Tests start it
// in-process with StubServer.start(0) and point the app at baseUrl(); Main runs it on its own.
package com.quavozo.taxbird.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.quavozo.taxbird.server.Account.Device;
import com.quavozo.taxbird.server.Account.Manual;
import com.quavozo.taxbird.server.Models.Alert;
import com.quavozo.taxbird.server.Models.AlertsResponse;
import com.quavozo.taxbird.server.Models.ChangePass;
import com.quavozo.taxbird.server.Models.ErrorModel;
import com.quavozo.taxbird.server.Models.ExceptionDays;
import com.quavozo.taxbird.server.Models.Fix;
import com.quavozo.taxbird.server.Models.Note;
import com.quavozo.taxbird.server.Models.Planning;
import com.quavozo.taxbird.server.Models.Product;
import com.quavozo.taxbird.server.Models.Residence;
import com.quavozo.taxbird.server.Models.ResidencesAndTaxRegions;
import com.quavozo.taxbird.server.Models.Subs;
import com.quavozo.taxbird.server.Models.TaxRegion;
import com.quavozo.taxbird.server.Models.Threshold;
import com.quavozo.taxbird.server.Models.TimelineEntry;
import com.quavozo.taxbird.server.Models.UserIn;
import com.quavozo.taxbird.server.Models.YearlyReport;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    /** System property naming the outbox folder (mails and reports); default target/outbox of this module. */
    public static final String OUTBOX_PROPERTY = "taxbird.server.outbox";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private interface Handler { Object handle(Req r) throws Exception; }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> params = new ArrayList<>();
        final boolean auth;
        final Handler handler;

        Route(String method, String template, boolean auth, Handler handler) {
            this.method = method;
            this.auth = auth;
            this.handler = handler;
            StringBuilder re = new StringBuilder();
            for (String seg : template.split("/")) {
                if (re.length() > 0) re.append('/');
                if (seg.startsWith("{")) {
                    params.add(seg.substring(1, seg.length() - 1));
                    re.append("([^/]+)");
                } else re.append(Pattern.quote(seg));
            }
            pattern = Pattern.compile(re.toString());
        }
    }

    private static final class Session {
        final String token = UUID.randomUUID().toString();
        final Account account;
        int deviceId;

        Session(Account account, int deviceId) {
            this.account = account;
            this.deviceId = deviceId;
        }
    }

    private static final class Req {
        final Map<String, String> path = new HashMap<>();
        Map<String, String> query;
        String body;
        Session session;

        Account account() { return session.account; }

        String query(String name) {
            String v = query.get(name);
            if (v == null) throw new ApiError(400, "Missing query parameter " + name);
            return v;
        }

        LocalDate day(String name) { return Dates.day(query(name)); }

        int pathInt(String name) { return toInt(path.get(name), name); }

        <T> T body(Type type) {
            T t = GSON.fromJson(body, type);
            if (t == null) throw new ApiError(400, "The request has no body");
            return t;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    private final Places places = new Places(resource("places.json"));
    private final JsonElement configs = JsonParser.parseString(resource("configs.json"));
    private final JsonElement license = JsonParser.parseString(resource("license-agreement.json"));
    private final List<Product> products = GSON.fromJson(resource("products.json"), new TypeToken<List<Product>>() {}.getType());
    private final Outbox outbox;
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Session> sessions = new HashMap<>();
    private int lastId;
    /** Prints one line per request (Main sets it). */
    volatile boolean log;

    /** Starts on 127.0.0.1:port (0 picks a free port); the outbox is the system property's folder or target/outbox. */
    public static StubServer start(int port) throws IOException {
        String dir = System.getProperty(OUTBOX_PROPERTY);
        return start(port, dir != null ? Paths.get(dir) : defaultOutbox());
    }

    public static StubServer start(int port, Path outbox) throws IOException {
        return new StubServer(port, outbox);
    }

    public int port() { return http.getAddress().getPort(); }

    /** The address to give the app: tweak customServer. */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public Path outbox() { return outbox.dir; }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    private StubServer(int port, Path outboxDir) throws IOException {
        outbox = new Outbox(outboxDir);
        addRoutes();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", ex -> {
            try {
                handle(ex);
            } finally {
                ex.close();
            }
        });
        http.start();
    }

    private static Path defaultOutbox() {
        try {
            // target/classes or target/server-1.0.jar: either way target/outbox
            Path code = Paths.get(StubServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            return code.getParent().resolve("outbox");
        } catch (Exception e) {
            return Paths.get("target", "outbox");
        }
    }

    private static String resource(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream("/data/" + name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private int nextId() { return ++lastId; }

    // ---- HTTP ---------------------------------------------------------------------------------

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        String path = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
        try {
            Req req = new Req();
            req.query = parseQuery(ex.getRequestURI().getRawQuery());
            req.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Route route = null;
            boolean pathKnown = false;
            for (Route r : routes) {
                Matcher m = r.pattern.matcher(path);
                if (!m.matches()) continue;
                pathKnown = true;
                if (!r.method.equals(ex.getRequestMethod())) continue;
                route = r;
                for (int i = 0; i < r.params.size(); i++) req.path.put(r.params.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
                break;
            }
            if (route == null) throw new ApiError(pathKnown ? 405 : 404, "No such call: " + ex.getRequestMethod() + " /" + path);
            synchronized (this) {
                if (route.auth) {
                    String token = ex.getRequestHeaders().getFirst("token");
                    req.session = token == null ? null : sessions.get(token);
                    if (req.session == null) throw new ApiError(401, "Please log in.");
                }
                out = route.handler.handle(req);
            }
        } catch (ApiError e) {
            status = e.status;
            out = new ErrorModel(e.getMessage());
        } catch (JsonParseException e) {
            status = 400;
            out = new ErrorModel("The request body is not valid: " + e.getMessage());
        } catch (Exception e) {
            status = 500;
            ErrorModel err = new ErrorModel("The server failed.");
            err.exceptionMessage = String.valueOf(e.getMessage());
            err.exceptionType = e.getClass().getName();
            err.stackTrace = java.util.Arrays.toString(e.getStackTrace());
            out = err;
        }
        if (log) System.out.println(ex.getRequestMethod() + " /" + path + " -> " + status);
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static int toInt(String s, String name) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new ApiError(400, name + " is not a number: " + s);
        }
    }

    private static boolean blank(String s) { return s == null || s.isBlank(); }

    private static ErrorModel message(String m) { return new ErrorModel(m); }

    private void route(String method, String template, boolean auth, Handler h) {
        routes.add(new Route(method, template, auth, h));
    }

    private void addRoutes() {
        // users
        route("POST", "api/v2/user/login", false, this::login);
        route("POST", "api/v2/user/register", false, this::register);
        route("GET", "api/v2/user/status", false, this::emailStatus);
        route("PUT", "api/v2/user/reset-password", false, this::resetPassword);
        route("GET", "api/v2/user/profile", true, r -> userJson(r.session));
        route("PUT", "api/v2/user/profile", true, this::updateProfile);
        route("POST", "api/v2/user/email-verification", true, this::emailVerification);
        route("PUT", "api/v2/user/set-password", true, this::setPassword);
        route("PUT", "api/v2/user/active-device", true, r -> {
            r.account().activeDeviceId = r.session.deviceId;
            return userJson(r.session);
        });
        route("DELETE", "api/v2.1/user/delete", true, this::deleteUser);
        route("PATCH", "api/v2.1/user/international", true, this::international);
        route("POST", "api/v2/user/subscription/purchase", true, this::purchase);
        // reference data
        route("GET", "api/v2/server-error", false, r -> { throw new ApiError(500, "A server error, on request."); });
        route("GET", "api/v2/config/all", false, r -> configs);
        route("GET", "api/v2/license-agreement", false, r -> license);
        route("GET", "api/v2.2/products", false, r -> products);
        route("GET", "api/v2.1/location/countries", false, r -> {
            JsonArray a = new JsonArray();
            for (Places.Place c : places.countries) a.add(places.countryJson(c));
            return a;
        });
        route("GET", "api/v2.1/location/countries/places", false, r -> {
            JsonArray a = new JsonArray();
            for (Places.Place c : places.countries) {
                JsonObject o = places.countryJson(c);
                if (!c.subregions.isEmpty()) o.add("locations", places.placesJson(c, true));
                a.add(o);
            }
            return a;
        });
        route("GET", "api/v2.1/location/countries/{countryID}/places", false, r -> {
            Places.Place c = places.get(r.pathInt("countryID"));
            if (c == null || !c.isCountry) throw new ApiError(404, "No country " + r.path.get("countryID"));
            return places.placesJson(c, Boolean.parseBoolean(r.query.get("includeEntireCountry")));
        });
        // locations and tax regions
        route("GET", "api/v2/user/residences", true, r -> r.account().sortedResidences());
        route("GET", "api/v2.1/user/locations", true, r -> r.account().sortedResidences());
        route("POST", "api/v2.1/user/locations", true, this::addLocation);
        route("PUT", "api/v2.1/user/locations", true, this::putLocations);
        route("DELETE", "api/v2.1/user/locations/{locationID}", true, this::deleteLocation);
        route("GET", "api/v2.1/user/tax-regions", true, r -> r.account().sortedTaxRegions());
        route("PUT", "api/v2.1/user/tax-regions", true, this::putTaxRegions);
        route("PUT", "api/v2.1/user/tax-region/{taxRegionID}/threshold", true, this::putThreshold);
        route("POST", "api/v2.1/devices/{deviceId}/location", true, this::postFixes);
        // timeline
        route("GET", "api/v2.1/user/timeline", true, r -> r.account().timeline(r.day("fromDate"), r.day("toDate")));
        route("POST", "api/v2.1/user/timeline", true, this::postTimeline);
        route("PATCH", "api/v2/user/timeline", true, this::patchTimeline);
        route("DELETE", "api/v2.1/user/timeline", true, this::deleteTimeline);
        route("PUT", "api/v2.1/user/timeline/exception-days", true, r -> exceptionDays(r, true));
        route("DELETE", "api/v2.1/user/timeline/exception-days", true, r -> exceptionDays(r, false));
        route("POST", "api/v2.1/user/timeline/note", true, this::postNote);
        route("PUT", "api/v2/user/timeline/note", true, this::putNote);
        route("DELETE", "api/v2/user/timeline/note", true, this::deleteNote);
        // planning
        route("GET", "api/v2.1/user/planning", true, this::plannings);
        route("POST", "api/v2.1/user/planning", true, r -> savePlanning(r, false));
        route("PUT", "api/v2.1/user/planning", true, r -> savePlanning(r, true));
        route("DELETE", "api/v2/user/planning", true, this::deletePlanning);
        // notifications
        route("GET", "api/v2/user/notifications/{pageNumber}/{pageSize}", true, this::alerts);
        route("PATCH", "api/v2/user/notifications/{notificationId}/read", true, r -> {
            Alert a = alert(r);
            a.hasBeenRead = true;
            return a;
        });
        route("DELETE", "api/v2/user/notifications/{notificationId}", true, r -> {
            r.account().alerts.remove(alert(r));
            return message("The notification was deleted.");
        });
        route("POST", "api/v2.2/user/notifications/markall", true, r -> {
            for (Alert a : r.account().alerts) a.hasBeenRead = true;
            return message("All notifications were marked as read.");
        });
        route("POST", "api/v2.2/user/notifications/deleteall", true, r -> {
            r.account().alerts.clear();
            return message("All notifications were deleted.");
        });
        // reports
        route("POST", "api/v2.1/user/reports", true, this::report);
    }

    // ---- users --------------------------------------------------------------------------------

    private Account find(String name) {
        if (name == null) return null;
        for (Account a : accounts) if (name.trim().equalsIgnoreCase(a.email) || name.trim().equalsIgnoreCase(a.username)) return a;
        return null;
    }

    private Session newSession(Account a, Device d) {
        Session s = new Session(a, d.id);
        sessions.put(s.token, s);
        return s;
    }

    /** The device named by appDeviceKey (a new key registers a new device), else the given one; its fields updated. */
    private Device device(Account a, UserIn u, Device current) {
        Device d = null;
        if (u.appDeviceKey != null) for (Device x : a.devices) if (u.appDeviceKey.equals(x.appDeviceKey)) d = x;
        if (d == null && (current == null || u.appDeviceKey != null)) {
            d = new Device();
            d.id = nextId();
            d.appDeviceKey = u.appDeviceKey;
            a.devices.add(d);
        } else if (d == null) d = current;
        if (u.deviceName != null) d.deviceName = u.deviceName;
        if (u.deviceType != null) d.deviceType = u.deviceType;
        if (u.appInfo != null) d.appInfo = u.appInfo;
        if (u.pushNotificationsDeviceKey != null) d.pushNotificationsDeviceKey = u.pushNotificationsDeviceKey;
        return d;
    }

    /** A UserModel as the app reads it, for the calling session's device. */
    private JsonObject userJson(Session s) {
        Account a = s.account;
        Device d = a.device(s.deviceId);
        JsonObject o = new JsonObject();
        o.addProperty("username", a.username);
        o.addProperty("firstName", a.firstName);
        o.addProperty("lastName", a.lastName);
        o.addProperty("email", a.email);
        o.addProperty("phone", a.phone);
        o.addProperty("canNotifyByEmail", a.canNotifyByEmail);
        o.addProperty("canNotifyBySMS", a.canNotifyBySMS);
        o.addProperty("canMarketByEmail", a.canMarketByEmail);
        o.addProperty("deviceName", d.deviceName);
        o.addProperty("deviceType", d.deviceType);
        o.addProperty("appDeviceKey", d.appDeviceKey);
        o.addProperty("appInfo", d.appInfo);
        o.addProperty("pushNotificationsDeviceKey", d.pushNotificationsDeviceKey);
        o.addProperty("acceptedLicenseVersion", a.acceptedLicenseVersion);
        o.addProperty("token", s.token);
        o.addProperty("activeUserDeviceID", a.activeDeviceId);
        o.addProperty("currentUserDeviceID", d.id);
        o.addProperty("storeProductID", a.storeProductID);
        o.addProperty("subscriptionDate", a.subscriptionDate);
        o.addProperty("expirationDate", Dates.format(a.expiration));
        o.addProperty("isEmailVerified", a.emailVerified);
        o.addProperty("createdDate", Dates.format(a.created));
        o.addProperty("storeName", a.storeName);
        o.addProperty("diagnosticLevel", a.diagnosticLevel);
        o.addProperty("cancelledDate", a.cancelledDate);
        return o;
    }

    private Object register(Req r) {
        UserIn u = r.body(UserIn.class);
        if (blank(u.email) || blank(u.password)) throw new ApiError(400, "An e-mail address and a password are needed.");
        if (find(u.email) != null || find(u.username) != null) throw new ApiError(400, "An account with " + u.email.trim() + " already exists.");
        Account a = new Account(this::nextId, places);
        a.email = u.email.trim();
        a.username = blank(u.username) ? a.email : u.username.trim();
        a.password = u.password;
        a.firstName = u.firstName;
        a.lastName = u.lastName;
        a.phone = u.phone;
        a.canNotifyByEmail = u.canNotifyByEmail;
        a.canNotifyBySMS = u.canNotifyBySMS;
        a.canMarketByEmail = u.canMarketByEmail;
        a.acceptedLicenseVersion = u.acceptedLicenseVersion;
        a.created = Instant.now().truncatedTo(ChronoUnit.MILLIS);
        a.expiration = a.created; // no trial time: a new user is unpaid
        Device d = device(a, u, null);
        a.activeDeviceId = d.id;
        accounts.add(a);
        return userJson(newSession(a, d));
    }

    private Object login(Req r) {
        UserIn u = r.body(UserIn.class);
        Account a = find(blank(u.username) ? u.email : u.username);
        if (a == null || u.password == null || !u.password.equals(a.password)) {
            throw new ApiError(400, "The e-mail address or the password is not right.");
        }
        return userJson(newSession(a, device(a, u, null)));
    }

    private Object emailStatus(Req r) {
        Account a = find(r.query("userEmail"));
        JsonObject o = new JsonObject();
        o.addProperty("isExisting", a != null);
        o.addProperty("isConfirmed", a != null && a.emailVerified);
        return o;
    }

    private Object resetPassword(Req r) {
        JsonElement e = JsonParser.parseString(r.body.isBlank() ? "\"\"" : r.body);
        String email = e.isJsonPrimitive() ? e.getAsString().trim() : "";
        Account a = find(email);
        if (a == null) throw new ApiError(404, "No account uses " + email + ".");
        outbox.sendText(a.email, "Reset your password", "Someone asked to reset the password of " + a.email + ".");
        return message("Instructions to reset your password were sent to " + a.email + ".");
    }

    private Object updateProfile(Req r) {
        UserIn u = r.body(UserIn.class);
        Account a = r.account();
        if (!blank(u.email) && !u.email.trim().equalsIgnoreCase(a.email)) {
            Account other = find(u.email);
            if (other != null && other != a) throw new ApiError(400, "An account with " + u.email.trim() + " already exists.");
            a.email = u.email.trim();
            a.emailVerified = false;
        }
        if (u.firstName != null) a.firstName = u.firstName;
        if (u.lastName != null) a.lastName = u.lastName;
        if (u.phone != null) a.phone = u.phone;
        if (u.canNotifyByEmail != null) a.canNotifyByEmail = u.canNotifyByEmail;
        if (u.canNotifyBySMS != null) a.canNotifyBySMS = u.canNotifyBySMS;
        if (u.canMarketByEmail != null) a.canMarketByEmail = u.canMarketByEmail;
        if (u.acceptedLicenseVersion != null) a.acceptedLicenseVersion = u.acceptedLicenseVersion;
        r.session.deviceId = device(a, u, a.device(r.session.deviceId)).id;
        return userJson(r.session);
    }

    private Object emailVerification(Req r) {
        Account a = r.account();
        outbox.sendText(a.email, "Verify your e-mail address", "Please confirm that " + a.email + " is your e-mail address.");
        return message("A verification e-mail was sent to " + a.email + ".");
    }

    private Object setPassword(Req r) {
        ChangePass c = r.body(ChangePass.class);
        Account a = r.account();
        if (blank(c.newPassword)) throw new ApiError(400, "The new password is empty.");
        if (!a.password.equals(c.currentPassword)) throw new ApiError(400, "The current password is not right.");
        a.password = c.newPassword;
        return message("Your password was changed.");
    }

    private Object deleteUser(Req r) {
        JsonObject user = userJson(r.session);
        accounts.remove(r.account());
        sessions.values().removeIf(s -> s.account == r.account());
        return user;
    }

    private Object international(Req r) {
        long start = System.nanoTime();
        r.account().international = true;
        r.account().syncTaxRegions();
        JsonObject o = new JsonObject();
        o.addProperty("timeTaken", Duration.ofNanos(System.nanoTime() - start).toString());
        return o;
    }

    /** Records a store purchase once per token and moves the expiration on by the product's period. */
    private Object purchase(Req r) {
        Subs p = r.body(Subs.class);
        Product product = products.stream().filter(x -> x.storeProductID.equals(p.productId)).findFirst()
                .orElseThrow(() -> new ApiError(400, "No product " + p.productId + "."));
        if (blank(p.purchaseToken)) throw new ApiError(400, "The purchase has no token.");
        if (Integer.valueOf(2).equals(p.purchaseState)) throw new ApiError(400, "The purchase is still pending.");
        Account a = r.account();
        if (a.purchaseTokens.add(p.purchaseToken)) {
            Instant now = Instant.now();
            Instant from = a.expiration.isAfter(now) ? a.expiration : now;
            a.expiration = from.atOffset(ZoneOffset.UTC).plus(Period.parse(product.billingPeriod)).toInstant().truncatedTo(ChronoUnit.MILLIS);
            a.storeProductID = p.productId;
            a.storeName = "Google";
            a.subscriptionDate = blank(p.purchaseTime) ? Dates.now() : p.purchaseTime;
            a.cancelledDate = null;
        }
        return userJson(r.session);
    }

    // ---- locations and tax regions ------------------------------------------------------------

    private Places.Place place(Integer stateID) {
        Places.Place p = places.get(stateID);
        if (p == null) throw new ApiError(400, "No place " + stateID + ".");
        return p;
    }

    private ResidencesAndTaxRegions residencesAndRegions(Account a) {
        a.syncTaxRegions();
        return new ResidencesAndTaxRegions(a.sortedResidences(), a.sortedTaxRegions());
    }

    private Residence newResidence(Account a, Residence in) {
        Places.Place p = place(in.stateID);
        in.residenceID = nextId();
        in.ordinal = a.residences.stream().mapToInt(x -> x.ordinal).max().orElse(0) + 10;
        if (blank(in.displayName)) in.displayName = p.name;
        if (in.country == null) in.country = p.country;
        if (in.isResidence == null) in.isResidence = false;
        a.residences.add(in);
        return in;
    }

    private Object addLocation(Req r) {
        newResidence(r.account(), r.body(Residence.class));
        return residencesAndRegions(r.account());
    }

    private Object putLocations(Req r) {
        Account a = r.account();
        List<Residence> in = r.body(new TypeToken<List<Residence>>() {}.getType());
        for (Residence x : in) {
            if (x.residenceID == null) {
                newResidence(a, x);
                continue;
            }
            int i = indexOfResidence(a, x.residenceID);
            Residence old = a.residences.get(i);
            Places.Place p = place(x.stateID);
            if (x.ordinal == null) x.ordinal = old.ordinal;
            if (x.isResidence == null) x.isResidence = old.isResidence;
            if (blank(x.displayName)) x.displayName = old.displayName;
            if (x.country == null) x.country = p.country;
            a.residences.set(i, x);
        }
        return residencesAndRegions(a);
    }

    private static int indexOfResidence(Account a, int id) {
        for (int i = 0; i < a.residences.size(); i++) if (a.residences.get(i).residenceID == id) return i;
        throw new ApiError(404, "No location " + id + ".");
    }

    private Object deleteLocation(Req r) {
        Account a = r.account();
        a.residences.remove(indexOfResidence(a, r.pathInt("locationID")));
        return residencesAndRegions(a);
    }

    private static TaxRegion taxRegion(Account a, Integer id) {
        for (TaxRegion t : a.taxRegions) if (t.taxRegionID.equals(id)) return t;
        throw new ApiError(404, "No tax region " + id + ".");
    }

    private Object putTaxRegions(Req r) {
        Account a = r.account();
        List<TaxRegion> in = r.body(new TypeToken<List<TaxRegion>>() {}.getType());
        for (TaxRegion x : in) {
            TaxRegion t = taxRegion(a, x.taxRegionID);
            if (x.ordinal != null) t.ordinal = x.ordinal;
            if (x.isVisible != null) t.isVisible = x.isVisible;
        }
        return a.sortedTaxRegions();
    }

    private Object putThreshold(Req r) {
        Account a = r.account();
        TaxRegion t = taxRegion(a, r.pathInt("taxRegionID"));
        Threshold th = r.body(Threshold.class);
        if (!Boolean.TRUE.equals(t.isCustomizableThreshold)) throw new ApiError(400, "The threshold of " + t.dashboardDisplayName + " can't be changed.");
        if (th.customThreshold == null || th.customThreshold < -1 || th.customThreshold > 366) throw new ApiError(400, "A threshold is 0 to 366 days, or -1 for none.");
        t.customThresholdDays = th.customThreshold;
        t.isReversedCount = Boolean.TRUE.equals(th.isReversedCount);
        return a.sortedTaxRegions();
    }

    /** Stores a batch of device fixes and answers with them, ids given. */
    private Object postFixes(Req r) {
        Account a = r.account();
        int deviceId = r.pathInt("deviceId");
        if (a.device(deviceId) == null) throw new ApiError(404, "No device " + deviceId + ".");
        List<Fix> in = r.body(new TypeToken<List<Fix>>() {}.getType());
        for (Fix f : in) Dates.day(f.locationDate);
        int batch = nextId();
        for (Fix f : in) {
            f.deviceID = deviceId;
            f.deviceLocationID = nextId();
            f.batchID = batch;
            f.counted = deviceId == a.activeDeviceId;
            a.fixes.add(f);
        }
        return in;
    }

    // ---- timeline -----------------------------------------------------------------------------

    private Note addNote(Account a, Note n) {
        if (blank(n.description)) throw new ApiError(400, "The note is empty.");
        if (Dates.day(n.endDate).isBefore(Dates.day(n.startDate))) throw new ApiError(400, "The note ends before it starts.");
        n.timelineNoteID = nextId();
        a.notes.put(n.timelineNoteID, n);
        return n;
    }

    /** A day the user enters for a place is no exception for that place any more. */
    private static void liftException(Account a, LocalDate d, Integer stateID) {
        Set<Integer> exc = a.exceptions.get(d);
        if (exc != null && exc.remove(stateID) && exc.isEmpty()) a.exceptions.remove(d);
    }

    private Object postTimeline(Req r) {
        Account a = r.account();
        List<TimelineEntry> in = r.body(new TypeToken<List<TimelineEntry>>() {}.getType());
        LocalDate min = null, max = null;
        for (TimelineEntry e : in) {
            if (e.type != null && !"Manual".equals(e.type)) throw new ApiError(400, "Only Manual days can be entered.");
            place(e.stateID);
            LocalDate d = Dates.day(e.date);
            liftException(a, d, e.stateID);
            if (a.manual.stream().noneMatch(m -> m.day.equals(d) && m.stateID == e.stateID)) {
                Manual m = new Manual();
                m.id = nextId();
                m.day = d;
                m.stateID = e.stateID;
                a.manual.add(m);
            }
            if (e.notes != null) for (Note n : e.notes) {
                if (n.timelineNoteID != null) continue;
                if (n.startDate == null) n.startDate = e.date;
                if (n.endDate == null) n.endDate = e.date;
                addNote(a, n);
            }
            min = min == null || d.isBefore(min) ? d : min;
            max = max == null || d.isAfter(max) ? d : max;
        }
        return min == null ? List.of() : a.timeline(min, max);
    }

    private Object patchTimeline(Req r) {
        Account a = r.account();
        List<TimelineEntry> in = r.body(new TypeToken<List<TimelineEntry>>() {}.getType());
        LocalDate min = null, max = null;
        for (TimelineEntry e : in) {
            Manual m = a.manual.stream().filter(x -> e.timelineID != null && x.id == e.timelineID).findFirst()
                    .orElseThrow(() -> new ApiError(404, "No day entered with id " + e.timelineID + "."));
            for (LocalDate d : new LocalDate[] {m.day, e.date == null ? m.day : Dates.day(e.date)}) {
                min = min == null || d.isBefore(min) ? d : min;
                max = max == null || d.isAfter(max) ? d : max;
            }
            if (e.date != null) m.day = Dates.day(e.date);
            if (e.stateID != null) m.stateID = place(e.stateID).stateID;
            liftException(a, m.day, m.stateID);
        }
        return min == null ? List.of() : a.timeline(min, max);
    }

    private Object deleteTimeline(Req r) {
        Account a = r.account();
        LocalDate from = r.day("fromDate"), to = r.day("toDate");
        List<Integer> ids = r.body(new TypeToken<List<Integer>>() {}.getType());
        for (int id : ids) {
            Object[] ref = a.resolve(id);
            if (ref == null) continue;
            if ("Manual".equals(ref[0])) a.manual.removeIf(m -> m.id == id);
            if ("Exception".equals(ref[0])) liftException(a, (LocalDate) ref[1], (Integer) ref[2]);
        }
        return a.timeline(from, to);
    }

    /** Turns the places of the given entries into exceptions over the range, or takes those exceptions back. */
    private Object exceptionDays(Req r, boolean add) {
        Account a = r.account();
        ExceptionDays in = r.body(ExceptionDays.class);
        LocalDate from = Dates.day(in.fromDate), to = Dates.day(in.toDate);
        if (to.isBefore(from)) throw new ApiError(400, "The range ends before it starts.");
        Set<Integer> states = new HashSet<>();
        if (in.timelineIDs != null) for (int id : in.timelineIDs) {
            Object[] ref = a.resolve(id);
            if (ref != null && ref[2] != null) states.add((Integer) ref[2]);
        }
        if (states.isEmpty()) throw new ApiError(400, "None of the timeline ids names a place.");
        for (LocalDate d = from; !d.isAfter(to); d = d.plusDays(1)) {
            if (add) a.exceptions.computeIfAbsent(d, k -> new HashSet<>()).addAll(states);
            else {
                Set<Integer> exc = a.exceptions.get(d);
                if (exc != null && exc.removeAll(states) && exc.isEmpty()) a.exceptions.remove(d);
            }
        }
        return a.timeline(from, to);
    }

    private Object postNote(Req r) {
        Note n = r.body(Note.class);
        n.timelineNoteID = null;
        return addNote(r.account(), n);
    }

    private Object putNote(Req r) {
        Account a = r.account();
        Note in = r.body(Note.class);
        Note n = in.timelineNoteID == null ? null : a.notes.get(in.timelineNoteID);
        if (n == null) throw new ApiError(404, "No note " + in.timelineNoteID + ".");
        if (blank(in.description)) throw new ApiError(400, "The note is empty.");
        String start = in.startDate == null ? n.startDate : in.startDate, end = in.endDate == null ? n.endDate : in.endDate;
        if (Dates.day(end).isBefore(Dates.day(start))) throw new ApiError(400, "The note ends before it starts.");
        n.description = in.description;
        n.startDate = start;
        n.endDate = end;
        if (in.fileAttachments != null) n.fileAttachments = in.fileAttachments;
        return n;
    }

    private Object deleteNote(Req r) {
        Account a = r.account();
        int id = toInt(r.query("timelineNoteID"), "timelineNoteID");
        if (a.notes.remove(id) == null) throw new ApiError(404, "No note " + id + ".");
        return a.timeline(r.day("fromDate"), r.day("toDate"));
    }

    // ---- planning -----------------------------------------------------------------------------

    /** The planned stays that overlap the range, by start. */
    private Object plannings(Req r) {
        LocalDate from = r.day("fromDate"), to = r.day("toDate");
        List<Planning> l = new ArrayList<>();
        for (Planning p : r.account().plannings.values()) {
            if (!Dates.day(p.startDate).isAfter(to) && !Dates.day(p.endDate).isBefore(from)) l.add(p);
        }
        l.sort(Comparator.comparing((Planning p) -> Dates.day(p.startDate)).thenComparing(p -> p.planningID));
        return l;
    }

    private Object savePlanning(Req r, boolean update) {
        Account a = r.account();
        Planning p = r.body(Planning.class);
        place(p.stateID);
        if (Dates.day(p.endDate).isBefore(Dates.day(p.startDate))) throw new ApiError(400, "The stay ends before it starts.");
        if (update) {
            if (p.planningID == null || !a.plannings.containsKey(p.planningID)) throw new ApiError(404, "No planned stay " + p.planningID + ".");
        } else p.planningID = nextId();
        p.type = "Planning";
        if (p.note != null) {
            if (p.note.timelineNoteID == null) p.note.timelineNoteID = nextId();
            if (p.note.startDate == null) p.note.startDate = p.startDate;
            if (p.note.endDate == null) p.note.endDate = p.endDate;
        }
        a.plannings.put(p.planningID, p);
        return plannings(r);
    }

    private Object deletePlanning(Req r) {
        int id = toInt(r.query("planningID"), "planningID");
        if (r.account().plannings.remove(id) == null) throw new ApiError(404, "No planned stay " + id + ".");
        return plannings(r);
    }

    // ---- notifications ------------------------------------------------------------------------

    private Object alerts(Req r) {
        Account a = r.account();
        a.raiseAlerts();
        int page = r.pathInt("pageNumber"), size = r.pathInt("pageSize");
        if (page < 1 || size < 1) throw new ApiError(400, "Pages start at 1 and hold at least one notification.");
        LocalDate from = r.day("fromDate"), to = r.day("toDate");
        List<Alert> l = new ArrayList<>();
        for (Alert x : a.alerts) {
            LocalDate d = Dates.day(x.date);
            if (!d.isBefore(from) && !d.isAfter(to)) l.add(x);
        }
        l.sort(Comparator.comparing((Alert x) -> x.date).thenComparing(x -> x.notificationID).reversed());
        long skip = (long) (page - 1) * size;
        return new AlertsResponse(skip >= l.size() ? List.of() : l.subList((int) skip, (int) Math.min(l.size(), skip + size)));
    }

    private static Alert alert(Req r) {
        int id = r.pathInt("notificationId");
        for (Alert a : r.account().alerts) if (a.notificationID == id) return a;
        throw new ApiError(404, "No notification " + id + ".");
    }

    // ---- reports ------------------------------------------------------------------------------

    /** The yearly report, days per tax region and per place from the timeline, mailed to the outbox. */
    private Object report(Req r) {
        Account a = r.account();
        YearlyReport in = r.body(YearlyReport.class);
        if (in.reportYear == null) throw new ApiError(400, "The report needs a year.");
        if (blank(in.reportEmail)) throw new ApiError(400, "The report needs an e-mail address.");
        String format = in.format == null ? "" : in.format.toUpperCase();
        if (!format.equals("PDF") && !format.equals("CSV")) throw new ApiError(400, "Reports are PDF or CSV, not " + in.format + ".");
        int year = in.reportYear;
        LocalDate from = LocalDate.of(year, 1, 1), to = LocalDate.of(year, 12, 31);
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[] {"Tax region", "Days in " + year, "Threshold", "Counting"});
        Map<Integer, Integer> regionDays = a.regionDays(from, to);
        for (TaxRegion t : a.sortedTaxRegions()) {
            rows.add(new String[] {t.dashboardDisplayName, String.valueOf(regionDays.get(t.taxRegionID)),
                    Account.threshold(t) < 0 ? "none" : String.valueOf(Account.threshold(t)), Boolean.TRUE.equals(t.isReversedCount) ? "at least" : "at most"});
        }
        rows.add(new String[] {""});
        rows.add(new String[] {"Place", "Days in " + year});
        a.placeDays(from, to).forEach((stateID, n) -> {
            Places.Place p = places.get(stateID);
            String name = p == null ? "Place " + stateID : p.isCountry ? p.name : p.name + ", " + p.country;
            rows.add(new String[] {name, String.valueOf(n)});
        });
        String title = (blank(in.reportType) ? "Annual" : in.reportType) + " report " + year + " for " + a.email;
        byte[] file = format.equals("CSV") ? Outbox.csv(rows) : Outbox.pdf(title, rows);
        outbox.send(in.reportEmail.trim(), "report-" + year + "." + format.toLowerCase(), file);
        return message("The " + year + " report was sent to " + in.reportEmail.trim() + ".");
    }
}
