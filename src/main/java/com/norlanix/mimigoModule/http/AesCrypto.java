/*
 * Encrypts a string with AES/CBC/PKCS5Padding and returns lowercase hex, and decrypt reverses it;
 * both use the key's bytes as the AES key and the same fixed IV, so decrypt with the same key
 * turns encrypt's output back into the original text. A null key, or one that is not 16 characters
 * long, gives null. A failure inside the cipher prints the stack trace and gives an empty string.
 */
package com.norlanix.mimigoModule.http;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCrypto {

    public static String encrypt(String content, String key) {

        String result = null;

        // With single-byte characters, a 16-character key gives a 16-byte AES-128 key.
        if (key != null && key.length() == 16) {

            result = "";

            try {
                byte[] raw = key.getBytes();
                SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // 使用CBC模式，需要一个向量iv
                IvParameterSpec iv = new IvParameterSpec("1234567812345678".getBytes());
                cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
                byte[] encryptedBytes = cipher.doFinal(content.getBytes());
                result = toHexString(encryptedBytes);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    private static String toHexString(byte[] bytes) {
        String hs = "";
        for (int n = 0; n < bytes.length; n++) {
            // Masking with 0xFF maps a negative byte into 0–255, so -1 becomes ff, and a single
            // digit such as a is padded to 0a, so each byte is exactly two characters.
            String stmp = (Integer.toHexString(bytes[n] & 0XFF));
            if (stmp.length() == 1){
                hs = new StringBuilder(String.valueOf(hs)).append("0").append(stmp).toString();
            } else{
                hs = new StringBuilder(String.valueOf(hs)).append(stmp).toString();
            }
        }
        return hs;
    }

    private static byte[] hexStringToBytes(String hexStr) {

        byte[] result = null;
        // Odd-length input gives null; even-length input is read two characters per byte, so 0aff
        // gives {10, -1} and an empty string gives an empty array.
        if (hexStr != null && hexStr.length() % 2 != 1) {

            result = new byte[hexStr.length() / 2];
            for (int i = 0; i != hexStr.length() / 2; i++) {
                result[i] =
                        (byte) Integer.parseInt(hexStr.substring(i * 2, i * 2 + 2), 16);
            }
        }

        return result;
    }

    public static String decrypt(String hexStr, String key) {
        String result = null;  
        if (key!=null && key.length()==16){
            try {  
                result = "";
                byte[] raw = key.getBytes();
                SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                // 使用CBC模式，需要一个向量iv
                IvParameterSpec iv = new IvParameterSpec("1234567812345678".getBytes());
                cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
                // A null here (null or odd-length hex) makes doFinal throw, so the catch returns
                // the empty string.
                byte[] encrypted = hexStringToBytes(hexStr);
                result = new String(cipher.doFinal(encrypted));
            } catch (Exception e) {  
                e.printStackTrace();
            }
        }
        return result;
    }

}
