/*
 * Hashes a byte array with MD5 and writes the 16-byte digest as text, or returns an empty string
 * if the platform has no MD5 digest.
 */
package com.melriza.lib_base.UtilsClass;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class EncryptionByMD5 {

    /**
     * 返回 32 位小写十六进制
     */
    public static String getMD5(byte[] source) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(source);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0..255 so that %02x prints exactly
                // two digits; for example, byte -1 becomes "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }
}
