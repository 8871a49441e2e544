package com.bramerel.edit.free.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import com.luck.picture.lib.widget.CompleteSelectView;
import com.solvidor.xprojects.R;

public class CustomCompleteSelectView extends CompleteSelectView {

    public CustomCompleteSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void inflateLayout() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.a62, this);
    }

    @Override
    public void setCompleteSelectViewStyle() {
        super.setCompleteSelectViewStyle();
    }
}
