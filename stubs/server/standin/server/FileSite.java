// Stand-in for the app's merchant server: files.example (the version file, the update package, the images).
package standin.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * https://files.example: /app/version/version.txt (the newest version as JSON), /app/apk/&lt;file&gt;
 * (the update package it names: a small archive that is no signed APK) and /images/&lt;name&gt; (solid
 * squares in the colours the seed gives). Query strings such as the app's auth_key are ignored.
 */
final class FileSite {

    private static final String BASE = "https://files.example";
    private static final int IMAGE_SIZE = 64;

    private FileSite() {
    }

    static String imageUrl(String name) {
        return BASE + "/images/" + name;
    }

    static void serve(State s, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!exchange.getRequestMethod().equals("GET")) {
            MerchantServer.send(exchange, 405, "text/plain;charset=UTF-8", "GET only".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String apk = "/app/apk/" + s.appVersion.get("file").getAsString();
        if (path.equals("/app/version/version.txt")) {
            JsonObject version = new JsonObject();
            version.addProperty("versionCode", s.appVersion.get("versionCode").getAsLong());
            version.addProperty("versionName", s.appVersion.get("versionName").getAsString());
            version.addProperty("pathUrl", BASE + apk);
            version.addProperty("message", s.appVersion.get("message").getAsString());
            MerchantServer.send(exchange, 200, "text/plain;charset=UTF-8", MerchantServer.GSON.toJson(version).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals(apk)) {
            MerchantServer.send(exchange, 200, "application/vnd.android.package-archive", updatePackage(s));
        } else if (path.startsWith("/images/") && s.images.containsKey(path.substring("/images/".length()))) {
            MerchantServer.send(exchange, 200, "image/png", png(s.images.get(path.substring("/images/".length()))));
        } else {
            MerchantServer.send(exchange, 404, "text/plain;charset=UTF-8", ("no file " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] updatePackage(State s) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("assets/update.txt"));
            zip.write(("Update package " + s.appVersion.get("versionName").getAsString()
                    + " served by the merchant server stand-in; it carries no manifest and no signature.\n")
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** A square PNG of one colour given as #RRGGBB. */
    private static byte[] png(String colour) throws IOException {
        int rgb = Integer.parseInt(colour.substring(1), 16);
        byte[] raw = new byte[IMAGE_SIZE * (1 + IMAGE_SIZE * 3)];
        for (int y = 0, i = 0; y < IMAGE_SIZE; y++) {
            raw[i++] = 0;
            for (int x = 0; x < IMAGE_SIZE; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels, new Deflater(Deflater.BEST_COMPRESSION))) {
            z.write(raw);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(IMAGE_SIZE).putInt(IMAGE_SIZE)
                .put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(typeBytes);
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
