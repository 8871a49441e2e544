package com.filter.camera.lite.cutout.ui.watermark;

/** A watermark of the cutout editor's watermark list. */
public class Watermark {
}
