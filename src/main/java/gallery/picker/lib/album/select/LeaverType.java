/*
 * Three levels in declaration order; getAll builds a new array of them on every call.
 */
package gallery.picker.lib.album.select;

public enum LeaverType {

    FIREST_LEAVER,

    SECOND_LEAVER,

    THIRED_LEAVER;

    public final static LeaverType[] getAll() {
        return new LeaverType[]{
                FIREST_LEAVER,
                SECOND_LEAVER,
                THIRED_LEAVER
        };
    }
}
