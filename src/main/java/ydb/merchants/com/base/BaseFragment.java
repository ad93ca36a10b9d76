/*
 * Abstract fragment base that fixes the setup order for subclasses: initBase in onCreate, then in
 * onCreateView layout inflation, ButterKnife binding, optional EventBus registration and initData,
 * then initView in onActivityCreated. It also offers a visibility-aware hook, onMyResume, that
 * fires on onResume only when this fragment and its ancestors are shown, and again when the
 * fragment is shown after being hidden. Hide and show are passed down recursively to child
 * fragments' onPause and onResume. The binding and the EventBus registration are released in
 * onDestroy.
 */
package ydb.merchants.com.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.components.SimpleImmersionFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public abstract class   BaseFragment extends SimpleImmersionFragment {
    private Unbinder mUnBinder;
    private Activity mActivity;
    private View mRootView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBase();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // initLayout must return a layout resource id; attachToRoot is false because the fragment
        // manager adds the returned view itself.
        mRootView = inflater.inflate(initLayout(), container, false);
        mUnBinder = ButterKnife.bind(this, mRootView);
        // A view created again off the back stack finds the fragment still registered, as
        // unregister waits for onDestroy.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // initData runs here, before initView is called from onActivityCreated, so it cannot rely
        // on anything initView sets up.
        initData();
        return mRootView;
    }

    @Override
    public void onDestroy() {
        // Null when onCreateView never ran, e.g. for a fragment destroyed before its view was
        // created.
        if (null != mUnBinder) {
            mUnBinder.unbind();
        }
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // Hiding calls this fragment's own onPause directly; showing calls onMyResume rather than
        // onResume, so the framework's resume work is not rerun.
        if (hidden) {
            onPause();
        } else {
            onMyResume();
        }
        // 递归调用，对所有子Fragment生效
        pauseOrResumeChildFragment(this, hidden);
    }

    /**
     * 递归调用onpause、onresume
     */
    private static void pauseOrResumeChildFragment(Fragment parent, boolean isPause) {
        if (null == parent || !parent.isAdded() || null == parent.getChildFragmentManager().getFragments()) {
            return;
        }
        List<Fragment> fragments = parent.getChildFragmentManager().getFragments();
        for (Fragment fra : fragments) {
            if (null == fra || !fra.isAdded()) {
                continue;
            }
            pauseOrResume(fra, isPause);
            // Depth-first: each child is paused or resumed before its own children, down the whole
            // tree.
            pauseOrResumeChildFragment(fra, isPause);
        }
    }

    private static void pauseOrResume(Fragment fra, boolean isPause) {
        if (null != fra && fra.isAdded()) {
            if (isPause) {
                fra.onPause();
            } else {
                fra.onResume();
            }
        }
    }

    @Override
    public void onResume() {
        if (isAdded()) {
            super.onResume();
            // onMyResume fires only when this fragment is not hidden, its user-visible hint is
            // true and no ancestor is hidden or has its hint false.
            if (!isHidden() && getUserVisibleHint() && isParentFraVisible()) {
                onMyResume();
            }
        }

    }

    /**
     * 判断当前Fragment是否真实可见
     */
    public boolean isRealVisable() {
        // Same test as in onResume plus isResumed, so it is false between onPause and the next
        // onResume.
        return !isHidden() && getUserVisibleHint() && isResumed() && isParentFraVisible();
    }

    protected boolean isParentFraVisible() {
        Fragment parentFragment = getParentFragment();
        // Walks up to the root and returns false at the first ancestor that is hidden or has its
        // user-visible hint false; with no parent it returns true.
        while (parentFragment != null) {
            // 父Fragment不可见
            if (parentFragment.isHidden() || !parentFragment.getUserVisibleHint()) {
                return false;
            }

            parentFragment = parentFragment.getParentFragment();
        }
        return true;
    }

    /**
     * Empty by default; subclasses override it to react when the fragment becomes really visible,
     * either through onResume or through being shown.
     */
    public void onMyResume() {
    }

    /**
     * 初始化基本数据
     */
    protected abstract void initBase();

    /**
     * 获取Layout
     */
    protected abstract int initLayout();

    /**
     * 是否使用eventBus
     */
    protected abstract boolean useEventBus();

    protected abstract void initView();

    protected abstract void initData();
}
