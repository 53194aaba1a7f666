/*
 * Encrypts and decrypts strings with AES under a key fixed in this class. encrypt turns UTF-8
 * bytes into Base64 text, and decrypt reverses both steps, so its input must be in that Base64
 * form. Each call builds its own Cipher, so calls share no cipher state.
 */
package com.melriza.lib_http.utils.cipher;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 身份信息加解密:AES/ECB/PKCS5Padding,结果为不换行的 Base64。
 * 同一明文总得到同一密文,服务器用同一密钥解密。null 原样返回。
 */
public class AES {

    private static final String KEY = "qjfund2019melriz";
    private static final String MODE = "AES/ECB/PKCS5Padding";

    public String encrypt(String data) {
        if (data == null) return null;
        try {
            Cipher cipher = Cipher.getInstance(MODE);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception returns the input unchanged after printing the stack trace; decrypt
            // does the same.
            return data;
        }
    }

    public String decrypt(String data) {
        if (data == null) return null;
        try {
            Cipher cipher = Cipher.getInstance(MODE);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return data;
        }
    }
}
