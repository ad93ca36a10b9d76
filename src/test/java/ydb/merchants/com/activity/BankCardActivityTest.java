/*
 * Tests the bank-card screens against MerchantServer after a fresh reset and login. It covers
 * BankCardActivity's list and its row tap that slides out an unbind button, and the six-digit
 * keypad dialogs. It also covers BankCardAdd2Activity's field checks, bank picker and SMS-code
 * step, and the route to BankCardAddActivity. Each activity opened is recorded in opened so
 * tearDown can unregister it from EventBus. openNext asserts the class of the next intent Launcher
 * captured before it starts it.
 */
package ydb.merchants.com.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import brilabex.com.util.CCRouter;
import standin.host.AppRunner;
import standin.host.Launcher;
import standin.server.MerchantServer;
import standin.server.State;
import ydb.merchants.com.AppDriver;
import ydb.merchants.com.R;
import ydb.merchants.com.net.EduApiServerKt;
import ydb.merchants.com.view.AddBankCardDialog;
import ydb.merchants.com.view.UnBindBankCardDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The card list, unbinding, adding a card and its intro page. */
@RunWith(AppRunner.class)
public class BankCardActivityTest {

    /**
     * Its last four digits are 0123, which the added-card test expects to see in the list.
     */
    private static final String CARD_NO = "6222021234567890123";
    private static final String ID_NO = "110101199003071234";

    /**
     * Only activities passed through open or openNext are unregistered in tearDown; any others are
     * not tracked.
     */
    private final List<Activity> opened = new ArrayList<>();

    @Before
    public void setUp() {
        MerchantServer.reset();
        AppDriver.logIn();
    }

    @After
    public void tearDown() {
        // Robolectric never destroys them: they would stay subscribed.
        opened.stream().filter(EventBus.getDefault()::isRegistered).forEach(EventBus.getDefault()::unregister);
    }

    private Activity open(Activity activity) {
        opened.add(activity);
        return activity;
    }

    private Activity openNext(Class<? extends Activity> expected) {
        Intent next = Launcher.nextStarted();
        // Fails at once if the app started another screen, instead of letting a later cast or view
        // lookup fail.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return open(Launcher.start(next));
    }

    /** The card list once it shows this many cards. */
    private RecyclerView cardList(Activity cards, int count) {
        RecyclerView list = cards.findViewById(R.id.recycler);
        // Waits for the exact count, so it also waits for a removal or an addition to show. If the
        // count never matches, it times out through await.
        AppDriver.await(() -> list.getAdapter().getItemCount() == count);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, and
        // then itemView throws. Callers therefore wait on cardList first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String tapOk(Activity form) {
        form.findViewById(R.id.tv_ok).performClick();
        return AppDriver.toast();
    }

    /** Fills the form and applies; the code dialog the app shows. */
    private static Dialog apply(Activity form) {
        AppDriver.type(form, R.id.tv_phone, MerchantServer.PHONE);
        AppDriver.type(form, R.id.tv_card, CARD_NO);
        AppDriver.type(form, R.id.tv_identification_card, ID_NO);
        AppDriver.type(form, R.id.tv_real_name, "张三");
        form.findViewById(R.id.tv_ok).performClick();
        // The dialog may open only after an asynchronous reply, so the latest dialog is polled
        // until it is an AddBankCardDialog.
        AppDriver.await(() -> ShadowDialog.getLatestDialog() instanceof AddBankCardDialog);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the digit keys ll_number0 to ll_number9 of a keypad dialog. */
    private static void press(Dialog dialog, String digits) {
        for (char digit : digits.toCharArray()) {
            // Resolves each key by name at run time, so digit 3 becomes the id ll_number3 in the
            // app package. getIdentifier returns 0 for a name it cannot find.
            dialog.findViewById(dialog.getContext().getResources().getIdentifier("ll_number" + digit, "id", "ydb.merchants.com")).performClick();
        }
    }

    private static State.BankCard card() {
        // Null when the server holds no card with CARD_NO. fieldsAreCheckedInOrder relies on that
        // to prove nothing was submitted.
        return MerchantServer.bankCards().stream().filter(c -> c.cardNo().equals(CARD_NO)).findFirst().orElse(null);
    }

    @Test
    public void activeCardsListedAndTheTappedOneUnbound() {
        // A card applied for but not confirmed stays pending, and off the list.
        EduApiServerKt.getEduApi().bindPersonalBankApply(ID_NO, CARD_NO, "张三").blockingFirst();
        Activity cards = open(AppDriver.start(BankCardActivity.class));
        RecyclerView list = cardList(cards, 2);
        assertEquals("中国建设银行(1357)", text(row(list, 0), R.id.tv_text));
        assertEquals("中国工商银行(7891)", text(row(list, 1), R.id.tv_text));
        View unbind = row(list, 0).findViewById(R.id.tv_unbind);
        row(list, 0).performClick();
        // Advances the looper clock by 400 ms so the slide finishes, which leaves the unbind
        // button moved left by exactly its width.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertTrue(unbind.getWidth() > 0);
        assertEquals(-unbind.getWidth(), unbind.getTranslationX(), 0.01);
        unbind.performClick();
        // The cast fails the test if the unbind tap opened a different dialog.
        Dialog dialog = (UnBindBankCardDialog) ShadowDialog.getLatestDialog();
        press(dialog, "123456");
        // The sixth digit closes the dialog at once. The shorter list that follows comes from the
        // server's answer.
        assertFalse(dialog.isShowing());
        cardList(cards, 1);
        assertEquals("中国工商银行(7891)", text(row(list, 0), R.id.tv_text));
        // The first listed card, card-0002, is kept on the server but flagged as deleted.
        assertTrue(MerchantServer.bankCards().stream().anyMatch(c -> c.guid().equals("card-0002") && c.deleted()));
    }

    @Test
    public void fieldsAreCheckedInOrder() {
        Activity form = open(AppDriver.start(BankCardAdd2Activity.class));
        // Each tap stops at the first bad field, so filling the fields one by one steps through
        // the messages in order. A ten-digit phone number still fails the phone check.
        assertEquals("请正确的输入手机号", tapOk(form));
        AppDriver.type(form, R.id.tv_phone, "1380000000");
        assertEquals("请正确的输入手机号", tapOk(form));
        AppDriver.type(form, R.id.tv_phone, MerchantServer.PHONE);
        assertEquals("请正确的卡号", tapOk(form));
        AppDriver.type(form, R.id.tv_card, CARD_NO);
        assertEquals("请正确的身份证号", tapOk(form));
        AppDriver.type(form, R.id.tv_identification_card, ID_NO);
        assertEquals("请正确的真实姓名", tapOk(form));
        // No card with CARD_NO exists on the server, so none of these taps sent an application.
        assertNull(card());
    }

    @Test
    public void cardIsAddedWithTheSmsCodeAndListed() {
        Activity cards = open(AppDriver.start(BankCardActivity.class));
        cardList(cards, 2);
        cards.findViewById(R.id.rl_bank_card_add).performClick();
        Activity form = openNext(BankCardAdd2Activity.class);
        form.findViewById(R.id.rl_statement_detail_push).performClick();
        Activity banks = openNext(BankCardListSelectActivity.class);
        RecyclerView bankList = banks.findViewById(R.id.rv_bank_name);
        // The picker lists five banks, and the one at position 1 is the name then shown on the
        // form.
        assertEquals(5, bankList.getAdapter().getItemCount());
        row(bankList, 1).performClick();
        // Choosing a bank finishes the picker and writes the name into the same form instance that
        // opened it.
        assertTrue(banks.isFinishing());
        assertEquals("河北银行", text(form.getWindow().getDecorView(), R.id.tv_statement_detail_push));

        Dialog dialog = apply(form);
        // The dialog shows the phone number masked down to its first three and last four digits.
        assertEquals("验证码已发送到138****0000手机上", text(dialog.getWindow().getDecorView(), R.id.tv_phone));
        // The code is read from the server for this phone and purpose, so the test needs no fixed
        // value.
        press(dialog, MerchantServer.smsCode(MerchantServer.PHONE, MerchantServer.SMS_BANK_CARD));
        AppDriver.await(form::isFinishing);
        Activity success = openNext(BankCardAddSuccessfulActivity.class);
        success.findViewById(R.id.tv_ok).performClick();
        assertTrue(success.isFinishing());
        // BankCardActivity is still open behind the form. It refreshes to three cards with the new
        // one first, showing the last four digits of CARD_NO.
        assertEquals("中国工商银行(0123)", text(row(cardList(cards, 3), 0), R.id.tv_text));
    }

    @Test
    public void wrongSmsCodeShowsTheServersMessage() {
        Activity form = open(AppDriver.start(BankCardAdd2Activity.class));
        Dialog dialog = apply(form);
        // Picks whichever of 1111 and 2222 differs from the real code, so the entered code is
        // always wrong.
        press(dialog, "1111".equals(MerchantServer.smsCode(MerchantServer.PHONE, MerchantServer.SMS_BANK_CARD)) ? "2222" : "1111");
        AppDriver.awaitToast("验证码错误或已失效");
        assertFalse(form.isFinishing());
        // applyStatus stays 0, the same as right after the apply step.
        assertEquals(0, card().applyStatus());
    }

    @Test
    public void introOpensByItsRouteAndBackCloses() {
        CCRouter.INSTANCE.navigate("/user/bankCardAdd");
        Activity intro = openNext(BankCardAddActivity.class);
        intro.findViewById(R.id.iv_title).performClick();
        assertTrue(intro.isFinishing());
    }
}
