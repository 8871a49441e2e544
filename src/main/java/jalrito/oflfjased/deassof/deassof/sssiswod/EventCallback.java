package jalrito.oflfjased.deassof.deassof.sssiswod;

import android.os.Bundle;

public interface EventCallback {
    void onEvent(int i, Bundle bundle);
}
