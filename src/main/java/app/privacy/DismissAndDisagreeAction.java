/*
 * Click action for the consent dialog's agree button: it closes the given Dialog and then runs the
 * PrivacyDialog's doOnAgreed callback, returning Unit so it fits a Function0.
 */
package app.privacy;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DismissAndDisagreeAction extends Lambda<Unit> implements Function0<Unit> {
    public final Dialog dialog;
    public final PrivacyDialog privacyDialog;

    public DismissAndDisagreeAction(Dialog dialog, PrivacyDialog privacyDialog) {
        super(0);
        this.dialog = dialog;
        this.privacyDialog = privacyDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        dismissAndInvoke();
        return Unit.INSTANCE;
    }

    public final void dismissAndInvoke() {
        // Dismiss is requested before the agreed callback runs.
        this.dialog.dismiss();
        this.privacyDialog.getDoOnAgreed().invoke();
    }
}
