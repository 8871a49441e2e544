/*
 * Builds the camera toolbar's option groups from device features and a brand check, keeps them in
 * display order in panels, and gives each group the shared refresher. The flash and camera-switch
 * groups exist only when the device has a flash or a front camera, so those fields may stay null
 * and the methods null-check them. Expansion and selection methods change the groups and then ask
 * the host to redraw. setModel supplies the model that the refresher passes to groups.
 */
package app.ui.main.camera.panel;

import android.hardware.Camera;

import camera.core.common.config.BrandGate;
import soldenor.oflfjased.deassof.mimerel.gameplay.CameraUtils;
import soldenor.sssiswod.deassof.sajajailo.dosi.lesfeijdf.CameraSwitchMenu;
import soldenor.sssiswod.deassof.sajajailo.dosi.lesfeijdf.TimerMenu;
import soldenor.sssiswod.deassof.sajajailo.dosi.lesfeijdf.CropMenu;
import soldenor.sssiswod.deassof.sajajailo.dosi.lesfeijdf.FlashMenu;
import soldenor.sssiswod.deassof.sajajailo.dosi.lesfeijdf.SimpleMenu;
import camera.ui.main.toolbar.panel.menu.base.OptionGroup;
import camera.ui.main.toolbar.panel.menu.base.SelectorListener;
import camera.ui.main.ListenerRegistry;
import camera.ui.main.toolbar.panel.callback.GroupCallback;

import java.util.ArrayList;
import java.util.List;

public class PanelController {
    public PanelHost host;
    public SelectorListener model;
    public List<OptionGroup> panels;
    public CropMenu menu;
    public TimerMenu controlPanel;
    public OptionGroup basePanel;
    public FlashMenu flashMenu;
    public CameraSwitchMenu cameraPanel;
    /**
     * The lambda reads model when it runs, not when it is created, so groups refreshed before
     * setModel receive null.
     */
    public Refresher refresher = (target) -> target.apply(model);

    public PanelController(PanelHost host) {
        this.host = host;
        this.panels = new ArrayList<>();
        basePanel = new SimpleMenu(host);

        if (CameraUtils.hasFlashFeature()) {
            flashMenu = new FlashMenu(host);
        }
        menu = new CropMenu(host);
        controlPanel = new TimerMenu(host);

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        boolean hasFrontCamera = CameraUtils.hasFrontCamera(cameraInfo);
        if (hasFrontCamera) {
            cameraPanel = new CameraSwitchMenu(host);
        }
        panels.add(basePanel);
        // When the brand check matches, the order is base, camera switch, crop, flash, timer;
        // otherwise it is base, flash, timer, crop, camera switch, and each optional group is
        // added only when its feature is present.
        if (BrandGate.containsPackage(new BrandGate.AppBrand[]{BrandGate.AppBrand.QINGHOU})) {
            if (hasFrontCamera) {
                panels.add(cameraPanel);
            }
            panels.add(menu);

            if (CameraUtils.hasFlashFeature()) {
                panels.add(flashMenu);
            }
            panels.add(controlPanel);
        } else {
            if (CameraUtils.hasFlashFeature()) {
                panels.add(flashMenu);
            }
            panels.add(controlPanel);
            panels.add(menu);
            if (hasFrontCamera) {
                panels.add(cameraPanel);
            }
        }
        // Every group in the list gets the same refresher instance.
        for (int i = 0; i < panels.size(); i++) {
            panels.get(i).setListener(refresher);
        }
    }

    public void refreshFlashMenu() {
        if (null != flashMenu) {
            flashMenu.beforeChange();
        }
        host.invalidatePanels();
    }

    public void showMenus() {
        if (null != flashMenu) {
            flashMenu.setExpanded(true);
        }
        if (null != menu) {
            menu.setExpanded(true);
        }
        host.invalidatePanels();
    }

    public void setAllSelected(boolean selected) {
        for (int i = 0; i < panels.size(); i++) {
            panels.get(i).setSelected(selected);
        }
        host.invalidatePanels();
    }

    /**
     * Returns -1 when there is no flash menu, otherwise the flash group's current state.
     */
    public int getFlashIndex() {
        if (null != flashMenu) {
            return flashMenu.currentState();
        }
        return -1;
    }

    public OptionGroup getCameraPanel() {
        return cameraPanel;
    }

    /**
     * Also hands the model to the ListenerRegistry singleton.
     */
    public void setModel(SelectorListener model) {
        this.model = model;
        ListenerRegistry.getInstance().setListener(model);
    }

    /** Whether the host's settings menu is open. */
    public boolean toggleOpen;

    public void setToggleState(boolean open) {
        this.toggleOpen = open;
    }

    public List<OptionGroup> getPanels() {
        return panels;
    }

    public OptionGroup getFlashMenu() {
        if (null != flashMenu) {
            return flashMenu;
        }
        return null;
    }

    /**
     * Collapses flash and expands crop, the inverse of hideFilterPanel.
     */
    public void showFilterPanel() {
        if (null != flashMenu) {
            flashMenu.setExpanded(false);
        }
        if (null != menu) {
            menu.setExpanded(true);
        }
        host.invalidatePanels();
    }

    /** Collapses the filter menu and expands the flash menu. */
    public void hideFilterPanel() {
        if (null != flashMenu) {
            flashMenu.setExpanded(true);
        }
        if (null != menu) {
            menu.setExpanded(false);
        }
        host.invalidatePanels();
    }

    /**
     * Given to each group as its listener; the controller's implementation applies the current
     * model to the target.
     */
    public interface Refresher {
        void refresh(GroupCallback target);
    }
}
