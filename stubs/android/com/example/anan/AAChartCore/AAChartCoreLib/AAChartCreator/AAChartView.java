// Stand-in for the web chart library's chart view (a web page there): keeps model and options, reports load and touches.
package com.example.anan.AAChartCore.AAChartCoreLib.AAChartCreator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.anan.AAChartCore.AAChartCoreLib.AAOptionsModel.AAOptions;

public class AAChartView extends View {

    public interface AAChartViewCallBack {

        void chartViewDidFinishLoad(AAChartView aaChartView);

        void chartViewMoveOverEventMessage(AAChartView aaChartView, AAMoveOverEventMessageModel messageModel);
    }

    public AAChartViewCallBack callBack;

    private AAChartModel chartModel;
    private AAOptions chartOptions;

    public AAChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Draws the model (through its options) and keeps both. */
    public void aa_drawChartWithChartModel(AAChartModel model) {
        show(model, model.aa_toAAOptions());
    }

    /** Draws the options as given; the last model is dropped. */
    public void aa_drawChartWithChartOptions(AAOptions options) {
        show(null, options);
    }

    private void show(AAChartModel model, AAOptions options) {
        chartModel = model;
        chartOptions = options;
        invalidate();
        if (callBack != null) {
            // Called at once, inside the draw call. The library's web view reports it only after
            // the chart page has loaded.
            callBack.chartViewDidFinishLoad(this);
        }
    }

    /** The model last drawn, or null when the last chart was drawn from options (or none yet). */
    public AAChartModel getChartModel() {
        return chartModel;
    }

    /**
     * Touches point i of the chart drawn: tells the callback chartViewMoveOverEventMessage with
     * categories[i] and i, unless the chart has touch events off.
     */
    public void touchPoint(int i) {
        if (!chartOptions.touchEventEnabled) {
            return;
        }
        AAMoveOverEventMessageModel message = new AAMoveOverEventMessageModel();
        message.category = chartOptions.categories[i];
        message.index = i;
        if (callBack != null) {
            callBack.chartViewMoveOverEventMessage(this, message);
        }
    }

    /** A tap touches the point whose column (the width split evenly by category) it falls in. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (chartOptions == null || chartOptions.categories == null || chartOptions.categories.length == 0
                || getWidth() == 0) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int n = chartOptions.categories.length;
            int i = (int) (event.getX() / getWidth() * n);
            touchPoint(Math.max(0, Math.min(n - 1, i)));
            performClick();
        }
        return true;
    }
}
