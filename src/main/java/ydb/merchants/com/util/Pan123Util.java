/*
 * Supplies update data and downloads over HTTP. One method serializes a fixed version record to
 * JSON with Gson. One reads a text resource into a map along with the server's Date header. One
 * streams a remote file to a local path. The two network methods each open their own
 * HttpURLConnection with 5-second connect and read timeouts and share no state. They report
 * failure through their return values after printing the stack trace, rather than by throwing.
 */
package ydb.merchants.com.util;

import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import ydb.merchants.com.bean.APKVersionBean;

/**
 * 123网盘管理
 */
public class Pan123Util {

    //获取apk版本信息json
    public static String getAPKVersionBean() {
        // The values are fixed in code, so every call returns the same JSON text.
        APKVersionBean apkVersionBean = new APKVersionBean();
        apkVersionBean.setVersionCode(125L);
        apkVersionBean.setVersionName("1.2.5");
        apkVersionBean.setPathUrl("https://vip.123pan.cn/YOUR_UID/app/YDBMerchants/apk/app_1.2.5.apk");
        apkVersionBean.setMessage("修复诸多bug。");
        return new Gson().toJson(apkVersionBean);
    }

    //获取URL路径下文件
    public static HashMap<String, Object> getUrlPathFile(String urlPathFile) {
        // These defaults mean a failed request still returns both keys, with formattedDate as the
        // Integer 0 and json as an empty string. Once the headers are read, formattedDate holds a
        // Long instead, so callers must not cast it to one fixed boxed type.
        HashMap<String, Object> jsonFormattedDateMap = new HashMap<>();
        jsonFormattedDateMap.put("formattedDate", 0);
        jsonFormattedDateMap.put("json", "");
        StringBuffer sb = new StringBuffer();
        HttpURLConnection connection = null;
        InputStream is = null;
        BufferedReader br = null;
        try {
            connection = (HttpURLConnection) (new URL(urlPathFile)).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // getDate connects and reads the response headers. It yields 0 when the server sends
            // no Date header, so 0 here can mean either no header or no response.
            jsonFormattedDateMap.put("formattedDate", connection.getDate());
            is = connection.getInputStream();
            br = new BufferedReader(new InputStreamReader(is));
            String line = "";
            // readLine drops line terminators, so a multi-line body is joined into one line with
            // nothing between the parts.
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed or broken read gives the empty json, never a part of the file.
            sb.setLength(0);
        } finally {
            try {
                connection.disconnect();
                is.close();
                br.close();
            } catch (Exception ignored) {
            }
            // This is set in finally, after the cleanup whose exceptions are ignored, so json is
            // filled on every path.
            jsonFormattedDateMap.put("json", sb.toString());
        }
        return jsonFormattedDateMap;
    }

    /**
     * Deleting any old file first means a false result never leaves the previous copy at filename.
     */
    public static boolean downloadNet(String strUrl, String filename) {
        File file = new File(filename);
        if (file.exists()) {
            file.delete();
        }
        boolean state = false;
        HttpURLConnection connection = null;
        FileOutputStream fileOutputStream = null;
        InputStream is = null;
        try {
            URL url = new URL(strUrl);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            // getContentLength is -1 when the server sends no length and 0 for an empty body. Both
            // skip the download and return false, and the finally block still runs its cleanup.
            if (connection.getContentLength() > 0) {
                is = connection.getInputStream();
                fileOutputStream = new FileOutputStream(filename);
                // The copy works in 1024-byte chunks. read returns -1 only at end of stream and
                // may fill fewer than 1024 bytes, so only the first num bytes of each chunk are
                // written.
                byte[] buffer = new byte[1024];
                int num = 0;
                //读取网络内容，直到读到-1为止
                while ((num = is.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, num);
                }
                // state becomes true only after the whole stream was copied. An IOException from
                // connecting, reading or writing leaves it false.
                state = true;
            } else return false;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                connection.disconnect();
                is.close();
                fileOutputStream.close();
            } catch (Exception ignored) {
            }
        }
        return state;
    }
}
