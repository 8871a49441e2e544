package app.feature.home.tabs.wallpaper.category;

import com.app.module.wallpaper.main.data.model.ClassifyTab;

import java.util.ArrayList;
import java.util.List;

import soldenor.idaeo.deassof.wsjsd.fif.ddfodiwow.ClassifyAdapter;

/**
 * The wallpaper tab's category row: the classify adapter over the loaded categories.
 */
public final class TabAdapter extends ClassifyAdapter {

    public TabAdapter(List<? extends ClassifyTab> tabs, boolean staticTab) {
        super(new ArrayList<ClassifyTab>(tabs), staticTab);
    }

    public void setOnTabClickListener(OnItemClickListener listener) {
        setItemClickListener(listener);
    }
}
