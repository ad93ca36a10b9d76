/*
 * A clickable text span whose click does nothing and which draws its text in the color
 * color_2AA4FF without an underline.
 */
package ydb.merchants.com.util;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import ydb.merchants.com.App;
import ydb.merchants.com.R;

public class RecordClickSpan extends ClickableSpan {

    @Override
    public void onClick(View widget) {
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(App.getInstance().getResources().getColor(R.color.color_2AA4FF));
        ds.setUnderlineText(false);
    }

}
