/*
 * Hashes a string's UTF-8 bytes with SHA-256 and returns the 32-byte digest Base64-encoded;
 * Base64.DEFAULT yields 44 characters plus a trailing newline.
 */
package com.ldf.tele7.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SecurityUtils {

    public static String hashSHA256(String message) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.update(message.getBytes("UTF-8"));

        return Base64.encodeToString(digest.digest(),Base64.DEFAULT);
    }

}
