/*
 * Encodes 16-bit PCM chunks into an AMR file: the constructor opens the output and writes a fixed
 * six-byte header, each write call encodes one chunk and appends it, and release closes the output
 * and the encoder. Below API 26 the encoding goes through android.media.AmrInputStream, reached by
 * reflection. From API 26 on it uses AmrEncoder in MR122 mode.
 */
package com.vellelia.yeslibrary.app.audio;

import android.os.Build;

import io.kvh.media.amr.AmrEncoder;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class AmrWriter extends AudioWriter {

	/**
	 * Decided once per process, so every instance takes the same encoding path.
	 */
	private static final boolean useReflect = Build.VERSION.SDK_INT < 26;

	private final Constructor<?> con;
	private final Method read;
	private final Method close;

	private FileOutputStream out;
	private Object obj;
	private byte[] buf = new byte[1024];

	public AmrWriter(String outPath) throws Exception {
		out = new FileOutputStream(outPath);
		if (useReflect) {
			Class<?> clazz = Class.forName("android.media.AmrInputStream");
			con = clazz.getConstructor(InputStream.class);
			read = clazz.getMethod("read", byte[].class, int.class, int.class);
			close = clazz.getMethod("close");
		} else {
			con = null;
			read = null;
			close = null;
			// Paired with AmrEncoder.exit in release, which runs only on this same path.
			AmrEncoder.init(0);
		}
		out.write(new byte[]{0x23, 0x21, 0x41, 0x4D, 0x52, 0x0A});
	}

	@Override
	public void write(byte[] src, int size) throws Exception {
		if (useReflect) {
			// Each chunk gets its own stream, which is drained and closed at once, so obj is
			// non-null only while a write is in progress.
			ByteArrayInputStream in = new ByteArrayInputStream(src, 0, size);
			obj = con.newInstance(in);
			int rs;
			while ((rs = (int) read.invoke(obj, buf, 0, size)) > 0) {
				out.write(buf, 0, rs);
			}
			close.invoke(obj);
			obj = null;
		} else {
			// Trace: a 320-byte chunk becomes 160 little-endian samples. dst is sized to the
			// sample count, and only the encodedSize bytes that the encoder reports are appended.
			short[] sl = new short[size / 2];
			ByteBuffer.wrap(src, 0, size).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(sl);
			byte[] dst = new byte[sl.length];
			int ordinal = AmrEncoder.Mode.MR122.ordinal();
			int encodedSize = AmrEncoder.encode(ordinal, sl, dst);
			out.write(dst, 0, encodedSize);
		}
	}

	@Override
	public void release() throws Exception {
		if (out != null) {
			out.close();
			out = null;
		}
		// Non-null only if a reflective write threw before closing its stream.
		if (obj != null) {
			close.invoke(obj);
			obj = null;
		}
		if (!useReflect) {
			AmrEncoder.exit();
		}
	}
}
