package org.lorvaria.ssplib;

/** The play stages of an SSP video view. */
public interface OnVideoListener {
   void onVideoStart();

   void onVideoOneQuarter();

   void onVideoMiddle();

   void onVideoThreeQuarter();

   void onVideoComplete();

   void onVideoPause();

   void onVideoReplay();

   void onVideoClick();
}
