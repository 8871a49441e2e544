package app.camera.core.feature.picker.provider;

import app.picker.core.select.ui.PictureProDefineData;

/**
 * The picture provider of the camera app's picker (the portrait page's source).
 */
public final class PortraitPictureProvider implements PictureProDefineData {
}
