package app.photo.core.common.listener;

/** The base of the photo pages' presenter callbacks; the callbacks declare what they deliver. */
public interface BaseCallback {
}
