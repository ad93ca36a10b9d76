/*
 * Tests for StatementDetailActivity, the export screen. The shop name and account come from the
 * session, and both dates default to today. Confirm first asks for storage permission and only
 * then shows a six-digit keyboard. A wrong password is rejected by the server. The right one
 * writes an .xlsx file for the chosen range and type and opens a share chooser. open() stores
 * PAY_PASSWORD on the server through the API before starting the screen. grant() stands in for the
 * system permission answer, press() taps keys by view tag, and filled() counts the password boxes
 * that hold a character.
 */
package ydb.merchants.com.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;

import standin.host.AppRunner;
import standin.host.Launcher;
import standin.server.MerchantServer;
import ydb.merchants.com.AppDriver;
import ydb.merchants.com.R;
import ydb.merchants.com.net.EduApiServerKt;
import ydb.merchants.com.view.PsView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class StatementDetailActivityTest {

    /**
     * Set on the server by open() in every test, so only this value counts as correct.
     */
    private static final String PAY_PASSWORD = "246810";

    @Before
    public void setUp() {
        MerchantServer.reset();
    }

    @Test
    public void shopNameAndAccountComeFromTheSession() {
        Activity a = open();
        assertEquals("店铺名称：街角便利店", text(a, R.id.name));
        assertEquals("店铺账号：" + MerchantServer.PHONE, text(a, R.id.account));
        // Start and end dates both default to today.
        assertEquals(LocalDate.now() + "~" + LocalDate.now(), text(a, R.id.start_date) + "~" + text(a, R.id.end_date));
    }

    @Test
    public void confirmAsksForStorageThenKeyboardTakesSixDigitsWithBackspace() {
        Activity a = open();
        // Records the latest dialog so the test can show that confirm opens nothing new before the
        // permission is answered.
        Dialog before = ShadowDialog.getLatestDialog();
        a.findViewById(R.id.tv_sure).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Until permission is granted, no keyboard dialog has been shown.
        assertSame(before, ShadowDialog.getLatestDialog());
        Dialog keyboard = grant(a);
        press(keyboard, "1", "3", "5");
        assertEquals(3, filled(keyboard));
        // After backspace and the key tagged with the empty string, three filled boxes become two.
        press(keyboard, "backspace", "");
        assertEquals(2, filled(keyboard));
        press(keyboard, "7", "9", "0", "2");
        assertEquals(6, filled(keyboard));
        // The sixth digit completes 1,3,7,9,0,2, which differs from PAY_PASSWORD, so the server's
        // error toast appears and the keyboard stays open.
        AppDriver.await(() -> "支付密码错误".equals(appToast()));
        assertTrue(keyboard.isShowing());
    }

    @Test
    public void rightPasswordSavesThePickedRangeAndTypeAndOffersToShareIt() throws Exception {
        Activity a = open();
        // Range from five days ago through yesterday, picked through the two date fields.
        LocalDate start = LocalDate.now().minusDays(5);
        LocalDate end = LocalDate.now().minusDays(1);
        a.findViewById(R.id.start_date).performClick();
        pick(start);
        a.findViewById(R.id.end_date).performClick();
        pick(end);
        assertEquals(start + "~" + end, text(a, R.id.start_date) + "~" + text(a, R.id.end_date));
        a.findViewById(R.id.transaction_type).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        types.findViewById(R.id.wechat).performClick();
        // Choosing a type closes its dialog and writes the type's label into the field.
        assertFalse(types.isShowing());
        assertEquals("微信", text(a, R.id.transaction_type));

        a.findViewById(R.id.tv_sure).performClick();
        Dialog keyboard = grant(a);
        // split("") yields one-character strings, one per digit, which match the key tags.
        press(keyboard, PAY_PASSWORD.split(""));
        Intent[] chooser = new Intent[1];
        // A one-element array holds the intent so the lambda can store it and the test can read it
        // after the wait.
        AppDriver.await(() -> (chooser[0] = Launcher.nextStarted()) != null
                && Intent.ACTION_CHOOSER.equals(chooser[0].getAction()));
        assertFalse(keyboard.isShowing());

        // The file name carries the range in brackets, in ISO date form.
        File file = new File(Environment.getExternalStorageDirectory(),
                "示例支付交易流水-导出时段[" + start + "]-[" + end + "].xlsx");
        // An .xlsx file is a zip archive, so its first two bytes are "PK".
        assertEquals("PK", new String(Arrays.copyOf(Files.readAllBytes(file.toPath()), 2)));
        try (Workbook book = WorkbookFactory.create(file)) {
            Sheet sheet = book.getSheetAt(0);
            assertTrue(sheet.getLastRowNum() > 2);
            // Checks rows from index 2 up to, but not including, the last row. A time string that
            // begins with the start date sorts after the bare start date and before the day after
            // the end. This bounds every row to the picked days.
            for (int r = 2; r < sheet.getLastRowNum(); r++) {
                String time = sheet.getRow(r).getCell(0).getStringCellValue();
                assertTrue(time.compareTo(start.toString()) > 0 && time.compareTo(end.plusDays(1).toString()) < 0);
                // Column 3 holds the transaction type, which must match the WeChat filter.
                assertEquals("微信", sheet.getRow(r).getCell(3).getStringCellValue());
            }
        }

        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT. Its stream is a content URI
        // from the app's file provider.
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String stream = share.getParcelableExtra(Intent.EXTRA_STREAM).toString();
        assertTrue(stream, stream.startsWith("content://ydb.merchants.com.fileprovider/") && stream.endsWith(".xlsx"));
    }

    @Test
    public void grantingTheStoragePermissionSendsNoExport() {
        Activity a = open();
        a.findViewById(R.id.tv_sure).performClick();
        Dialog keyboard = grant(a);
        // Waits 1.5 s of wall time. Granting alone must give no toast and leave the keyboard open,
        // since nothing was typed.
        long end = System.currentTimeMillis() + 1500;
        AppDriver.await(() -> System.currentTimeMillis() > end);
        assertNull(appToast());
        assertTrue(keyboard.isShowing());
    }

    private static Activity open() {
        AppDriver.logIn();
        // Fails at setup if the server does not accept the password, so later password checks have
        // a known value.
        assertEquals(200, EduApiServerKt.getEduApi()
                .upUserPaymentPassword(PAY_PASSWORD, "", "/user/upUserPaymentPassword").blockingFirst().getCode());
        return AppDriver.start(StatementDetailActivity.class);
    }

    /** Grants what the activity asked for and answers as the permission screen does; returns the keyboard. */
    private static Dialog grant(Activity a) {
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        // Grants every requested permission to the application so that checkSelfPermission reports
        // them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = a.checkSelfPermission(request.requestedPermissions[i]);
        }
        // Robolectric records the permission request as an activity started for result. Answering
        // it with the framework's names and results extras delivers the permission callback to the
        // screen.
        Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        // The keyboard is the dialog whose layout contains key_board. The wait ends once such a
        // dialog is the latest.
        AppDriver.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.key_board) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void press(Dialog keyboard, String... keys) {
        for (String key : keys) {
            // Keys are found by view tag, so press() takes tags and not positions.
            keyboard.findViewById(R.id.key_board).findViewWithTag(key).performClick();
        }
    }

    private static int filled(Dialog keyboard) {
        PsView boxes = keyboard.findViewById(R.id.ps_view);
        int n = 0;
        for (int i = 0; i < boxes.getChildCount(); i++) {
            // A box counts as filled when its text is not empty.
            n += ((TextView) boxes.getChildAt(i)).getText().length() > 0 ? 1 : 0;
        }
        return n;
    }

    /** The text of the latest toast shown through ToastUtil, or null. */
    private static String appToast() {
        Toast toast = ShadowToast.getLatestToast();
        // ToastUtil toasts carry a custom view with tv_msg. A toast without a view yields null,
        // the same as having no toast.
        return toast == null || toast.getView() == null ? null
                : ((TextView) toast.getView().findViewById(R.id.tv_msg)).getText().toString();
    }

    /** Taps the date's year, month and day rows in the open date picker and confirms. */
    private static void pick(LocalDate date) {
        // The picker: a bar (取消, space, 确定) above the columns, each column followed by its label.
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // Turns the date into zero-based row indexes: year rows start at 1900, month and day rows
        // at 1. For example, 2024-03-05 gives {124, 2, 4}.
        int[] values = {date.getYear() - 1900, date.getMonthValue() - 1, date.getDayOfMonth() - 1};
        for (int i = 0; i < values.length; i++) {
            // Same picker layout as above: columns at even indexes of the second child.
            ViewGroup rows = (ViewGroup) ((ViewGroup) ((ViewGroup) root.getChildAt(1)).getChildAt(2 * i)).getChildAt(0);
            rows.getChildAt(values[i]).performClick();
        }
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
