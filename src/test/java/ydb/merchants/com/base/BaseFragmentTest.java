/*
 * Checks that a BaseFragment whose useEventBus() returns true ends up subscribed to the default
 * EventBus exactly once after its view is destroyed and then created again. ListeningFragment
 * supplies empty lifecycle hooks and a real layout, so only the bus registration is exercised. The
 * test adds the fragment, replaces it with a plain Fragment on the back stack, pops it back, posts
 * one String and counts how many deliveries arrive.
 */
package ydb.merchants.com.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import standin.host.AppRunner;
import ydb.merchants.com.R;

import static org.junit.Assert.assertEquals;

@RunWith(AppRunner.class)
public class BaseFragmentTest {

    /** A fragment on EventBus that counts the strings posted to it. */
    public static class ListeningFragment extends BaseFragment {
        /**
         * Delivery count; one post must raise it to exactly 1, so a second live registration would
         * show up as 2.
         */
        int received;

        @Subscribe
        public void onEvent(String event) {
            received++;
        }

        @Override
        protected void initBase() {
        }

        @Override
        protected int initLayout() {
            return R.layout.common_view_toast;
        }

        @Override
        protected boolean useEventBus() {
            return true;
        }

        @Override
        protected void initView() {
        }

        @Override
        protected void initData() {
        }

        @Override
        public void initImmersionBar() {
        }
    }

    @Test
    public void aViewCreatedAgainOffTheBackStackStaysRegisteredOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ListeningFragment fragment = new ListeningFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // commit() only schedules the replace; executePendingTransactions below runs it, so the
        // fragment's view is destroyed before the pop recreates it.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment())
                .addToBackStack(null).commit();
        activity.getSupportFragmentManager().executePendingTransactions();

        activity.getSupportFragmentManager().popBackStackImmediate();
        EventBus.getDefault().post("shown again");

        assertEquals(1, fragment.received);
    }
}
