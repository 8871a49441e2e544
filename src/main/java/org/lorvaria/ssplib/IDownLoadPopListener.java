package org.lorvaria.ssplib;

/** Hears the choice made on the download pop-up (and on the web page opened from it). */
public interface IDownLoadPopListener {
    void onAdClick();

    void onAdClose();
}
