/*
 * Encrypts strings with AES/CBC/PKCS5Padding under a 16-character key and a fixed IV, returning
 * lowercase hex, and decrypts that hex back. encrypt passes the ciphertext through bytesToHex, and
 * decrypt reverses that with hexToBytes, so decrypt only accepts input in that hex form. Both
 * return null for a missing or wrong-length key, and an empty string when the cipher throws.
 */
package com.norlanix.util;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
    
    private static final String IV = "1234567812345678";
    private static final String CIPHER_MODE = "AES/CBC/PKCS5Padding"; 
    /**
     *  AES加密
     *  @param data 待加密数据
     *  @param key  密钥
     *  @return 加密
     */
    public static String encrypt(String data, String key){
        // Only the length in chars is checked; the key bytes come from getBytes with the platform
        // charset.
        if(key == null || key.length() != 16){
            return null;
        }
        String encrypt = "";
        try{
            byte[] raw = key.getBytes();
            SecretKeySpec keySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance(CIPHER_MODE);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(IV.getBytes()));
            byte[] encrypted = cipher.doFinal(data.getBytes());
            encrypt = bytesToHex(encrypted);
        }catch(Exception e){
            e.printStackTrace();
        }
        return encrypt;
    }
    
    
    private static String bytesToHex(byte[] data){
        String temp = "";
        for(int i=0; i<data.length; i++){
            // Masking with 0xFF turns negative bytes into 0 to 255, so byte -1 becomes 255 and hex
            // "ff".
            int u = data[i] & 0xFF;
            String tempStr = Integer.toHexString(u);
            
            // Single-digit values are zero-padded so every byte takes exactly two hex characters,
            // so 10 becomes "0a".
            if(tempStr.length() == 1){
                temp += "0" + tempStr;
            }else{
                temp += tempStr;
            }
        }
        return temp;
    }
    
    
    
    
    
    
    private static byte[] hexToBytes(String str){
        byte[] data = null;
        if(str != null){
            int len = str.length();
            // Odd-length input leaves data null; doFinal then throws on the null buffer, so
            // decrypt returns an empty string.
            if(len % 2 != 1){
                data = new byte[len /2];
                for(int i=0; i != len/2; i++){
                    // Each pair of hex digits becomes one byte; "ff" parses to 255 and casts to
                    // -1.
                    data[i] = (byte) Integer.parseInt(str.substring(i * 2, i * 2 +2), 16); 
                }
            }
        }
        
        return data;
        
    }
    
    
    /**
     * AES解密
     * @param data 待解密密文
     * @param key 密钥
     * @return 解密后的数据
     */
    public static String decrypt(String data, String key){
        if(key == null || key.length() != 16){
            return null;
        }
        
        String decrypt = "";
        try{
            byte[] raw = key.getBytes();
            SecretKeySpec keySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance(CIPHER_MODE);
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(IV.getBytes()));
            byte[] decrypted = hexToBytes(data);
            decrypt = new String(cipher.doFinal(decrypted));
        }catch(Exception e){
            e.printStackTrace();
        }
        return decrypt;
    }
    
    
}
