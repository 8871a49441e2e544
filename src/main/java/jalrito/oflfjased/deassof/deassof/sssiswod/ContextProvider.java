package jalrito.oflfjased.deassof.deassof.sssiswod;

import android.content.Context;

public interface ContextProvider {
    Context getContext();
}
