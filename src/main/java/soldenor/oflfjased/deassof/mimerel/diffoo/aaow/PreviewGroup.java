/*
 * Holds the data for one preview screen: a title that starts empty, plus keys, a flat item list
 * and two grouped maps, each null until set. Setters store the given objects, so the caller and
 * the group share them.
 */
package soldenor.oflfjased.deassof.mimerel.diffoo.aaow;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class PreviewGroup {
	
	public String title = "";
	public ArrayList<String> keys;
	public ArrayList<PreviewItem> items;
	public LinkedHashMap<String, List<PreviewItem>> groups;
	public LinkedHashMap<String, List<PreviewItem>> groupedItems;

	public final String getTitle() {
		return title;
	}

	public final void setGroups(LinkedHashMap<String, List<PreviewItem>> groupedItems) {
		this.groups = groupedItems;
	}

	public final void setItems(ArrayList<PreviewItem> itemsList) {
		items = itemsList;
	}

	/**
	 * Returns the map stored by setGroups.
	 */
	public final LinkedHashMap<String, List<PreviewItem>> getGroupedMap() {
		return groups;
	}

	public final void setTitle(String title) {
		kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "<set-?>");
		this.title = title;
	}


	public final void setGroupedItems(LinkedHashMap<String, List<PreviewItem>> groupedItemsMap) {
		this.groupedItems = groupedItemsMap;
	}

	public final void setKeys(ArrayList<String> keys) {
		this.keys = keys;
	}

	public final ArrayList<String> getKeys() {
		return keys;
	}

	public final ArrayList<PreviewItem> getItems() {
		return items;
	}

	/**
	 * Returns the map from setGroupedItems, which is a different field from the one getGroupedMap
	 * returns.
	 */
	public final LinkedHashMap<String, List<PreviewItem>> getGroups() {
		return groupedItems;
	}

}
