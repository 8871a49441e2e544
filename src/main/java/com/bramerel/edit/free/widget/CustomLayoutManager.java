package com.bramerel.edit.free.widget;

import android.content.Context;

import com.bramerel.edit.free.view.CenterLayoutManager;

/** The horizontal strip layout of the filter and material lists, scrolling the chosen item to the centre. */
public class CustomLayoutManager extends CenterLayoutManager {
    public CustomLayoutManager(Context context) {
        super(context, null, 0, 0);
        setOrientation(HORIZONTAL);
    }
}
