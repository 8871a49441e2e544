/*
 * Builds the crop-ratio option group and keeps CameraSettings in step with the current selection.
 * The constructor lists two ratio items, plus a third when the QINGHOU brand gate matches. It
 * seeds the index from the saved crop setting. Every call to getSelectedIndex writes the matching
 * CropType back to CameraSettings. apply reuses that call, so notifying a listener also persists
 * the crop.
 */
package soldenor.sssiswod.deassof.sajajailo.dosi.lesfeijdf;

import com.bramerel.edit.free.CameraApp;
import com.solvidor.xprojects.R;

import camera.core.common.config.BrandGate;
import soldenor.oflfjased.deassof.mimerel.gameplay.CameraSettings;
import app.camera.sdk.core.capture.crop.CropType;
import app.ui.main.camera.panel.PanelHost;
import base.edit.core.ui.panel.option.selector.Item;
import camera.ui.main.toolbar.panel.menu.base.OptionGroup;
import camera.ui.main.toolbar.panel.menu.base.SelectorListener;

import java.util.ArrayList;

public class CropMenu extends OptionGroup {
    public CropMenu(PanelHost host) {
        super(null);
        this.host = host;
        items = new ArrayList<Item>();

        Item t1 = new Item();
        t1.setHint("");
        t1.setText(CameraApp.getGlobalContext().getResources().getString(R.string.pa));
        t1.setBadge(0);
        t1.setIcon(R.drawable.a6u);
        t1.setSelectedIcon(R.drawable.a6v);
        t1.setSubtitle(CameraApp.getGlobalContext().getResources().getString(R.string.dd));

        Item t2 = new Item();
        t2.setHint("");
        t2.setText(CameraApp.getGlobalContext().getResources().getString(R.string.pb));
        t2.setBadge(1);
        t2.setIcon(R.drawable.a6r);
        t2.setSelectedIcon(R.drawable.a6s);
        t2.setSubtitle(CameraApp.getGlobalContext().getResources().getString(R.string.de));

        // List position, not badge, is what getSelectedIndex maps. Position 0 holds the item
        // badged 1, and position 1 holds the item badged 0.
        items.add(t2);
        items.add(t1);

        // Case 2 in getSelectedIndex has an item behind it only in this brand's build. This third
        // item sets no unselected icon.
        if (BrandGate.containsPackage(BrandGate.AppBrand.QINGHOU)) {
            Item t3 = new Item();
            t3.setHint("");
            t3.setText(CameraApp.getGlobalContext().getResources().getString(R.string.x0));
            t3.setBadge(2);
            t3.setSelectedIcon(R.drawable.a5s);
            t3.setSubtitle(CameraApp.getGlobalContext().getResources().getString(R.string.df));
            items.add(t3);
        }

        // Only a saved 3:4 crop moves the index. For any other saved crop, the index inherited
        // from OptionGroup stays as it is.
        CropType cropType = CameraSettings.getInstance().getCropSetting();
        if (CropType.CROP_TYPE_3_4.equals(cropType)) {
            index = 0;
        }
    }

    /**
     * 裁剪比例，0代表3：4，1代表1:1，2对应16：9
     */
    @Override
    public int getSelectedIndex() {
        // Reading the selection has a side effect: each call stores the crop type for that
        // position.
        int sel = super.getSelectedIndex();

        switch (sel) {
            case 0:
                CameraSettings.getInstance().setCropSetting(CropType.CROP_TYPE_3_4);
                break;
            case 1:
                CameraSettings.getInstance().setCropSetting(CropType.CROP_TYPE_1_1);
                break;
            case 2:
                CameraSettings.getInstance().setCropSetting(CropType.CROP_TYPE_16_9);
                break;

            // Indexes outside 0 to 2 leave the stored crop setting unchanged.
            default:
                break;
        }

        return sel;
    }

    @Override
    public void apply(SelectorListener listener) {
        if(listener != null) {
            // The listener receives the position plus one. For example, position 2 (16:9) is sent
            // as 3. Because getSelectedIndex runs here, the crop setting is stored as well.
            listener.onItemSelected(getSelectedIndex() + 1);
        }
    }

}
