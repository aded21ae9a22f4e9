package com.vellelia.yeslibrary.common.util;

/**
 * Base64 between byte arrays and text.
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return new String(Base64.encode(data));
    }

    public static byte[] decode(String text) {
        return Base64.decode(text.getBytes());
    }
}
