package camera.app.base.common.material;

import com.solvidor.xprojects.R;

/** Layouts of the material dialogs. */
public final class Layouts {
    public static final int mugc_layout_material_upload_dialog = R.layout.mugc_layout_material_upload_dialog;

    private Layouts() {
    }
}
