// Stands in for AndroidAutoSize's CustomAdapt (me.jessyan.autosize, jcenter/jitpack only): the
// per-screen size the library would scale to; nothing scales here.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    boolean isBaseOnWidth();

    float getSizeInDp();
}
