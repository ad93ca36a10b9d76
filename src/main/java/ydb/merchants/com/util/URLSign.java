/*
 * Builds a time-limited signed URL by appending an auth_key query parameter. The key is
 * expiry-rand-UID-md5. expiry is the current Unix time in seconds plus EXPIRED_TIME_SEC, and rand
 * is a UUID with its hyphens removed. md5 is the lowercase hex MD5 of path-expiry-rand-UID-SECRET,
 * computed by md5sum and bytesToHex.
 */
package ydb.merchants.com.util;

import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.UUID;

/**
 * 生成带auth_key鉴权参数的URL
 */
public class URLSign {

    // 1. 填写secret在此处
    private static final String SECRET = "YOUR_SECRET";

    // 2. 填写UID在此处
    private static final long UID = 0L;

    // 3. 一个鉴权地址的有效期长短，单位为秒，默认值60（s）,由于生成的鉴权地址只能在鉴权有效期内使用，请确保这个值留有充足的冗余时间
    private static final long EXPIRED_TIME_SEC = 60;

    public static String getSignedUrl(String urlString){
        try {
            // Init timestamp, 系统当前时间戳 + 鉴权有效期
            URL url = new URL(urlString);
            Date date = new Date();

            // 鉴权的到期时间(有效时间戳)，unix 时间戳(unix timestamp)：指定 UTC 时间 1970 年 1 月 1 日 00:00:00 到当前时刻的总秒数, 单位秒。
            long expireTimestamp = (date.getTime() / 1000) + EXPIRED_TIME_SEC;

            // md5hash(Url Path-Unix-Timestamp-rand-uid-Secret) (32位小写）
            String rand = UUID.randomUUID().toString().replaceAll("-", "");
            // Only the URL path enters the hash, not the host or query, so the same path signs the
            // same way on any host.
            String md5 = URLSign.md5sum(String.format("%s-%d-%s-%d-%s", url.getPath(), expireTimestamp, rand, UID, SECRET));

            // 组合得到鉴权串
            String authKey = String.format("%d-%s-%d-", expireTimestamp, rand, UID);
            authKey += md5;

            // 3.1. Add 'auth_key' as query string.
            StringBuilder builder = new StringBuilder();
            builder.append(urlString);
            // A URL without a query gets "?auth_key=" and one with a query gets "&auth_key=", so
            // existing parameters are kept.
            builder.append(url.getQuery() == null ? "?" : "&");
            builder.append("auth_key=");
            builder.append(authKey);

            return builder.toString();

        } catch (Exception e) {
            // Any failure, such as a malformed URL, yields an empty string rather than an
            // exception.
            return "";
        }
    }

    private static String md5sum(String unsignedStr) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII paths are hashed as that
            // charset encodes them.
            byte[] bytes = md5.digest(unsignedStr.getBytes());
            String md5sum = bytesToHex(bytes);
            return md5sum;

        } catch (NoSuchAlgorithmException e) {
            return "";
        }
    }

    private static String bytesToHex(byte[] bytes) {
        StringBuilder md5str = new StringBuilder();
        //把数组每一字节换成16进制连成md5字符串
        int digital;
        for (int i = 0; i < bytes.length; i++) {
            // Java bytes are signed, and adding 256 maps -1 to 255, which prints as "ff". Values
            // under 16 get a leading zero, so 10 gives "0a", and the 16 digest bytes always give
            // 32 characters.
            digital = bytes[i];
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                md5str.append("0");
            }
            md5str.append(Integer.toHexString(digital));
        }
        return md5str.toString().toLowerCase();
    }
}
