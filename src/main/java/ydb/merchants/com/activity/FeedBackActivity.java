/*
 * Lets the user type feedback and submit it: blank input is rejected with a toast, and anything
 * else shows a success toast and closes the screen.
 */
package ydb.merchants.com.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;

import ydb.merchants.com.R;
import ydb.merchants.com.base.BaseActivity;
import ydb.merchants.com.util.ActivityUtil;
import ydb.merchants.com.util.CCRouterTable;
import ydb.merchants.com.util.ToastUtil;

@Route(path = CCRouterTable.FEED_BACK)
public class FeedBackActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_feed_back)
    RelativeLayout rlFeedBack;
    @BindView(R.id.edit_password_number)
    EditText editFeedback;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected int baseInitLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected boolean isARouterInject() {
        return false;
    }

    @Override
    protected void baseInitView() {
        rlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtil.getManager().finishActivity();
            }
        });
        tvSubmit.setOnClickListener(view -> {
            // Trimming first means input made only of spaces or line breaks counts as empty and
            // keeps the screen open.
            if (editFeedback.getText().toString().trim().isEmpty()) {
                ToastUtil.showToast("反馈内容不能为空");
            } else {
                ToastUtil.showToast("反馈成功");
                // Closes the screen through the same ActivityUtil manager call that the back
                // button uses.
                ActivityUtil.getManager().finishActivity();
            }
        });
    }

    @Override
    protected void baseInitData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
