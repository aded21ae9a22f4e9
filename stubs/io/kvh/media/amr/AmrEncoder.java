// Stand-in for io.kvh.media.amr.AmrEncoder (native AMR-NB codec, not served). There is no codec here: each
// 160-sample frame of input is written as one AMR "no data" frame (header byte 0x7C), so the file stays valid
// AMR but carries no sound.
package io.kvh.media.amr;

public class AmrEncoder {

	public enum Mode {
		MR475, MR515, MR59, MR67, MR74, MR795, MR102, MR122, MRDTX
	}

	private static final int SAMPLES_PER_FRAME = 160;
	private static final byte NO_DATA_FRAME = (byte) ((15 << 3) | 0x04);

	private static boolean initialized;

	public static void init(int dtx) {
		initialized = true;
	}

	/** Writes the frames for in into out and returns the number of bytes written. */
	public static int encode(int mode, short[] in, byte[] out) {
		if (!initialized) {
			throw new IllegalStateException("AmrEncoder.init was not called");
		}
		int frames = (in.length + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME;
		int n = Math.min(frames, out.length);
		for (int i = 0; i < n; i++) {
			out[i] = NO_DATA_FRAME;
		}
		return n;
	}

	public static void exit() {
		initialized = false;
	}
}
