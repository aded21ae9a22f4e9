/*
 * Sends a multipart body while reporting how many bytes have been written. writeTo wraps the
 * output stream in ProgressOutputStream, which counts bytes and calls the listener against a total
 * fixed when the entity is built.
 */
package com.vellelia.yeslibrary.proxy;

import androidx.annotation.NonNull;

import com.android.internal.http.multipart.MultipartEntity;
import com.android.internal.http.multipart.Part;
import com.vellelia.yeslibrary.common.util.LogUtils;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.http.params.HttpParams;

public class ProgressOutputEntity extends MultipartEntity {

	public static class ProgressOutputStream extends FilterOutputStream {
		private final ProgressListener listener;
		private long progress;
		private final long length;
		private long profession;// 进度回调间隔

		public ProgressOutputStream(@NonNull OutputStream out, ProgressListener listener, long length) {
			super(out);
			this.listener = listener;
			this.length = length;
			// One step is about a hundredth of the length, at least 1: a length of 5000 gives a
			// callback every 50 bytes, and an unknown (-1) or zero length gives one per byte.
			this.profession = Math.max(1, length / 100);
		}

		@Override
		public void write(int oneByte) throws IOException {
			super.write(oneByte);
			// With no listener, nothing is counted.
			if (listener != null) {
				progress++;
				if (progress % profession == 0) {
					listener.onProgress(progress, length);
					LogUtils.i("progress", progress + "----" + length);
				}
			}
		}

		@Override
		public void write(@NonNull byte[] buffer, int offset, int count) throws IOException {
			super.write(buffer, offset, count);
			if (listener != null) {
				progress += count;
				// Bulk writes report only when the running total lands on a multiple of the step,
				// so a step of 50 with 4096-byte chunks reports only after every 25th chunk.
				if (progress % profession == 0) {
					listener.onProgress(progress, length);
					LogUtils.i("progress", progress + "----" + length);
				}
			}
		}
	}

	public interface ProgressListener {
		void onProgress(long currentlength, long totalLength);
	}

	private final ProgressListener listener;

	private final long length;

	public ProgressOutputEntity(Part[] parts, HttpParams params, ProgressListener listener) {
		super(parts, params);
		this.listener = listener;
		this.length = getContentLength();
	}

	public ProgressOutputEntity(Part[] parts, ProgressListener listener) {
		super(parts);
		this.listener = listener;
		// In this constructor the listener's totalLength is twice getContentLength().
		this.length = getContentLength() * 2;
	}

	@Override
	public void writeTo(OutputStream out) throws IOException {
		// A stream that is already a ProgressOutputStream is used as it is, so its bytes are not
		// counted twice.
		if (!(out instanceof ProgressOutputStream)) {
			out = new ProgressOutputStream(out, listener, length);
		}
		super.writeTo(out);
	}
}
