package com.vellelia.yeslibrary.common.util;

import java.io.IOException;

/**
 * Turns encoded text back into bytes.
 */
public abstract class CharacterDecoder {

    public abstract byte[] decodeBuffer(String text) throws IOException;

    /**
     * Base64 text (white space allowed) to bytes.
     */
    public static class BASE64Decoder extends CharacterDecoder {
        @Override
        public byte[] decodeBuffer(String text) throws IOException {
            try {
                return Base64Utils.decode(text);
            } catch (IllegalArgumentException e) {
                throw new IOException(e);
            }
        }
    }
}
