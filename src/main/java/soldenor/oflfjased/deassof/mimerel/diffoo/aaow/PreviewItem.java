package soldenor.oflfjased.deassof.mimerel.diffoo.aaow;

/**
 * Display data for one selectable preview entry. Every string field starts as an empty string, and
 * icon starts at 0 until a Drawables id is set.
 */
public final class PreviewItem {
	
	public int icon;
	public String value = "";
	public String title = "";
	public String description = "";
	public String key = "";
	public String label = "";
	public String hint = "";
	public String tag = "";
	public String id = "";
	public String imageUrl = "";
	public String extra = "";
	public boolean enabled;
	public String order = "";

	/**
	 * Each getter returns its field directly. The setters for strings pass their argument to
	 * jijddfowd before storing it.
	 */
	public final String getKey() {
        return key;
    }

    public final String getHint() {
        return hint;
    }

    public final String getDescription() {
        return description;
    }

    /**
     * Unlike the string setters, the icon setter stores its value with no preceding call.
     */
    public final void setIcon(int i) {
        icon = i;
    }

    public final void setLabel(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<set-?>");
        label = str;
    }

    public final String getLabel() {
        return label;
    }

    public final void setDescription(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<set-?>");
        description = str;
    }

    public final String getTitle() {
        return title;
    }

    public final void setHint(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<set-?>");
        hint = str;
    }

    public final void setTitle(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<set-?>");
        title = str;
    }

    public final void setTag(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<set-?>");
        tag = str;
    }

    public final int getIcon() {
        return icon;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<set-?>");
        value = str;
    }

    public final void setKey(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<set-?>");
        key = str;
    }

    public final String getTag() {
        return tag;
    }

    // Only validates the argument; the value is not stored.
    public final void setSuffix(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<set-?>");
    }

    public final void setId(String str) {
        id = str;
    }

    public final void setImageUrl(String str) {
        imageUrl = str;
    }

    public final void setExtra(String str) {
        extra = str;
    }

    public final void setEnabled(boolean b) {
        enabled = b;
    }

    public final void setOrder(String str) {
        order = str;
    }

    // Only validates the argument; the value is not stored.
    public final void setSubtitle(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "<set-?>");
    }

}
