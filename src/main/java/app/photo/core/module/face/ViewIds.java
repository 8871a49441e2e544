package app.photo.core.module.face;

import com.solvidor.xprojects.R;

/** View ids of the face-play result views, under the names they use. */
public final class ViewIds {
    public static final int tvFreeView = R.id.tvFreeView;
    public static final int iv_transfer_pic = R.id.iv_transfer_pic;
    public static final int ly_header = R.id.ly_header;
    public static final int tv_desc = R.id.tv_desc;
    public static final int view_seek_bar = R.id.view_seek_bar;
    public static final int cl_header = R.id.cl_header;
    public static final int iv_icon = R.id.iv_icon;
    public static final int tv_title = R.id.tv_title;
    public static final int cl_root = R.id.cl_root;

    private ViewIds() {
    }
}
