package photo.editor.core.ui.page;

/**
 * An edit page of the photo editor's panel menu, as its PanelItem holds it (no member of it is called).
 */
public class EditPage {
}
