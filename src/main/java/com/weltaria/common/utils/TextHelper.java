/*
 * Decrypts Base64 AES text whose key and IV are given as strings.
 */
package com.weltaria.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class TextHelper {
    /**
     * Decrypts the Base64 text with AES/CBC/PKCS5Padding under key and iv (their UTF-8 bytes),
     * or answers null when it does not decrypt.
     */
    public static String decrypt(String text, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The UTF-8 key must be 16, 24 or 32 bytes and the IV 16 bytes; any other length, bad
            // Base64 or bad padding ends in the catch and gives null.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.decode(text, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
