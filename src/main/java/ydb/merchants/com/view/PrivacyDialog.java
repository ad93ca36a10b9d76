/*
 * Shows the bundled start.pdf asset inside an AppCompat alert dialog, with yes and no buttons. The
 * caller registers the button callbacks through the two setters. Each click only calls its
 * listener and never dismisses the dialog, so the listener has to close it if that is wanted.
 * Listeners are read when a button is clicked, so they can be set before or after the dialog is
 * shown.
 */
package ydb.merchants.com.view;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;

import com.github.barteksc.pdfviewer.PDFView;

import ydb.merchants.com.R;

public class PrivacyDialog extends AlertDialog {

    private Context context;

    private PDFView pdfView;

    private AppCompatTextView no, yes, titleTV, message;

    public void setYesOnclickListener(onYesOnclickListener onYesOnclickListener) {
        this.yesOnclickListener = onYesOnclickListener;
    }

    public void setNoOnclickListener(onNoOnclickListener onNoOnclickListener) {
        this.noOnclickListener = onNoOnclickListener;
    }

    private onYesOnclickListener yesOnclickListener;
    private onNoOnclickListener noOnclickListener;


    public PrivacyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);

        //初始化界面控件
        initView();
        //初始化界面数据
        initData();
        //初始化界面控件的事件
        initEvent();
    }

    private void initView() {
        yes = findViewById(R.id.yes);
        no = findViewById(R.id.no);
        // The PDF view is bound from the view with id tv_detail in dialog_privacy.
        pdfView = findViewById(R.id.tv_detail);
    }

    private void initData() {
        // Loads the file from the app's assets starting at the first page, with annotations drawn,
        // vertical scrolling and automatic page spacing.
        pdfView.fromAsset("start.pdf")
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .swipeHorizontal(false)
                .autoSpacing(true)
                .load();
    }

    private void initEvent() {
        yes.setOnClickListener(v -> {
            // A listener that was never set makes the button do nothing.
            if (yesOnclickListener != null) {
                yesOnclickListener.onYesOnclick();
            }
        });

        no.setOnClickListener(v -> {
            if (noOnclickListener != null) {
                noOnclickListener.onNoOnclick();
            }
        });

    }


    public interface onNoOnclickListener {
        public void onNoOnclick();
    }

    public interface onYesOnclickListener {
        public void onYesOnclick();
    }


}
