package base.init.api;

import android.content.Context;

/** Told when an SDK has finished its start-up. */
public interface InitCallback {
    void onInitialized(Context context);
}
