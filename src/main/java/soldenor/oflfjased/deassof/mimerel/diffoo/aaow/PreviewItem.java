/*
 * One selectable option in a preview list. It holds an icon resource, the value that preview
 * functions switch on, a title and several optional text fields. Each string field starts empty,
 * icon starts at 0 and enabled starts false.
 */
package soldenor.oflfjased.deassof.mimerel.diffoo.aaow;

public final class PreviewItem {
	
	public int icon;
	/**
	 * The preview functions compare this with "0" for the unchanged option and with other strings
	 * to pick a style or an age.
	 */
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

	public final String getKey() {
        return key;
    }

    public final String getHint() {
        return hint;
    }

    public final String getDescription() {
        return description;
    }

    public final void setIcon(int newIcon) {
        icon = newIcon;
    }

    /**
     * Kotlin's null check throws on null, so setters that call it never store null. The fields are
     * public, though, so direct writes skip the check.
     */
    public final void setLabel(String newLabel) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newLabel, "<set-?>");
        label = newLabel;
    }

    public final String getLabel() {
        return label;
    }

    public final void setDescription(String newDescription) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newDescription, "<set-?>");
        description = newDescription;
    }

    public final String getTitle() {
        return title;
    }

    public final void setHint(String newHint) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newHint, "<set-?>");
        hint = newHint;
    }

    public final void setTitle(String newTitle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newTitle, "<set-?>");
        title = newTitle;
    }

    public final void setTag(String newTag) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newTag, "<set-?>");
        tag = newTag;
    }

    public final int getIcon() {
        return icon;
    }

    public final String getValue() {
        return value;
    }

    public final void setValue(String newValue) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newValue, "<set-?>");
        value = newValue;
    }

    public final void setKey(String newKey) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newKey, "<set-?>");
        key = newKey;
    }

    public final String getTag() {
        return tag;
    }

    // Only validates the argument; the value is not stored.
    public final void setSuffix(String newSuffix) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newSuffix, "<set-?>");
    }

    /**
     * Unlike the checked setters, setId, setImageUrl, setExtra and setOrder accept null and store
     * it.
     */
    public final void setId(String newId) {
        id = newId;
    }

    public final void setImageUrl(String newImageUrl) {
        imageUrl = newImageUrl;
    }

    public final void setExtra(String newExtra) {
        extra = newExtra;
    }

    public final void setEnabled(boolean newEnabled) {
        enabled = newEnabled;
    }

    public final void setOrder(String newOrder) {
        order = newOrder;
    }

    // Only validates the argument; the value is not stored.
    public final void setSubtitle(String newSubtitle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(newSubtitle, "<set-?>");
    }

}
