/*
 * Checks that each document route in CCRouter opens DocumentActivity with its title, a PDF asset
 * and a back button that finishes the screen. The intent a navigate call starts is taken with
 * Launcher.nextStarted and then built by Launcher.start, so the three calls run in that order for
 * each path.
 */
package ydb.merchants.com.activity;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import brilabex.com.util.CCRouter;
import standin.host.AppRunner;
import standin.host.Launcher;
import standin.server.MerchantServer;
import ydb.merchants.com.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class DocumentActivityTest {

    @Before
    public void setUp() {
        MerchantServer.reset();
    }

    @Test
    public void eachPathOpensItsDocumentWithTitleAndBack() throws IOException {
        // Pairs of route path and expected title; every path must resolve to DocumentActivity or
        // the cast below throws.
        String[][] documents = {
                {"/privacy/home", "隐私政策"},
                {"/user/policy", "用户协议"},
                {"/operating/agreement", "联合电商运营协议"},
                {"/privacy/personalInformation", "个人信息收集清单"},
                {"/privacy/tripartiteInformation", "第三方信息共享清单"},
        };
        for (String[] document : documents) {
            CCRouter.INSTANCE.navigate(document[0]);
            Intent intent = Launcher.nextStarted();
            DocumentActivity screen = (DocumentActivity) Launcher.start(intent);

            assertEquals(document[1], ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
            // Reads the first four bytes of the asset the screen names; every PDF file begins with
            // the ASCII signature "%PDF".
            try (InputStream pdf = screen.getAssets().open(screen.documentAsset())) {
                assertEquals("%PDF", new String(pdf.readNBytes(4), StandardCharsets.US_ASCII));
            }
            screen.findViewById(R.id.rl_back).performClick();
            // The path is the assert message, so a failure names the route whose back button did
            // not finish the screen.
            assertTrue(document[0], screen.isFinishing());
        }
    }

    @Test
    public void aFullUriOpensItsDocument() {
        // The full scheme-and-host form must land on the same screen as the bare path
        // /user/policy.
        CCRouter.INSTANCE.navigate("arouter://m.aliyun.com/user/policy");
        DocumentActivity screen = (DocumentActivity) Launcher.start(Launcher.nextStarted());
        assertEquals("用户协议", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
    }
}
