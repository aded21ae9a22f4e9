package com.vellelia.yeslibrary.common.util;

/**
 * Derives key bytes from a seed the way the old platform "SHA1PRNG" random generator (the removed
 * Crypto provider) produced them after one setSeed and one nextBytes, so data encrypted with such
 * keys stays readable. The generator's quirks are kept on purpose: the 64-bit counter is placed
 * after a word-aligned gap behind the seed bytes, the message length field counts the seed plus
 * 8 bytes, and consecutive 20-byte blocks chain on the previous hash state.
 */
class InsecureSHA1PRNGKeyDerivator {

    private static final int[] IV = { 0x67452301, 0xEFCDAB89, 0x98BADCFE, 0x10325476, 0xC3D2E1F0 };

    /** For a seed ending inside a word: masks, shifts and end flags that place the counter bytes. */
    private static final int[] TAIL_FLAG = { 0x80000000, 0x800000, 0x8000, 0x80 };
    private static final int[] HIGH_SHIFT = { 0, 40, 48, 56 };
    private static final int[] MID_SHIFT = { 0, 8, 16, 24 };
    private static final int[] LOW_SHIFT = { 0, 24, 16, 8 };
    private static final int[] HIGH_MASK = { 0xFFFFFFFF, 0x00FFFFFF, 0x0000FFFF, 0x000000FF };

    /** Seed bytes in the last frame above which the padding needs a second frame. */
    private static final int ONE_FRAME_LIMIT = 48;

    private InsecureSHA1PRNGKeyDerivator() {
    }

    public static byte[] deriveInsecureKey(byte[] seed, int keySizeInBytes) {
        // Words 0-15 hold the message frame; the compression writes its schedule into 16-79, and
        // words 16-17 also take counter bytes that spill over the frame, as the generator did.
        int[] w = new int[80];
        int[] h = IV.clone();

        // Absorb the seed, compressing every full 64-byte frame.
        int pos = 0;
        int word = 0;
        while (seed.length - pos >= 4) {
            w[word++] = ((seed[pos] & 0xFF) << 24) | ((seed[pos + 1] & 0xFF) << 16) | ((seed[pos + 2] & 0xFF) << 8)
                    | (seed[pos + 3] & 0xFF);
            pos += 4;
            if (word == 16) {
                compress(h, w);
                word = 0;
            }
        }
        if (pos < seed.length) {
            int last = 0;
            for (int shift = 24; pos < seed.length; pos++, shift -= 8) {
                last |= (seed[pos] & 0xFF) << shift;
            }
            w[word] = last;
        }

        int frameBytes = seed.length & 63;
        int tail = frameBytes & 3;
        // Index the counter starts at; (frameBytes + 7) / 4 leaves a gap word behind the seed.
        int counterWord = frameBytes == 0 ? 0 : (frameBytes + 7) >> 2;
        for (int i = counterWord + 3; i < 18; i++) {
            w[i] = 0;
        }
        long bits = ((long) seed.length << 3) + 64;
        int[] extra = new int[16];
        int[] lengthFrame = frameBytes < ONE_FRAME_LIMIT ? w : extra;
        lengthFrame[14] = (int) (bits >>> 32);
        lengthFrame[15] = (int) bits;

        byte[] key = new byte[keySizeInBytes];
        int done = 0;
        for (long counter = 0; done < keySizeInBytes; counter++) {
            if (tail == 0) {
                w[counterWord] = (int) (counter >>> 32);
                w[counterWord + 1] = (int) counter;
                w[counterWord + 2] = TAIL_FLAG[0];
            } else {
                w[counterWord] |= (int) ((counter >>> HIGH_SHIFT[tail]) & HIGH_MASK[tail]);
                w[counterWord + 1] = (int) (counter >>> MID_SHIFT[tail]);
                w[counterWord + 2] = (int) ((counter << LOW_SHIFT[tail]) | TAIL_FLAG[tail]);
            }
            if (frameBytes > ONE_FRAME_LIMIT) {
                extra[0] = w[16];
                extra[1] = w[17];
            }
            compress(h, w);
            if (frameBytes > ONE_FRAME_LIMIT) {
                int[] frame = new int[16];
                System.arraycopy(w, 0, frame, 0, 16);
                System.arraycopy(extra, 0, w, 0, 16);
                compress(h, w);
                System.arraycopy(frame, 0, w, 0, 16);
            }
            for (int i = 0; i < 20 && done < keySizeInBytes; i++) {
                key[done++] = (byte) (h[i >> 2] >>> (24 - 8 * (i & 3)));
            }
        }
        return key;
    }

    /**
     * One SHA-1 compression of the frame w[0..15] into h; the message schedule is left in
     * w[16..79].
     */
    private static void compress(int[] h, int[] w) {
        for (int t = 16; t < 80; t++) {
            w[t] = Integer.rotateLeft(w[t - 3] ^ w[t - 8] ^ w[t - 14] ^ w[t - 16], 1);
        }
        int a = h[0], b = h[1], c = h[2], d = h[3], e = h[4];
        for (int t = 0; t < 80; t++) {
            int f;
            int k;
            if (t < 20) {
                f = (b & c) | (~b & d);
                k = 0x5A827999;
            } else if (t < 40) {
                f = b ^ c ^ d;
                k = 0x6ED9EBA1;
            } else if (t < 60) {
                f = (b & c) | (b & d) | (c & d);
                k = 0x8F1BBCDC;
            } else {
                f = b ^ c ^ d;
                k = 0xCA62C1D6;
            }
            int temp = Integer.rotateLeft(a, 5) + f + e + k + w[t];
            e = d;
            d = c;
            c = Integer.rotateLeft(b, 30);
            b = a;
            a = temp;
        }
        h[0] += a;
        h[1] += b;
        h[2] += c;
        h[3] += d;
        h[4] += e;
    }
}
