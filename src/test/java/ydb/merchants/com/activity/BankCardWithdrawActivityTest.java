/*
 * Tests BankCardWithdrawActivity after a reset and login. It covers the amount input rules, the
 * checks run on the keyboard's done action, switching cards through BankCardSwitchDialog, and
 * paying with a six-digit password in BankCardWithdrawDialog. The balance and card label both
 * arrive from server replies, so open waits for them. The withdrawal's effect is checked on
 * MerchantServer in fen, and tearDown unregisters the one screen from EventBus.
 */
package ydb.merchants.com.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.host.AppRunner;
import standin.host.Launcher;
import standin.server.MerchantServer;
import ydb.merchants.com.AppDriver;
import ydb.merchants.com.R;
import ydb.merchants.com.net.EduApiServerKt;
import ydb.merchants.com.view.BankCardSwitchDialog;
import ydb.merchants.com.view.BankCardWithdrawDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class BankCardWithdrawActivityTest {

    private Activity screen;

    @Before
    public void setUp() {
        MerchantServer.reset();
        AppDriver.logIn();
    }

    @After
    public void tearDown() {
        // Robolectric never destroys it: it would stay subscribed.
        if (EventBus.getDefault().isRegistered(screen)) {
            EventBus.getDefault().unregister(screen);
        }
    }

    /** Opens the screen and waits for the balance and, when there is one, the first card. */
    private void open(boolean withCard) {
        screen = AppDriver.start(BankCardWithdrawActivity.class);
        // withCard chooses what counts as loaded. true waits until tv_bank_name differs from
        // 请选择银行卡, and false waits until it shows exactly that text.
        AppDriver.await(() -> text(screen, R.id.tv_balance).equals("3568.20")
                && withCard != text(screen, R.id.tv_bank_name).equals("请选择银行卡"));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String typed(String amount) {
        AppDriver.type(screen, R.id.ed_input, amount);
        // Reads back what the field holds after its own input rules acted, so typing 05 reads back
        // as 5.
        return text(screen, R.id.ed_input);
    }

    /**
     * Fires the done action as the keyboard would; this is where the screen validates the amount.
     */
    private void done(String amount) {
        AppDriver.type(screen, R.id.ed_input, amount);
        ((EditText) screen.findViewById(R.id.ed_input)).onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** The first payment password, set as the app's password screen sets it. */
    private static void setPaymentPassword() {
        // Set directly through the API instead of through the screens, and before open, so the
        // password exists when the dialog asks for it.
        EduApiServerKt.getEduApi().upUserPaymentPassword("135790", "", "/user/upUserPaymentPassword").blockingFirst();
    }

    /** Taps the digit keys ll_number0 to ll_number9 of a keypad dialog. */
    private static void press(Dialog dialog, String digits) {
        // Each digit resolves an id named ll_number plus that digit in the app package;
        // getIdentifier gives 0 for a name it cannot find.
        for (char digit : digits.toCharArray()) {
            dialog.findViewById(dialog.getContext().getResources().getIdentifier("ll_number" + digit, "id", "ydb.merchants.com")).performClick();
        }
    }

    @Test
    public void withdrawsToTheSwitchedCard() {
        setPaymentPassword();
        open(true);
        assertEquals("中国建设银行(1357)", text(screen, R.id.tv_bank_name));
        screen.findViewById(R.id.ll_bankcard_switch).performClick();
        // Lets the dialog show before it is looked up as the latest one.
        ShadowLooper.idleMainLooper();
        Dialog cards = (BankCardSwitchDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = cards.findViewById(R.id.rv_bank_card);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is the second card. Choosing it closes the dialog and relabels the screen.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertFalse(cards.isShowing());
        assertEquals("中国工商银行(7891)", text(screen, R.id.tv_bank_name));

        done("100.5");
        Dialog password = (BankCardWithdrawDialog) ShadowDialog.getLatestDialog();
        // The amount 100.5 typed earlier is shown with two decimals.
        assertEquals("提现金额￥100.50", ((TextView) password.findViewById(R.id.tv_money)).getText().toString());
        press(password, "135790");
        // The screen finishes once the password is accepted, and the intent it started is then
        // opened as the result screen.
        AppDriver.await(screen::isFinishing);
        Activity result = (BankCardWithdrawResultActivity) Launcher.start(Launcher.nextStarted());
        assertEquals("￥100.50", text(result, R.id.tv_price));
        assertEquals("中国工商银行（7891）", text(result, R.id.tv_bank_number));
        assertTrue(text(result, R.id.tv_time).matches("\\d{4}年\\d{2}月\\d{2}日\\d{1,2}:\\d{2}"));
        // In fen: a balance of 356820 minus 10050 for the 100.50 withdrawn leaves 346770.
        assertEquals(356820 - 10050, MerchantServer.balanceFen());
        // The latest withdrawal went to the full number of the switched card, which the list
        // showed ending in 7891.
        assertEquals("6222021203004567891", MerchantServer.withdrawals().get(MerchantServer.withdrawals().size() - 1).target());
    }

    @Test
    public void amountInputRulesAndFullAmount() {
        open(true);
        // Leading zeros before a digit are dropped, and a bare point gets a 0 in front. Only two
        // decimals are kept, so 1.234 becomes 1.23, and at most seven whole digits, so 12345678
        // becomes 1234567.
        assertEquals("5", typed("05"));
        assertEquals("0", typed("00"));
        assertEquals("0.", typed("0."));
        assertEquals("0.5", typed(".5"));
        assertEquals("1.23", typed("1.234"));
        assertEquals("1234567", typed("12345678"));
        // The full-amount button copies the balance text into the field.
        screen.findViewById(R.id.tv_full_withdrawal).performClick();
        assertEquals("3568.20", text(screen, R.id.ed_input));
    }

    @Test
    public void doneChecksAmountBalanceAndCard() {
        // Both seeded cards are unbound first, so the screen loads with no card selected.
        EduApiServerKt.getEduApi().unBindPersonalMchBank("card-0001").blockingFirst();
        EduApiServerKt.getEduApi().unBindPersonalMchBank("card-0002").blockingFirst();
        open(false);
        done("0");
        assertEquals("提现金额必须大于0", AppDriver.toast());
        // The checks run in order: amount, balance, card. 3568.21 is one fen over the balance,
        // while 3568.2 equals it and so passes on to the card check.
        done("3568.21");
        assertEquals("账户余额不足", AppDriver.toast());
        done("3568.2");
        assertEquals("请选择银行卡", AppDriver.toast());
        // No password dialog was ever opened, because every attempt stopped at a check.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void wrongPaymentPasswordShowsTheServersMessage() {
        setPaymentPassword();
        open(true);
        done("100");
        // 246802 differs from the 135790 set above.
        press(ShadowDialog.getLatestDialog(), "246802");
        AppDriver.awaitToast("支付密码错误");
        assertFalse(screen.isFinishing());
        // The balance stays at 356820 fen because the rejected password moved no money.
        assertEquals(356820, MerchantServer.balanceFen());
    }
}
