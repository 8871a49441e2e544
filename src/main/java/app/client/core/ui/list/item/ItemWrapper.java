package app.client.core.ui.list.item;

/** An item of the lists that RecyclerItemsView shows; its callers name no member of it. */
public interface ItemWrapper {
}
