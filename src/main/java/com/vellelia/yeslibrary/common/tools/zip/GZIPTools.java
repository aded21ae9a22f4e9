/*
 * Compresses and decompresses data with the JDK GZIP streams, buffering everything in memory. The
 * byte-array methods catch I/O errors and hand back their input unchanged. The stream method lets
 * errors propagate and decodes the inflated bytes into a string with a charset the caller names.
 */
package com.vellelia.yeslibrary.common.tools.zip;

import com.vellelia.yeslibrary.common.util.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GZIPTools {

	/**
	 * close must come before toByteArray because it writes the last deflated data and the GZIP
	 * trailer. On IOException the input is logged and returned as is, so the result is then
	 * uncompressed.
	 */
	public static byte[] compress(byte[] value) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();

		try {
			GZIPOutputStream gzip = new GZIPOutputStream(bos);
			gzip.write(value);
			gzip.close();
		}
		catch (IOException e) {
			LogUtils.printStackTrace(e);
			return value;
		}
		return bos.toByteArray();
	}

	/**
	 * Input that is not GZIP data makes the GZIPInputStream constructor throw, and the original
	 * bytes come back unchanged. A failure part way through also returns the raw input, not the
	 * partial output.
	 */
	public static byte[] decompress(byte[] value) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ByteArrayInputStream bis = new ByteArrayInputStream(value);
		GZIPInputStream gzip = null;
		try {
			gzip = new GZIPInputStream(bis);
			byte[] buf = new byte[1024];
			int count = 0;
			// read returns -1 at end of stream, which ends the loop. Each pass copies up to 1024
			// inflated bytes.
			while ((count = gzip.read(buf)) >= 0) {
				bos.write(buf, 0, count);
			}
		}
		catch (IOException e) {
			return value;
		}
		finally {
			if (gzip != null) {
				try {
					gzip.close();
				} catch (IOException e) {
					LogUtils.printStackTrace(e);
				}
			}
		}
		return bos.toByteArray();
	}

	/**
	 * The finally block closes the GZIP stream, which also closes the given stream, and only logs
	 * failures to close.
	 */
	public static String decompress(final InputStream stream, final String enc) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		GZIPInputStream gzip = null;
		try {
		    gzip = new GZIPInputStream(stream);
			byte[] buf = new byte[1024];
			int count;
			while ((count = gzip.read(buf)) >= 0) {
				bos.write(buf, 0, count);
			}
			return bos.toString(enc);
		} finally {
			try {
				bos.close();
				if(gzip != null) {
					gzip.close();
				}
			} catch (Exception e) {
				LogUtils.printStackTrace(e);
			}
		}
	}
}
