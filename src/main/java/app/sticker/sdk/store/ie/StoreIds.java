package app.sticker.sdk.store.ie;

import com.solvidor.xprojects.R;

/** View ids the collage picker's ad row looks up. */
public final class StoreIds {
    public static final int fad_view = R.id.fad_view;

    private StoreIds() {
    }
}
