/*
 * Abstract generic subclass of SlidePage that declares no members of its own.
 */
package core.editor.main.ui.cutout.edit.base;

import core.page.slide.SlidePage;

public abstract class EditorPage<T> extends SlidePage<T> {
}
