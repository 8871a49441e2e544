package core.ui.kit.widget.track;

/**
 * Where an editor launch came from: the source page and its type.
 */
public class TrackInfo {
    public String source;
    public int type;
}
