/*
 * Turns PEM private-key text into a bare Base64 string, then uses that key to RSA-encrypt data
 * with PKCS#1 padding. The output of loadPrivateKey is the form that encryptPrivateSignature
 * expects as its key.
 */
package com.melriza.lib_base.UtilsClass;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 私钥签名 (私钥加密)
 */
public class RSAEncrypt {

    /**
     * 读取私钥文本: 去掉 PEM 头尾和空白, 留下 Base64 的 PKCS#8 内容
     */
    public static String loadPrivateKey(String keyText) {
        if (keyText == null) return "";
        // The first pattern removes dashed header and footer lines such as "-----BEGIN PRIVATE
        // KEY-----", and the second removes all whitespace including line breaks, so only Base64
        // text is left to decode.
        return keyText.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
    }

    /**
     * 用私钥加密数据; 私钥不可用时返回空数组
     */
    public static byte[] encryptPrivateSignature(String privateKey, byte[] data) {
        try {
            byte[] keyBytes = Base64.decode(privateKey, Base64.DEFAULT);
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(data);
        } catch (Exception e) {
            return new byte[0];
        }
    }
}
