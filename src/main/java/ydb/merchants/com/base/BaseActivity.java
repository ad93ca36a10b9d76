/*
 * Base for activities that build their screen inside onCreate through a fixed sequence of subclass
 * hooks, and that undo the EventBus registration in onDestroy.
 */
package ydb.merchants.com.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

import brilabex.com.util.CCRouter;

/**
 * Subclasses supply the layout, the init hooks and whether to use ARouter injection and EventBus.
 * Order in onCreate: layout, view binding, injection, EventBus, baseInitView, baseInitData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, because binding looks up views in the content set
        // here.
        setContentView(baseInitLayout());
        ButterKnife.bind(this);
        if (isARouterInject()) {
            // Injection runs before baseInitView, so injected fields can already be used there.
            CCRouter.INSTANCE.inject(this);
        }
        // useEventBus must return the same value here and in onDestroy.
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        // Views are set up before data loading starts, so the data hook can write into views that
        // are already bound and configured.
        baseInitView();
        baseInitData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no events are delivered to a destroyed activity.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    protected abstract int baseInitLayout();

    protected abstract void baseInitView();

    protected abstract void baseInitData();

    protected abstract boolean useEventBus();

    protected abstract boolean isARouterInject();
}
