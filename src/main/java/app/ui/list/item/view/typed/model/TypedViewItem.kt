package app.ui.list.item.view.typed.model

/**
 * A list item that brings its own view: its view type and the view shown in its row.
 */
interface TypedViewItem {
    fun getType(): Int

    fun getView(): Any
}
