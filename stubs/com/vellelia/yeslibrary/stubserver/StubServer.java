package com.vellelia.yeslibrary.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;

/**
 * A stand-in for the app's server, for running and testing the app without it. It is not that
 * server: it answers only the calls the app makes at start, login and for plain documents, in the
 * shapes the client (proxy.Request, UpdateCallable) reads.
 * <ul>
 * <li>POST /servlet, form-urlencoded (or one yigoData field: Base64 of gzipped JSON): service
 * Authenticate (CreateTempClientID, Login, GuestLogin, LoginWithoutCheck, CheckSession, Logout),
 * GetPublicKey, GetSupportLang, SessionRights (LoadEntryRights, LoadFormRights: all rights),
 * LoadFormData, LoadData, SaveFormData, SaveData, DeleteData, DBQuery, ApplyNewOID; the workflow
 * services BPM, BPMExtend and BPMDefService through StubWorkflow. Reply
 * {"data":..,"type":..}; errors as HTTP 500 with {"error":{"error_code":n,"error_info":".."}}.</li>
 * <li>POST /attach, multipart: DownloadConfigFile with filePath. A *.md5 path gives the md5 list of
 * the solution folder (lines "path*md5"), any other path that file of the folder. UploadImage,
 * UploadAttachment and DownloadAttachment through StubAttach.</li>
 * </ul>
 * The RSA key pair is made at start; users come from the caller (see main for the arguments).
 * Documents are kept in memory only.
 * <p>
 * Run: java com.vellelia.yeslibrary.stubserver.StubServer --solution DIR [--port N]
 * [--users FILE (properties: code=password)] [--user code:password ...]
 */
public class StubServer {
    /** Session group of the error codes (high 16 bits), as the client reads them. */
    private static final int ERR_SESSION_INVALID = 0x800A0002;
    private static final int ERR_LOGIN_FAILED = 0x800A0006;
    private static final int ERR_NOT_FOUND = 0x80060001;
    private static final int ERR_UNSUPPORTED = 0x80000001;

    private final File solutionDir;
    private final Map<String, String> passwords = new TreeMap<>();
    private final Map<String, Long> userIDs = new TreeMap<>();
    private final KeyPair keyPair;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** objectKey -> (OID -> document JSON) */
    private final Map<String, Map<Long, Map<String, Object>>> documents = new ConcurrentHashMap<>();
    private final AtomicLong nextOID = new AtomicLong(10000);
    private final StubWorkflow workflow;
    private final StubAttach attachments = new StubAttach();
    private HttpServer server;

    private static final class Session {
        final long userID;
        final String code;

        Session(long userID, String code) {
            this.userID = userID;
            this.code = code;
        }

        boolean isUser() {
            return userID >= 0;
        }
    }

    static final class ServiceException extends Exception {
        final int code;

        ServiceException(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * @param solutionDir the shipped solution folder (the one holding Solution.xml)
     * @param users user code -> password
     */
    public StubServer(File solutionDir, Map<String, String> users) throws Exception {
        this.solutionDir = solutionDir.getCanonicalFile();
        this.workflow = new StubWorkflow(this.solutionDir);
        this.passwords.putAll(users);
        long id = 21;
        for (String code : this.passwords.keySet()) {
            userIDs.put(code, id++);
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // 1024 bits: the client cuts the cipher text into 128-byte blocks.
        generator.initialize(1024);
        this.keyPair = generator.generateKeyPair();
    }

    /**
     * Starts on 127.0.0.1; port 0 picks a free one.
     *
     * @return the URL the app is to be given (its URL setting)
     */
    public String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/servlet", this::handleServlet);
        server.createContext("/attach", this::handleAttach);
        server.start();
        return getUrl();
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws Exception {
        File solution = null;
        int port = 0;
        Map<String, String> users = new LinkedHashMap<>();
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--solution":
                    solution = new File(args[++i]);
                    break;
                case "--port":
                    port = Integer.parseInt(args[++i]);
                    break;
                case "--users": {
                    Properties p = new Properties();
                    try (InputStream in = new FileInputStream(args[++i])) {
                        p.load(in);
                    }
                    for (String code : p.stringPropertyNames()) {
                        users.put(code, p.getProperty(code));
                    }
                    break;
                }
                case "--user": {
                    String u = args[++i];
                    int colon = u.indexOf(':');
                    users.put(u.substring(0, colon), u.substring(colon + 1));
                    break;
                }
                default:
                    throw new IllegalArgumentException("Unknown argument " + args[i]);
            }
        }
        if (solution == null || !new File(solution, "Solution.xml").isFile()) {
            System.err.println("Usage: StubServer --solution DIR [--port N] [--users FILE] [--user code:password ...]");
            System.exit(2);
        }
        StubServer stub = new StubServer(solution, users);
        System.out.println("Stand-in server at " + stub.start(port) + " (solution " + solution + ", " + users.size() + " users)");
    }

    // ---------------------------------------------------------------- /servlet

    private void handleServlet(HttpExchange ex) throws IOException {
        try {
            Map<String, String> p = parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8));
            String yigoData = p.remove("yigoData");
            if (yigoData != null) {
                byte[] zipped = Base64.getMimeDecoder().decode(yigoData);
                String json = new String(readAll(new GZIPInputStream(new ByteArrayInputStream(zipped))), StandardCharsets.UTF_8);
                for (Map.Entry<String, Object> e : Json.parseObject(json).entrySet()) {
                    p.put(e.getKey(), e.getValue() == null ? null : e.getValue().toString());
                }
            }
            Object[] result = service(p);
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("data", result[0]);
            if (result[1] != null) {
                reply.put("type", result[1]);
            }
            send(ex, 200, "application/json;charset=UTF-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
        } catch (ServiceException e) {
            sendError(ex, e.code, e.getMessage());
        } catch (Exception e) {
            sendError(ex, ERR_UNSUPPORTED, String.valueOf(e));
        }
    }

    /** @return {data, type} */
    private Object[] service(Map<String, String> p) throws Exception {
        String service = p.getOrDefault("service", "");
        String cmd = p.getOrDefault("cmd", "");
        switch (service) {
            case "Authenticate":
                return authenticate(cmd, p);
            case "GetPublicKey":
                return new Object[]{Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded()), "String"};
            case "GetSupportLang": {
                List<Object> items = new ArrayList<>();
                items.add(pair("zh-CN", "简体中文"));
                items.add(pair("en-US", "English"));
                Map<String, Object> list = new LinkedHashMap<>();
                list.put("items", items);
                return new Object[]{list, null};
            }
            case "SessionRights":
                return sessionRights(cmd, p);
            case "BPM":
            case "BPMExtend":
            case "BPMDefService":
                return workflow.service(service, cmd, p, session(p).userID);
            case "LoadFormData": {
                long userID = session(p).userID;
                return new Object[]{workflow.withExpandData(load(objectKeyOfForm(p.get("formKey")), parseLong(p.get("oid"))), p.get("formKey"), userID), "Document"};
            }
            case "LoadData":
                session(p);
                return new Object[]{load(p.get("dataObjectKey"), parseLong(p.get("oid"))), "Document"};
            case "SaveFormData": {
                long userID = session(p).userID;
                return new Object[]{workflow.withExpandData(save(objectKeyOfForm(p.get("formKey")), p.get("document")), p.get("formKey"), userID), "Document"};
            }
            case "SaveData":
                session(p);
                return new Object[]{save(p.get("dataObjectKey"), p.get("document")), "Document"};
            case "DeleteData":
                session(p);
                if ("BatchDeleteData".equals(cmd)) {
                    Map<Long, Map<String, Object>> docs = docs(p.get("dataObjectKey"));
                    for (Object oid : Json.parseArray(p.get("OIDListStr"))) {
                        docs.remove(((Number) oid).longValue());
                    }
                } else {
                    docs(objectKeyOfForm(p.get("formKey"))).remove(parseLong(p.get("oid")));
                }
                return new Object[]{null, null};
            case "DBQuery":
                session(p);
                return new Object[]{query(p.get("sql"), p.get("paras")), "DataTable"};
            case "InvokeService":
                return pushChannel(session(p), p);
            case "ApplyNewOID": {
                Map<String, Object> oid = new LinkedHashMap<>();
                oid.put("OID", nextOID.incrementAndGet());
                return new Object[]{oid, "JSONObject"};
            }
            default:
                throw new ServiceException(ERR_UNSUPPORTED, "The stand-in server does not offer service " + service + " " + cmd);
        }
    }

    private Object[] authenticate(String cmd, Map<String, String> p) throws Exception {
        String clientID = p.getOrDefault("clientID", "");
        switch (cmd) {
            case "CreateTempClientID":
                return new Object[]{UUID.randomUUID().toString(), "String"};
            case "CheckSession": {
                Session s = sessions.get(clientID);
                return new Object[]{s != null && s.isUser(), "Boolean"};
            }
            case "Logout":
                sessions.remove(clientID);
                return new Object[]{null, null};
            case "LoginWithoutCheck": {
                decrypt(p.get("logininfo"));
                return new Object[]{newSession(-1, "", ""), "JSONObject"};
            }
            case "Login":
            case "GuestLogin": {
                Map<String, Object> info = Json.parseObject(decrypt(p.get("logininfo")));
                String user = String.valueOf(info.get("user"));
                String password = String.valueOf(info.get("password"));
                String expected = passwords.get(user);
                if (expected == null || !expected.equals(password)) {
                    throw new ServiceException(ERR_LOGIN_FAILED, "Wrong user code or password.");
                }
                sessions.remove(clientID);
                return new Object[]{newSession(userIDs.get(user), user, user), "JSONObject"};
            }
            default:
                throw new ServiceException(ERR_UNSUPPORTED, "The stand-in server does not offer Authenticate " + cmd);
        }
    }

    /** Every session holds all rights: all entries; on each form all operations, fields enabled and visible. */
    private Object[] sessionRights(String cmd, Map<String, String> p) throws ServiceException {
        session(p);
        Map<String, Object> rights = new LinkedHashMap<>();
        switch (cmd) {
            case "LoadEntryRights":
                rights.put("allRights", true);
                break;
            case "LoadFormRights":
                rights.put("formKey", p.getOrDefault("formKey", ""));
                rights.put("needCache", true);
                rights.put("allOptRights", true);
                rights.put("allEnableRights", true);
                rights.put("allVisibleRights", true);
                break;
            default:
                throw new ServiceException(ERR_UNSUPPORTED, "The stand-in server does not offer SessionRights " + cmd);
        }
        return new Object[]{rights, "JSONObject"};
    }

    /** user code -> (push part -> channel ID), as the push parts upload them after login */
    private final Map<String, Map<String, Object>> pushChannels = new ConcurrentHashMap<>();

    /**
     * InvokeService PushChannel: keeps the channelID a push part (pushType) uploads for the user; answers the
     * user's channels (also to a call without parameters).
     */
    private Object[] pushChannel(Session s, Map<String, String> p) throws ServiceException {
        if (!"PushChannel".equals(p.get("extSvrName"))) {
            throw new ServiceException(ERR_UNSUPPORTED, "The stand-in server does not offer InvokeService " + p.get("extSvrName"));
        }
        Object paras = Json.parse(p.get("paras"));
        Map<String, Object> channels = pushChannels.computeIfAbsent(s.code, k -> new ConcurrentHashMap<>());
        // Each parameter comes as {"value":..,"dataType":..}.
        if (paras instanceof Map && ((Map<?, ?>) paras).get("pushType") instanceof Map) {
            Map<?, ?> type = (Map<?, ?>) ((Map<?, ?>) paras).get("pushType");
            Map<?, ?> channel = (Map<?, ?>) ((Map<?, ?>) paras).get("channelID");
            channels.put(String.valueOf(type.get("value")), channel == null ? "" : String.valueOf(channel.get("value")));
        }
        return new Object[]{channels, "JSONObject"};
    }

    private Map<String, Object> newSession(long userID, String code, String name) {
        String clientID = UUID.randomUUID().toString();
        sessions.put(clientID, new Session(userID, code));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("clientID", clientID);
        r.put("UserID", userID);
        r.put("Code", code);
        r.put("Name", name);
        r.put("SessionParas", "{}");
        r.put("Time", System.currentTimeMillis());
        return r;
    }

    private Session session(Map<String, String> p) throws ServiceException {
        Session s = sessions.get(p.getOrDefault("clientID", ""));
        if (s == null) {
            throw new ServiceException(ERR_SESSION_INVALID, "The session is not valid.");
        }
        return s;
    }

    /** The client sends Base64(hex(RSA blocks of 128 bytes)). */
    private String decrypt(String text) throws Exception {
        if (text == null || text.isEmpty()) {
            throw new ServiceException(ERR_LOGIN_FAILED, "No login info.");
        }
        String hex = new String(Base64.getMimeDecoder().decode(text), StandardCharsets.US_ASCII);
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        PrivateKey key = keyPair.getPrivate();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int pos = 0; pos < data.length; pos += 128) {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            out.write(cipher.doFinal(data, pos, Math.min(128, data.length - pos)));
        }
        return out.toString("UTF-8");
    }

    private static Map<String, Object> pair(String value, String caption) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("value", value);
        m.put("caption", caption);
        return m;
    }

    // ---------------------------------------------------------------- documents

    private Map<Long, Map<String, Object>> docs(String objectKey) {
        return documents.computeIfAbsent(objectKey, k -> new ConcurrentHashMap<>());
    }

    private Map<String, Object> load(String objectKey, long oid) throws ServiceException {
        Map<String, Object> doc = docs(objectKey).get(oid);
        if (doc == null) {
            throw new ServiceException(ERR_NOT_FOUND, "No document " + objectKey + " " + oid + ".");
        }
        return doc;
    }

    /** Keeps the document as saved: a new one gets an OID, deleted rows go, all rows turn normal. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> save(String objectKey, String json) {
        Map<String, Object> doc = Json.parseObject(json);
        long oid = doc.get("oid") instanceof Number ? ((Number) doc.get("oid")).longValue() : -1;
        if (oid <= 0) {
            oid = nextOID.incrementAndGet();
        }
        doc.put("oid", oid);
        doc.put("object_key", objectKey);
        doc.put("state", 0);
        for (Object t : (List<Object>) doc.get("table_list")) {
            Map<String, Object> table = (Map<String, Object>) t;
            List<Object> columns = (List<Object>) table.get("columns");
            int oidIndex = columnIndex(columns, "OID");
            int soidIndex = columnIndex(columns, "SOID");
            List<Object> kept = new ArrayList<>();
            for (Object r : (List<Object>) table.get("all_data_rows")) {
                Map<String, Object> row = (Map<String, Object>) r;
                if (row.get("row_state") instanceof Number && ((Number) row.get("row_state")).intValue() == 3) {
                    continue;
                }
                row.remove("row_state");
                row.remove("originaldata");
                List<Object> data = (List<Object>) row.get("data");
                if (soidIndex >= 0 && !(data.get(soidIndex) instanceof Number && ((Number) data.get(soidIndex)).longValue() > 0)) {
                    data.set(soidIndex, oid);
                }
                if (oidIndex >= 0 && !(data.get(oidIndex) instanceof Number && ((Number) data.get(oidIndex)).longValue() > 0)) {
                    // The head row has the document's OID; detail rows get their own.
                    data.set(oidIndex, "0".equals(String.valueOf(table.get("tableMode"))) ? oid : nextOID.incrementAndGet());
                }
                kept.add(row);
            }
            table.put("all_data_rows", kept);
        }
        docs(objectKey).put(oid, doc);
        return doc;
    }

    @SuppressWarnings("unchecked")
    private static int columnIndex(List<Object> columns, String key) {
        for (int i = 0; i < columns.size(); i++) {
            if (key.equalsIgnoreCase(String.valueOf(((Map<String, Object>) columns.get(i)).get("key")))) {
                return i;
            }
        }
        return -1;
    }

    private static final Pattern SELECT = Pattern.compile(
            "(?is)\\s*select\\s+(.+?)\\s+from\\s+(\\w+)(?:\\s+where\\s+(.+?))?(?:\\s+order\\s+by\\s+(\\w+)(?:\\s+(asc|desc))?)?\\s*;?\\s*");
    private static final Pattern CONDITION = Pattern.compile("(?is)\\s*(\\w+)\\s*=\\s*(\\?|'[^']*'|-?\\d+)\\s*");

    /**
     * A plain subset of SELECT over the rows of the kept documents: columns or *, one table (by
     * its key), conditions "column = value" joined by AND, and one ORDER BY column.
     */
    @SuppressWarnings("unchecked")
    private Map<String, Object> query(String sql, String parasJson) throws ServiceException {
        Matcher m = SELECT.matcher(sql == null ? "" : sql);
        if (!m.matches()) {
            throw new ServiceException(ERR_UNSUPPORTED, "The stand-in server cannot run this SQL: " + sql);
        }
        List<Object> paras = parasJson == null || parasJson.isEmpty() ? new ArrayList<>() : Json.parseArray(parasJson);
        List<String[]> conditions = new ArrayList<>();
        int next = 0;
        if (m.group(3) != null) {
            for (String part : m.group(3).split("(?i)\\s+and\\s+")) {
                Matcher c = CONDITION.matcher(part);
                if (!c.matches()) {
                    throw new ServiceException(ERR_UNSUPPORTED, "The stand-in server cannot run this condition: " + part);
                }
                String v = c.group(2);
                Object value = "?".equals(v) ? paras.get(next++) : v.startsWith("'") ? v.substring(1, v.length() - 1) : v;
                conditions.add(new String[]{c.group(1), String.valueOf(value)});
            }
        }
        String tableKey = m.group(2);
        List<Object> sourceColumns = null;
        List<List<Object>> rows = new ArrayList<>();
        for (Map<Long, Map<String, Object>> docs : documents.values()) {
            for (Map<String, Object> doc : docs.values()) {
                for (Object t : (List<Object>) doc.get("table_list")) {
                    Map<String, Object> table = (Map<String, Object>) t;
                    if (!tableKey.equalsIgnoreCase(String.valueOf(table.get("key")))) {
                        continue;
                    }
                    List<Object> columns = (List<Object>) table.get("columns");
                    if (sourceColumns == null) {
                        sourceColumns = columns;
                    }
                    rows:
                    for (Object r : (List<Object>) table.get("all_data_rows")) {
                        List<Object> data = (List<Object>) ((Map<String, Object>) r).get("data");
                        for (String[] cond : conditions) {
                            int i = columnIndex(columns, cond[0]);
                            if (i < 0 || !cond[1].equals(String.valueOf(data.get(i)))) {
                                continue rows;
                            }
                        }
                        Map<String, Object> byKey = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                        for (int i = 0; i < columns.size(); i++) {
                            byKey.put(String.valueOf(((Map<String, Object>) columns.get(i)).get("key")), data.get(i));
                        }
                        List<Object> row = new ArrayList<>();
                        row.add(byKey);
                        rows.add(row);
                    }
                }
            }
        }
        // Result columns: the ones asked for, typed as in the kept table (String when unknown).
        List<Object> columns = new ArrayList<>();
        String select = m.group(1).trim();
        List<String> keys = new ArrayList<>();
        if ("*".equals(select)) {
            if (sourceColumns != null) {
                for (Object c : sourceColumns) {
                    keys.add(String.valueOf(((Map<String, Object>) c).get("key")));
                }
            }
        } else {
            for (String k : select.split(",")) {
                keys.add(k.trim());
            }
        }
        for (int i = 0; i < keys.size(); i++) {
            Map<String, Object> column = new LinkedHashMap<>();
            int src = sourceColumns == null ? -1 : columnIndex(sourceColumns, keys.get(i));
            if (src >= 0) {
                column.putAll((Map<String, Object>) sourceColumns.get(src));
            } else {
                column.put("data_type", 1002);
                column.put("user_type", 2);
            }
            column.put("key", keys.get(i));
            column.put("index", i);
            columns.add(column);
        }
        String order = m.group(4);
        if (order != null) {
            Comparator<List<Object>> cmp = Comparator.comparing(r -> String.valueOf(((Map<String, Object>) r.get(0)).get(order)));
            rows.sort("desc".equalsIgnoreCase(m.group(5)) ? cmp.reversed() : cmp);
        }
        List<Object> outRows = new ArrayList<>();
        int bookmark = 0;
        for (List<Object> r : rows) {
            Map<String, Object> byKey = (Map<String, Object>) r.get(0);
            List<Object> data = new ArrayList<>();
            for (String k : keys) {
                data.add(byKey.get(k));
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("row_bookmark", bookmark++);
            row.put("data", data);
            outRows.add(row);
        }
        Map<String, Object> table = new LinkedHashMap<>();
        table.put("key", tableKey);
        table.put("columns", columns);
        table.put("all_data_rows", outRows);
        table.put("bookmark_seed", bookmark);
        return table;
    }

    /** The data object of a form: its DataSource RefObjectKey in the solution folder. */
    private String objectKeyOfForm(String formKey) throws IOException, ServiceException {
        Pattern formPattern = Pattern.compile("<Form\\s[^>]*Key=\"" + Pattern.quote(formKey) + "\"");
        Pattern ref = Pattern.compile("<DataSource\\s[^>]*RefObjectKey=\"([^\"]+)\"");
        for (String path : solutionFiles().keySet()) {
            if (!path.endsWith(".xml")) {
                continue;
            }
            String xml = new String(Files.readAllBytes(new File(solutionDir, path).toPath()), StandardCharsets.UTF_8);
            if (formPattern.matcher(xml).find()) {
                Matcher m = ref.matcher(xml);
                if (m.find()) {
                    return m.group(1);
                }
            }
        }
        throw new ServiceException(ERR_NOT_FOUND, "No data object for form " + formKey + ".");
    }

    // ---------------------------------------------------------------- /attach

    private void handleAttach(HttpExchange ex) throws IOException {
        try {
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> p = parseMultipart(body, contentType);
            if (attachments.offers(p.get("service"))) {
                attachments.serve(ex, body, contentType);
                return;
            }
            if (!"DownloadConfigFile".equals(p.get("service"))) {
                throw new ServiceException(ERR_UNSUPPORTED, "The stand-in server does not offer attach service " + p.get("service"));
            }
            String filePath = p.getOrDefault("filePath", "");
            if (filePath.endsWith(".md5")) {
                StringBuilder list = new StringBuilder();
                for (Map.Entry<String, String> e : solutionFiles().entrySet()) {
                    list.append(e.getKey()).append('*').append(e.getValue()).append("\r\n");
                }
                send(ex, 200, "text/plain;charset=UTF-8", list.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            File f = new File(solutionDir, filePath).getCanonicalFile();
            if (!f.toPath().startsWith(solutionDir.toPath()) || !f.isFile()) {
                throw new ServiceException(ERR_NOT_FOUND, "No file " + filePath + ".");
            }
            send(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
        } catch (ServiceException e) {
            sendError(ex, e.code, e.getMessage());
        } catch (Exception e) {
            sendError(ex, ERR_UNSUPPORTED, String.valueOf(e));
        }
    }

    /** Relative path ('/' separated) -> lower-case hex MD5 of every file but *.md5 files. */
    private Map<String, String> solutionFiles() throws IOException {
        Map<String, String> map = new TreeMap<>();
        List<File> stack = new ArrayList<>();
        stack.add(solutionDir);
        while (!stack.isEmpty()) {
            File dir = stack.remove(stack.size() - 1);
            File[] children = dir.listFiles();
            if (children == null) {
                continue;
            }
            for (File f : children) {
                if (f.isDirectory()) {
                    stack.add(f);
                } else if (!f.getName().endsWith(".md5")) {
                    String rel = solutionDir.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '/');
                    map.put(rel, md5(Files.readAllBytes(f.toPath())));
                }
            }
        }
        return map;
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- HTTP helpers

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            map.put(key, value);
        }
        return map;
    }

    private static Map<String, String> parseMultipart(byte[] body, String contentType) throws ServiceException {
        Matcher b = Pattern.compile("(?i)boundary=([^;]+)").matcher(contentType == null ? "" : contentType);
        if (!b.find()) {
            throw new ServiceException(ERR_UNSUPPORTED, "Not a multipart request.");
        }
        String boundary = "--" + b.group(1).trim();
        String text = new String(body, StandardCharsets.UTF_8);
        Map<String, String> map = new LinkedHashMap<>();
        Pattern name = Pattern.compile("(?i)name=\"([^\"]*)\"");
        for (String part : text.split(Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            Matcher n = name.matcher(part.substring(0, headerEnd));
            if (!n.find()) {
                continue;
            }
            String value = part.substring(headerEnd + 4);
            if (value.endsWith("\r\n")) {
                value = value.substring(0, value.length() - 2);
            }
            map.put(n.group(1), value);
        }
        return map;
    }

    private static void sendError(HttpExchange ex, int code, String info) throws IOException {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("error_code", code);
        error.put("error_info", info);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("error", error);
        send(ex, 500, "application/json;charset=UTF-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static long parseLong(String s) {
        return s == null || s.isEmpty() ? -1 : Long.parseLong(s.trim());
    }
}
