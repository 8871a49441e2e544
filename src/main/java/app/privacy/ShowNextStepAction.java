/*
 * Click action for the consent dialog's disagree button that forwards each tap to
 * PrivacyDialog.showNextStep, which chooses between step two and exit.
 */
package app.privacy;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowNextStepAction extends Lambda<Unit> implements Function0<Unit> {
    public final PrivacyDialog privacyDialog;

    public ShowNextStepAction(PrivacyDialog privacyDialog) {
        super(0);
        this.privacyDialog = privacyDialog;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        showNext();
        return Unit.INSTANCE;
    }

    public final void showNext() {
        // Holds no state of its own; the step flag lives in the dialog.
        this.privacyDialog.showNextStep();
    }
}
