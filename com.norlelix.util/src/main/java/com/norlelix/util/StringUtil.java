package com.norlelix.util;

import java.nio.charset.StandardCharsets;

public class StringUtil {

    /**
     * Turns pairs of hex digits into the bytes they stand for and reads those as UTF-8 text.
     */
    public static String hexToString(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
