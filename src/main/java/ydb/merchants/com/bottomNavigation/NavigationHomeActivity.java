/*
 * Hosts the app's two main pages in a pager that cannot be swiped, driven only by the bottom
 * navigation bar, and runs session and update tasks around it. onCreate registers with EventBus,
 * wires the pager and the bar, sets push tags, uploads any stored registration ID, then starts a
 * background version check. The update flow runs through EventBus: checkVersion posts a map event,
 * onHashMapEvent asks the user and downloads on a worker thread, which posts a string event, and
 * onMessageEvent offers to install. installApk checks the signer before starting the installer.
 * Every onResume logs in again with stored credentials and returns to the login route on failure.
 */
package ydb.merchants.com.bottomNavigation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorvano.study.network.net.BaseSubscriber;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import ydb.merchants.com.R;
import ydb.merchants.com.adapter.ViewPagerAdapter;
import ydb.merchants.com.bean.APKVersionBean;
import ydb.merchants.com.bean.LoginBean;
import ydb.merchants.com.bean.UnbindWxchat;
import ydb.merchants.com.fragment.IndexFragment;
import ydb.merchants.com.fragment.MineFragment;
import ydb.merchants.com.net.EduApiServerKt;
import ydb.merchants.com.net.RxHttpResponseCompat;
import ydb.merchants.com.util.CCRouterTable;
import ydb.merchants.com.util.MMKVHelper;
import ydb.merchants.com.util.Pan123Util;
import ydb.merchants.com.util.ToastUtil;
import ydb.merchants.com.util.URLSign;

import brilabex.com.util.CCRouter;

@Route(path = CCRouterTable.HOME_INDEX)
public class NavigationHomeActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener {
    public static final String KEY_EXTRAS = "extras";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_TITLE = "title";
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jgpush.MESSAGE_RECEIVED_ACTION";
    public static final String TAG = "MainActivity";
    //退出时间
    private long lastTime;
    /**
     * Window in milliseconds for a second back press. lastTime starts at 0, so the first press on
     * page 0 always falls outside it.
     */
    private final int EXIT_TIME = 2000;
    private BottomNavigationView mBottomNavigationView;
    private NoScrollViewPager mViewPager;
    /**
     * Item last checked by onPageSelected. It is null until the first page change, while item 0
     * still holds the default checked state.
     */
    private MenuItem mMenuItem;

    /**
     * Written with the selected page index on every page change, and shared statically.
     */
    public static int curMainPage;
    public static boolean isForeground;


    /**
     * Balances the register call in onCreate, so EventBus holds no subscription for a destroyed
     * activity.
     */
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before checkVersion starts its thread, so the update event posted from that
        // thread has a subscriber.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_navigation_home);

        mViewPager = findViewById(R.id.viewpager);
        mViewPager.setScrollable(false);

        mBottomNavigationView = findViewById(R.id.bottom_navigation);
        // 去除 系统动画
        BottomNavigationViewHelper.disableShiftMode(mBottomNavigationView);
        mBottomNavigationView.setOnNavigationItemSelectedListener(this);

        // A null tint lets icons draw in their own colours, which the separate selected and
        // unselected drawables swapped in onNavigationItemSelected depend on.
        mBottomNavigationView.setItemIconTintList(null);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                curMainPage = position;
                if (mMenuItem != null) {
                    mMenuItem.setChecked(false);
                } else {
                    //默认第一个是check状态，先clear之前的check
                    mBottomNavigationView.getMenu().getItem(0).setChecked(false);
                }
                // Example: when page 1 is selected from page 0, the old item (or item 0 on the
                // first change) is unchecked and item 1 is checked. This also keeps the bar in
                // step when onBackPressed moves the page with setCurrentItem.
                mMenuItem = mBottomNavigationView.getMenu().getItem(position);
                mMenuItem.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //消费所有触摸事件，ViewPager不能左右滑动
        mViewPager.setOnTouchListener((v, event) -> true);

        // Fragment order gives page 0 and page 1, matching the indexes used for the menu items and
        // in onNavigationItemSelected.
        setupViewPager(mViewPager);

        //极光推送
        Set<String> tags = new HashSet<>();
        tags.add("abc");
        tags.add("123");
        JPushInterface.setTags(this, tags, (i, s, set) -> {
        });
        // The upload runs only when a registration ID has been stored. The response body is not
        // used.
        if (!MMKVHelper.INSTANCE.decodeString("registrationId").isEmpty()) {
            EduApiServerKt.getEduApi().upJPushRegistrationAndPlatform(MMKVHelper.INSTANCE.decodeString("registrationId"), "Android", "/user/upJPushRegistrationAndPlatform").compose(RxHttpResponseCompat.toMain()).subscribe(new BaseSubscriber<UnbindWxchat>(NavigationHomeActivity.this) {
                @Override
                public void onNext(UnbindWxchat unbindWxchat) {

                }
            });
        }
        checkVersion();
    }

    private void checkVersion() {
        // Runs on a worker thread because the fetch is network I/O. Any failure, including a
        // missing "json" entry, is swallowed, so no prompt appears.
        new Thread(() -> {
            try {
                HashMap<String, Object> newVersionParam = Pan123Util.getUrlPathFile(URLSign.getSignedUrl("https://files.example/app/version/version.txt"));
                APKVersionBean newOne = new Gson().fromJson(newVersionParam.get("json").toString(), APKVersionBean.class);
                // Example: installed code 5 and remote code 6 post the start event. A remote code
                // of 5 or lower does nothing.
                if (getVersionCode(this, getPackageName()) < newOne.getVersionCode()) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("NavigationHomeActivity_update_apk_download_start", newOne);
                    // Posted from the worker thread. onHashMapEvent is marked ThreadMode.MAIN, so
                    // it receives the event on the main thread, where it can show a dialog.
                    EventBus.getDefault().post(map);
                }
            } catch (Exception ignore) {
            }
        }).start();
    }

    /**
     * Returns 0 when the package is not found, so any positive remote code would then count as
     * newer. The int versionCode is widened to long.
     */
    private long getVersionCode(Context context, String packageName) {
        long versionCode = 0;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        return versionCode;
    }

    /**
     * Returns quietly if the file is absent. A signer mismatch deletes the file and shows a
     * failure toast. getUriForFile needs a declared provider with authority
     * "<package>.fileprovider" that covers this path, or it throws.
     */
    private void installApk(Context context, String apkFilePath) {
        File apkFile = new File(apkFilePath);
        if (!apkFile.exists()) {
            return;
        }
        if (!isSameSigner(context, apkFilePath)) {
            apkFile.delete();
            ToastUtil.showToast("更新失败");
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        install.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile), "application/vnd.android.package-archive");
        context.startActivity(install);
    }

    /**
     * Accepts the archive only if it declares this app's package name and its signature set equals
     * the installed app's set. Missing archive info, missing signatures or an unknown installed
     * package all return false.
     */
    private boolean isSameSigner(Context context, String apkFilePath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0
                || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Comparing as sets ignores order and duplicates, so the same signers in a different
            // order still match.
            return new HashSet<>(Arrays.asList(archive.signatures)).equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the stored token is
        // refreshed each time the screen returns.
        loginAgain();
    }

    /**
     * Logs in again with the stored user name and password. On code 200 it stores the new token
     * and sets isLogin. Any other code shows the server message, clears isLogin, routes to login
     * and finishes this screen. onError only defers to the base subscriber, so a network failure
     * leaves the stored state as it was.
     */
    private void loginAgain() {
        EduApiServerKt.getEduApi().loginAccountPassword(MMKVHelper.INSTANCE.decodeString("userName"), MMKVHelper.INSTANCE.decodeString("paymentPassword"), "/user/login/accountPassword").compose(RxHttpResponseCompat.toMain()).subscribe(new BaseSubscriber<LoginBean>(NavigationHomeActivity.this) {
            @Override
            public void onNext(LoginBean loginBean) {
                if (loginBean.getCode() == 200) {
                    Log.e(TAG, "onNext: 登录成功");
                    MMKVHelper.INSTANCE.putData("token", loginBean.getData().getToken());
                    MMKVHelper.INSTANCE.putData("isLogin", true);
                } else {
                    Log.e(TAG, "onNext: 登录失败");
                    ToastUtil.showToast(loginBean.getMessage());
                    MMKVHelper.INSTANCE.putData("isLogin", false);
                    CCRouter.INSTANCE.navigate("/login/home");
                    NavigationHomeActivity.this.finish();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new IndexFragment());
        adapter.addFragment(new MineFragment());

        viewPager.setAdapter(adapter);
    }

    /**
     * Restores both unselected icons, so only the item chosen next shows its selected drawable.
     */
    private void resetToDefaultIcon() {
        mBottomNavigationView.getMenu().findItem(R.id.item_pro_sale).setIcon(R.drawable.ic_index);
        mBottomNavigationView.getMenu().findItem(R.id.item_shopping).setIcon(R.mipmap.ic_mine);
    }

    @Override
    public void onBackPressed() {
        // Example: on page 1 the first press goes to page 0 without setting lastTime. On page 0 it
        // shows the toast and records the time, and a second press within 2000 ms falls through to
        // super and closes the screen.
        if (System.currentTimeMillis() - lastTime > EXIT_TIME) {
            if (mViewPager.getCurrentItem() == 1) {
                mViewPager.setCurrentItem(0);
            } else {
                ToastUtil.showToast("再按一次退出");
                lastTime = System.currentTimeMillis();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        resetToDefaultIcon();
        int itemId = menuItem.getItemId();
        if (itemId == R.id.item_pro_sale) {
            mViewPager.setCurrentItem(0);
            menuItem.setIcon(R.drawable.ic_index_choice);
        } else if (itemId == R.id.item_shopping) {
            mViewPager.setCurrentItem(1);
            menuItem.setIcon(R.mipmap.ic_mine_choice);
        }
        // Returning false tells the bar not to mark the item selected itself. onPageSelected sets
        // the checked state once the pager has moved.
        return false;
    }

    /**
     * Reads the wlan0 address file through a shell cat and returns its first line trimmed. It
     * returns null if no line is read or an IOException occurs.
     */
    private String getMac() {
        String macSerial = null;
        String str = "";
        try {
            Process pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            // Ends at the first non-null line, or when readLine returns null at end of stream.
            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();// 去空格
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return macSerial;
    }

    //禁止应用跟随系统字体大小
    @Override
    public Resources getResources() {
        // Each call builds a fresh default Configuration with font scale 1 and applies it to the
        // shared Resources, not just once at start.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        // Only the download-finished event is handled. Other strings are ignored.
        switch (message) {
            case "NavigationHomeActivity_update_apk_download_finish":
                // Installs from the same path the download thread in onHashMapEvent writes to.
                new android.app.AlertDialog.Builder(this).setMessage("立即安装？").setPositiveButton("确定", (dialog, which) -> installApk(this, this.getFilesDir().getAbsolutePath() + "/download/YDBMerchants.apk")).setNegativeButton("取消", null).create().show();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHashMapEvent(HashMap<String, Object> map) {
        // The map is checked for the start key, so maps posted without this key are ignored.
        if (map.get("NavigationHomeActivity_update_apk_download_start") != null) {
            APKVersionBean bean = (APKVersionBean) map.get("NavigationHomeActivity_update_apk_download_start");
            new android.app.AlertDialog.Builder(this).setMessage("发现新版本，是否更新？").setPositiveButton("确定", (dialog, which) -> {
                File downFile = new File(this.getFilesDir().getAbsolutePath() + "/download");
                if (!downFile.exists()) {
                    // mkdir creates one level, which is enough because the app files directory
                    // already exists.
                    downFile.mkdir();
                }
                // Covers a failed mkdir or a plain file at this path, in which case it shows a
                // failure toast.
                if (downFile.isDirectory()) {
                    ToastUtil.showToast("开始下载");
                    new Thread(() -> {
                        // The finish event is posted only when downloadNet returns true. A failed
                        // download posts nothing and shows no message.
                        if (Pan123Util.downloadNet(URLSign.getSignedUrl(bean.getPathUrl()), this.getFilesDir().getAbsolutePath() + "/download/YDBMerchants.apk")) {
                            EventBus.getDefault().post("NavigationHomeActivity_update_apk_download_finish");
                        }
                    }).start();
                } else {
                    ToastUtil.showToast("更新失败");
                }
            }).setNegativeButton("取消", null).create().show();
        }
    }
}
