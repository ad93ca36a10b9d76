/*
 * Tests CollectionCodeActivity after a login. The image at the URL stored under payQrCode in MMKV
 * must load into iv_collection_code. The save button must first ask for storage permission, and
 * only once that is granted write the image to pay-qrcode.png in external storage. The saved bytes
 * are compared with a fresh download from the same URL.
 */
package ydb.merchants.com.activity;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import standin.host.AppRunner;
import standin.server.MerchantServer;
import ydb.merchants.com.AppDriver;
import ydb.merchants.com.R;
import ydb.merchants.com.util.MMKVHelper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class CollectionCodeActivityTest {

    private Activity screen;

    @Before
    public void setUp() {
        MerchantServer.reset();
        AppDriver.logIn();
        screen = AppDriver.start(CollectionCodeActivity.class);
    }

    @Test
    public void showsTheStoredQrImage() {
        ImageView code = screen.findViewById(R.id.iv_collection_code);
        // Passes as soon as any drawable is set, since the image arrives asynchronously.
        AppDriver.await(() -> code.getDrawable() != null);
    }

    @Test
    public void saveAsksForStorageThenSavesTheImage() throws Exception {
        String url = MMKVHelper.INSTANCE.decodeString("payQrCode");
        File saved = new File(Environment.getExternalStorageDirectory(), "pay-qrcode.png");

        screen.findViewById(R.id.tv_save_picture).performClick();
        // The first tap, made without the permission, only requests it, so the file must not exist
        // yet.
        String[] asked = shadowOf(screen).getLastRequestedPermission().requestedPermissions;
        assertTrue(Arrays.asList(asked).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        assertFalse(saved.exists());

        // Granting on the application's shadow makes the second tap find the permission already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.tv_save_picture).performClick();
        AppDriver.awaitToast("图片已保存");
        try (InputStream served = new URL(url).openStream()) {
            // The file must match the served bytes exactly, so the image is stored as downloaded.
            assertArrayEquals(served.readAllBytes(), Files.readAllBytes(saved.toPath()));
        }
    }
}
