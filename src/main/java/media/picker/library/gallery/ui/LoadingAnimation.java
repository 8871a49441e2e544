package media.picker.library.gallery.ui;

/**
 * The animation the picker shows while an album loads (a raw animation resource; 0 for none).
 */
public interface LoadingAnimation {
    int getAnimationRes();
}
