package app.text.core.style.sticker.data.model;

/** The text of a text layer: its string, colour (saved under "color"), background flag and font id. */
public class TextInfo {
    public final String text;
    public final int position;
    public final boolean visible;
    public final int fontId;

    public TextInfo(String text, int position, boolean visible, int fontId) {
        this.text = text;
        this.position = position;
        this.visible = visible;
        this.fontId = fontId;
    }

    public String getText() {
        return text;
    }

    public int getPosition() {
        return position;
    }

    public boolean isVisible() {
        return visible;
    }

    public int getFontId() {
        return fontId;
    }
}
