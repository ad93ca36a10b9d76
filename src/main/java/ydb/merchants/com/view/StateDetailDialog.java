/*
 * Offers three payment-type choices in an alert dialog and reports the chosen label to a
 * registered ChoiceTypeLister. Each tap passes a fixed Chinese label ("全部", "微信" or "支付宝") and
 * then dismisses. The dialog closes even when no listener has been set.
 */
package ydb.merchants.com.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatTextView;

import ydb.merchants.com.R;

public class StateDetailDialog extends AlertDialog {
    AppCompatTextView all;
    AppCompatTextView wechat;
    AppCompatTextView alipay;
    /**
     * Remains null until setChoiceOnclickListener is called. It is read only when a choice is
     * clicked.
     */
    private ChoiceTypeLister choiceTypeLister;
    public StateDetailDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Receives the literal label shown for the choice, so callers must compare against those exact
     * strings.
     */
    public interface ChoiceTypeLister {
        public void onChoiceType(String type);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_state_detail);
        initView();
        initEvent();
    }
    private void initView() {
        all= findViewById(R.id.all);
        wechat= findViewById(R.id.wechat);
        alipay= findViewById(R.id.alipay);
    }

    /**
     * 支付类型选择
     * @param choiceOnclickListener 选择后回调所选类型
     */
    public void setChoiceOnclickListener(ChoiceTypeLister choiceOnclickListener) {
        this.choiceTypeLister = choiceOnclickListener;
    }

    private void initEvent() {
        all.setOnClickListener(v -> {
            if (choiceTypeLister != null)
                choiceTypeLister.onChoiceType("全部");
            // The dialog is dismissed whether or not a listener was set.
            dismiss();
        });
        wechat.setOnClickListener(v->{
            if (choiceTypeLister != null)
                choiceTypeLister.onChoiceType("微信");
            dismiss();
        });
        alipay.setOnClickListener(v->{
            if (choiceTypeLister != null)
                choiceTypeLister.onChoiceType("支付宝");
            dismiss();
        });
    }



}
