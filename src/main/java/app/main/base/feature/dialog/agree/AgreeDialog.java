package app.main.base.feature.dialog.agree;

/**
 * The consent dialog of a feature (the face-detection consent in the settings): its answers reach the
 * listener the opener gives. Only the listener type is in the tree; the dialog's own code is not.
 */
public class AgreeDialog {

    public interface Listener2 {
        void onCancel();

        void onAgree();

        void onDeclined();

        void onDismiss();
    }
}
