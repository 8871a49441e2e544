package core.editor.base.widget.sticker;

/** The sticker canvas of the photo editor. */
public class TextureSet {
}
