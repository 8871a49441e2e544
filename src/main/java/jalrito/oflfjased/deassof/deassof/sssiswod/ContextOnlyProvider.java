package jalrito.oflfjased.deassof.deassof.sssiswod;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

public class ContextOnlyProvider implements ContextProvider {
    public Context context;

    public void requestPermissions(@NonNull String[] strArr, int i) {
    }

    public void startActivity(Intent intent) {
    }

    public void startActivityForResult(Intent intent, int i) {
    }

    public ContextOnlyProvider(Context context) {
        this.context = context;
    }

    @Override // jalrito.oflfjased.deassof.deassof.sssiswod.ContextProvider
    public Context getContext() {
        return this.context;
    }
}
