package app.editor.main.ui.popup.manager;

import java.util.ArrayList;
import java.util.List;

import soldenor.oflfjased.deassof.mimerel.ed.sid.TipPopup;

/** The tips on screen (TipPopup.show adds each), so that a new tip can close the others first. */
public final class TipManager {
    public static final List<TipPopup> showing = new ArrayList<>();

    public static void dismissAll() {
        for (TipPopup tip : showing) {
            tip.dismiss();
        }
        showing.clear();
    }
}
