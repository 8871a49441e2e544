/*
 * Base activity that asks the registered privacy service to show its agreement dialog on every
 * onStart, but only in subclasses that override isRegisterEnabled to return true.
 */
package app.privacy;

import androidx.viewbinding.ViewBinding;

import dl.base.ViewBindingActivity;

public abstract class BaseRegisterActivity<T extends ViewBinding> extends ViewBindingActivity<T> {
    @Override
    public void onStart() {
        super.onStart();
        if (isRegisterEnabled()) {
            PrivacyService.REGISTRY.get().showAgreementDialog(this);
        }
    }

    public boolean isRegisterEnabled() {
        return false;
    }
}
