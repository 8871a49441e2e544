/*
 * Three-switch option group whose flag, value and locked pass straight to LockableFlags.
 */
package photo.editor.layers.options;

public final class TemperatureSettings extends LockableFlags {
    public TemperatureSettings(boolean flag, boolean value, boolean locked) {
        super(flag, value, locked);
    }
}
