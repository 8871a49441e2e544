package soldenor.idaeo.deassof.wsjsd.fif.ddfodiwow;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import jalrito.wslo.deassof.Api;
import sdk.storage.prefs.PrefsHelper;

import com.app.module.wallpaper.main.Ids;
import com.app.module.wallpaper.main.Layouts;
import com.app.module.wallpaper.main.Styles;
import com.common.lib.util.Strings;
import com.common.lib.util.stats.Tracker;

public class PrivacyDialog extends Dialog {

    public Callback callback;

    public interface Callback {
        void onConfirm();
        void onCancel();
    }

    public PrivacyDialog(@NonNull Context context) {
        super(context, Styles.app_permission_dialog);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.wallpaper_dialog_privacy);
        setupClickListeners();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        if (window == null) return;

        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = window.getAttributes();
        int screenWidth = Api.getContext().getResources().getDisplayMetrics().widthPixels;
        params.width = screenWidth;
        window.setGravity(Gravity.BOTTOM);
        window.setAttributes(params);
    }

    public final void setupClickListeners() {
        findViewById(Ids.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onCancel();
                }
                Tracker.trackEvent(Strings.get(""), null, Strings.get(""));
                dismiss();
            }
        });

        findViewById(Ids.confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onConfirm();
                }
                Tracker.trackEvent(Strings.get(""), null, Strings.get(""));
                markPromptShown();
                dismiss();
            }
        });

    }

    public final void markPromptShown() {
        PrefsHelper.putInt(Api.getContext(), Strings.get(""), Strings.get(""), 1);
    }

    @Override
    public void show() {
        Tracker.startPage(Strings.get(""));
        super.show();
    }

    @Override
    public void dismiss() {
        if (callback != null) {
            callback = null;
        }
        super.dismiss();
    }

    public static boolean needsPrivacyPrompt() {
        return PrefsHelper.getInt(Api.getContext(), Strings.get(""), Strings.get(""), 0) == 0;
    }

    public static void markShownFor(PrivacyDialog dialog) {
        dialog.markPromptShown();
    }

}
