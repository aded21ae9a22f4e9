/*
 * Keeps uploaded files and their version counts in memory and serves them back. parse splits a
 * multipart body into named parts. serve then either stores the file part under formKey/oid/name
 * and answers that path, or sends the stored bytes with their version header.
 */
package com.vellelia.yeslibrary.stubserver;

import static com.vellelia.yeslibrary.stubserver.StubServer.ERR_FILE_NOT_EXIST;
import static com.vellelia.yeslibrary.stubserver.StubServer.ERR_NOT_FOUND;
import static com.vellelia.yeslibrary.stubserver.StubServer.ERR_UNSUPPORTED;
import static com.vellelia.yeslibrary.stubserver.StubServer.send;

import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in for the app's server (see StubServer): the attachment calls of /attach,
 * UploadImage, UploadAttachment (UploadAttachmentOnly) and DownloadAttachment. Uploaded files are
 * kept in memory under "formKey/OID/name", the path the upload answers; a download sends the bytes
 * with the checkCode header (the file's version, counted up by each upload) the client reads.
 */
final class StubAttach {
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, Long> versions = new ConcurrentHashMap<>();
    private final AtomicLong nextVersion = new AtomicLong();

    boolean offers(String service) {
        return Arrays.asList("UploadImage", "UploadAttachment", "DownloadAttachment").contains(service);
    }

    /** Answers the request whose multipart parts (and file names) parse() gave. */
    void serve(HttpExchange ex, Map<String, byte[]> parts, Map<String, String> fileNames) throws Exception {
        String service = text(parts, "service");
        if ("DownloadAttachment".equals(service)) {
            String path = normal(URLDecoder.decode(text(parts, "path"), "UTF-8"));
            byte[] data = files.get(path);
            if (data == null) {
                throw new StubServer.ServiceException(ERR_FILE_NOT_EXIST, "No attachment " + path + ".");
            }
            ex.getResponseHeaders().set("checkCode", String.valueOf(versions.get(path)));
            send(ex, 200, "application/octet-stream", data);
            return;
        }
        byte[] file = parts.get("file");
        if (file == null) {
            throw new StubServer.ServiceException(ERR_NOT_FOUND, "No file in the upload.");
        }
        String name = "UploadImage".equals(service) ? text(parts, "fileName") : fileNames.get("file");
        String path = normal(text(parts, "formKey") + "/" + text(parts, "oid") + "/" + name);
        files.put(path, file);
        versions.put(path, nextVersion.incrementAndGet());
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("data", path);
        send(ex, 200, "application/json;charset=UTF-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static String normal(String path) {
        return path.replace('\\', '/');
    }

    static String text(Map<String, byte[]> parts, String name) {
        byte[] b = parts.get(name);
        return b == null ? "" : new String(b, StandardCharsets.UTF_8);
    }

    /** multipart/form-data, byte for byte: part name -> content; for file parts also -> file name. */
    static void parse(byte[] body, String contentType, Map<String, byte[]> parts, Map<String, String> fileNames)
            throws StubServer.ServiceException {
        Matcher b = Pattern.compile("(?i)boundary=([^;]+)").matcher(contentType == null ? "" : contentType);
        if (!b.find()) {
            throw new StubServer.ServiceException(ERR_UNSUPPORTED, "Not a multipart request.");
        }
        byte[] delimiter = ("\r\n--" + b.group(1).trim()).getBytes(StandardCharsets.ISO_8859_1);
        // The body starts with the delimiter less its CRLF.
        int pos = indexOf(body, Arrays.copyOfRange(delimiter, 2, delimiter.length), 0);
        Pattern name = Pattern.compile("(?i)\\bname=\"([^\"]*)\"");
        Pattern fileName = Pattern.compile("(?i)filename=\"([^\"]*)\"");
        while (pos >= 0) {
            // pos always points at "--boundary". Adding that length (the delimiter less its CRLF)
            // and the CRLF after it gives the start of the part's headers.
            int headStart = pos + delimiter.length - 2 + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (headEnd < 0) {
                break;
            }
            int next = indexOf(body, delimiter, headEnd + 4);
            if (next < 0) {
                break;
            }
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            Matcher n = name.matcher(head);
            if (n.find()) {
                parts.put(n.group(1), Arrays.copyOfRange(body, headEnd + 4, next));
                Matcher f = fileName.matcher(head);
                if (f.find()) {
                    fileNames.put(n.group(1), f.group(1));
                }
            }
            pos = next + 2;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
