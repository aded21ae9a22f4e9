// Stand-in for com.android.internal.http.multipart.MultipartEntity (Android's hidden multipart API): an
// org.apache.http entity that writes its parts as a multipart/form-data body.
package com.android.internal.http.multipart;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.params.HttpParams;

public class MultipartEntity extends AbstractHttpEntity {

	/** HttpParams key that may carry the boundary to use. */
	public static final String MULTIPART_BOUNDARY = "http.method.multipart.boundary";

	protected Part[] parts;
	private final byte[] boundary;

	public MultipartEntity(Part[] parts, HttpParams params) {
		if (parts == null) {
			throw new IllegalArgumentException("parts cannot be null");
		}
		this.parts = parts;
		Object b = params == null ? null : params.getParameter(MULTIPART_BOUNDARY);
		// Without a boundary in the params, the boundary is a random UUID's 32 hex digits, not the
		// library's random 30 to 40 characters.
		String boundaryText = b != null ? b.toString() : UUID.randomUUID().toString().replace("-", "");
		this.boundary = boundaryText.getBytes(StandardCharsets.US_ASCII);
		setContentType("multipart/form-data; boundary=" + boundaryText);
	}

	public MultipartEntity(Part[] parts) {
		this(parts, null);
	}

	@Override
	public boolean isRepeatable() {
		return true;
	}

	@Override
	public long getContentLength() {
		try {
			return Part.getLengthOfParts(parts, boundary);
		} catch (IOException e) {
			return -1;
		}
	}

	@Override
	public InputStream getContent() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Part.sendParts(out, parts, boundary);
		return new ByteArrayInputStream(out.toByteArray());
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		Part.sendParts(out, parts, boundary);
	}

	@Override
	public boolean isStreaming() {
		return false;
	}
}
