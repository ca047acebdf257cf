package me.jessyan.autosize.internal;

/**
 * Stand-in for AndroidAutoSize's per-screen adaptation interface (the library is not served): a screen that
 * implements it names the size its layout is designed for. Nothing here rescales anything.
 */
public interface CustomAdapt {

    boolean isBaseOnWidth();

    float getSizeInDp();
}
