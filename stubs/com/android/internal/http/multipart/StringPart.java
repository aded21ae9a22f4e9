// Stand-in for com.android.internal.http.multipart.StringPart (Android's hidden multipart API): a text form field.
package com.android.internal.http.multipart;

import java.io.OutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class StringPart extends Part {

	private final String charset;
	private final byte[] content;

	public StringPart(String name, String value, String charset) {
		super(name);
		// Only null is rejected; the library's StringPart also rejects a value that contains a NUL
		// character.
		if (value == null) {
			throw new IllegalArgumentException("Value may not be null");
		}
		this.charset = charset == null ? "US-ASCII" : charset;
		this.content = value.getBytes(Charset.forName(this.charset));
	}

	public StringPart(String name, String value) {
		this(name, value, null);
	}

	@Override
	protected String headers() {
		return "Content-Disposition: form-data; name=\"" + quote(getName()) + "\"\r\n"
				+ "Content-Type: text/plain; charset=" + charset + "\r\n"
				+ "Content-Transfer-Encoding: 8bit\r\n";
	}

	@Override
	protected long lengthOfData() {
		return content.length;
	}

	@Override
	protected void sendData(OutputStream out) throws IOException {
		out.write(content);
	}
}
