package app.ui.main.camera.panel;

import android.hardware.Camera;

import app.common.core.lib.BrandConfig;
import soldenor.oflfjased.deassof.mimerel.gameplay.CameraUtils;
import app.ui.main.camera.panel.menu.CameraMenu;
import app.ui.main.camera.panel.menu.ControlMenu;
import app.ui.main.camera.panel.menu.FilterMenu;
import soldenor.sssiswod.deassof.sajajailo.dosi.lesfeijdf.FlashMenu;
import app.ui.main.camera.panel.menu.GeneralMenu;
import app.ui.main.camera.panel.menu.base.MenuGroup;
import app.ui.main.camera.panel.menu.base.PanelModel;
import app.ui.main.camera.panel.target.ModelTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates the menu groups for one host and fixes their order in panels.
 */
public class PanelController {
    public PanelHost host;
    public PanelModel model;
    public List<MenuGroup> panels;
    public FilterMenu menu;
    public ControlMenu controlPanel;
    public MenuGroup basePanel;
    public FlashMenu flashMenu;
    public CameraMenu cameraPanel;
    /**
     * Given to every panel. It reads model at call time, and model is null until setModel is
     * called.
     */
    public Refresher refresher = (target) -> target.applyModel(model);

    public PanelController(PanelHost host) {
        this.host = host;
        this.panels = new ArrayList<>();
        basePanel = new GeneralMenu(host);

        // flashMenu exists only when flash is supported, which is why the methods below check it
        // for null.
        if (CameraUtils.isFlashSupported()) {
            flashMenu = new FlashMenu(host);
        }
        menu = new FilterMenu(host);
        controlPanel = new ControlMenu(host);

        // cameraPanel exists only when a front camera is found.
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        boolean hasFrontCamera = CameraUtils.hasFrontCamera(cameraInfo);
        if (hasFrontCamera) {
            cameraPanel = new CameraMenu(host);
        }
        panels.add(basePanel);
        // The panel order depends on brand. For QINGHOU it is general, camera, filter, flash,
        // control. Otherwise it is general, flash, control, filter, camera. Panel indexes
        // therefore differ between brands.
        if (BrandConfig.containsPackage(new BrandConfig.AppBrand[]{BrandConfig.AppBrand.QINGHOU})) {
            if (hasFrontCamera) {
                panels.add(cameraPanel);
            }
            panels.add(menu);

            if (CameraUtils.isFlashSupported()) {
                panels.add(flashMenu);
            }
            panels.add(controlPanel);
        } else {
            if (CameraUtils.isFlashSupported()) {
                panels.add(flashMenu);
            }
            panels.add(controlPanel);
            panels.add(menu);
            if (hasFrontCamera) {
                panels.add(cameraPanel);
            }
        }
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

    public int getFlashIndex() {
        if (null != flashMenu) {
            return flashMenu.getFlashMode();
        }
        // Returns -1 when flash is not supported.
        return -1;
    }

    public MenuGroup getCameraPanel() {
        return cameraPanel;
    }

    public void setModel(PanelModel model) {
        this.model = model;
    }

    public List<MenuGroup> getPanels() {
        return panels;
    }

    public MenuGroup getFlashMenu() {
        if (null != flashMenu) {
            return flashMenu;
        }
        return null;
    }

    /**
     * Collapses the flash menu and expands the filter menu.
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

    public interface Refresher {
        void refresh(ModelTarget target);
    }
}
