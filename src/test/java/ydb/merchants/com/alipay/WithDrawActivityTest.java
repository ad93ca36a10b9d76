/*
 * Tests for the withdraw screen, opened through its CCRouter route. The balance comes from the
 * server, and WeChat is the default way. The tests check the account-bound, balance and amount
 * rules that act before the password dialog. A right payment password sends the withdrawal, and a
 * wrong one shows the server's message. setPaymentPassword() sets the password through the API,
 * withdrawToAlipay() fills and submits the form, and typePassword() finds the shuffled dialog keys
 * by label.
 */
package ydb.merchants.com.alipay;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lzj.pass.dialog.PayPassDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import brilabex.com.util.CCRouter;
import standin.host.AppRunner;
import standin.host.Launcher;
import standin.server.MerchantServer;
import standin.server.State;
import ydb.merchants.com.AppDriver;
import ydb.merchants.com.R;
import ydb.merchants.com.net.EduApiServerKt;
import ydb.merchants.com.util.CCRouterTable;
import ydb.merchants.com.util.MMKVHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(AppRunner.class)
public class WithDrawActivityTest {

    /**
     * The seed balance in fen, which the screen shows as 3568.20.
     */
    private static final long SEED_BALANCE_FEN = 356820;

    @Before
    public void setUp() {
        MerchantServer.reset();
    }

    /** Logs in, opens the screen by its route and waits for the balance. */
    private static Activity open() {
        AppDriver.logIn();
        CCRouter.INSTANCE.navigate(CCRouterTable.WITHDRAW_HOME);
        Activity screen = Launcher.start(Launcher.nextStarted());
        // The balance label shows 0.00 until the server's answer arrives. Waiting for any other
        // text means it has loaded.
        AppDriver.await(() -> !text(screen, R.id.tv_balance).equals("可用余额0.00元"));
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Sets the payment password through the server's endpoint, as the password screen does. */
    private static void setPaymentPassword(String password) {
        EduApiServerKt.getEduApi().upUserPaymentPassword(password, "", "/user/upUserPaymentPassword").blockingFirst();
        // Confirms that the server holds the password before the dialog is used.
        assertEquals(password, MerchantServer.paymentPassword());
    }

    /** Alipay, the amount, then the withdraw button. */
    private static void withdrawToAlipay(Activity screen, String amount) {
        // Switches to Alipay, since the tests use it for withdrawals that pass the bound-account
        // check.
        screen.findViewById(R.id.rl_ali).performClick();
        AppDriver.type(screen, R.id.edit_amount, amount);
        screen.findViewById(R.id.tv_btn_withdraw).performClick();
    }

    private static PayPassDialog passDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null unless the latest dialog is a PayPassDialog that is still showing.
        return dialog instanceof PayPassDialog && dialog.isShowing() ? (PayPassDialog) dialog : null;
    }

    /** Taps the digits on the dialog's keys, wherever they were shuffled to. */
    private static void typePassword(String digits) {
        // The key positions change, so each digit is found by its text.
        View keys = passDialog().getPayViewPass();
        for (char digit : digits.toCharArray()) {
            key(keys, String.valueOf(digit)).performClick();
        }
    }

    private static Button key(View view, String label) {
        // Depth-first search that returns the first Button whose text equals the label, or null if
        // none is found.
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = key(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void balanceShowsAndAllAmountFillsIt() {
        Activity screen = open();
        assertEquals("可用余额3568.20元", text(screen, R.id.tv_balance));

        screen.findViewById(R.id.tv_all_amount).performClick();
        // The all-amount button copies the balance without the surrounding label text.
        assertEquals("3568.20", text(screen, R.id.edit_amount));
    }

    @Test
    public void wechatIsChosenAtStartAndAlipayCanBeChosen() {
        Activity screen = open();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_choice_wechat).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_choice).getVisibility());

        screen.findViewById(R.id.rl_ali).performClick();
        assertEquals(View.GONE, screen.findViewById(R.id.iv_choice_wechat).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_choice).getVisibility());

        screen.findViewById(R.id.rl_wechat).performClick();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_choice_wechat).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.iv_choice).getVisibility());
    }

    @Test
    public void wayWithoutABoundAccountIsRefused() {
        Activity screen = open();
        AppDriver.type(screen, R.id.edit_amount, "100");
        // The way is still WeChat, which has no bound account here, so the bound check refuses
        // before the amount is checked.
        screen.findViewById(R.id.tv_btn_withdraw).performClick();

        assertEquals("请先绑定微信账号", AppDriver.toast());
        assertNull(passDialog());
    }

    @Test
    public void amountOverTheBalanceIsRefusedButTheWholeBalanceIsNot() {
        Activity screen = open();
        // One fen over the balance is refused, while exactly the balance opens the password
        // dialog.
        withdrawToAlipay(screen, "3568.21");
        assertEquals("账户余额不足", AppDriver.toast());
        assertNull(passDialog());

        withdrawToAlipay(screen, "3568.20");
        assertNotNull(passDialog());
    }

    @Test
    public void amountThatIsNoNumberIsRefusedOnEitherWay() {
        Activity screen = open();
        // Both an empty amount and "." are refused with the same toast.
        withdrawToAlipay(screen, "");
        assertEquals("提现金额必须大于0", AppDriver.toast());
        ShadowToast.reset();
        withdrawToAlipay(screen, ".");
        assertEquals("提现金额必须大于0", AppDriver.toast());

        // Marks WeChat as bound in MMKV so the WeChat way reaches the amount check.
        MMKVHelper.INSTANCE.putData("weChatBind", true);
        ShadowToast.reset();
        screen.findViewById(R.id.rl_wechat).performClick();
        AppDriver.type(screen, R.id.edit_amount, "");
        screen.findViewById(R.id.tv_btn_withdraw).performClick();
        assertEquals("提现金额必须大于0", AppDriver.toast());
        assertNull(passDialog());
    }

    @Test
    public void paymentPasswordSendsTheWithdrawal() {
        Activity screen = open();
        setPaymentPassword("246810");
        withdrawToAlipay(screen, "100.5");
        typePassword("246810");

        AppDriver.awaitToast("提现成功");
        assertTrue(screen.isFinishing());
        // 100.5 yuan is 10050 fen, subtracted from the seed balance.
        assertEquals(SEED_BALANCE_FEN - 10050, MerchantServer.balanceFen());
        List<State.Withdrawal> withdrawals = MerchantServer.withdrawals();
        State.Withdrawal last = withdrawals.get(withdrawals.size() - 1);
        assertEquals("alipay", last.way());
        // The target is the server's Alipay identity, and the way is recorded as "alipay".
        assertEquals(MerchantServer.alipayIdentity(), last.target());
        assertEquals(10050, last.amountFen());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Activity screen = open();
        setPaymentPassword("246810");
        int before = MerchantServer.withdrawals().size();
        withdrawToAlipay(screen, "100");
        typePassword("135790");

        AppDriver.awaitToast("支付密码错误");
        assertFalse(screen.isFinishing());
        // A wrong password leaves the balance unchanged and records no withdrawal.
        assertEquals(SEED_BALANCE_FEN, MerchantServer.balanceFen());
        assertEquals(before, MerchantServer.withdrawals().size());
    }
}
