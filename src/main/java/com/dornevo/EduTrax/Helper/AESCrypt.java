/*
 * Encrypts and decrypts UTF-8 strings with AES in CBC mode, deriving both key and IV from one
 * password, with the full 32-byte SHA-256 digest as a 256-bit key. Ciphertext travels as Base64
 * text, so the output of encrypt is the input of decrypt.
 */
package com.dornevo.EduTrax.Helper;

import android.util.Base64;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESCrypt {

    private static final String TAG = "TAG";

    private final Cipher cipher;
    private final SecretKeySpec key;
    private final AlgorithmParameterSpec spec;

    public AESCrypt(String password) throws Exception {
        // hash password with SHA-256 for the key; the first 128 bits of the hash become the IV
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] kye = digest.digest(password.getBytes(StandardCharsets.UTF_8));

        byte[] digestOfPassword = new byte[16];
        Arrays.fill(digestOfPassword, (byte) 0);
        // The digest is computed again here, and 16 bytes matches the AES block size that CBC
        // needs for its IV.
        System.arraycopy(digest.digest(password.getBytes(StandardCharsets.UTF_8)), 0, digestOfPassword, 0, 16);

        // Use AES/CBC/PKCS7Padding cipher
        cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
        key = new SecretKeySpec(kye, "AES");
        spec = new IvParameterSpec(digestOfPassword);
        Log.d(TAG, "AESCrypt: "+cipher+"-|||-"+key+"-|||-"+spec);
    }

    public String encrypt(String plainText) throws Exception {
        // Each call re-initialises the one shared cipher, so calls on the same instance must not
        // overlap across threads.
        cipher.init(Cipher.ENCRYPT_MODE, key, spec);
        byte[] encryptedBytes = cipher.doFinal(plainText.getBytes("UTF-8"));
        // Base64 flag 0 is DEFAULT, which wraps long output into lines and ends it with a newline;
        // only the final newline is stripped below.
        String encodedStr = new String(Base64.encode(encryptedBytes, 0), "UTF-8");
        
        // Remove the '\n' character if present
        if (encodedStr.endsWith("\n")) {
            encodedStr = encodedStr.substring(0, encodedStr.length() - 1);
        }

        return encodedStr;
    }

    public String decrypt(String encryptedText) throws Exception {
        cipher.init(Cipher.DECRYPT_MODE, key, spec);
        // Decoding reverses the Base64 step of encrypt, and doFinal then removes the PKCS7
        // padding.
        byte[] decodedBytes = Base64.decode(encryptedText, 0);
        byte[] decryptedBytes = cipher.doFinal(decodedBytes);
        return new String(decryptedBytes, "UTF-8");

    }
}
