/*
 * Hex-encoded MD5 hashing and DES encryption and decryption of strings. Each encrypt method turns
 * the text into bytes with the given charset, runs a DES cipher in CBC or ECB mode with PKCS5
 * padding, and returns uppercase hex through toHexString. Each decrypt method reverses this with
 * convertHexString. Every method catches all exceptions, prints the trace and returns null, so
 * callers must check for null. Values only round-trip between matching pairs: same mode, same key
 * string and same IV source.
 */
package com.drasavia.health.utils.network;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Algorithm {
    private final static String CHARSET = "UTF-8";

    public Algorithm() {
    }


    /**
     * MD5加密
     */
    public static String Md5Encrypt(String src, String charset) {
        // An empty or null charset falls back to UTF-8.
        if (TextUtils.isEmpty(charset)) {
            charset = CHARSET;
        }
        MessageDigest md = null;
        String strDes = null;
        try {
            // src is hashed via String.getBytes() in the platform default charset; the charset
            // argument only encodes the text passed to digest. The 16-byte digest becomes a
            // 32-character uppercase hex string.
            md = MessageDigest.getInstance("MD5");
            md.update(src.getBytes());
            strDes = new StringBuffer().toString();
            strDes = toHexString(md.digest(strDes.getBytes(charset)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDes;
    }


    /**
     * <p>Des加密算法</p>
     *
     * @param datasource String 待加密字符串
     * @param password   String 加密密码，长度不能够小于8位
     * @return 加密后内容
     */
    public static String DesEncrypt(String datasource, String password, String charset) {
        if (TextUtils.isEmpty(charset)) {
            charset = CHARSET;
        }
        String DES = "DES";
        String CBCPADDING = "DES/CBC/PKCS5Padding";
        try {
            Cipher cipher = Cipher.getInstance(CBCPADDING);
            // DESKeySpec uses the first 8 bytes of the password; fewer than 8 throws
            // InvalidKeyException and the method returns null.
            DESKeySpec desKey = new DESKeySpec(password.getBytes(charset));
            // 创建一个密匙工厂，然后用它把 DESKetSpec 对象转换成一个 SecretKey 对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
            SecretKey securekey = keyFactory.generateSecret(desKey);
            // The IV is built from the same password bytes, so only the three-argument DesDecrypt,
            // which does the same, reverses this output.
            IvParameterSpec iv = new IvParameterSpec(password.getBytes(charset));
            // 用密匙初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, securekey, iv);
            // 执行加密操作
            byte[] result = cipher.doFinal(datasource.getBytes(charset));
            // PKCS5 padding fills whole 8-byte blocks, so the hex has 16 characters per block: 5
            // input bytes give 8 cipher bytes and 16 hex characters.
            return toHexString(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * <p>Des加密算法</p>
     *
     * @param datasource String 待加密字符串
     * @param password   String 加密密码，长度不能够小于8位
     * @return 加密后内容
     */
    public static String DesEncryptECB(String datasource, String password, String charset) {
        if (TextUtils.isEmpty(charset)) {
            charset = CHARSET;
        }
        String DES = "DES";
        String CBCPADDING = "DES/ECB/PKCS5Padding";
        try {
            // ECB mode takes no IV, so init below gets only the key, and only DesDecryptECB with
            // the same password reverses the output.
            Cipher cipher = Cipher.getInstance(CBCPADDING);
            DESKeySpec desKey = new DESKeySpec(password.getBytes(charset));
            // 创建一个密匙工厂，然后用它把 DESKetSpec 对象转换成一个 SecretKey 对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
            SecretKey securekey = keyFactory.generateSecret(desKey);
            // 用密匙初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, securekey);
            // 执行加密操作
            byte[] result = cipher.doFinal(datasource.getBytes(charset));
            return toHexString(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * <p>Des加密算法</p>
     *
     * @param datasource String 待加密字符串
     * @param password   String 加密密码，长度不能够小于8位
     * @param iv         ivParam
     * @return 加密后内容
     */
    public static String DesEncrypt(String datasource, String password, String iv, String charset) {
        if (TextUtils.isEmpty(charset)) {
            charset = CHARSET;
        }
        String DES = "DES";
        String CBCPADDING = "DES/CBC/PKCS5Padding";
        try {
            Cipher cipher = Cipher.getInstance(CBCPADDING);
            DESKeySpec desKey = new DESKeySpec(password.getBytes(charset));
            // 创建一个密匙工厂，然后用它把 DESKetSpec 对象转换成一个 SecretKey 对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
            SecretKey securekey = keyFactory.generateSecret(desKey);
            // Here the IV comes from its own argument, encoded with the same charset, so
            // decryption needs the same iv string.
            IvParameterSpec ivParam = new IvParameterSpec(iv.getBytes(charset));
            // 用密匙初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, securekey, ivParam);
            // 执行加密操作
            byte[] result = cipher.doFinal(datasource.getBytes(charset));
            return toHexString(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * <p>Des解密算法</p>
     *
     * @param src      String 待解密字符串
     * @param password String 解密密码，长度不能够小于8位
     * @return 解密后内容
     */
    public static String DesDecrypt(String src, String password, String charset) {
        if (TextUtils.isEmpty(charset)) {
            charset = CHARSET;
        }
        String DES = "DES";
        String CBCPADDING = "DES/CBC/PKCS5Padding";
        try {
            // Hex text back to cipher bytes; a non-hex pair throws and ends in the null return.
            byte[] rawSrc = convertHexString(src);
            Cipher cipher = Cipher.getInstance(CBCPADDING);
            DESKeySpec desKey = new DESKeySpec(password.getBytes(charset));
            // 创建一个密匙工厂，然后用它把 DESKeySpec 转换成 一个SecretKey 对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
            SecretKey securekey = keyFactory.generateSecret(desKey);
            IvParameterSpec iv = new IvParameterSpec(password.getBytes(charset));
            // 用密匙初始化Cipher 对象
            cipher.init(Cipher.DECRYPT_MODE, securekey, iv);
            // 真正开始解密操作
            byte[] result = cipher.doFinal(rawSrc);
            // The plaintext bytes are decoded with the platform default charset; the charset
            // argument only encodes the password.
            return new String(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * <p>Des解密算法</p>
     *
     * @param src      String 待解密字符串
     * @param password String 解密密码，长度不能够小于8位
     * @param iv       ivParam
     * @return 解密后内容
     */
    public static String DesDecrypt(String src, String password, String iv, String charset) {
        if (TextUtils.isEmpty(charset)) {
            charset = CHARSET;
        }
        String DES = "DES";
        String CBCPADDING = "DES/CBC/PKCS5Padding";
        try {
            byte[] rawSrc = convertHexString(src);
            Cipher cipher = Cipher.getInstance(CBCPADDING);
            DESKeySpec desKey = new DESKeySpec(password.getBytes(charset));
            // 创建一个密匙工厂，然后用它把 DESKeySpec 转换成 一个SecretKey 对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
            SecretKey securekey = keyFactory.generateSecret(desKey);
            IvParameterSpec ivParam = new IvParameterSpec(iv.getBytes(charset));
            // 用密匙初始化Cipher 对象
            cipher.init(Cipher.DECRYPT_MODE, securekey, ivParam);
            // 真正开始解密操作
            byte[] result = cipher.doFinal(rawSrc);
            return new String(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * <p>Des解密算法</p>
     *
     * @param src      String 待解密字符串
     * @param password String 解密密码，长度不能够小于8位
     * @return 解密后内容
     */
    public static String DesDecryptECB(String src, String password, String charset) {
        if (TextUtils.isEmpty(charset)) {
            charset = CHARSET;
        }
        String DES = "DES";
        String CBCPADDING = "DES/ECB/PKCS5Padding";
        try {
            byte[] rawSrc = convertHexString(src);
            Cipher cipher = Cipher.getInstance(CBCPADDING);
            DESKeySpec desKey = new DESKeySpec(password.getBytes(charset));
            // 创建一个密匙工厂，然后用它把 DESKeySpec 转换成 一个SecretKey 对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(DES);
            SecretKey securekey = keyFactory.generateSecret(desKey);
            // 用密匙初始化Cipher 对象
            cipher.init(Cipher.DECRYPT_MODE, securekey);
            // 真正开始解密操作
            byte[] result = cipher.doFinal(rawSrc);
            return new String(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads two characters per byte: "0AFF" gives {0x0A, (byte) 0xFF = -1}. An odd final character
     * is ignored because the length is halved with integer division, and a non-hex pair throws
     * NumberFormatException.
     */
    private static byte[] convertHexString(String ss) {
        byte digest[] = new byte[ss.length() / 2];
        for (int i = 0; i < digest.length; i++) {
            String byteString = ss.substring(2 * i, 2 * i + 2);
            int byteValue = Integer.parseInt(byteString, 16);
            digest[i] = (byte) byteValue;
        }

        return digest;
    }

    private static String toHexString(byte b[]) {
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            // Masking with 0xff stops sign extension of negative bytes, so -1 gives "ff" rather
            // than "ffffffff".
            String plainText = Integer.toHexString(0xff & b[i]);
            // Single digits get a leading zero so each byte takes exactly two characters: 10 gives
            // "0a".
            if (plainText.length() < 2)
                plainText = "0" + plainText;
            hexString.append(plainText);
        }

        // Uppercased with a fixed locale so the result does not depend on the device language;
        // {10, -1} ends as "0AFF".
        return hexString.toString().toUpperCase(Locale.ENGLISH);
    }

}
