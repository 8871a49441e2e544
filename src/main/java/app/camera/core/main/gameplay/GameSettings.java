package app.camera.core.main.gameplay;

import app.main.base.module.ads.click.ClickConfig;

/**
 * The camera module's switches; VIP-free follows ClickConfig's.
 */
public final class GameSettings {
    public static final GameSettings INSTANCE = new GameSettings();

    private GameSettings() {
    }

    public void setVipFree(boolean vipFree) {
        ClickConfig.setVipFree(vipFree);
    }
}
