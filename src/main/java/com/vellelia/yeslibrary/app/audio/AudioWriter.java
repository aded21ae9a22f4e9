/*
 * Sink for recorded PCM chunks: write per chunk, optional onEnd, then release.
 */
package com.vellelia.yeslibrary.app.audio;

public abstract class AudioWriter {

	public abstract void write(byte[] src, int size) throws Exception;

	public void onEnd() throws Exception {
	}

	public abstract void release() throws Exception;
}
