/*
 * Computes a file's MD5 digest as lower-case hex by streaming it in 8 KB chunks, and checkFile
 * compares a file against an expected digest.
 */
package com.vellelia.yeslibrary.app;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests of files, as lower-case hex.
 */
public class MD5Helper {

    public static String getMD5(File file) throws IOException {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            // A missing MD5 provider is rethrown as IOException, so callers handle one checked
            // exception.
            throw new IOException(e);
        }
        InputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) != -1) {
                digest.update(buffer, 0, length);
            }
        } finally {
            // Closes the stream even when a read throws.
            in.close();
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            // Each byte gives two hex digits, high nibble first, so 0x0a becomes "0a" and the
            // result is always 32 characters.
            sb.append(Character.forDigit((b >> 4) & 0x0f, 16)).append(Character.forDigit(b & 0x0f, 16));
        }
        return sb.toString();
    }

    /**
     * True when the file exists and its MD5 equals md5, ignoring case.
     */
    public static boolean checkFile(File file, String md5) throws IOException {
        // A missing file returns false before hashing, so no FileNotFoundException is thrown.
        return file.exists() && getMD5(file).equalsIgnoreCase(md5);
    }
}
