package app.feature.core.editor.result;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

import com.solvidor.xprojects.R;

import app.common.base.util.gameplay.VipStatus;
import soldenor.idaeo.deassof.wsjsd.ddfodiwow.VipBuyLauncher;

/**
 * On leaving a result page, offers a non-VIP user once to unlock premium. The dialog's unlock
 * opens the VIP page; leave finishes the page.
 */
public class UnlockHelper {
    private final Activity activity;
    private boolean shown;

    public UnlockHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean isAvailable() {
        return !shown && !activity.isFinishing() && !VipStatus.Companion.isVip();
    }

    public void showDialog(Activity host, String source) {
        shown = true;
        new AlertDialog.Builder(host)
                .setMessage(R.string.co_unlock_message)
                .setPositiveButton(R.string.co_unlock, (dialog, which) -> VipBuyLauncher.launch(host, source))
                .setNegativeButton(R.string.co_leave, (dialog, which) -> host.finish())
                .show();
    }
}
