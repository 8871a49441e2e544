package photo.editor.app.base;

/** An activity that hosts a message dialog and is told when it closes. */
public interface DialogHostActivity {
    void onDialogClosed();
}
