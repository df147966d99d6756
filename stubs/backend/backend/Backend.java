package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in for the app's server, which can't be had: a small HTTP server on loopback that serves
 * every endpoint the app calls (shared/notes/api.md), routed by path (scheme and host ignored).
 * Accounts, tokens, resumes and their sections, settings, favourites, applications, CV files,
 * messages, receipts, device registrations, bug reports and complaints live in memory; ads and
 * look-up lists come from the data file (stubs/backend/backend/data.json, or the system property
 * {@code backend.data}). Bodies are read as JSON whatever the Content-Type (form-encoded and
 * multipart too); errors are HTTP 200 with {"error": "CODE"}; an unknown path gets HTTP 404.
 * Start: {@code java backend.Backend <port>} or {@link #start(int)} (port 0 = a free port).
 */
public final class Backend {

    private static final int PAGE = 10;
    private static final int MAX_CV_FILES = 5;
    private static final int MAX_CV_BYTES = 2 * 1024 * 1024;
    private static final int MAX_POSITIONS = 10;
    private static final String[] SECTIONS = {"education", "language", "skill", "certificate", "experience",
            "project", "course", "publication", "portfolio"};
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    /** One user with all the server keeps for it. */
    private static final class Account {
        final JsonObject user = new JsonObject();
        String password;
        final Map<String, JsonArray> sections = new LinkedHashMap<>();
        final LinkedHashSet<Integer> favorites = new LinkedHashSet<>();
        final List<JsonObject> applications = new ArrayList<>();
        final List<JsonObject> cvFiles = new ArrayList<>();
        final Map<String, byte[]> cvBytes = new HashMap<>();
        final List<JsonObject> pendingMessages = new ArrayList<>();
        JsonObject adSettings;
        int privateNotification;
        int passwordResets;
    }

    /** A validation failure, answered as {"error": code}. */
    private static final class Fail extends RuntimeException {
        final String code;

        Fail(String code) {
            super(code, null, false, false);
            this.code = code;
        }
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final JsonObject data;
    private final long startSeconds = System.currentTimeMillis() / 1000L;
    private final List<JsonObject> ads = new ArrayList<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Account> tokens = new LinkedHashMap<>();
    private final List<JsonObject> complaints = new ArrayList<>();
    private final List<JsonObject> bugReports = new ArrayList<>();
    private final List<JsonObject> receipts = new ArrayList<>();
    private final List<JsonObject> registrations = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private final Map<String, byte[]> pdfs = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private JsonObject appVersion;
    private int logouts;
    private int nextId = 1;

    private Backend(int port) throws IOException {
        data = JsonParser.parseString(new String(readData(), StandardCharsets.UTF_8)).getAsJsonObject();
        appVersion = data.getAsJsonObject("app_version");
        for (JsonElement e : data.getAsJsonArray("ads")) ads.add(e.getAsJsonObject());
        ads.sort(Comparator.comparingInt(a -> a.get("hours_ago").getAsInt()));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    // ---------------------------------------------------------------- start, stop, accessors

    /** Starts the server on loopback; port 0 takes a free port. */
    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend: cannot start on port " + port, e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("backend listening on http://127.0.0.1:" + backend.port());
        Thread.currentThread().join();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The address to give the app as the system property api.base. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The stored account as get-resume serves it (null when no such e-mail), with its password. */
    public synchronized JsonObject account(String email) {
        Account a = accounts.get(key(email));
        if (a == null) return null;
        JsonObject r = resume(a, null);
        r.addProperty("password", a.password);
        return r;
    }

    /** Adds an account as register.json would and returns its auth token. */
    public synchronized String createAccount(String email, String password, String name, int cityId) {
        JsonObject body = new JsonObject();
        body.addProperty("email", email);
        body.addProperty("password", password);
        body.addProperty("name", name);
        body.addProperty("mobile", "09120000000");
        body.addProperty("gender", "male");
        body.addProperty("city_id", String.valueOf(cityId));
        body.addProperty("degree_level", "3");
        body.addProperty("field_id", "1");
        return register(body).get("auth_token").getAsString();
    }

    public synchronized String tokenOf(String email) {
        Account a = accounts.get(key(email));
        if (a == null) return null;
        String token = tokenOfAccount(a);
        return token.isEmpty() ? null : token;
    }

    public synchronized int passwordResets(String email) {
        Account a = accounts.get(key(email));
        return a == null ? 0 : a.passwordResets;
    }

    public synchronized JsonObject adSettings(String email) {
        Account a = accounts.get(key(email));
        return a == null ? null : adSettingsOf(a).deepCopy();
    }

    public synchronized int privateNotification(String email) {
        Account a = accounts.get(key(email));
        return a == null ? -1 : a.privateNotification;
    }

    public synchronized Set<Integer> favorites(String email) {
        Account a = accounts.get(key(email));
        return a == null ? Collections.emptySet() : new LinkedHashSet<>(a.favorites);
    }

    public synchronized List<JsonObject> applications(String email) {
        Account a = accounts.get(key(email));
        return a == null ? Collections.emptyList() : copies(a.applications);
    }

    public synchronized List<JsonObject> cvFiles(String email) {
        Account a = accounts.get(key(email));
        return a == null ? Collections.emptyList() : copies(a.cvFiles);
    }

    /** The bytes stored for one of the user's CV files. */
    public synchronized byte[] cvFileBytes(String email, String uuid) {
        return accounts.get(key(email)).cvBytes.get(uuid);
    }

    public synchronized List<JsonObject> complaints() {
        return copies(complaints);
    }

    public synchronized List<JsonObject> bugReports() {
        return copies(bugReports);
    }

    public synchronized List<JsonObject> deliveryReceipts() {
        return copies(receipts);
    }

    public synchronized List<JsonObject> registrations() {
        return copies(registrations);
    }

    public synchronized int logouts() {
        return logouts;
    }

    /** Paths requested so far, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** Queues a message for the user's next fetch-messages. */
    public synchronized void queueMessage(String email, int messageId, String title, String action, int... postIds) {
        JsonObject m = new JsonObject();
        m.addProperty("message_id", messageId);
        m.addProperty("title", title);
        JsonArray ids = new JsonArray();
        for (int id : postIds) ids.add(id);
        m.add("post_ids", ids);
        m.addProperty("action", action);
        accounts.get(key(email)).pendingMessages.add(m);
    }

    /** Sets what versions.json answers (the shipped data says the app's own version). */
    public synchronized void setAppVersion(int version, String versionName, boolean force) {
        appVersion = new JsonObject();
        appVersion.addProperty("version", version);
        appVersion.addProperty("force", force);
        appVersion.addProperty("versionName", versionName);
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            byte[] raw = readAll(ex.getRequestBody());
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host == null ? "127.0.0.1:" + port() : host);
            synchronized (this) {
                requests.add(ex.getRequestURI().getPath());
                reply = route(ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery(),
                        ex.getRequestHeaders().getFirst("Content-Type"), raw, base);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private Reply route(String path, String query, String contentType, byte[] raw, String base) {
        Map<String, byte[]> files = new LinkedHashMap<>();
        Map<String, String> fileNames = new HashMap<>();
        JsonObject b = body(contentType, raw, files, fileNames);
        JsonElement out;
        try {
            out = dispatch(path, query, b, files, fileNames);
        } catch (Fail f) {
            out = error(f.code);
        }
        if (out == null) {
            Reply r = resource(path, b);
            return r != null ? r : new Reply(404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
        }
        return new Reply(200, "application/json; charset=utf-8",
                GSON.toJson(absolute(out, base)).getBytes(StandardCharsets.UTF_8));
    }

    private JsonElement dispatch(String path, String query, JsonObject b, Map<String, byte[]> files, Map<String, String> fileNames) {
        switch (path) {
            // accounts
            case "/v1/users/login.json": return login(b);
            case "/v1/users/register.json": return register(b);
            case "/v1/users/validate-email.json": return validateEmail(b);
            case "/v1/users/forgot-password.json": return forgotPassword(b);
            case "/v1/resumes/get-resume.json":
            case "/apis/get_resume.json": {
                Account a = need(b);
                return resume(a, str(b, "auth_token"));
            }
            case "/v1/users/get-profile.json": return profile(need(b));
            case "/v1/resumes/save-basic.json": return saveBasic(need(b), b);
            case "/v1/resumes/save-description.json": {
                Account a = need(b);
                if (!b.has("description")) throw new Fail("BAD_INPUT");
                a.user.addProperty("description", text(b, "description").trim());
                return success();
            }
            case "/v1/resumes/save-employment-info.json": return saveEmployment(need(b), b);
            // ad settings and app settings
            case "/v1/users/get-ad-settings.json": {
                JsonObject r = new JsonObject();
                r.add("settings", adSettingsOf(need(b)));
                return r;
            }
            case "/v1/users/save-ad-settings.json": return saveAdSettings(need(b), b);
            case "/v1/users/save-ad-positions.json": {
                Account a = need(b);
                adSettingsOf(a).add("positions", positions(b));
                return result();
            }
            case "/v1/users/save-settings.json": {
                Account a = need(b);
                JsonObject s = b.has("settings") && b.get("settings").isJsonObject() ? b.getAsJsonObject("settings") : new JsonObject();
                a.privateNotification = num(s, "private_notification", 0);
                return success();
            }
            // favourites
            case "/v1/users/add-job-favorite.json": {
                Account a = need(b);
                a.favorites.add(ad(num(b, "job_id", 0)).get("post_id").getAsInt());
                return success();
            }
            case "/v1/users/remove-job-favorite.json": {
                need(b).favorites.remove(num(b, "job_id", 0));
                return success();
            }
            case "/v1/users/get-job-favorites.json": {
                Account a = tokens.get(str(b, "auth_token"));
                JsonArray r = new JsonArray();
                if (a != null) {
                    List<Integer> ids = new ArrayList<>(a.favorites);
                    Collections.reverse(ids);
                    for (int id : ids) r.add(adJson(ad(id), a));
                }
                return r;
            }
            case "/v1/users/sync-job-favorites.json": {
                Account a = need(b);
                for (JsonElement id : array(b, "job_ids")) if (findAd(asInt(id, 0)) != null) a.favorites.add(asInt(id, 0));
                return success();
            }
            // ads
            case "/v1/ads/today.json":
                return adList(a -> isJob(a) && a.get("hours_ago").getAsInt() < 24, 1, tokens.get(str(b, "auth_token")), 1000);
            case "/v2/ads/search.json": return search(b);
            case "/v1/ads/notified-ads.json": return notifiedAds(b);
            // messages, receipts, devices
            case "/v1/users/fetch-messages.json": {
                Account a = tokens.get(str(b, "auth_token"));
                if (a == null) throw new Fail("BAD_AUTH_TOKEN_PROVIDED");
                JsonObject r = new JsonObject();
                r.addProperty("status", "ok");
                JsonArray m = new JsonArray();
                for (JsonObject o : a.pendingMessages) m.add(o);
                a.pendingMessages.clear();
                r.add("messages", m);
                return r;
            }
            case "/v1/users/message-delivery.json": {
                Account a = tokens.get(str(b, "auth_token"));
                if (a == null) throw new Fail("BAD_AUTH_TOKEN_PROVIDED");
                JsonObject r = copy(b, "device_id", "message_id", "time", "type");
                r.add("email", a.user.get("email"));
                receipts.add(r);
                return status("ok");
            }
            case "/v1/devices/register.json": {
                Account a = need(b);
                if (text(b, "fcm_token").isEmpty()) throw new Fail("NO_FCM_TOKEN");
                JsonObject r = copy(b, "fcm_token", "device_name", "api_version", "version", "timestamp");
                r.add("email", a.user.get("email"));
                registrations.add(r);
                return status("ok");
            }
            case "/v1/users/logout.json":
                logouts++;
                return status("ok");
            case "/v1/devices/report.json": {
                if (text(b, "bugDescription").trim().isEmpty()) return statusError("NO_DESCRIPTION");
                bugReports.add(b);
                return status("ok");
            }
            case "/v1/ads/complaint.json": return complaint(b);
            case "/v1/devices/versions.json": return appVersion;
            case "/v1/devices/app-sources.json": return data.get("app_stores");
            // CV files and applying
            case "/v1/users/my-cv-files.json": return cvCollection(need(b), null);
            case "/v1/users/add-cv-file.json": return addCvFile(need(b), files, fileNames);
            case "/v1/users/delete-cv-file.json": {
                Account a = need(b);
                JsonObject f = cvFile(a, str(b, "file_id"));
                a.cvFiles.remove(f);
                a.cvBytes.remove(f.get("uuid").getAsString());
                return cvCollection(a, null);
            }
            case "/v1/users/track-jobs.json": return trackJobs(need(b), query);
            case "/v1/ads/apply.json": return apply(need(b), b);
            // look-ups
            case "/v1/users/position-groups-combo.json": {
                JsonObject r = new JsonObject();
                r.add("position_groups", data.get("position_groups"));
                r.add("positions", data.get("positions"));
                return r;
            }
            case "/v1/users/provinces-combo.json": return provincesCombo();
            case "/v1/users/fields-combo.json": {
                JsonObject r = new JsonObject();
                for (JsonElement f : data.getAsJsonArray("fields"))
                    r.add(f.getAsJsonObject().get("id").getAsString(), f.getAsJsonObject().get("name"));
                return r;
            }
            case "/v1/suggestions/occupations.json": return suggest("occupations", b);
            case "/v1/suggestions/skills.json": return suggest("skills", b);
            case "/v1/suggestions/fields.json": return suggest("fields", b);
            case "/v1/suggestions/schools.json": return suggest("schools", b);
            case "/v1/suggestions/portfolio-types.json": return data.get("portfolio_types");
            // resume PDF
            case "/v1/resumes/templates.json": {
                JsonObject r = new JsonObject();
                r.add("templates", data.get("templates"));
                return r;
            }
            case "/v1/resumes/download.json": return download(b);
            default:
        }
        Matcher m = Pattern.compile("/v1/resumes/(save|delete)-([a-z]+)\\.json").matcher(path);
        if (m.matches() && java.util.Arrays.asList(SECTIONS).contains(m.group(2))) {
            Account a = need(b);
            return m.group(1).equals("save") ? saveSection(a, m.group(2), b) : deleteSection(a, m.group(2), num(b, "id", 0));
        }
        m = Pattern.compile("/v1/ads/(province-ads|city-ads)/(\\d+)/(\\d+)\\.json").matcher(path);
        if (m.matches()) {
            String k = m.group(1).equals("city-ads") ? "city_id" : "province_id";
            int id = Integer.parseInt(m.group(2));
            return adList(a -> isJob(a) && num(a, k, -1) == id, Integer.parseInt(m.group(3)), tokens.get(str(b, "auth_token")), PAGE);
        }
        m = Pattern.compile("/v1/ads/(banks|special|news)/(\\d+)\\.json").matcher(path);
        if (m.matches()) {
            String cat = m.group(1).equals("banks") ? "bank" : m.group(1);
            return adList(a -> cat.equals(a.get("category").getAsString()), Integer.parseInt(m.group(2)),
                    tokens.get(str(b, "auth_token")), cat.equals("news") ? PAGE : 1000);
        }
        m = Pattern.compile("/v1/ads/get-item/(\\d+)\\.json").matcher(path);
        if (m.matches()) return adJson(ad(Integer.parseInt(m.group(1))), tokens.get(str(b, "auth_token")));
        m = Pattern.compile("/v1/ads/job-works/(\\d+)\\.json").matcher(path);
        if (m.matches()) return jobWorks(need(b), ad(Integer.parseInt(m.group(1))));
        return null;
    }

    /** Non-JSON replies: the ad page, the resume PDFs and the images the data names. */
    private Reply resource(String path, JsonObject b) {
        Matcher m = Pattern.compile("/v1/ads/content/(\\d+)").matcher(path);
        if (m.matches() || path.equals("/feed-singlecontent")) {
            JsonObject ad = findAd(m.matches() ? Integer.parseInt(m.group(1)) : num(b, "post_id", 0));
            if (ad == null) return null;
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(text(ad, "title"))
                    + "</title></head><body><h1>" + esc(text(ad, "title")) + "</h1><p>" + esc(text(ad, "address"))
                    + "</p><p>" + esc(text(ad, "description")) + "</p></body></html>";
            return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        m = Pattern.compile("/files/pdf/([a-z0-9-]+)\\.pdf").matcher(path);
        if (m.matches() && pdfs.containsKey(m.group(1))) return new Reply(200, "application/pdf", pdfs.get(m.group(1)));
        m = Pattern.compile("/files/img/([a-z0-9-]+)\\.png").matcher(path);
        if (m.matches()) return new Reply(200, "image/png", images.computeIfAbsent(m.group(1), Backend::png));
        return null;
    }

    // ---------------------------------------------------------------- accounts

    private JsonObject login(JsonObject b) {
        String email = text(b, "username").trim(), password = text(b, "password").trim();
        if (email.isEmpty() || password.isEmpty()) throw new Fail("NO_USERNAME_OR_PASSWORD");
        Account a = accounts.get(key(email));
        if (a == null || !a.password.equals(password)) throw new Fail("BAD_USERNAME_PASSWORD");
        return resume(a, newToken(a));
    }

    private JsonObject register(JsonObject b) {
        String email = text(b, "email").trim();
        checkEmail(email, "INVALID_EMAIL");
        if (accounts.containsKey(key(email))) throw new Fail("ALREADY_REGISTERED");
        if (text(b, "name").trim().isEmpty()) throw new Fail("NO_NAME_PROVIDED");
        if (text(b, "password").trim().length() < 6) throw new Fail("BAD_USERNAME_PASSWORD");
        if (!text(b, "mobile").matches("09\\d{9}")) throw new Fail("BAD_MOBILE_NUMBER");
        if (!text(b, "gender").matches("male|female")) throw new Fail("INVALID_GENDER");
        if (text(b, "city_id").isEmpty()) throw new Fail("NO_CITY_PROVIDED");
        JsonObject city = city(num(b, "city_id", -1));
        if (city == null || !text(b, "province_id").isEmpty() && num(b, "province_id", -1) != city.get("province_id").getAsInt())
            throw new Fail("BAD_CITY_PROVIDED");
        Account a = new Account();
        a.password = text(b, "password").trim();
        JsonObject u = a.user;
        u.addProperty("id", nextId++);
        u.addProperty("email", email);
        u.addProperty("name", text(b, "name").trim());
        u.addProperty("mobile", text(b, "mobile"));
        u.addProperty("gender", text(b, "gender"));
        u.addProperty("headline", "");
        u.addProperty("address", "");
        u.addProperty("tel", "");
        u.addProperty("description", "");
        setCity(u, city);
        JsonObject basics = new JsonObject();
        for (String k : new String[]{"birthyear", "married", "military_service", "employment_status", "away"}) basics.addProperty(k, "");
        basics.add("salary", JsonNull.INSTANCE);
        u.add("basics", basics);
        for (String s : SECTIONS) a.sections.put(s, new JsonArray());
        if (!text(b, "degree_level").isEmpty() && !text(b, "field_id").isEmpty()) {
            JsonObject edu = new JsonObject();
            edu.addProperty("degree_level", text(b, "degree_level"));
            edu.addProperty("field_id", text(b, "field_id"));
            try {
                withId(education(edu), 0, a.sections.get("education"));
            } catch (Fail f) {
                throw new Fail("ERROR_SAVING_USER");
            }
        }
        accounts.put(key(email), a);
        return resume(a, newToken(a));
    }

    private JsonObject validateEmail(JsonObject b) {
        String email = text(b, "email").trim();
        checkEmail(email, "INVALID_EMAIL");
        if (accounts.containsKey(key(email))) throw new Fail("ALREADY_REGISTERED");
        JsonObject r = new JsonObject();
        r.addProperty("valid_data", true);
        return r;
    }

    private JsonObject forgotPassword(JsonObject b) {
        String email = text(b, "email").trim();
        try {
            checkEmail(email, "INVALID_EMAIL_FORMAT");
        } catch (Fail f) {
            throw new Fail("INVALID_EMAIL_FORMAT");
        }
        Account a = accounts.get(key(email));
        if (a == null) throw new Fail("EMAIL_NOT_FOUND");
        a.passwordResets++;
        return success();
    }

    private static void checkEmail(String email, String invalid) {
        if (email.isEmpty()) throw new Fail("NO_EMAIL_PROVIDED");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}")) throw new Fail(invalid);
        String local = email.substring(0, email.indexOf('@')).toLowerCase(Locale.ROOT);
        String domain = email.substring(email.indexOf('@') + 1).toLowerCase(Locale.ROOT);
        if (local.startsWith("www.") || domain.startsWith("www.")) throw new Fail("BAD_EMAIL_NO_WWW");
        if (!domain.equals("gmail.com") && domain.matches("(g[a-z]{2,5}l|gmai|gmial|gamil|gmal)\\.(com?|con|cm|om)|gmail\\.[a-z]+"))
            throw new Fail("BAD_EMAIL_GMAIL");
        if (!domain.equals("yahoo.com") && domain.matches("(yaho+|yahooo+|yhoo|yahho|yaoo)\\.(com?|con|cm)|yahoo\\.(co|con|cm|om)"))
            throw new Fail("BAD_EMAIL_YAHOO");
    }

    private String newToken(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        return token;
    }

    private Account need(JsonObject b) {
        Account a = tokens.get(str(b, "auth_token"));
        if (a == null) throw new Fail("NOT_AUTHORIZED");
        return a;
    }

    /** The resume object of get-resume (personal info, basics, every section), with the token. */
    private JsonObject resume(Account a, String token) {
        JsonObject r = a.user.deepCopy();
        r.addProperty("auth_token", token != null ? token : tokenOfAccount(a));
        r.addProperty("group_id", r.getAsJsonObject("province").get("id").getAsInt());
        for (String s : SECTIONS) r.add(s + "s", answer(s, a.sections.get(s)));
        return r;
    }

    private String tokenOfAccount(Account a) {
        String last = "";
        for (Map.Entry<String, Account> e : tokens.entrySet()) if (e.getValue() == a) last = e.getKey();
        return last;
    }

    private JsonObject profile(Account a) {
        JsonObject r = copy(a.user, "id", "email", "name", "gender", "province", "city");
        JsonArray fields = new JsonArray();
        for (JsonElement e : a.sections.get("education")) {
            JsonObject edu = e.getAsJsonObject();
            if (!edu.has("field_id")) continue;
            JsonObject f = new JsonObject();
            f.add("id", edu.get("field_id"));
            f.add("field", edu.get("field"));
            f.addProperty("major", "");
            fields.add(f);
        }
        r.add("fields", fields);
        JsonArray positions = new JsonArray();
        for (JsonElement p : adSettingsOf(a).getAsJsonArray("positions")) positions.add(position(p.getAsInt()));
        r.add("positions", positions);
        r.add("auto_send_cv", adSettingsOf(a).get("auto_send_cv"));
        return r;
    }

    private JsonObject saveBasic(Account a, JsonObject b) {
        if (text(b, "name").trim().isEmpty()) throw new Fail("NO_NAME_PROVIDED");
        if (!text(b, "gender").matches("male|female")) throw new Fail("INVALID_GENDER");
        JsonObject city = b.has("city_id") ? city(num(b, "city_id", -1)) : null;
        if (b.has("city_id") && city == null) throw new Fail("BAD_CITY_PROVIDED");
        if (b.has("mobile") && !text(b, "mobile").matches("09\\d{9}")) throw new Fail("BAD_MOBILE_NUMBER");
        if (!text(b, "married").matches("|yes|no")) throw new Fail("INVALID_MARRIAGE_STATUS");
        if (!text(b, "military_service").matches("|not|done|medical_exemption|exemption")) throw new Fail("INVALID_MILITARY_SERVICE");
        JsonObject u = a.user;
        u.addProperty("name", text(b, "name").trim());
        u.addProperty("gender", text(b, "gender"));
        for (String k : new String[]{"headline", "mobile", "tel", "address"}) if (b.has(k)) u.addProperty(k, text(b, k));
        if (city != null) setCity(u, city);
        JsonObject basics = u.getAsJsonObject("basics");
        for (String k : new String[]{"birthyear", "married", "military_service"}) if (b.has(k)) basics.addProperty(k, text(b, k));
        return success();
    }

    private JsonObject saveEmployment(Account a, JsonObject b) {
        if (text(b, "employment_status").trim().isEmpty()) throw new Fail("INVALID_EMPLOYMENT_STATUS");
        if (text(b, "away").trim().isEmpty()) throw new Fail("INVALID_AWAY_STATUS");
        String salary = text(b, "salary").replaceAll("[,\\s]", "");
        if (!salary.matches("-1|\\d{0,15}")) throw new Fail("BAD_INPUT");
        JsonObject basics = a.user.getAsJsonObject("basics");
        basics.addProperty("employment_status", text(b, "employment_status").trim());
        basics.addProperty("away", text(b, "away").trim());
        basics.add("salary", salary.isEmpty() ? JsonNull.INSTANCE : new JsonPrimitive(Long.parseLong(salary)));
        return success();
    }

    // ---------------------------------------------------------------- resume sections

    private JsonObject saveSection(Account a, String section, JsonObject b) {
        JsonElement e = b.get(section);
        if (e != null && e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString());
        if (e == null || !e.isJsonObject()) throw new Fail("BAD_INPUT");
        JsonObject in = e.getAsJsonObject();
        JsonArray list = a.sections.get(section);
        JsonObject item;
        switch (section) {
            case "education": item = education(in); break;
            case "language": item = language(in, list); break;
            case "skill": item = skill(in); break;
            case "certificate": item = certificate(in); break;
            case "experience": item = experience(in); break;
            case "project": item = copyTexts(in, "name", "url", "description"); dates(in, item); break;
            case "course": item = copyTexts(in, "name", "description"); dates(in, item); break;
            case "publication": item = copyTexts(in, "name", "url", "publisher", "description");
                item.add("publish_date", date(in, "publish", "INVALID_START_DATE")); break;
            default: item = portfolio(in, list);
        }
        withId(item, num(in, "id", 0), list);
        return sectionReply(section, list);
    }

    /** Puts the item in the list: replaces the entry with its id, or adds it under a new id. */
    private JsonObject withId(JsonObject item, int id, JsonArray list) {
        for (int i = 0; i < list.size(); i++) {
            if (id > 0 && list.get(i).getAsJsonObject().get("id").getAsInt() == id) {
                item.addProperty("id", id);
                if (item.has("show_order")) item.add("show_order", list.get(i).getAsJsonObject().get("show_order"));
                list.set(i, item);
                return item;
            }
        }
        if (id > 0) throw new Fail("BAD_ID");
        item.addProperty("id", nextId++);
        list.add(item);
        return item;
    }

    private JsonObject deleteSection(Account a, String section, int id) {
        JsonArray list = a.sections.get(section);
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsJsonObject().get("id").getAsInt() != id) continue;
            if (section.equals("education") && list.size() == 1) throw new Fail("DELETING_ONLY_EDUCATION");
            list.remove(i);
            return sectionReply(section, list);
        }
        throw new Fail("BAD_ID");
    }

    private JsonObject sectionReply(String section, JsonArray list) {
        JsonObject r = success();
        r.add(section + "s", answer(section, list));
        return r;
    }

    /** A section as answered: an education's degree_level, stored as the code the app sends, is answered as the level's text in the app's list. */
    private JsonArray answer(String section, JsonArray list) {
        JsonArray r = list.deepCopy();
        if (section.equals("education"))
            for (JsonElement e : r) e.getAsJsonObject().add("degree_level", data.getAsJsonObject("degree_levels").get(text(e.getAsJsonObject(), "degree_level")));
        return r;
    }

    private JsonObject education(JsonObject in) {
        String level = text(in, "degree_level");
        if (level.isEmpty()) throw new Fail("NO_DEGREELEVEL_PROVIDED");
        if (!level.matches("[1-6]")) throw new Fail("BAD_DEGREELEVEL");
        JsonObject r = new JsonObject();
        r.addProperty("degree_level", level);
        String fieldId = text(in, "field_id"), fieldName = text(in, "field").trim();
        if (fieldId.isEmpty() && fieldName.isEmpty()) throw new Fail("NO_FIELD_PROVIDED");
        if (!fieldId.isEmpty()) {
            JsonObject f = byId(data.getAsJsonArray("fields"), num(in, "field_id", -1));
            if (f == null) throw new Fail("BAD_FIELD_ID");
            r.add("field_id", f.get("id"));
            fieldName = text(f, "name");
        }
        r.addProperty("field", fieldName);
        JsonObject school = in.has("school_id") ? byId(data.getAsJsonArray("schools"), num(in, "school_id", -1)) : null;
        r.addProperty("university", school != null ? text(school, "name") : text(in, "university_name"));
        String type = school != null ? text(school, "university_type") : text(in, "university_type");
        if (!type.matches("[a-z_0-9]*")) throw new Fail("INVALID_UNIVERSITY_TYPE");
        r.addProperty("university_type", type);
        r.add("school", school != null ? school : JsonNull.INSTANCE);
        r.addProperty("selected", school != null ? "school" : "university");
        dates(in, r);
        r.addProperty("description", text(in, "description"));
        String gpa = !text(in, "gpa").isEmpty() ? text(in, "gpa") : text(in, "grade");
        r.add("gpa", gpa.matches("\\d+(\\.\\d+)?") ? new JsonPrimitive(Double.parseDouble(gpa)) : JsonNull.INSTANCE);
        return r;
    }

    private static JsonObject language(JsonObject in, JsonArray list) {
        if (text(in, "name").trim().isEmpty()) throw new Fail("INVALID_LANGUAGE");
        int value = num(in, "value", -1);
        if (value < 0 || value > 100) throw new Fail("INVALID_PROFICIENCY");
        JsonObject r = copyTexts(in, "name");
        r.addProperty("value", value);
        r.addProperty("show_order", list.size() + 1);
        return r;
    }

    private JsonObject skill(JsonObject in) {
        JsonObject known = in.has("skill_id") ? byId(data.getAsJsonArray("skills"), num(in, "skill_id", -1)) : null;
        String name = known != null ? text(known, "name") : text(in, "name").trim();
        if (name.isEmpty()) throw new Fail("BAD_INPUT");
        if (name.length() > 50) throw new Fail("TOO_LONG");
        JsonObject r = new JsonObject();
        r.addProperty("name", name);
        r.addProperty("value", num(in, "value", 0));
        r.add("skill_id", known != null ? known.get("id") : JsonNull.INSTANCE);
        return r;
    }

    private static JsonObject certificate(JsonObject in) {
        JsonObject r = copyTexts(in, "name", "authority", "licenseno", "url", "description");
        if (text(r, "name").trim().isEmpty()) throw new Fail("BAD_INPUT");
        for (String k : new String[]{"name", "authority", "licenseno"}) if (text(r, k).length() > 100) throw new Fail("TOO_LONG");
        dates(in, r);
        return r;
    }

    private JsonObject experience(JsonObject in) {
        JsonObject r = copyTexts(in, "position", "company", "description");
        if (text(r, "company").trim().isEmpty()) throw new Fail("BAD_INPUT");
        JsonObject occupation = in.has("occupation_id") ? byId(data.getAsJsonArray("occupations"), num(in, "occupation_id", -1)) : null;
        if (occupation != null) {
            r.add("occupation_id", occupation.get("id"));
            r.add("occupation", occupation);
        }
        JsonElement start = date(in, "start", "INVALID_START_DATE");
        if (start.isJsonNull()) throw new Fail("INVALID_START_DATE");
        r.add("start_date", start);
        r.add("end_date", "yes".equals(text(in, "present")) ? JsonNull.INSTANCE : date(in, "end", "INVALID_END_DATE"));
        checkOrder(r);
        return r;
    }

    private JsonObject portfolio(JsonObject in, JsonArray list) {
        JsonObject type = byId(data.getAsJsonArray("portfolio_types"), num(in, "portfolio_type_id", -1));
        if (type == null) throw new Fail("BAD_PORTFOLIO_TYPE_GIVEN");
        if (!Pattern.compile(text(type, "regex")).matcher(text(in, "url")).matches()) throw new Fail("MISMATCH_URL_GIVEN");
        if (num(in, "id", 0) <= 0 && list.size() >= 10) throw new Fail("TOO_MANY_PORTFOLIOS");
        JsonObject r = copyTexts(in, "url");
        r.add("portfolio_type", type);
        r.addProperty("show_order", in.has("show_order") ? num(in, "show_order", 0) : list.size() + 1);
        return r;
    }

    /** start_date / end_date from start_year+start_month / end_year+end_month. */
    private static void dates(JsonObject in, JsonObject r) {
        r.add("start_date", date(in, "start", "INVALID_START_DATE"));
        r.add("end_date", date(in, "end", "INVALID_END_DATE"));
        checkOrder(r);
    }

    private static JsonElement date(JsonObject in, String prefix, String error) {
        String y = text(in, prefix + "_year"), m = text(in, prefix + "_month");
        if (y.isEmpty() && m.isEmpty()) return JsonNull.INSTANCE;
        int year = num(in, prefix + "_year", -1), month = m.isEmpty() ? 1 : num(in, prefix + "_month", -1);
        if (year < 1300 || year > 2100 || month < 1 || month > 12) throw new Fail(error);
        JsonObject d = new JsonObject();
        d.addProperty("year", year);
        d.addProperty("month", month);
        return d;
    }

    private static void checkOrder(JsonObject r) {
        JsonElement s = r.get("start_date"), e = r.get("end_date");
        if (s.isJsonNull() || e.isJsonNull()) return;
        int start = s.getAsJsonObject().get("year").getAsInt() * 12 + s.getAsJsonObject().get("month").getAsInt();
        int end = e.getAsJsonObject().get("year").getAsInt() * 12 + e.getAsJsonObject().get("month").getAsInt();
        if (end < start) throw new Fail("INVALID_END_DATE");
    }

    // ---------------------------------------------------------------- ad settings

    private JsonObject adSettingsOf(Account a) {
        if (a.adSettings == null) {
            JsonObject s = new JsonObject();
            JsonArray fields = new JsonArray();
            for (JsonElement e : a.sections.get("education")) {
                JsonObject edu = e.getAsJsonObject();
                if (!edu.has("field_id")) continue;
                JsonObject f = new JsonObject();
                f.add("id", edu.get("field_id"));
                f.add("name", edu.get("field"));
                fields.add(f);
            }
            s.addProperty("selected_field", fields.size() > 0 ? fields.get(0).getAsJsonObject().get("id").getAsInt() : 0);
            s.add("fields", fields);
            for (String k : new String[]{"field_ads", "special_ads", "city_ads", "province_ads"}) s.addProperty(k, true);
            for (String k : new String[]{"keyword_ads", "auto_send_cv", "country_ads", "foreign_ads"}) s.addProperty(k, false);
            s.add("positions", new JsonArray());
            a.adSettings = s;
        }
        return a.adSettings;
    }

    private JsonObject saveAdSettings(Account a, JsonObject b) {
        if (!bool(b, "field_ads") && !bool(b, "special_ads") && !bool(b, "keyword_ads"))
            throw new Fail("SELECT_AT_LEAST_ONE_AD_OPTION");
        if (!bool(b, "city_ads") && !bool(b, "province_ads") && !bool(b, "country_ads") && !bool(b, "foreign_ads"))
            throw new Fail("SELECT_AT_LEAST_ONE_REGION_OPTION");
        int field = num(b, "field_id", 0);
        if (field != 0 && byId(data.getAsJsonArray("fields"), field) == null) throw new Fail("ERROR_SAVING_DATA");
        JsonArray positions = b.has("positions") ? positions(b) : adSettingsOf(a).getAsJsonArray("positions");
        JsonObject s = adSettingsOf(a);
        s.addProperty("selected_field", field);
        for (String k : new String[]{"field_ads", "special_ads", "keyword_ads", "city_ads", "province_ads", "country_ads",
                "foreign_ads", "auto_send_cv"}) s.addProperty(k, bool(b, k));
        s.add("positions", positions);
        return result();
    }

    private JsonArray positions(JsonObject b) {
        JsonArray in = array(b, "positions"), out = new JsonArray();
        if (in.size() > MAX_POSITIONS) throw new Fail("POSITIONS_MAX_REACHED");
        for (JsonElement e : in) {
            if (position(asInt(e, -1)) == null) throw new Fail("ERROR_SAVING_DATA");
            out.add(asInt(e, -1));
        }
        return out;
    }

    private JsonObject position(int id) {
        return byId(data.getAsJsonArray("positions"), id);
    }

    // ---------------------------------------------------------------- ads

    private static boolean isJob(JsonObject ad) {
        String c = ad.get("category").getAsString();
        return c.equals("job") || c.equals("special");
    }

    private JsonObject findAd(int id) {
        for (JsonObject a : ads) if (a.get("post_id").getAsInt() == id) return a;
        return null;
    }

    private JsonObject ad(int id) {
        JsonObject a = findAd(id);
        if (a == null) throw new Fail("BAD_JOB_ID");
        return a;
    }

    /** The ad as the app reads it, with the time relative to now and the user's favourite flag. */
    private JsonObject adJson(JsonObject ad, Account user) {
        JsonObject r = copy(ad, "post_id", "title", "link", "type", "promoted", "address", "description", "expired", "contacts");
        r.addProperty("pub_timestamp", startSeconds - ad.get("hours_ago").getAsLong() * 3600L);
        r.addProperty("hrms", ad.has("works"));
        r.addProperty("favorite", user != null && user.favorites.contains(ad.get("post_id").getAsInt()));
        return r;
    }

    private JsonArray adList(Predicate<JsonObject> filter, int page, Account user, int pageSize) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : ads) if (filter.test(a)) found.add(a);
        JsonArray r = new JsonArray();
        for (JsonObject a : page(found, page, pageSize)) r.add(adJson(a, user));
        return r;
    }

    private static <T> List<T> page(List<T> list, int page, int size) {
        int from = (Math.max(page, 1) - 1) * size;
        return from >= list.size() ? Collections.emptyList() : list.subList(from, Math.min(list.size(), from + size));
    }

    private JsonObject search(JsonObject b) {
        if (b.has("field") && byId(data.getAsJsonArray("fields"), num(b, "field", -1)) == null) throw new Fail("BAD_FIELD_OR_POSITION");
        if (b.has("position") && position(num(b, "position", -1)) == null) throw new Fail("BAD_FIELD_OR_POSITION");
        Account user = tokens.get(str(b, "auth_token"));
        int page = num(b, "page", 1);
        JsonObject r = new JsonObject();
        r.add("ads", adList(a -> matches(a, b), page, user, PAGE));
        if (page <= 1 && r.getAsJsonArray("ads").size() == 0) {
            int filters = copy(b, "field", "position", "province", "contract", "gender", "query").size();
            String[][] tries = {{"field", "position", "province", "query"}, {"province", "query"}, {"province"}};
            for (String[] keep : tries) {
                JsonObject p = copy(b, keep);
                if (!p.has("province") || p.size() == filters) continue;
                JsonArray near = adList(a -> matches(a, p), 1, user, 1000);
                if (near.size() == 0) continue;
                JsonObject n = new JsonObject();
                n.addProperty("title", near.size() + " ads found with fewer filters");
                JsonObject params = new JsonObject();
                for (String k : keep) {
                    if (!p.has(k)) continue;
                    if (k.equals("query") || k.equals("field")) params.addProperty(k, text(p, k));
                    else params.addProperty(k, num(p, k, 0));
                }
                n.add("params", params);
                r.add("near_filter_searches", n);
                break;
            }
        }
        return r;
    }

    private static boolean matches(JsonObject ad, JsonObject b) {
        if (!isJob(ad) || ad.get("expired").getAsBoolean()) return false;
        if (b.has("field") && num(ad, "field_id", -1) != num(b, "field", -2)) return false;
        if (b.has("position") && num(ad, "position_id", -1) != num(b, "position", -2)) return false;
        if (b.has("province") && num(ad, "province_id", -1) != num(b, "province", -2)) return false;
        if (b.has("contract") && !text(ad, "contract").equals(text(b, "contract"))) return false;
        if (b.has("gender") && !text(ad, "gender").equals("any") && !text(ad, "gender").equals(text(b, "gender"))) return false;
        String hay = (text(ad, "title") + " " + text(ad, "description") + " " + text(ad, "address")).toLowerCase(Locale.ROOT);
        for (String word : text(b, "query").toLowerCase(Locale.ROOT).trim().split("\\s+"))
            if (!hay.contains(word)) return false;
        return true;
    }

    /** Ads sent to the user by its ad settings: its field, positions, city or province. */
    private JsonArray notifiedAds(JsonObject b) {
        Account a = tokens.get(str(b, "auth_token"));
        JsonArray r = new JsonArray();
        if (a == null) return r;
        JsonObject s = adSettingsOf(a);
        int city = a.user.getAsJsonObject("city").get("id").getAsInt();
        int province = a.user.getAsJsonObject("province").get("id").getAsInt();
        List<Integer> positions = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray("positions")) positions.add(e.getAsInt());
        JsonArray list = adList(ad -> isJob(ad)
                && (bool(s, "country_ads") || bool(s, "foreign_ads")
                    || bool(s, "city_ads") && num(ad, "city_id", -1) == city
                    || bool(s, "province_ads") && num(ad, "province_id", -1) == province)
                && (bool(s, "field_ads") && num(ad, "field_id", -1) == num(s, "selected_field", -2)
                    || bool(s, "keyword_ads") && positions.contains(num(ad, "position_id", -1))
                    || bool(s, "special_ads") && ad.get("category").getAsString().equals("special")),
                num(b, "page", 1), a, PAGE);
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            o.addProperty("notified_timestamp", o.get("pub_timestamp").getAsLong() + 300);
            r.add(o);
        }
        return r;
    }

    private JsonObject complaint(JsonObject b) {
        if (text(b, "bug_description").trim().length() < 3) return statusError("SHORT_DESCRIPTION");
        if (findAd(num(b, "job_id", -1)) == null) return statusError("BAD_JOB_ID");
        if (!text(b, "reason").matches("[1-5]")) return statusError("INVALID_REASON");
        complaints.add(b);
        return status("ok");
    }

    // ---------------------------------------------------------------- CV files and applying

    private JsonObject cvCollection(Account a, JsonObject newFile) {
        JsonObject r = new JsonObject();
        int grade = a.cvFiles.isEmpty() ? 0 : 1, max = SECTIONS.length + 3;
        for (String s : SECTIONS) if (a.sections.get(s).size() > 0) grade++;
        if (!text(a.user, "description").isEmpty()) grade++;
        if (!text(a.user.getAsJsonObject("basics"), "birthyear").isEmpty()) grade++;
        int percent = grade * 100 / max;
        JsonObject q = new JsonObject();
        q.addProperty("quality", percent < 30 ? "weak" : percent < 60 ? "intermediate" : percent < 85 ? "good" : "perfect");
        q.addProperty("percent", percent);
        q.addProperty("grade", grade);
        q.addProperty("max_grade", max);
        r.add("cv_quality", q);
        JsonArray files = new JsonArray();
        for (JsonObject f : a.cvFiles) files.add(f);
        r.add("files", files);
        if (newFile != null) r.add("new_file", copy(newFile, "uuid", "filename", "created"));
        return r;
    }

    private JsonObject addCvFile(Account a, Map<String, byte[]> files, Map<String, String> names) {
        String part = files.containsKey("cv") ? "cv" : files.isEmpty() ? null : files.keySet().iterator().next();
        if (part == null) throw new Fail("BAD_UPLOAD");
        byte[] bytes = files.get(part);
        String name = names.getOrDefault(part, "cv");
        if (bytes.length == 0 || bytes.length > MAX_CV_BYTES) throw new Fail("BAD_SIZE");
        if (!name.toLowerCase(Locale.ROOT).matches(".+\\.(pdf|doc|docx|jpg|jpeg|png)")) throw new Fail("BAD_MIME_TYPE");
        if (a.cvFiles.size() >= MAX_CV_FILES) throw new Fail("MAXIMUM_FILES_EXCEEDED");
        JsonObject f = new JsonObject();
        f.addProperty("uuid", UUID.randomUUID().toString());
        f.addProperty("filename", name);
        f.addProperty("created", today());
        f.add("last_apply", JsonNull.INSTANCE);
        a.cvFiles.add(f);
        a.cvBytes.put(f.get("uuid").getAsString(), bytes);
        return cvCollection(a, f);
    }

    private static JsonObject cvFile(Account a, String uuid) {
        for (JsonObject f : a.cvFiles) if (f.get("uuid").getAsString().equals(uuid)) return f;
        throw new Fail("BAD_UUID");
    }

    private JsonObject apply(Account a, JsonObject b) {
        JsonObject ad = ad(num(b, "job_id", -1));
        if (ad.get("expired").getAsBoolean()) return failure("JOB_EXPIRED");
        int workId = num(b, "work_id", 0);
        String workName;
        if (ad.has("works")) {
            JsonObject work = byId(ad.getAsJsonArray("works"), workId);
            if (work == null) return failure("BAD_WORK_ID");
            workName = text(work, "name");
        } else {
            JsonObject p = position(num(ad, "position_id", -1));
            workName = p != null ? text(p, "name") : text(ad, "title");
        }
        for (JsonObject app : a.applications)
            if (num(app, "job_id", 0) == num(ad, "post_id", 0) && num(app, "work_id", 0) == workId) return failure("ALREADY_APPLIED");
        JsonObject file = null;
        if (b.has("user_file")) {
            try {
                file = cvFile(a, text(b, "user_file"));
            } catch (Fail f) {
                return failure(f.code);
            }
            file.addProperty("last_apply", today());
        }
        JsonObject app = new JsonObject();
        app.addProperty("id", nextId++);
        app.add("job_id", ad.get("post_id"));
        app.addProperty("work_id", workId);
        app.addProperty("work_name", workName);
        app.addProperty("status", "apply");
        app.addProperty("status_name", "Applied");
        app.addProperty("region", provinceName(num(ad, "province_id", -1)));
        app.addProperty("apply_date", today());
        app.add("user_file", file != null ? file.get("uuid") : JsonNull.INSTANCE);
        app.addProperty("description", text(b, "description"));
        a.applications.add(app);
        return success();
    }

    private JsonArray trackJobs(Account a, String query) {
        int page = 1;
        Matcher m = Pattern.compile("(?:^|&)page=([\\d,.]+)").matcher(query == null ? "" : query);
        if (m.find()) page = Integer.parseInt(m.group(1).replaceAll("[,.]", ""));
        List<JsonObject> apps = new ArrayList<>(a.applications);
        Collections.reverse(apps);
        JsonArray r = new JsonArray();
        for (JsonObject app : page(apps, page, PAGE)) {
            JsonObject o = copy(app, "id", "status", "region", "status_name", "work_name", "apply_date");
            o.add("job", adJson(ad(num(app, "job_id", -1)), a));
            r.add(o);
        }
        return r;
    }

    private JsonObject jobWorks(Account a, JsonObject ad) {
        if (!ad.has("works")) throw new Fail("NOT_HRMS");
        JsonObject r = new JsonObject();
        r.addProperty("id", ad.get("post_id").getAsString());
        JsonArray works = new JsonArray();
        for (JsonElement e : ad.getAsJsonArray("works")) {
            JsonObject w = copy(e.getAsJsonObject(), "id", "name");
            JsonObject applied = null;
            for (JsonObject app : a.applications)
                if (num(app, "job_id", 0) == num(ad, "post_id", -1) && num(app, "work_id", 0) == num(w, "id", -1)) applied = app;
            w.add("apply_date", applied != null ? applied.get("apply_date") : JsonNull.INSTANCE);
            w.addProperty("status", applied != null ? text(applied, "status") : "not_applied");
            w.add("region", applied != null ? applied.get("region") : JsonNull.INSTANCE);
            works.add(w);
        }
        r.add("works", works);
        return r;
    }

    // ---------------------------------------------------------------- look-ups

    private JsonObject provincesCombo() {
        JsonObject provinces = new JsonObject(), cities = new JsonObject();
        for (JsonElement e : data.getAsJsonArray("provinces")) {
            JsonObject p = e.getAsJsonObject();
            provinces.add(p.get("id").getAsString(), p.get("name"));
            cities.add(p.get("id").getAsString(), p.get("cities"));
        }
        JsonObject r = new JsonObject();
        r.add("provinces", provinces);
        r.add("cities", cities);
        return r;
    }

    private JsonObject city(int id) {
        for (JsonElement e : data.getAsJsonArray("provinces")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject c = byId(p.getAsJsonArray("cities"), id);
            if (c == null) continue;
            JsonObject r = c.deepCopy();
            r.add("province_id", p.get("id"));
            return r;
        }
        return null;
    }

    private String provinceName(int id) {
        JsonObject p = byId(data.getAsJsonArray("provinces"), id);
        return p == null ? "" : text(p, "name");
    }

    private void setCity(JsonObject user, JsonObject city) {
        JsonObject p = new JsonObject();
        p.add("id", city.get("province_id"));
        p.addProperty("name", provinceName(city.get("province_id").getAsInt()));
        user.add("province", p);
        user.add("city", city);
    }

    private JsonArray suggest(String list, JsonObject b) {
        String q = text(b, "query").trim().toLowerCase(Locale.ROOT);
        JsonArray r = new JsonArray();
        for (JsonElement e : data.getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            String name = (text(o, "name") + " " + text(o, "name_en")).toLowerCase(Locale.ROOT);
            if (name.contains(q) && r.size() < 30) r.add(o);
        }
        return r;
    }

    // ---------------------------------------------------------------- resume PDF

    private JsonObject download(JsonObject b) {
        Account a = need(b);
        JsonObject template = null;
        for (JsonElement e : data.getAsJsonArray("templates"))
            if (text(e.getAsJsonObject(), "code").equals(text(b, "template"))) template = e.getAsJsonObject();
        if (template == null) throw new Fail("BAD_TEMPLATE");
        String color = text(b, "color");
        if (!color.matches("#[0-9A-Fa-f]{6}")) throw new Fail("BAD_COLOR");
        String id = UUID.randomUUID().toString();
        pdfs.put(id, pdf(a, text(template, "name"), Integer.parseInt(color.substring(1), 16)));
        JsonObject r = new JsonObject();
        r.addProperty("success", "1");
        r.addProperty("pdf", "/files/pdf/" + id + ".pdf");
        return r;
    }

    /** A one-page PDF of the resume: name and headline in the chosen colour, then each section. */
    private static byte[] pdf(Account a, String template, int rgb) {
        List<String> lines = new ArrayList<>();
        lines.add(text(a.user, "headline"));
        lines.add(text(a.user, "email") + "  " + text(a.user, "mobile") + "  " + text(a.user.getAsJsonObject("city"), "name"));
        lines.add(text(a.user, "description"));
        for (String s : SECTIONS) {
            if (a.sections.get(s).size() == 0) continue;
            lines.add("");
            lines.add(Character.toUpperCase(s.charAt(0)) + s.substring(1) + "s");
            for (JsonElement e : a.sections.get(s)) {
                JsonObject o = e.getAsJsonObject();
                String main = text(o, "name") + text(o, "position") + text(o, "field") + text(o, "url");
                lines.add("  - " + main + (o.has("company") ? ", " + text(o, "company") : "")
                        + (o.has("university") ? ", " + text(o, "university") : ""));
            }
        }
        lines.add("");
        lines.add("Template: " + template);
        StringBuilder c = new StringBuilder();
        c.append(String.format(Locale.ROOT, "%.3f %.3f %.3f rg\n", (rgb >> 16 & 255) / 255f, (rgb >> 8 & 255) / 255f, (rgb & 255) / 255f));
        c.append("BT /F1 20 Tf 50 790 Td (").append(pdfText(text(a.user, "name"))).append(") Tj ET\n0 0 0 rg\nBT /F1 11 Tf 50 765 Td 15 TL\n");
        for (String l : lines) c.append('(').append(pdfText(l)).append(") Tj T*\n");
        c.append("ET\n");
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + c.length() + " >>\nstream\n" + c + "endstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String pdfText(String s) {
        StringBuilder r = new StringBuilder();
        for (char ch : s.toCharArray()) {
            if (ch == '(' || ch == ')' || ch == '\\') r.append('\\').append(ch);
            else r.append(ch >= 32 && ch < 127 ? ch : '?');
        }
        return r.toString();
    }

    /** A small solid square whose colour comes from the name (template thumbnails, logos), as PNG. */
    private static byte[] png(String name) {
        int size = 48, rgb = name.hashCode() & 0x7f7f7f | 0x404040;
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            rows.write(0);
            for (int x = 0; x < size; x++) {
                rows.write(rgb >> 16 & 255);
                rows.write(rgb >> 8 & 255);
                rows.write(rgb & 255);
            }
        }
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(packed)) {
            rows.writeTo(z);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        pngChunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
        pngChunk(out, "IDAT", packed.toByteArray());
        pngChunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void pngChunk(ByteArrayOutputStream out, String type, byte[] body) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.ISO_8859_1));
        crc.update(body);
        byte[] len = ByteBuffer.allocate(4).putInt(body.length).array();
        out.write(len, 0, 4);
        out.write(type.getBytes(StandardCharsets.ISO_8859_1), 0, 4);
        out.write(body, 0, body.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

    // ---------------------------------------------------------------- request bodies

    /** The body as a JSON object: JSON whatever the Content-Type, else form fields or multipart parts. */
    private static JsonObject body(String contentType, byte[] raw, Map<String, byte[]> files, Map<String, String> names) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        String ct = contentType == null ? "" : contentType;
        if (ct.contains("multipart/") || text.startsWith("--")) return multipart(ct, raw, files, names);
        if (text.isEmpty()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(text);
            if (e.isJsonObject()) return e.getAsJsonObject();
        } catch (RuntimeException notJson) {
            // form-encoded below
        }
        JsonObject r = new JsonObject();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) continue;
            try {
                r.addProperty(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                // a malformed pair is skipped
            }
        }
        return r;
    }

    private static JsonObject multipart(String ct, byte[] raw, Map<String, byte[]> files, Map<String, String> names) {
        String all = new String(raw, StandardCharsets.ISO_8859_1);
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
        String boundary = bm.find() ? "--" + bm.group(1) : all.substring(0, Math.max(all.indexOf("\r\n"), 0));
        JsonObject r = new JsonObject();
        if (boundary.length() <= 2) return r;
        for (String part : all.split(Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) continue;
            String head = part.substring(0, split);
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                files.put(name.group(1), bytes);
                names.put(name.group(1), new String(file.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                r.addProperty(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
        return r;
    }

    // ---------------------------------------------------------------- small helpers

    /** Makes the server's own paths ("/files/...") absolute URLs on the address the client used. */
    private static JsonElement absolute(JsonElement e, String base) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("/files/"))
            return new JsonPrimitive(base + e.getAsString());
        if (e.isJsonArray()) {
            JsonArray r = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) r.add(absolute(x, base));
            return r;
        }
        if (e.isJsonObject()) {
            JsonObject r = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) r.add(x.getKey(), absolute(x.getValue(), base));
            return r;
        }
        return e;
    }

    private static byte[] readData() throws IOException {
        String path = System.getProperty("backend.data", "stubs/backend/backend/data.json");
        File f = new File(path);
        if (f.isFile()) return Files.readAllBytes(f.toPath());
        try (InputStream in = Backend.class.getResourceAsStream("/backend/data.json")) {
            if (in != null) return readAll(in);
        }
        throw new IOException("backend: data file not found: " + f.getAbsolutePath() + " (set -Dbackend.data=...)");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** The value as text, or null when missing or JSON null. */
    private static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String text(JsonObject o, String k) {
        String s = str(o, k);
        return s == null ? "" : s;
    }

    private static int num(JsonObject o, String k, int def) {
        return asInt(o == null ? null : o.get(k), def);
    }

    private static int asInt(JsonElement e, int def) {
        if (e == null || !e.isJsonPrimitive()) return def;
        try {
            return (int) Double.parseDouble(e.getAsString().trim());
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    private static boolean bool(JsonObject o, String k) {
        String s = text(o, k);
        return s.equals("true") || s.equals("1");
    }

    private static JsonArray array(JsonObject o, String k) {
        JsonElement e = o.get(k);
        if (e != null && e.isJsonPrimitive()) e = JsonParser.parseString(e.getAsString());
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject byId(JsonArray list, int id) {
        for (JsonElement e : list) if (num(e.getAsJsonObject(), "id", -1) == id) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject copy(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) if (o.has(k)) r.add(k, o.get(k).deepCopy());
        return r;
    }

    /** The keys as strings ("" when missing), as the parsers read them. */
    private static JsonObject copyTexts(JsonObject o, String... keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) r.addProperty(k, text(o, k));
        return r;
    }

    private static List<JsonObject> copies(List<JsonObject> list) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject o : list) r.add(o.deepCopy());
        return r;
    }

    private static JsonObject error(String code) {
        JsonObject r = new JsonObject();
        r.addProperty("error", code);
        return r;
    }

    private static JsonObject success() {
        JsonObject r = new JsonObject();
        r.addProperty("success", true);
        return r;
    }

    private static JsonObject failure(String code) {
        JsonObject r = error(code);
        r.addProperty("success", false);
        return r;
    }

    private static JsonObject result() {
        JsonObject r = new JsonObject();
        r.add("result", success());
        return r;
    }

    private static JsonObject status(String s) {
        JsonObject r = new JsonObject();
        r.addProperty("status", s);
        return r;
    }

    private static JsonObject statusError(String code) {
        JsonObject r = status("error");
        r.addProperty("error", code);
        return r;
    }
}
