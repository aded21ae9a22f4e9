/*
 * Sends requests through HttpClientRequest to an HttpServer on a free local port, whose /attach
 * handler records the request's Content-Type and body and answers with the test's chosen status
 * and reply. The server is created and started before each test and stopped after it. parts()
 * splits the recorded multipart body so the upload test can check each field and file. The error
 * test sends a 500 reply with an error object and checks how its code is split into the
 * exception's fields.
 */
package com.vellelia.yeslibrary.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;
import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = DefaultApplication.class)
public class HttpClientRequestTest {

	/**
	 * The handler runs on the server's thread, and the test reads these recorded fields after
	 * doRequest has returned.
	 */
	private HttpServer server;
	private String contentType;
	private byte[] body;
	/**
	 * Stays 200 unless a test changes it before its request, as the error test does with 500.
	 */
	private int status = 200;
	/**
	 * Null until a test sets it, so each test sets it before its request; the handler encodes it
	 * as UTF-8.
	 */
	private String reply;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, and backlog 0 keeps the default queue length.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/attach", exchange -> {
			contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			try (InputStream in = exchange.getRequestBody()) {
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				in.transferTo(buf);
				body = buf.toByteArray();
			}
			byte[] out = reply.getBytes(StandardCharsets.UTF_8);
			// Passing the exact byte count sends a fixed-length response, which is then written
			// and closed.
			exchange.sendResponseHeaders(status, out.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(out);
			}
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private HttpClientRequest request() {
		IAppProxy proxy = DefaultApplication.getAppProxy(RuntimeEnvironment.getApplication());
		// Builds the base URL from the port the server was given, with "/attach" as the path.
		return new HttpClientRequest(proxy, "http://127.0.0.1:" + server.getAddress().getPort(), "/attach");
	}

	/** Splits a multipart body into its parts: name -> "filename|content" (filename empty for fields). */
	private Map<String, String> parts() {
		// Takes everything after "boundary=" as the boundary, so this relies on it being the last
		// parameter of the header.
		String boundary = contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
		String text = new String(body, StandardCharsets.UTF_8);
		Map<String, String> parts = new HashMap<>();
		// Splitting on "--boundary" leaves an empty preamble, the parts, and a closing "--\r\n"
		// piece. That closing piece has no blank line, so the check below skips it.
		for (String part : text.split("--" + boundary)) {
			int head = part.indexOf("\r\n\r\n");
			int name = part.indexOf("name=\"");
			if (head < 0 || name < 0) {
				continue;
			}
			// The offsets 6 and 10 skip the opening name=" and filename=" so the value runs up to
			// the next quote.
			String key = part.substring(name + 6, part.indexOf('"', name + 6));
			int fn = part.indexOf("filename=\"");
			// A filename found after the header end would be body text, so the part is then
			// treated as a plain field.
			String file = fn < 0 || fn > head ? "" : part.substring(fn + 10, part.indexOf('"', fn + 10));
			// head + 4 skips the blank line, and length - 2 drops the CRLF before the next
			// boundary. The field service thus maps to "|UploadAttachment".
			parts.put(key, file + "|" + part.substring(head + 4, part.length() - 2));
		}
		return parts;
	}

	@Test
	public void uploadSendsFieldsAndFileAsMultipartAndReturnsData() throws Exception {
		reply = "{\"data\":\"attach/report.txt\"}";
		File file = File.createTempFile("report", ".txt");
		Files.write(file.toPath(), "first line\nsecond line".getBytes(StandardCharsets.UTF_8));

		// The one-element row {"skipped"} is expected to be left out, and the File value is
		// expected to become a file part named after the file.
		Object result = request().doRequest(new Object[][] { { "service", "UploadAttachment" },
				{ "formKey", "Order" }, { "skipped" }, { "file", file } });

		assertEquals("attach/report.txt", result);
		assertTrue(contentType, contentType.startsWith("multipart/form-data; boundary="));
		Map<String, String> parts = parts();
		assertEquals("|UploadAttachment", parts.get("service"));
		assertEquals("|Order", parts.get("formKey"));
		assertEquals(file.getName() + "|first line\nsecond line", parts.get("file"));
		// These three fields are expected in every request although the test does not pass them.
		assertTrue(parts.containsKey("clientID") && parts.containsKey("operatorID") && parts.containsKey("mode"));
		assertTrue(!parts.containsKey("skipped"));
	}

	@Test
	public void errorReplyThrowsItsCodeAndMessage() throws Exception {
		status = 500;
		reply = "{\"error\":{\"error_code\":131079,\"error_info\":\"no such form\"}}";
		try {
			request().doRequest(new Object[][] { { "service", "Load" } });
			fail();
		} catch (NetWorkException e) {
			// 131079 is 0x20007, that is 2 × 65536 + 7, so the expected groupCode 2 is its high 16
			// bits and the type 7 is its low 16 bits.
			assertEquals(2, e.groupCode);
			assertEquals(7, e.type);
			assertEquals("no such form", e.getMessage());
		}
	}
}
