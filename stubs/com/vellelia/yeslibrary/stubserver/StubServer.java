package com.vellelia.yeslibrary.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.def.JavaDataType;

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

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A stand-in for the app's server, for running and testing the app without it. It is not that
 * server: it answers only the calls below, in the shapes the client (proxy.Request and the
 * Remote*Proxy classes, UpdateCallable) reads, from the solution folder, the users and the
 * documents it keeps.
 * <ul>
 * <li>POST /servlet, form-urlencoded (or one yigoData field: Base64 of gzipped JSON): service
 * Authenticate (CreateTempClientID, Login, GuestLogin, LoginWithoutCheck, CheckSession, Logout,
 * GetPasswordRule, QueryValidateImage, CheckValidate), GetPublicKey, GetSupportLang, SessionRights
 * (LoadEntryRights, LoadFormRights: all rights; ChangePWD), LoadFormData, LoadData, SaveFormData,
 * SaveData, DeleteData, DBQuery, ApplyNewOID, ApplyNewSequence, DateService, DictService,
 * ComboBoxService, MapData (MidMap); the workflow services BPM, BPMExtend and BPMDefService through
 * StubWorkflow. Reply {"data":..,"type":..}; errors as HTTP 500 with
 * {"error":{"error_code":n,"error_info":".."}}. InvokeService answers only PushChannel;
 * InvokeUnsafeService is not answered.</li>
 * <li>POST /attach, multipart: DownloadConfigFile with filePath. A *.md5 path gives the md5 list of
 * the solution folder (lines "path*md5"), any other path that file of the folder. UploadImage,
 * UploadAttachment and DownloadAttachment through StubAttach.</li>
 * <li>GET /bin/PATH: the solution folder's bin/PATH; GET /json: the form file given with --preview.</li>
 * </ul>
 * The RSA key pair is made at start; users come from the caller (see main for the arguments).
 * Documents are kept in memory only.
 * <p>
 * Run: java com.vellelia.yeslibrary.stubserver.StubServer --solution DIR [--port N]
 * [--users FILE (properties: code=password)] [--user code:password ...] [--preview FORM_FILE]
 */
public class StubServer {
    /** Session group of the error codes (high 16 bits), as the client reads them. */
    private static final int ERR_SESSION_INVALID = 0x800A0002;
    private static final int ERR_LOGIN_FAILED = 0x800A0006;
    static final int ERR_NOT_FOUND = 0x80060001;
    /** The "file does not exist" error (group 0x8006, type 45) the client tests for a missing file. */
    static final int ERR_FILE_NOT_EXIST = 0x8006002D;
    static final int ERR_UNSUPPORTED = 0x80000001;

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
        server.createContext("/bin/", this::handleBin);
        server.createContext("/json", this::handlePreview);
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
        File preview = null;
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--solution":
                    solution = new File(args[++i]);
                    break;
                case "--preview":
                    preview = new File(args[++i]);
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
            System.err.println("Usage: StubServer --solution DIR [--port N] [--users FILE] [--user code:password ...] [--preview FORM_FILE]");
            System.exit(2);
        }
        StubServer stub = new StubServer(solution, users);
        stub.setPreview(preview);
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
            case "GetSupportLang":
                return supportLang();
            case "SessionRights":
                return sessionRights(cmd, p);
            case "BPM":
            case "BPMExtend":
            case "BPMDefService":
                return workflow.service(service, cmd, p, session(p).userID);
            case "LoadFormData": {
                long userID = session(p).userID;
                return new Object[]{workflow.withExpandData(loadDocument(objectKeyOfForm(p.get("formKey")), p), p.get("formKey"), userID), "Document"};
            }
            case "LoadData":
                session(p);
                return new Object[]{loadDocument(p.get("dataObjectKey"), p), "Document"};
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
            case "DictService":
                session(p);
                return dictService(cmd, p);
            case "ComboBoxService":
                session(p);
                return comboBoxItems(p);
            case "DateService":
                return dateService(cmd);
            case "ApplyNewSequence":
                session(p);
                return applyNewSequence(p);
            case "MapData":
                session(p);
                return midMap(p);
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
            case "GetPasswordRule":
                return new Object[]{passwordRule(), "String"};
            case "QueryValidateImage":
                return validateImage(p);
            case "CheckValidate":
                checkValidateCode(p.get("tmpclientid"), p.get("validatecode"));
                return new Object[]{true, "Boolean"};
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
                checkValidateCode(p.get("tmpclientid"), info.get("validatecode"));
                sessions.remove(clientID);
                return new Object[]{newSession(userIDs.get(user), user, user), "JSONObject"};
            }
            default:
                throw new ServiceException(ERR_UNSUPPORTED, "The stand-in server does not offer Authenticate " + cmd);
        }
    }

    /** Every session holds all rights: all entries; on each form all operations, fields enabled and visible. */
    private Object[] sessionRights(String cmd, Map<String, String> p) throws Exception {
        session(p);
        Map<String, Object> rights = new LinkedHashMap<>();
        switch (cmd) {
            case "LoadEntryRights":
                rights.put("allRights", true);
                break;
            case "ChangePWD":
                return changePassword(p);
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

    // ---------------------------------------------------------------- session, dictionaries, dates, data maps, lists

    /** tmpClientID -> the code last drawn for it by QueryValidateImage. */
    private final Map<String, String> validateCodes = new ConcurrentHashMap<>();
    /** dataObjectKey + NoPrefix -> last number given by ApplyNewSequence. */
    private final Map<String, AtomicLong> sequences = new ConcurrentHashMap<>();
    private final java.util.Random random = new java.security.SecureRandom();
    /** The form file served at GET /json (form preview by scanned URL), or null. */
    private File preview;

    public void setPreview(File preview) {
        this.preview = preview;
    }

    /** The PasswordRule element of the solution's setting.xml (RegularRule children), or "" when it has none. */
    private String passwordRule() throws IOException {
        File setting = new File(solutionDir, "setting.xml");
        if (!setting.isFile()) {
            return "";
        }
        Matcher m = Pattern.compile("(?s)<PasswordRule\\b.*?</PasswordRule>").matcher(
                new String(Files.readAllBytes(setting.toPath()), StandardCharsets.UTF_8));
        return m.find() ? m.group() : "";
    }

    /** A new code of four digits for the client, drawn as a PNG; the reply holds Base64(gzip(PNG)). */
    private Object[] validateImage(Map<String, String> p) throws IOException {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(random.nextInt(10));
        }
        validateCodes.put(p.getOrDefault("tmpClientID", ""), code.toString());
        // Seven-segment digits in filled rectangles, so no font is needed.
        int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] rects = {{2, 0, 10, 2}, {12, 2, 2, 10}, {12, 14, 2, 10}, {2, 24, 10, 2}, {0, 14, 2, 10}, {0, 2, 2, 10}, {2, 12, 10, 2}};
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(80, 36, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, 80, 36);
        g.setColor(java.awt.Color.DARK_GRAY);
        for (int i = 0; i < 4; i++) {
            int bits = segments[code.charAt(i) - '0'];
            for (int s = 0; s < 7; s++) {
                if ((bits & (1 << s)) != 0) {
                    g.fillRect(6 + 18 * i + rects[s][0], 5 + rects[s][1], rects[s][2], rects[s][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        try (java.util.zip.GZIPOutputStream gz = new java.util.zip.GZIPOutputStream(zipped)) {
            gz.write(png.toByteArray());
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("result", Base64.getEncoder().encodeToString(zipped.toByteArray()));
        return new Object[]{result, "JSONObject"};
    }

    /** Fails unless no code was drawn for the client or the given one matches it. */
    private void checkValidateCode(String tmpClientID, Object given) throws ServiceException {
        String expected = validateCodes.get(tmpClientID == null ? "" : tmpClientID);
        if (expected != null && !expected.equalsIgnoreCase(given == null ? "" : given.toString())) {
            throw new ServiceException(ERR_LOGIN_FAILED, "Wrong validate code.");
        }
    }

    /** The session's own user: the old password must match; the new one must pass the password rule. */
    private Object[] changePassword(Map<String, String> p) throws Exception {
        Session s = session(p);
        if (!s.isUser() || s.userID != parseLong(p.get("operatorID"))) {
            throw new ServiceException(ERR_LOGIN_FAILED, "Only the user logged in can change his password.");
        }
        String oldPassword = decrypt(p.get("password"));
        String newPassword = decrypt(p.get("newPassword"));
        if (!oldPassword.equals(passwords.get(s.code))) {
            throw new ServiceException(ERR_LOGIN_FAILED, "The old password is wrong.");
        }
        String rule = passwordRule();
        if (!rule.isEmpty()) {
            NodeList rules = parseXml(rule.getBytes(StandardCharsets.UTF_8)).getElementsByTagName("RegularRule");
            for (int i = 0; i < rules.getLength(); i++) {
                Element r = (Element) rules.item(i);
                if (newPassword.matches(r.getTextContent().trim()) == "true".equalsIgnoreCase(r.getAttribute("IsReserve"))) {
                    throw new ServiceException(ERR_LOGIN_FAILED, r.getAttribute("ErrorDes"));
                }
            }
        }
        passwords.put(s.code, newPassword);
        return new Object[]{null, null};
    }

    /** The languages of the solution's LangConfig; without one its DefaultLang only. */
    private Object[] supportLang() throws Exception {
        Element solution = parseXml(Files.readAllBytes(new File(solutionDir, "Solution.xml").toPath()));
        List<Object> items = new ArrayList<>();
        NodeList langs = solution.getElementsByTagName("Lang");
        for (int i = 0; i < langs.getLength(); i++) {
            Element lang = (Element) langs.item(i);
            items.add(pair(lang.getAttribute("Key"), lang.getAttribute("Caption")));
        }
        if (items.isEmpty()) {
            String lang = solution.hasAttribute("DefaultLang") ? solution.getAttribute("DefaultLang") : "zh-CN";
            items.add(pair(lang, lang));
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("items", items);
        return new Object[]{list, null};
    }

    private Object[] dateService(String cmd) throws ServiceException {
        long now = System.currentTimeMillis();
        switch (cmd) {
            case "ServerDate":
            case "ServerDBDate":
                return new Object[]{now, "Long"};
            case "ServerTimezoneOffset":
                // Minutes to add to local time to get UTC, as JavaScript's getTimezoneOffset.
                return new Object[]{-java.util.TimeZone.getDefault().getOffset(now) / 60000, "Integer"};
            default:
                throw new ServiceException(ERR_UNSUPPORTED, "The stand-in server does not offer DateService " + cmd);
        }
    }

    private Object[] applyNewSequence(Map<String, String> p) {
        String key = p.getOrDefault("dataObjectKey", "") + "\u0000" + p.getOrDefault("NoPrefix", "");
        return new Object[]{(int) sequences.computeIfAbsent(key, k -> new AtomicLong()).incrementAndGet(), "Integer"};
    }

    // Dictionaries: the documents kept for the dictionary's data object, one item per document.

    @SuppressWarnings("unchecked")
    private Object[] dictService(String cmd, Map<String, String> p) throws Exception {
        String itemKey = p.getOrDefault("itemKey", "");
        switch (cmd) {
            case "LoadItems":
                return new Object[]{items(itemKey, Json.parseArray(p.get("oids"))), null};
            case "BatchLoadItems": {
                Map<String, Object> result = new LinkedHashMap<>();
                for (Map.Entry<String, Object> e : Json.parseObject(p.get("data")).entrySet()) {
                    result.put(e.getKey(), items(e.getKey(), (List<Object>) e.getValue()));
                }
                return new Object[]{result, null};
            }
            case "Locate": {
                String field = p.getOrDefault("field", "");
                for (Map<String, Object> item : dictRows(itemKey, parseInt(p.get("stateMask"), 7))) {
                    if (String.valueOf(p.get("value")).equalsIgnoreCase(String.valueOf(field(item, field)))) {
                        return new Object[]{itemData(itemKey, item), null};
                    }
                }
                return new Object[]{null, null};
            }
            case "Lookup":
            case "GetQueryData": {
                List<Map<String, Object>> found = dictSearch(itemKey, p.get("fields"), p.get("value"), parseInt(p.get("stateMask"), 7));
                int start = Math.max(0, parseInt(p.get("startRow"), 0));
                int max = parseInt(p.get("maxRows"), -1);
                List<Map<String, Object>> page = found.subList(Math.min(start, found.size()),
                        max < 0 ? found.size() : Math.min(found.size(), start + max));
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> item : page) {
                    list.add("Lookup".equals(cmd) ? itemData(itemKey, item) : item);
                }
                if ("Lookup".equals(cmd)) {
                    return new Object[]{list, null};
                }
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("data", list);
                result.put("totalRowCount", found.size());
                return new Object[]{result, null};
            }
            default:
                throw new ServiceException(ERR_UNSUPPORTED, "The stand-in server does not offer DictService " + cmd);
        }
    }

    /**
     * One flat item per kept document of the dictionary: the head row's columns, with oid, itemKey,
     * caption (the data object's DisplayFields, Code and Name by default), NodeType and Enable.
     */
    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> dictRows(String itemKey, int stateMask) throws Exception {
        Element object = metaElement("DataObject", itemKey);
        if (object == null) {
            throw new ServiceException(ERR_NOT_FOUND, "No dictionary " + itemKey + ".");
        }
        String display = object.hasAttribute("DisplayFields") ? object.getAttribute("DisplayFields") : "Code;Name";
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<Long, Map<String, Object>> doc : new TreeMap<>(docs(itemKey)).entrySet()) {
            Map<String, Object> head = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            Map<String, Object> table = primaryTable(doc.getValue(), object.getAttribute("PrimaryTableKey"));
            if (((List<Object>) table.get("all_data_rows")).isEmpty()) {
                continue;
            }
            List<Object> data = (List<Object>) ((Map<String, Object>) ((List<Object>) table.get("all_data_rows")).get(0)).get("data");
            List<Object> columns = (List<Object>) table.get("columns");
            for (int i = 0; i < columns.size(); i++) {
                head.put(String.valueOf(((Map<String, Object>) columns.get(i)).get("key")), data.get(i));
            }
            int enable = head.get("Enable") instanceof Number ? ((Number) head.get("Enable")).intValue() : 1;
            int bit = enable == 1 ? 1 : enable == 0 ? 2 : 4;
            if ((stateMask & bit) == 0) {
                continue;
            }
            StringBuilder caption = new StringBuilder();
            for (String key : display.split(";")) {
                caption.append(caption.length() > 0 ? " " : "").append(head.get(key) == null ? "" : head.get(key));
            }
            Map<String, Object> item = new LinkedHashMap<>(head);
            item.put("oid", doc.getKey());
            item.put("itemKey", itemKey);
            item.put("caption", caption.toString());
            item.put("NodeType", head.get("NodeType") == null ? 0 : head.get("NodeType"));
            item.put("Enable", enable);
            rows.add(item);
        }
        return rows;
    }

    /** The items whose query fields (the data object's QueryFields unless given) hold the text, ignoring case. */
    private List<Map<String, Object>> dictSearch(String itemKey, String fields, String text, int stateMask) throws Exception {
        if (fields == null || fields.isEmpty()) {
            Element object = metaElement("DataObject", itemKey);
            fields = object.hasAttribute("QueryFields") ? object.getAttribute("QueryFields") : "Code;Name";
        }
        String needle = text == null ? "" : text.toUpperCase();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : dictRows(itemKey, stateMask)) {
            for (String field : fields.split("[;,]")) {
                Object v = field(item, field.trim());
                if (needle.isEmpty() || v != null && v.toString().toUpperCase().contains(needle)) {
                    found.add(item);
                    break;
                }
            }
        }
        return found;
    }

    private static Object field(Map<String, Object> item, String key) {
        for (Map.Entry<String, Object> e : item.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key)) {
                return e.getValue();
            }
        }
        return null;
    }

    private static Map<String, Object> itemData(String itemKey, Map<String, Object> item) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("itemKey", itemKey);
        data.put("oid", item.get("oid"));
        return data;
    }

    /** Whole items (Item JSON: every table of the kept document as item rows) for the OIDs asked. */
    @SuppressWarnings("unchecked")
    private List<Object> items(String itemKey, List<Object> oids) throws Exception {
        String mainTableKey = metaElement("DataObject", itemKey).getAttribute("PrimaryTableKey");
        Map<Object, Map<String, Object>> byOID = new LinkedHashMap<>();
        for (Map<String, Object> row : dictRows(itemKey, 7)) {
            byOID.put(row.get("oid"), row);
        }
        List<Object> list = new ArrayList<>();
        for (Object oid : oids) {
            Map<String, Object> row = byOID.get(((Number) oid).longValue());
            if (row == null) {
                continue;
            }
            Map<String, Object> doc = docs(itemKey).get(((Number) oid).longValue());
            Map<String, Object> tables = new LinkedHashMap<>();
            for (Object t : (List<Object>) doc.get("table_list")) {
                Map<String, Object> table = (Map<String, Object>) t;
                List<Object> columns = (List<Object>) table.get("columns");
                List<Object> itemRows = new ArrayList<>();
                for (Object r : (List<Object>) table.get("all_data_rows")) {
                    List<Object> data = (List<Object>) ((Map<String, Object>) r).get("data");
                    Map<String, Object> itemRow = new LinkedHashMap<>();
                    for (int i = 0; i < columns.size(); i++) {
                        itemRow.put(String.valueOf(((Map<String, Object>) columns.get(i)).get("key")), data.get(i));
                    }
                    itemRows.add(itemRow);
                }
                Map<String, Object> itemTable = new LinkedHashMap<>();
                itemTable.put("key", table.get("key"));
                itemTable.put("itemKey", itemKey);
                itemTable.put("tableMode", table.getOrDefault("tableMode", 0));
                itemTable.put("itemRows", itemRows);
                tables.put(String.valueOf(table.get("key")), itemTable);
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("itemKey", itemKey);
            item.put("oid", row.get("oid"));
            item.put("nodeType", row.get("NodeType"));
            item.put("enable", row.get("Enable"));
            item.put("caption", row.get("caption"));
            item.put("mainTableKey", primaryTable(doc, mainTableKey).get("key"));
            item.put("itemTables", tables);
            list.add(item);
        }
        return list;
    }

    /** The table of the document with the given key, else its first table. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> primaryTable(Map<String, Object> doc, String key) {
        List<Object> tables = (List<Object>) doc.get("table_list");
        for (Object t : tables) {
            if (key.equalsIgnoreCase(String.valueOf(((Map<String, Object>) t).get("key")))) {
                return (Map<String, Object>) t;
            }
        }
        return (Map<String, Object>) tables.get(0);
    }

    /** A combo box's query (its QueryDef Statement in the form), run as DBQuery runs SQL: value, then caption if a second column. */
    @SuppressWarnings("unchecked")
    private Object[] comboBoxItems(Map<String, String> p) throws Exception {
        Element form = metaElement("Form", p.getOrDefault("formKey", ""));
        Element field = form == null ? null : byKey(form, p.getOrDefault("fieldKey", ""));
        NodeList statements = field == null ? null : field.getElementsByTagName("Statement");
        if (statements == null || statements.getLength() == 0) {
            throw new ServiceException(ERR_NOT_FOUND, "No query for " + p.get("formKey") + "." + p.get("fieldKey") + ".");
        }
        Map<String, Object> table = query(statements.item(0).getTextContent().trim(), p.get("paras"));
        List<Object> items = new ArrayList<>();
        for (Object r : (List<Object>) table.get("all_data_rows")) {
            List<Object> data = (List<Object>) ((Map<String, Object>) r).get("data");
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("value", data.get(0));
            item.put("caption", data.get(data.size() > 1 ? 1 : 0));
            items.add(item);
        }
        return new Object[]{items, null};
    }

    // Data maps: the Map metadata's source fields, applied to the source document's rows.

    @SuppressWarnings("unchecked")
    private Object[] midMap(Map<String, String> p) throws Exception {
        Element map = metaElement("Map", p.getOrDefault("mapKey", ""));
        if (map == null) {
            throw new ServiceException(ERR_NOT_FOUND, "No data map " + p.get("mapKey") + ".");
        }
        Map<String, Object> source;
        List<Object> bookmarks = null;
        if (p.get("srcOID") != null) {
            source = load(map.getAttribute("SrcDataObjectKey"), parseLong(p.get("srcOID")));
        } else if (p.get("srcOriginalDocument") != null) {
            source = Json.parseObject(p.get("srcOriginalDocument"));
        } else {
            // MapJob: {"doc": the document, "list": bookmarks of the primary source rows to map}
            Map<String, Object> sent = Json.parseObject(p.getOrDefault("sourceDocument", "{}"));
            source = (Map<String, Object>) sent.get("doc");
            bookmarks = (List<Object>) sent.get("list");
        }
        long oid = nextOID.incrementAndGet();
        Map<String, Object> target = emptyDocument(map.getAttribute("TgtDataObjectKey"), oid);
        List<Object> mapFields = new ArrayList<>();
        NodeList sourceTables = map.getElementsByTagName("SourceTable");
        for (int t = 0; t < sourceTables.getLength(); t++) {
            Element sourceTable = (Element) sourceTables.item(t);
            List<Map<String, Object>> rows = rowsOf(source, sourceTable.getAttribute("Key"));
            if (bookmarks != null && !bookmarks.isEmpty() && rows.size() > 1) {
                List<Object> chosen = bookmarks;
                rows.removeIf(r -> !chosen.contains(r.get("#bookmark")));
            }
            Map<String, List<Object>> newRows = new LinkedHashMap<>();
            NodeList fields = sourceTable.getElementsByTagName("SourceField");
            for (int f = 0; f < fields.getLength(); f++) {
                Element field = (Element) fields.item(f);
                Map<String, Object> table = primaryTable(target, field.getAttribute("TargetTableKey"));
                List<Object> columns = (List<Object>) table.get("columns");
                int index = columnIndex(columns, field.getAttribute("TargetFieldKey"));
                if (index < 0) {
                    throw new ServiceException(ERR_NOT_FOUND, "No target field " + field.getAttribute("TargetFieldKey") + ".");
                }
                mapFields.add(field.getAttribute("TargetFieldKey"));
                List<Object> targetRows = (List<Object>) table.get("all_data_rows");
                boolean head = "0".equals(String.valueOf(table.get("tableMode")));
                for (int r = 0; r < (head ? Math.min(1, rows.size()) : rows.size()); r++) {
                    Object value = "Const".equalsIgnoreCase(field.getAttribute("Type"))
                            ? constant(field.getAttribute("Definition"), ((Map<String, Object>) columns.get(index)).get("user_type"))
                            : rows.get(r).get(field.getAttribute("Definition"));
                    List<Object> added = newRows.computeIfAbsent(String.valueOf(table.get("key")), k -> new ArrayList<>());
                    // The head row is there already; a detail table gets one row per source row.
                    while (!head && added.size() <= r) {
                        added.add(newRow(table, oid));
                    }
                    Map<String, Object> row = (Map<String, Object>) (head ? targetRows.get(0) : added.get(r));
                    ((List<Object>) row.get("data")).set(index, value);
                }
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("document", target);
        result.put("mapFields", mapFields);
        result.put("mapGrids", new ArrayList<>());
        return new Object[]{result, null};
    }

    /** Rows of a document's table as column key -> value (case ignored), with "#bookmark". */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> rowsOf(Map<String, Object> doc, String tableKey) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Object t : (List<Object>) doc.get("table_list")) {
            Map<String, Object> table = (Map<String, Object>) t;
            if (!tableKey.equalsIgnoreCase(String.valueOf(table.get("key")))) {
                continue;
            }
            List<Object> columns = (List<Object>) table.get("columns");
            for (Object r : (List<Object>) table.get("all_data_rows")) {
                Map<String, Object> row = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                List<Object> data = (List<Object>) ((Map<String, Object>) r).get("data");
                for (int i = 0; i < columns.size(); i++) {
                    row.put(String.valueOf(((Map<String, Object>) columns.get(i)).get("key")), data.get(i));
                }
                row.put("#bookmark", ((Map<String, Object>) r).get("row_bookmark"));
                rows.add(row);
            }
        }
        return rows;
    }

    /** A new document of the data object: its tables and typed columns, one empty row in each head table. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> emptyDocument(String objectKey, long oid) throws Exception {
        Element object = metaElement("DataObject", objectKey);
        if (object == null) {
            throw new ServiceException(ERR_NOT_FOUND, "No data object " + objectKey + ".");
        }
        List<Object> tables = new ArrayList<>();
        NodeList tableNodes = object.getElementsByTagName("Table");
        for (int t = 0; t < tableNodes.getLength(); t++) {
            Element tableNode = (Element) tableNodes.item(t);
            List<Object> columns = new ArrayList<>();
            NodeList columnNodes = tableNode.getElementsByTagName("Column");
            for (int c = 0; c < columnNodes.getLength(); c++) {
                Element columnNode = (Element) columnNodes.item(c);
                int type = dataType(columnNode.getAttribute("DataType"));
                Map<String, Object> column = new LinkedHashMap<>();
                column.put("key", columnNode.getAttribute("Key"));
                column.put("data_type", type);
                column.put("user_type", type == DataType.INT ? JavaDataType.USER_INT
                        : type == DataType.LONG ? JavaDataType.USER_LONG
                        : type == DataType.BOOLEAN ? JavaDataType.USER_BOOLEAN
                        : type == DataType.BINARY ? JavaDataType.USER_BINARY
                        : type == DataType.DATETIME || type == DataType.DATE ? JavaDataType.USER_DATETIME
                        : type >= DataType.NUMERIC && type <= DataType.FLOAT ? JavaDataType.USER_NUMERIC
                        : JavaDataType.USER_STRING);
                column.put("index", c);
                columns.add(column);
            }
            Map<String, Object> table = new LinkedHashMap<>();
            table.put("key", tableNode.getAttribute("Key"));
            table.put("tableMode", "Detail".equalsIgnoreCase(tableNode.getAttribute("TableMode")) ? 1 : 0);
            table.put("columns", columns);
            table.put("all_data_rows", new ArrayList<>());
            if ("0".equals(String.valueOf(table.get("tableMode")))) {
                newRow(table, oid);
            }
            tables.add(table);
        }
        Map<String, Object> doc = new LinkedHashMap<>();
        doc.put("oid", oid);
        doc.put("object_key", objectKey);
        doc.put("state", 1);
        doc.put("table_list", tables);
        return doc;
    }

    /** A new row (row_state 1) added to the table; OID and SOID set as save() sets them. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> newRow(Map<String, Object> table, long docOID) {
        List<Object> columns = (List<Object>) table.get("columns");
        List<Object> rows = (List<Object>) table.get("all_data_rows");
        List<Object> data = new ArrayList<>();
        for (int i = 0; i < columns.size(); i++) {
            data.add(null);
        }
        int soid = columnIndex(columns, "SOID");
        int oidIndex = columnIndex(columns, "OID");
        if (soid >= 0) {
            data.set(soid, docOID);
        }
        if (oidIndex >= 0) {
            data.set(oidIndex, "0".equals(String.valueOf(table.get("tableMode"))) ? docOID : nextOID.incrementAndGet());
        }
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("row_bookmark", rows.size());
        row.put("row_state", 1);
        row.put("data", data);
        rows.add(row);
        table.put("bookmark_seed", rows.size());
        return row;
    }

    /** A Const field's text as the target column's type (user_type: 1 Integer, 7 Long, 4 Numeric, 6 Boolean). */
    private static Object constant(String text, Object userType) {
        switch (((Number) userType).intValue()) {
            case JavaDataType.USER_INT:
            case JavaDataType.USER_LONG:
                return Long.parseLong(text.trim());
            case JavaDataType.USER_NUMERIC:
                return Double.parseDouble(text.trim());
            case JavaDataType.USER_BOOLEAN:
                return Boolean.parseBoolean(text.trim());
            default:
                return text;
        }
    }

    private static int dataType(String name) {
        String[] names = {"Integer", "Varchar", "DateTime", "Date", "Numeric", "Double", "Float", "Binary", "Boolean", "Long", "Text", "Char"};
        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase(name)) {
                return DataType.INT + i;
            }
        }
        return DataType.VARCHAR;
    }

    // Lists: a Virtual data object (or filter type 2) is answered by its tables' queries.

    /** The kept document, or for a Virtual data object (or a filter map of type 2) the tables' queries. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> loadDocument(String objectKey, Map<String, String> p) throws Exception {
        Element object = metaElement("DataObject", objectKey);
        if (object == null) {
            return load(objectKey, parseLong(p.get("oid")));
        }
        String filterJson = p.getOrDefault("filterMap", "");
        Map<String, Object> filter = filterJson.isEmpty() ? new LinkedHashMap<>() : Json.parseObject(filterJson);
        boolean virtual = !object.hasAttribute("PrimaryType") || "Virtual".equalsIgnoreCase(object.getAttribute("PrimaryType"));
        if (!virtual && !"2".equals(String.valueOf(filter.get("type")))) {
            return load(objectKey, parseLong(p.get("oid")));
        }
        Map<String, Object> doc = emptyDocument(objectKey, -1);
        doc.put("state", 0);
        NodeList tableNodes = object.getElementsByTagName("Table");
        for (int t = 0; t < tableNodes.getLength(); t++) {
            Element tableNode = (Element) tableNodes.item(t);
            Map<String, Object> table = primaryTable(doc, tableNode.getAttribute("Key"));
            List<Object> columns = (List<Object>) table.get("columns");
            NodeList statement = tableNode.getElementsByTagName("Statement");
            List<Object> paras = new ArrayList<>();
            NodeList parameters = tableNode.getElementsByTagName("Parameter");
            for (int i = 0; i < parameters.getLength(); i++) {
                Element parameter = (Element) parameters.item(i);
                if (!"Const".equalsIgnoreCase(parameter.getAttribute("SourceType"))) {
                    throw new ServiceException(ERR_UNSUPPORTED, "The stand-in server takes only Const parameters: " + tableNode.getAttribute("Key"));
                }
                paras.add(parameter.getAttribute("Value"));
            }
            String sql = statement.getLength() > 0 ? statement.item(0).getTextContent().trim()
                    : "select * from " + tableNode.getAttribute("Key");
            Map<String, Object> result = query(sql, Json.write(paras));
            List<Object> resultColumns = (List<Object>) result.get("columns");
            List<Object> found = (List<Object>) result.get("all_data_rows");
            int start = 0;
            int max = found.size();
            for (Object f : (List<Object>) filter.getOrDefault("filterValues", new ArrayList<>())) {
                Map<String, Object> detail = (Map<String, Object>) f;
                if (tableNode.getAttribute("Key").equals(detail.get("tableKey"))) {
                    start = Math.max(0, ((Number) detail.get("startRow")).intValue());
                    int maxRows = ((Number) detail.get("maxRows")).intValue();
                    max = maxRows > 0 ? maxRows : max;
                }
            }
            List<Object> rows = (List<Object>) table.get("all_data_rows");
            rows.clear();
            for (int r = start; r < Math.min(found.size(), start + max); r++) {
                List<Object> data = new ArrayList<>();
                List<Object> from = (List<Object>) ((Map<String, Object>) found.get(r)).get("data");
                for (Object c : columns) {
                    int i = columnIndex(resultColumns, String.valueOf(((Map<String, Object>) c).get("key")));
                    data.add(i < 0 ? null : from.get(i));
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("row_bookmark", rows.size());
                row.put("data", data);
                rows.add(row);
            }
            table.put("bookmark_seed", rows.size());
        }
        return doc;
    }

    /** True when a data object of the solution declares the table (by Key or DBTableName). */
    private boolean tableDeclared(String tableKey) throws IOException {
        Pattern declared = Pattern.compile("<Table\\s[^>]*(Key|DBTableName)=\"" + Pattern.quote(tableKey) + "\"", Pattern.CASE_INSENSITIVE);
        for (String path : solutionFiles().keySet()) {
            if (path.endsWith(".xml") && declared.matcher(new String(Files.readAllBytes(new File(solutionDir, path).toPath()), StandardCharsets.UTF_8)).find()) {
                return true;
            }
        }
        return false;
    }

    /** The root element of the solution file with this root tag and Key, or null. */
    private Element metaElement(String tag, String key) throws Exception {
        for (String path : solutionFiles().keySet()) {
            if (path.endsWith(".xml")) {
                Element root = parseXml(Files.readAllBytes(new File(solutionDir, path).toPath()));
                if (tag.equals(root.getTagName()) && key.equals(root.getAttribute("Key"))) {
                    return root;
                }
            }
        }
        return null;
    }

    private static Element byKey(Element parent, String key) {
        NodeList all = parent.getElementsByTagName("*");
        for (int i = 0; i < all.getLength(); i++) {
            if (key.equals(((Element) all.item(i)).getAttribute("Key"))) {
                return (Element) all.item(i);
            }
        }
        return null;
    }

    private static Element parseXml(byte[] xml) throws Exception {
        return javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml)).getDocumentElement();
    }

    private static int parseInt(String s, int otherwise) {
        return s == null || s.isEmpty() || "null".equals(s) ? otherwise : Integer.parseInt(s.trim());
    }

    /** GET /bin/PATH: that file of the solution folder's bin folder (version file, APK). */
    private void handleBin(HttpExchange ex) throws IOException {
        File bin = new File(solutionDir, "bin");
        File f = new File(bin, ex.getRequestURI().getPath().substring("/bin".length())).getCanonicalFile();
        if (!f.toPath().startsWith(bin.toPath()) || !f.isFile()) {
            send(ex, 404, "text/plain", ("No file " + ex.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/octet-stream", Files.readAllBytes(f.toPath()));
    }

    /** GET /json: the form file given with --preview. */
    private void handlePreview(HttpExchange ex) throws IOException {
        if (preview == null || !preview.isFile()) {
            send(ex, 404, "text/plain", "No form to preview".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "text/xml;charset=UTF-8", Files.readAllBytes(preview.toPath()));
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
    private Map<String, Object> query(String sql, String parasJson) throws ServiceException, IOException {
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
        if (!tableDeclared(tableKey)) {
            throw new ServiceException(ERR_NOT_FOUND, "No table " + tableKey + " in the solution.");
        }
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
                column.put("data_type", DataType.VARCHAR);
                column.put("user_type", JavaDataType.USER_STRING);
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
            Map<String, byte[]> parts = new LinkedHashMap<>();
            Map<String, String> fileNames = new LinkedHashMap<>();
            StubAttach.parse(readAll(ex.getRequestBody()), ex.getRequestHeaders().getFirst("Content-Type"), parts, fileNames);
            String service = StubAttach.text(parts, "service");
            if (attachments.offers(service)) {
                attachments.serve(ex, parts, fileNames);
                return;
            }
            if (!"DownloadConfigFile".equals(service)) {
                throw new ServiceException(ERR_UNSUPPORTED, "The stand-in server does not offer attach service " + service);
            }
            String filePath = StubAttach.text(parts, "filePath");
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

    private static void sendError(HttpExchange ex, int code, String info) throws IOException {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("error_code", code);
        error.put("error_info", info);
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("error", error);
        send(ex, 500, "application/json;charset=UTF-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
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

    static long parseLong(String s) {
        return s == null || s.isEmpty() ? -1 : Long.parseLong(s.trim());
    }
}
