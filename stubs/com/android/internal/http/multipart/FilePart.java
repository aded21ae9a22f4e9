// Stand-in for com.android.internal.http.multipart.FilePart (Android's hidden multipart API): a file form field,
// sent as application/octet-stream under the file's own name.
package com.android.internal.http.multipart;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FilePart extends Part {

	private final File file;

	public FilePart(String name, File file) throws FileNotFoundException {
		super(name);
		if (file == null || !file.isFile()) {
			throw new FileNotFoundException("File is not a normal file: " + file);
		}
		if (!file.canRead()) {
			throw new FileNotFoundException("File is not readable: " + file);
		}
		this.file = file;
	}

	@Override
	protected String headers() {
		// The Content-Type header has no charset parameter here, unlike the library's FilePart,
		// which appends ISO-8859-1 by default.
		return "Content-Disposition: form-data; name=\"" + quote(getName()) + "\"; filename=\""
				+ quote(file.getName()) + "\"\r\n"
				+ "Content-Type: application/octet-stream\r\n"
				+ "Content-Transfer-Encoding: binary\r\n";
	}

	@Override
	protected long lengthOfData() {
		return file.length();
	}

	@Override
	protected void sendData(OutputStream out) throws IOException {
		byte[] buf = new byte[4096];
		try (InputStream in = new FileInputStream(file)) {
			int n;
			while ((n = in.read(buf)) >= 0) {
				out.write(buf, 0, n);
			}
		}
	}
}
