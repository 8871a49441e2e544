package app.core.share;

import com.solvidor.xprojects.R;

/** The layouts of the SMS contact list, under the names its code uses. */
public final class ShareLayouts {
    public static final int layout_sms_contact_item = R.layout.layout_sms_contact_item;
    public static final int layout_sms_pinyin_item = R.layout.layout_sms_pinyin_item;

    private ShareLayouts() {
    }
}
