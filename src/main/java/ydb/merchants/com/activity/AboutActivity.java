/*
 * Static about screen registered under the CCRouterTable.COLLECTION_ABOUT route. It supplies the
 * about layout, binds its views with ButterKnife when created, and wires the back row to close the
 * screen. It opts out of EventBus and ARouter injection, and loads no data.
 */
package ydb.merchants.com.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;

import ydb.merchants.com.R;
import ydb.merchants.com.base.BaseActivity;
import ydb.merchants.com.util.ActivityUtil;
import ydb.merchants.com.util.CCRouterTable;

@Route(path = CCRouterTable.COLLECTION_ABOUT)
public class AboutActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @Override
    protected void baseInitView() {
        // Tapping the back row hands closing to ActivityUtil's shared manager rather than calling
        // finish() directly.
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtil.getManager().finishActivity();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void baseInitData() {

    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean isARouterInject() {
        return false;
    }

    @Override
    protected int baseInitLayout() {
        return R.layout.activity_about;
    }
}
