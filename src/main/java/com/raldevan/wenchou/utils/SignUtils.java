/*
 * Hashes text with MD5 over its UTF-8 bytes into 32 lowercase hex characters; sign uses the same
 * hash for request signatures.
 */
package com.raldevan.wenchou.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密与签名：MD5(UTF-8)，32 位小写十六进制
 */
public class SignUtils {

    /** 密码等加密：MD5 小写十六进制，null 按空串处理 */
    public static String encrypt(String s) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] digest = md5.digest((s == null ? "" : s).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into 0–255 and %02x pads to two digits,
                // so byte -1 gives "ff" and byte 10 gives "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Java platforms must support MD5 and UTF-8, so this only wraps the checked
            // exceptions.
            throw new IllegalStateException(e);
        }
    }

    /** 请求参数签名(checkstr) */
    public static String sign(String s) {
        return encrypt(s);
    }
}
