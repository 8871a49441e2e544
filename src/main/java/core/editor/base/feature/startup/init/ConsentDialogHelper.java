/*
 * Registers a ConsentDialog callback for the given context. The callback fills the dialog's
 * privacy text view through PrivacyText and turns the vip-free setting on when showCode is called.
 */
package core.editor.base.feature.startup.init;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.gallery.core.ui.privacy.PrivacyText;
import app.camera.core.account.ConsentDialog;
import app.camera.core.main.gameplay.GameSettings;

/**
 * ConsentDialog 隐私协议弹窗帮助类
 */
public final class ConsentDialogHelper {
    public static final ConsentDialogHelper INSTANCE = new ConsentDialogHelper();

    /**
     * 显示隐私协议弹窗
     *
     * @param context 上下文
     */
    public final void showConsent(@NonNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ConsentDialog.setCallback(context, new ConsentDialog.Callback() {
            @Override
            public void setupPrivacyText(Context context, TextView textView) {
                PrivacyText.showPrivacyText(context, textView);
            }

            @Override
            public void showCode(int type) {
                // The type argument is ignored, so every call sets the flag to true.
                GameSettings.INSTANCE.setVipFree(true);
            }
        });
    }
}
