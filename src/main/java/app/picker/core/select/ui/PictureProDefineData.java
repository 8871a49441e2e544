package app.picker.core.select.ui;

/**
 * The picture provider a picker host gives its selection session (PictureSelectHelper.getAlbumInfo).
 */
public interface PictureProDefineData {
}
