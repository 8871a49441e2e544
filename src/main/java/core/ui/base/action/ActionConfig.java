package core.ui.base.action;

/**
 * Whether the camera's action (beauty) mode is on for the current facing.
 */
public class ActionConfig {
    public static boolean enabled = true;
}
