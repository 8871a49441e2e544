package jalrito.oflfjased.deassof.deassof.sssiswod;

import android.content.Context;

public interface ResultCallback {
    void onResult(Context context, int code, String msg);
}
