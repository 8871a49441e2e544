/*
 * Base binding activity that sets up AutoSize screen adaptation against a 360 dp design width and,
 * while isAutoSizeEnabled returns true, adds top inset padding to the binding in initView.
 */
package app.privacy;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.viewbinding.ViewBinding;

import app.base.BindingActivity;
import dl.base.ViewPadding;
import dl.base.BindingHolder;

import kotlin.jvm.internal.Intrinsics;

import me.jessyan.autosize.internal.CustomAdapt;

public abstract class BaseBindingActivity<T extends ViewBinding> extends BindingActivity<T> implements BindingHolder, CustomAdapt {

    @Override
    @CallSuper
    public void initView(T binding, Bundle bundle) {
        // A null binding throws here before any padding is added; subclasses that override
        // initView must call super to keep this check and the padding.
        Intrinsics.checkNotNullParameter(binding, "binding");
        if (isAutoSizeEnabled()) {
            ViewPadding.addTopInsetPadding(binding);
        }
    }

    @Override // me.jessyan.autosize.internal.CustomAdapt
    public float getSizeInDp() {
        return 360.0f;
    }

    @Override // me.jessyan.autosize.internal.CustomAdapt
    public boolean isBaseOnWidth() {
        return true;
    }

    public boolean isAutoSizeEnabled() {
        return true;
    }
}
