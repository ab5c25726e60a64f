/*
 * Turns text into a hex SHA-1 fingerprint, wrapping the checked lookup exception.
 */
package com.dalrano.tikimonkeys;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SHA {

    // SHA-1 of the text's UTF-8 bytes, as 40 lowercase hex digits
    public String Digest(String text){
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x on a byte prints two digits even when the byte is negative, because
                // Formatter adds 256: byte -1 gives ff, and byte 10 gives 0a.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so this is not expected; it is rethrown
            // unchecked so callers need no try.
            throw new IllegalStateException(e);
        }
    }
}
