/*
 * Builds a horizontal row of six bordered TextViews when the view is created, and later calls only
 * change those same six children. setAdapter swaps each box's weighted size for a fixed one.
 * notifyDataSetChangedPs rewrites all six texts on every call, so the dots shown always match the
 * last count passed in.
 */
package ydb.merchants.com.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 六位密码框：setAdapter 按给定宽高排出六个格子，notifyDataSetChangedPs 在前 filled 个格子里显示圆点。
 */
public class PsView extends LinearLayout {

    private static final int LENGTH = 6;
    private static final String DOT = "●";

    public PsView(Context context) {
        this(context, null);
    }

    public PsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.parseColor("#333333"));
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke(1, Color.parseColor("#CCCCCC"));
            box.setBackground(border);
            // Width 0 with weight 1 splits the row evenly until setAdapter replaces these params
            // with fixed sizes.
            addView(box, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
    }

    public void setAdapter(int width, int height) {
        for (int i = 0; i < LENGTH; i++) {
            // Integer division: a width of 100 gives six boxes of 16 px and leaves 4 px unused.
            // This relies on the constructor's six boxes still sitting at indexes 0 to 5.
            getChildAt(i).setLayoutParams(new LayoutParams(width / LENGTH, height));
        }
    }

    /**
     * A filled of 0 or less clears every box and 6 or more fills all six. For example, 3 puts dots
     * in boxes 0 to 2 and blanks boxes 3 to 5.
     */
    public void notifyDataSetChangedPs(int filled) {
        for (int i = 0; i < LENGTH; i++) {
            ((TextView) getChildAt(i)).setText(i < filled ? DOT : "");
        }
    }
}
