/*
 * Checks the MineFragment tab of NavigationHomeActivity: the session fields and subsidy countdown
 * it shows, the logo it loads, the routes its rows ask for, and how the subsidy row behaves when
 * the server accepts or refuses. setUp logs in, switches to the second tab, finds the fragment's
 * view and waits for the countdown text. Every test therefore starts with the subsidy info already
 * loaded, and text() looks ids up only inside that fragment's view.
 */
package ydb.merchants.com.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;

import standin.host.AppRunner;
import standin.host.Launcher;
import standin.server.MerchantServer;
import ydb.merchants.com.AppDriver;
import ydb.merchants.com.R;
import ydb.merchants.com.bean.SubsidySetBean;
import ydb.merchants.com.bottomNavigation.NavigationHomeActivity;
import ydb.merchants.com.net.EduApiServerKt;
import ydb.merchants.com.util.MMKVHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(AppRunner.class)
public class MineFragmentTest {

    private Activity home;
    /**
     * Root view of MineFragment; ids are resolved here rather than in the activity, so only this
     * fragment's views are read.
     */
    private View mine;

    /** Logs in, opens home, turns to mine and waits for the countdown. */
    @Before
    public void setUp() {
        MerchantServer.reset();
        AppDriver.logIn();
        home = AppDriver.start(NavigationHomeActivity.class);
        home.findViewById(R.id.item_shopping).performClick();
        // get() throws when no MineFragment is attached, so setUp fails early instead of later
        // tests failing on a null view.
        mine = ((FragmentActivity) home).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get().requireView();
        AppDriver.await(() -> text(R.id.tv_countdown).startsWith("剩余活动还有"));
    }

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheSessionAndTheDaysLeftOfTheSubsidy() {
        assertEquals(MMKVHelper.INSTANCE.decodeString("name"), text(R.id.tv_nickname));
        assertEquals("账号：" + MerchantServer.PHONE, text(R.id.tv_account));
        assertEquals("商户号：" + MMKVHelper.INSTANCE.decodeString("mchId"), text(R.id.tv_mchid));
        SubsidySetBean.DataBean subsidy = EduApiServerKt.getEduApi().getSubsidySetInfo("/mchMgr/getSubsidySetInfo").blockingFirst().getData();
        // The end time is epoch milliseconds turned into a local date in the default zone; the
        // countdown is whole days from today, e.g. 10 when the subsidy ends ten days later.
        LocalDate end = Instant.ofEpochMilli(subsidy.getRebateEndTime()).atZone(ZoneId.systemDefault()).toLocalDate();
        assertEquals("剩余活动还有" + ChronoUnit.DAYS.between(LocalDate.now(), end) + "天", text(R.id.tv_countdown));

        ImageView logo = mine.findViewById(R.id.circle_view);
        // The logo loads asynchronously; its top-left pixel colour is what identifies the expected
        // image.
        AppDriver.await(() -> {
            Drawable d = logo.getDrawable();
            return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getPixel(0, 0) == Color.parseColor("#2AA4FF");
        });
    }

    @Test
    public void eachEntryAsksForItsScreenAndSubsidyStoresTheRuleFirst() {
        int[] ids = {R.id.rl_team, R.id.rl_promotion_revenue1, R.id.rl_merchant_list, R.id.rl_merchant_list1, R.id.rl_money};
        String[] paths = {"/collection/code", "/setting/home", "/feed/back", "/about/us", "/user/money"};
        for (int i = 0; i < ids.length; i++) {
            mine.findViewById(ids[i]).performClick();
            IndexFragmentTest.asked(paths[i]);
        }
        // The stored rule is saved and then blanked, so the wait below passes only after tapping
        // the subsidy row fetched and stored it again, before the subsidy screen is asked for.
        String rule = MMKVHelper.INSTANCE.decodeString("SubsidyRule");
        MMKVHelper.INSTANCE.putData("SubsidyRule", "");
        mine.findViewById(R.id.rl_subsidy).performClick();
        AppDriver.await(() -> rule.equals(MMKVHelper.INSTANCE.decodeString("SubsidyRule")));
        IndexFragmentTest.asked("/subsidy/home");
    }

    @Test
    public void subsidyRefusedShowsTheServersMessage() {
        // After the password change the server refuses the session; its message replaces the
        // countdown text and no screen is started.
        EduApiServerKt.getEduApi().resetPassword(MerchantServer.PASSWORD, "another456", "/user/resetPassword").blockingFirst();
        mine.findViewById(R.id.rl_subsidy).performClick();
        AppDriver.await(() -> text(R.id.tv_countdown).equals("登录已失效，请重新登录"));
        assertNull(Launcher.nextStarted());
    }
}
