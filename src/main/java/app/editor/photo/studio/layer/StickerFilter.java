/*
 * Holds one filter applied to a sticker layer; copy duplicates all four fields, and toString
 * prints all of them except alpha.
 */
package app.editor.photo.studio.layer;

public class StickerFilter {
  public int type;
  public float progress;

  public int id;
  /** The filter's strength, 0 to 1. */
  public float alpha = 1f;

  public StickerFilter copy() {
    StickerFilter copy = new StickerFilter();
    copy.id = id;
    copy.type = type;
    copy.progress = progress;
    copy.alpha = alpha;
    return copy;
  }

  @Override
  public String toString() {
    return "[ id:" + id + ";type" + type + ";progress" + progress + "]";
  }
}
