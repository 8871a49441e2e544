/*
 * Builds an option group with a single icon-only item. The group is disabled when the QINGHOU
 * brand gate matches. Applying it calls canSelect on the listener and carries no selection index.
 */
package soldenor.sssiswod.deassof.sajajailo.dosi.lesfeijdf;

import com.solvidor.xprojects.R;

import camera.core.common.config.BrandGate;
import app.ui.main.camera.panel.PanelHost;
import base.edit.core.ui.panel.option.selector.Item;
import camera.ui.main.toolbar.panel.menu.base.OptionGroup;
import camera.ui.main.toolbar.panel.menu.base.SelectorListener;

import java.util.ArrayList;

public class SimpleMenu extends OptionGroup {

    public SimpleMenu(PanelHost host) {
        super(null);
        this.host = host;
        items = new ArrayList<Item>();

        Item t1 = new Item();
        t1.setIcon(R.drawable.a62);
        t1.setSelectedIcon(R.drawable.a63);
        items.add(t1);

        if (BrandGate.containsPackage(BrandGate.AppBrand.QINGHOU)) {
            setEnabled(false);
        }

    }

    @Override
    public void apply(SelectorListener listener) {
        // A null listener makes apply do nothing.
        if(listener != null) {
            listener.canSelect();
        }
    }
}
