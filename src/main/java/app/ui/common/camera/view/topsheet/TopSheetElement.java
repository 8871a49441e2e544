/*
 * Holds one top-sheet control: an id, a cycle of icon resources with the current index, a screen
 * rectangle, and flags for lock, top-sheet membership and placeholder use. fromJson fills an
 * existing instance in place, and toJson writes the same five keys back. So id, iconState,
 * location, lock and inTopSheet survive a round trip, while icons, placeholder and position do
 * not. getIconName maps ids to fixed names, and getIcon resolves the current icon from the array.
 */
package app.ui.common.camera.view.topsheet;

import android.graphics.Rect;

import org.json.JSONException;
import org.json.JSONObject;

public final class TopSheetElement {

    /**
     * The default id is the one getIconName maps to close.
     */
    public int id = 20001;

    /**
     * Empty by default, in which case getIcon returns 0 and nextIndex returns 0.
     */
    public int[] icons = new int[0];

    public int iconState;

    public Rect location = new Rect();

    public boolean lock;

    public boolean inTopSheet;

    public boolean placeholder;

    public int position;

    public TopSheetElement(boolean placeholder) {
        this.placeholder = placeholder;
    }

    public TopSheetElement() {
    }

    /**
     * Returns the index after iconState, wrapping to 0, without storing it. With three icons,
     * state 1 gives 2 and state 2 gives 0.
     */
    public final int nextIndex() {
        int i = iconState;
        if (i + 1 < icons.length) {
            i += 1;
        } else {
            i = 0;
        }
        return i;
    }

    public final int getId() {
        return this.id;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setIcons(int[] icons) {
        this.icons = icons;
    }

    public final int getIconState() {
        return this.iconState;
    }

    public final void setIconState(int iconState) {
        this.iconState = iconState;
    }

    public final Rect getLocation() {
        return this.location;
    }

    public final void setLocation(Rect location) {
        this.location = location;
    }

    public final boolean isLock() {
        return this.lock;
    }

    public final void setLock(boolean lock) {
        this.lock = lock;
    }

    public final boolean isInTopSheet() {
        return this.inTopSheet;
    }

    public final void setInTopSheet(boolean inTopSheet) {
        this.inTopSheet = inTopSheet;
    }

    public final boolean isPlaceholder() {
        return this.placeholder;
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setPosition(int position) {
        this.position = position;
    }

    public final int getIcon() {
        boolean noIcons = this.icons.length == 0;
        int icon = 0;
        if (!noIcons) {
            // iconState must index into icons here. Nothing bounds it when it is set directly or
            // read from JSON.
            icon = this.icons[this.iconState];
        }

        return icon;
    }

    public final String getIconName() {
        String name;
        switch (this.id) {
            case 20001:
                name = "close";
                break;
            case 20002:
                name = "more";
                break;
            case 20003:
                name = "flip";
                break;
            case 20004:
                name = "filter";
                break;
            case 20005:
                name = "flash";
                break;
            case 20006:
                name = "timer";
                break;
            case 20007:
                name = "ratio";
                break;
            case 20008:
                name = "grid";
                break;
            case 20009:
                name = "album";
                break;
            case 20010:
            // 20010 shares the default branch, so it and any unlisted id yield null.
            default:
                return null;
            case 20011:
                name = "continue_shoot";
                break;
        }

        return name;
    }

    public final TopSheetElement fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            // The opt readers return 0, false or null for missing keys, so an absent id becomes 0
            // rather than the field's default.
            this.setId(object.optInt("id"));
            this.setIconState(object.optInt("iconState"));
            this.setLocation(this.parseRect(object.optJSONObject("location")));
            this.setLock(object.optBoolean("lock"));
            this.setInTopSheet(object.optBoolean("inTopSheet"));
        } catch (JSONException ignored) {
            // Malformed JSON leaves the element unchanged.
        }

        return this;
    }

    public final Rect parseRect(JSONObject object) {
        // A missing location object yields an empty Rect at the origin.
        return object == null ? (new Rect()) : (new Rect(object.optInt("left"), object.optInt("top"), object.optInt("right"), object.optInt("bottom")));
    }

    public final JSONObject toJson() {
        try {
            return new JSONObject().put("id", this.id).put("iconState", this.iconState).put("location", locationToJson(this.location)).put("lock", this.lock).put("inTopSheet", this.inTopSheet);
        } catch (Throwable thrown) {
            // put can throw the checked JSONException. sneakyThrow rethrows it unchanged, so
            // callers see it without a throws clause.
            throw sneakyThrow(thrown);
        }
    }

    public final JSONObject locationToJson(Rect location) throws JSONException {
        // location must be non-null. Its four edges are stored under the same keys parseRect
        // reads.
        return (new JSONObject()).put("left", location.left).put("top", location.top).put("right", location.right).put("bottom", location.bottom);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
