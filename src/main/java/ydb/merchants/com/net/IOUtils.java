/*
 * Reads a whole stream into memory. readInputStream decodes it as UTF-8 text, while the buffer
 * from cloneInputStream can be read as bytes any number of times, so one body can serve both uses.
 */
package ydb.merchants.com.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stream helpers for the statement download, which reads one body both as text and as a file.
 */
public class IOUtils {

    /**
     * Reads until end of stream in 8KB chunks and leaves the input open, so the caller still owns
     * and must close it; an empty stream gives an empty buffer.
     */
    public static ByteArrayOutputStream cloneInputStream(InputStream input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int len;
        while ((len = input.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        out.flush();
        return out;
    }

    public static String readInputStream(InputStream input) throws IOException {
        // Decodes all bytes as UTF-8; the whole body is held in memory first.
        return cloneInputStream(input).toString(StandardCharsets.UTF_8.name());
    }
}
