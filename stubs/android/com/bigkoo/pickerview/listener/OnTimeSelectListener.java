// Stand-in for the date-picker library: what the app is told when the user confirms a date.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    /**
     * The date picked, on 确定. {@code v} is the view given to show(); show() is called without
     * one, so it is null.
     */
    void onTimeSelect(Date date, View v);
}
