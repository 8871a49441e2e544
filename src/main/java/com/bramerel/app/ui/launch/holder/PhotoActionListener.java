/*
 * Declares host callbacks for opening, deleting, sharing or saving a photo by path, for
 * cancelling, and for picking a position.
 */
package com.bramerel.app.ui.launch.holder;

public interface PhotoActionListener {
    void onPhotoOpen(String path);
    void onPhotoDelete(String path);
    void onPhotoShare(String path);
    void onPhotoSave(String path);
    void onCancel();
    void onPositionSelected(int pos);
}
