/*
 * Builds the self-timer option group with four items. Reading the selected index also writes the
 * matching delay in seconds to CameraSettings. The delay table depends on the brand gate:
 * positions 0 to 3 give 0, 3, 5 or 10 seconds normally, and 0, 3, 6 or 9 under QINGHOU. apply
 * sends nothing to the listener, so the delay is stored only when something calls
 * getSelectedIndex.
 */
package soldenor.sssiswod.deassof.sajajailo.dosi.lesfeijdf;

import com.bramerel.edit.free.CameraApp;
import com.solvidor.xprojects.R;

import camera.core.common.config.BrandGate;
import soldenor.oflfjased.deassof.mimerel.gameplay.CameraSettings;
import app.ui.main.camera.panel.PanelHost;
import base.edit.core.ui.panel.option.selector.Item;
import camera.ui.main.toolbar.panel.menu.base.OptionGroup;
import camera.ui.main.toolbar.panel.menu.base.SelectorListener;

import java.util.ArrayList;

public class TimerMenu extends OptionGroup {
    public TimerMenu(PanelHost host) {
        super(null);
        this.host = host;
        items = new ArrayList<Item>();

        Item t1 = new Item();
        t1.setHint("timer");
        t1.setText(CameraApp.getGlobalContext().getResources().getString(R.string.f1));
        t1.setBadge(0);
        t1.setIcon(R.drawable.a6j);
        t1.setSelectedIcon(R.drawable.a6k);
        t1.setSubtitle(CameraApp.getGlobalContext().getResources().getString(R.string.di));

        Item t2 = new Item();
        t2.setHint("timer");
        t2.setText(CameraApp.getGlobalContext().getResources().getString(R.string.dj));
        t2.setBadge(1);
        t2.setIcon(R.drawable.a6l);
        t2.setSelectedIcon(R.drawable.a6m);
        t2.setSubtitle(CameraApp.getGlobalContext().getResources().getString(R.string.di));

        Item t3 = new Item();
        t3.setHint("timer");
        t3.setText(CameraApp.getGlobalContext().getResources().getString(R.string.dk));
        t3.setBadge(2);
        t3.setIcon(R.drawable.a6n);
        t3.setSelectedIcon(R.drawable.a6o);
        t3.setSubtitle(CameraApp.getGlobalContext().getResources().getString(R.string.di));

        Item t4 = new Item();
        t4.setHint("timer");
        t4.setText(CameraApp.getGlobalContext().getResources().getString(R.string.dl));
        t4.setBadge(3);
        t4.setIcon(R.drawable.a6p);
        t4.setSelectedIcon(R.drawable.a6q);
        t4.setSubtitle(CameraApp.getGlobalContext().getResources().getString(R.string.di));

        // Items are added in badge order, so each list position equals its badge.
        items.add(t1);
        items.add(t2);
        items.add(t3);
        items.add(t4);
    }

    /**
     * 自拍时间，0对应不自拍，1、2、3分别对应3s、5s、10s自拍；特定品牌版本下分别为3s、6s、9s
     *
     */
    @Override
    public int getSelectedIndex() {
        int sel = super.getSelectedIndex();
        // Both delays start at zero. An index outside 0 to 3 therefore stores a delay of 0 rather
        // than leaving the setting as it was.
        int count = 0;
        int qinghouCount = 0;

        switch (sel) {
            case 0:
                count = 0;
                qinghouCount = 0;
                break;
            case 1:
                count = 3;
                qinghouCount = 3;
                break;
            case 2:
                count = 5;
                qinghouCount = 6;
                break;
            case 3:
                count = 10;
                qinghouCount = 9;
                break;
            default:
                break;
        }

        // The brand check runs on every read and picks one table. For example, position 2 stores 6
        // under QINGHOU and 5 otherwise.
        if (BrandGate.containsPackage(BrandGate.AppBrand.QINGHOU)) {
            CameraSettings.getInstance().setTimerDelay(qinghouCount);
        }else {
            CameraSettings.getInstance().setTimerDelay(count);
        }

        return sel;
    }

    /**
     * The listener is never called, so a change of timer reaches CameraSettings only through
     * getSelectedIndex.
     */
    @Override
    public void apply(SelectorListener listener) {
    }
}
