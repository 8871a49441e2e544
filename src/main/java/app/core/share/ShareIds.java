package app.core.share;

import com.solvidor.xprojects.R;

/** The view ids of the SMS contact list, under the names its code uses. */
public final class ShareIds {
    public static final int cb_sms_select = R.id.cb_sms_select;
    public static final int img_sms_header = R.id.img_sms_header;
    public static final int rl_sms_root = R.id.rl_sms_root;
    public static final int tv_pinyin = R.id.tv_pinyin;
    public static final int tv_sms_name = R.id.tv_sms_name;
    public static final int tv_sms_number = R.id.tv_sms_number;

    private ShareIds() {
    }
}
