/*
 * Builds the flash option group, which works as an on/off pair. Its selection is turned into a
 * numeric flash state for listeners. beforeChange fills the list with two items once and then sets
 * twoState and resets the index. currentState maps the index to state 1 or 2. notifyChanged
 * fetches the shared listener from ListenerRegistry and pushes that state through apply.
 */
package soldenor.sssiswod.deassof.sajajailo.dosi.lesfeijdf;

import com.bramerel.edit.free.CameraApp;
import com.solvidor.xprojects.R;

import camera.ui.main.ListenerRegistry;
import app.ui.main.camera.panel.PanelHost;
import base.edit.core.ui.panel.option.selector.Item;
import camera.ui.main.toolbar.panel.menu.base.OptionGroup;
import camera.ui.main.toolbar.panel.menu.base.SelectorListener;

import java.util.ArrayList;

public class FlashMenu extends OptionGroup {

    /**
     * Becomes true after the first build. From then on beforeChange leaves the list alone while it
     * still has items.
     */
    public boolean twoState;

    public FlashMenu(PanelHost host) {
        super(null);
        this.host = host;
        items = new ArrayList<Item>();

        beforeChange();
    }

    @Override
    public int getSelectedIndex() {
        int size = items.size();
        // An index past the list end falls back to the flash state. For example, with twoState
        // set, index 5 gives state 2, which returns position 1.
        if (index < size) {
            return index;
        }

        int currentFlashMode = currentState();
        if (currentFlashMode == 2) {
            return 1;
        }

        return 0;
    }

    @Override
    public void notifyChanged() {
        super.notifyChanged();
        SelectorListener listener = ListenerRegistry.getInstance().getListener();
        // The listener may be null. In that case apply sends nothing.
        apply(listener);
    }

    public int currentState() {

        // 两态模式下，下标0对应1，其余对应2；否则直接返回下标
        if (twoState) {
            // Every index other than 0, including out-of-range ones, maps to state 2.
            if (index == 0) {
                return 1;
            } else {
                return 2;
            }
        }

        return index;

    }

    @Override
    public void beforeChange() {
        // On later calls the list is kept, so the index survives. The rebuild below runs only
        // before the first build or if the list was emptied.
        if (twoState && items.size() > 0) {
            return;
        }
        items.clear();

        Item t1 = new Item();
        t1.setHint("flash");
        t1.setText(CameraApp.getGlobalContext().getResources().getString(R.string.f1));
        t1.setBadge(0);
        t1.setIcon(R.drawable.a66);
        t1.setSelectedIcon(R.drawable.a67);
        t1.setSubtitle(CameraApp.getGlobalContext().getResources().getString(R.string.dg));
        items.add(t1);

        Item t2 = new Item();
        t2.setHint("flash");
        t2.setText(CameraApp.getGlobalContext().getResources().getString(R.string.bk));
        t2.setBadge(1);
        t2.setIcon(R.drawable.a6_);
        t2.setSelectedIcon(R.drawable.a6a);
        t2.setSubtitle(CameraApp.getGlobalContext().getResources().getString(R.string.dg));
        items.add(t2);

        twoState = true;

        // Each rebuild resets the selection to the first item, which is state 1.
        index = 0;
    }

    @Override
    public void apply(SelectorListener listener) {
        if (listener != null) {
            listener.onSelectorRequest(currentState());
        }
    }
}
