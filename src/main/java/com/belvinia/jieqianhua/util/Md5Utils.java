/*
 * Hashes a string with MD5 and returns the 16-byte digest as 32 lowercase hex characters, or null
 * if the MD5 algorithm is unavailable.
 */
package com.belvinia.jieqianhua.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @usage md5摘要工具类
 */
public final class Md5Utils {
    public static String md5(String source) {
        String dest = null;
        try {
            // 获取MD5，创建一个MessageDigest对象
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            // 用source的byte[]更新摘要
            messageDigest.update(source.getBytes());
            // 完成哈希计算，返回结果
            byte[] bytes = messageDigest.digest();
            StringBuffer stringBuffer = new StringBuffer();
            for(byte b : bytes){
                // Masking with 0xFF makes the byte unsigned: byte -1 becomes 255, which is "ff".
                String string = Integer.toHexString(b & 0xFF);
                // Single-digit results are zero-padded, so byte 10 gives "0a" and every byte gives
                // exactly two characters.
                if(string.length()==1) stringBuffer.append(0);
                stringBuffer.append(string);
            }
            dest = stringBuffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return dest;
    }
}
