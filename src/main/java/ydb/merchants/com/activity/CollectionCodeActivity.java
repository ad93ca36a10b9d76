/*
 * Shows the merchant's payment QR code, loaded with Glide from the string stored in MMKV under
 * "payQrCode", and saves that same image when the save button is tapped. Saving first checks the
 * write-storage permission and, if it is missing, asks for it instead of downloading.
 */
package ydb.merchants.com.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;

import ydb.merchants.com.R;
import ydb.merchants.com.base.BaseActivity;
import ydb.merchants.com.net.ContextHolder;
import ydb.merchants.com.util.ActivityUtil;
import ydb.merchants.com.util.CCRouterTable;
import ydb.merchants.com.util.DonwloadSaveImg;
import ydb.merchants.com.util.MMKVHelper;

@Route(path = CCRouterTable.COLLECTION_CODE)
public class CollectionCodeActivity extends BaseActivity {

    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_collection_code)
    ImageView ivCollectionCode;
    @BindView(R.id.tv_save_picture)
    TextView tvSavePicture;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    /**
     * Request code sent with the permission request so its result can be told apart from other
     * requests.
     */
    public static final int RC_STORAGE_PERMISSION = 1;

    @Override
    protected boolean isARouterInject() {
        return false;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void baseInitView() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.getManager().finishActivity();
            }
        });
        // Loading through the application context ties the Glide request to the app's lifecycle,
        // not this activity's.
        Glide.with(ContextHolder.mAppContext).load(MMKVHelper.INSTANCE.decodeString("payQrCode")).into(ivCollectionCode);
        tvSavePicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the write permission decides the branch, though three permissions are
                // requested together; the download runs only when it is already granted.
                if (ContextCompat.checkSelfPermission(CollectionCodeActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    //检查有没有权限，没有就申请
                    ActivityCompat.requestPermissions(CollectionCodeActivity.this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO}, RC_STORAGE_PERMISSION);
                } else {
                    DonwloadSaveImg.donwloadImg(CollectionCodeActivity.this, MMKVHelper.INSTANCE.decodeString("payQrCode"));
                }
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds this activity's @BindView fields after super.onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void baseInitData() {

    }

    @Override
    protected int baseInitLayout() {
        return R.layout.activity_money;
    }

}
