package soldenor.idaeo.deassof.wsjsd.fif.wallpaper;

import android.view.View;

public interface ItemActionListener {
    void onItemClicked(int pos, boolean isVideo, View v);
    void onItemLongPressed(boolean del, int pos, View v);
    void onRetry();
}
