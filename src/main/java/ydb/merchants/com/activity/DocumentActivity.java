/*
 * Gives each subclass a screen built from just a title and a PDF asset name. baseInitView finds
 * rl_back and tv_title by id, makes back finish the activity and shows documentTitle().
 * baseInitData loads documentAsset() into pdf_view. Event bus and ARouter injection are both
 * switched off.
 */
package ydb.merchants.com.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;

import ydb.merchants.com.R;
import ydb.merchants.com.base.BaseActivity;
import ydb.merchants.com.util.ActivityUtil;

/**
 * A title bar with back and one PDF document from the assets, shown as PrivacyDialog shows its own.
 */
public abstract class DocumentActivity extends BaseActivity {

    /**
     * Text shown in tv_title; called once from baseInitView.
     */
    protected abstract String documentTitle();

    /** The PDF's file name in the assets. */
    protected abstract String documentAsset();

    @Override
    protected int baseInitLayout() {
        return R.layout.activity_document;
    }

    @Override
    protected void baseInitView() {
        RelativeLayout rlBack = findViewById(R.id.rl_back);
        TextView tvTitle = findViewById(R.id.tv_title);
        rlBack.setOnClickListener(view -> ActivityUtil.getManager().finishActivity());
        tvTitle.setText(documentTitle());
    }

    @Override
    protected void baseInitData() {
        PDFView pdfView = findViewById(R.id.pdf_view);
        // Opens at page 0 with vertical swiping, automatic spacing and annotations rendered.
        pdfView.fromAsset(documentAsset())
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .swipeHorizontal(false)
                .autoSpacing(true)
                .load();
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected boolean isARouterInject() {
        return false;
    }
}
