/*
 * Three static values shared across the process: scale starts at -1, enabled at false, timestamp
 * at 0.
 */
package app.text.widget.state;

public class FontSettings {
    public static float scale = -1f;
    public static boolean enabled = false;
    public static long timestamp = 0;
}
