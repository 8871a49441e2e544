package org.lorvaria.ssplib;

/** Hears the end of a tracking request: whether the host answered 2xx, and its answer's text. */
public interface RequestListener {
    void onCompleted(boolean succeed, String result);
}
