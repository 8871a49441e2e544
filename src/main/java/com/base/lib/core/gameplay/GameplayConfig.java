package com.base.lib.core.gameplay;

/**
 * Gameplay switches of the mine page. clist: clicking a feed item opens it (its deep link); there is no
 * remote switch for it in the app, so it is on.
 */
public final class GameplayConfig {
    private GameplayConfig() {
    }

    public static boolean clist() {
        return true;
    }
}
