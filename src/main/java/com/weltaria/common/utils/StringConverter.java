/*
 * Encodes a string's UTF-8 bytes as Base64; NO_WRAP leaves out line breaks, so "hi" gives aGk=.
 */
package com.weltaria.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class StringConverter {
    /** Base64 of data's UTF-8 bytes, on one line. */
    public static String encode(String data) {
        return Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
