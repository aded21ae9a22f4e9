// Stand-in for com.android.internal.http.multipart.Part (Android's hidden multipart API, not in the SDK):
// one part of a multipart/form-data body, with only what MultipartEntity and the app's callers use.
package com.android.internal.http.multipart;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public abstract class Part {

	static final byte[] CRLF = "\r\n".getBytes(StandardCharsets.US_ASCII);
	static final byte[] EXTRA = "--".getBytes(StandardCharsets.US_ASCII);

	private final String name;

	protected Part(String name) {
		if (name == null) {
			throw new IllegalArgumentException("Name may not be null");
		}
		this.name = name;
	}

	public String getName() {
		return name;
	}

	/** The header lines of this part (after the boundary line, before the blank line). */
	protected abstract String headers();

	protected abstract long lengthOfData() throws IOException;

	protected abstract void sendData(OutputStream out) throws IOException;

	private byte[] head(byte[] boundary) {
		StringBuilder sb = new StringBuilder();
		sb.append("--").append(new String(boundary, StandardCharsets.US_ASCII)).append("\r\n");
		sb.append(headers()).append("\r\n");
		return sb.toString().getBytes(StandardCharsets.UTF_8);
	}

	void send(OutputStream out, byte[] boundary) throws IOException {
		out.write(head(boundary));
		sendData(out);
		out.write(CRLF);
	}

	long length(byte[] boundary) throws IOException {
		return head(boundary).length + lengthOfData() + CRLF.length;
	}

	/** Writes the parts and the closing boundary. Null slots are skipped. */
	public static void sendParts(OutputStream out, Part[] parts, byte[] boundary) throws IOException {
		for (Part part : parts) {
			if (part != null) {
				part.send(out, boundary);
			}
		}
		out.write(EXTRA);
		out.write(boundary);
		out.write(EXTRA);
		out.write(CRLF);
	}

	public static long getLengthOfParts(Part[] parts, byte[] boundary) throws IOException {
		long total = 0;
		for (Part part : parts) {
			if (part != null) {
				total += part.length(boundary);
			}
		}
		return total + EXTRA.length * 2 + boundary.length + CRLF.length;
	}

	static String quote(String s) {
		return s.replace("\"", "%22");
	}
}
