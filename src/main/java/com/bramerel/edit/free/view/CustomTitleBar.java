package com.bramerel.edit.free.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.widget.TitleBar;
import com.solvidor.xprojects.R;

public class CustomTitleBar extends TitleBar implements View.OnClickListener {

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void sssiswod() {
        super.sssiswod();

    }

    @Override
    public TextView getTitleCancelView() {
        return tvCancel;
    }

    @Override
    public void inflateLayout() {
        RelativeLayout.inflate(getContext(), R.layout.a68, this);
    }
}
