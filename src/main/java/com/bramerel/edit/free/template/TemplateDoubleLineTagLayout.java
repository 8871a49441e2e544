package com.bramerel.edit.free.template;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.solvidor.xprojects.R;

public final class TemplateDoubleLineTagLayout extends LinearLayout {

    public TemplateDoubleLineTagLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        inflate(context, R.layout.a7y, this);
    }
}
