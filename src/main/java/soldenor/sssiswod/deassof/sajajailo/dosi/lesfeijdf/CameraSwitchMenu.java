/*
 * Builds a one-item option group for switching between cameras. The group is disabled when
 * CameraUtils reports no front camera. Applying it only asks the listener to refresh and passes no
 * index or state.
 */
package soldenor.sssiswod.deassof.sajajailo.dosi.lesfeijdf;

import android.hardware.Camera;

import com.bramerel.edit.free.CameraApp;
import com.solvidor.xprojects.R;

import soldenor.oflfjased.deassof.mimerel.gameplay.CameraUtils;
import app.ui.main.camera.panel.PanelHost;
import base.edit.core.ui.panel.option.selector.Item;
import camera.ui.main.toolbar.panel.menu.base.OptionGroup;
import camera.ui.main.toolbar.panel.menu.base.SelectorListener;

import java.util.ArrayList;

public class CameraSwitchMenu extends OptionGroup {
    public CameraSwitchMenu(PanelHost host) {
        super(null);
        this.host = host;
        items = new ArrayList<Item>();

        Item t1 = new Item();
        t1.setIcon(R.drawable.a6h);
        t1.setSelectedIcon(R.drawable.a6i);
        t1.setSubtitle(CameraApp.getGlobalContext().getResources().getString(R.string.dh));

        items.add(t1);

        // The check runs only in the constructor, so the enabled flag reflects the cameras present
        // when the menu was created.
        if (!CameraUtils.hasFrontCamera(new Camera.CameraInfo())) {
            setEnabled(false);
        }
    }

    @Override
    public void apply(SelectorListener listener) {
        // A null listener makes apply do nothing.
        if(listener != null) {
            listener.onRefresh();
        }
    }
}
