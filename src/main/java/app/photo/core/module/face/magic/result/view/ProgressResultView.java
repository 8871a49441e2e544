/*
 * Result view for the age function. Moving the AgeSeekBar sends each age string to the current
 * ResultListener. For subType "old" or "young", the bar starts at age 60 or 10 with the given
 * gender, and that starting age is also reported once through post. The post makes the report run
 * after the constructor returns, so a listener set right after creation, as with a view from
 * ResultViewFactory, still gets it. Other subtypes set no start age and report nothing until the
 * bar moves. The free button forwards clicks and pulses, as in the other result views.
 */
package app.photo.core.module.face.magic.result.view;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.photo.core.module.face.ViewIds;
import app.camera.core.data.changeface.LayoutIds;

import renriria.AgeSeekBar;

/**
 * Result view for age progress with seekbar
 */
@SuppressLint("ViewConstructor")
public final class ProgressResultView extends BaseResultView {
    
    public final String functionType;
    public final String subType;
    public final String gender;
    
    public ProgressResultView(@NonNull Context context, 
            @Nullable String functionType, 
            @Nullable String subType, 
            @Nullable String gender) {
        super(context, null, 0);
        this.functionType = functionType;
        this.subType = subType;
        this.gender = gender;
        
        LayoutInflater.from(context).inflate(LayoutIds.layout_result_progress, this);
        TextView freeView = findViewById(ViewIds.tvFreeView);
        if (freeView != null) {
            freeView.setOnClickListener(v -> {
                ResultListener listener = getListener();
                if (listener != null) {
                    listener.onFreeClick();
                }
            });
        }
        
        View seekBarView = findViewById(ViewIds.view_seek_bar);
        // The layout must hold an AgeSeekBar with this id. Any other view type fails the cast, and
        // a missing view fails at the next call.
        AgeSeekBar seekBar = (AgeSeekBar) seekBarView;
        seekBar.setMOptProgressListener(new AgeSeekBar.OnAgeChangedListener() {
            @Override
            public void onAgeChanged(String age) {
                ResultListener listener = getListener();
                if (listener != null) {
                    listener.onProgressChanged(age);
                }
            }
        });
        
        // areEqual accepts a null subType, which simply matches neither branch.
        if (Intrinsics.areEqual(this.subType, "old")) {
            seekBar.setAgeAndGender(60, this.gender);
            // The value sent here ("60") must stay in step with the age passed to setAgeAndGender
            // just above; the "young" branch pairs 10 with "10" the same way.
            post(() -> {
                ResultListener listener = getListener();
                if (listener != null) {
                    listener.onProgressChanged("60");
                }
            });
        } else if (Intrinsics.areEqual(this.subType, "young")) {
            seekBar.setAgeAndGender(10, this.gender);
            post(() -> {
                ResultListener listener = getListener();
                if (listener != null) {
                    listener.onProgressChanged("10");
                }
            });
        }
        
        startPulse(findViewById(ViewIds.tvFreeView));
    }
    
    @Override
    public void setDescription(String description) {
        // tv_desc is searched only inside ly_header. If either view is missing, the text is left
        // as it was.
        View headerView = findViewById(ViewIds.ly_header);
        TextView titleView = null;
        if (headerView != null) {
            titleView = headerView.findViewById(ViewIds.tv_desc);
        }
        if (titleView != null) {
            titleView.setText(description);
        }
    }
    
    /**
     * Get the function type
     * 
     * @return The function type
     */
    @Nullable
    public final String getFunctionType() {
        return functionType;
    }
    
    /**
     * Get the gender
     * 
     * @return The gender
     */
    @Nullable
    public final String getGender() {
        return gender;
    }
    
    /**
     * Get the subtype
     * 
     * @return The subtype
     */
    @Nullable
    public final String getSubType() {
        return subType;
    }
}
