package camera.app.base.common.material;

import com.solvidor.xprojects.R;

/** View ids of the material upload dialog. */
public final class Ids {
    public static final int cancel_button = R.id.cancel_button;
    public static final int frame_layout = R.id.frame_layout;
    public static final int line = R.id.line;
    public static final int no_retry = R.id.no_retry;
    public static final int operation_container = R.id.operation_container;
    public static final int progress_bar = R.id.progress_bar;
    public static final int progress_text = R.id.progress_text;
    public static final int retry = R.id.retry;
    public static final int state_container = R.id.state_container;
    public static final int upload_dialog_container = R.id.upload_dialog_container;
    public static final int upload_state_img = R.id.upload_state_img;
    public static final int upload_state_txt = R.id.upload_state_txt;

    private Ids() {
    }
}
