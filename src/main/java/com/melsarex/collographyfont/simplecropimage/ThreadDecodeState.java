/*
 * Plain mutable holder with public fields and no logic of its own.
 */
package com.melsarex.collographyfont.simplecropimage;

import android.graphics.BitmapFactory;

/**
 * Decode state of one thread for DecodeCancelManager: 1 once cancelled, and the options of the
 * decode in progress, if any.
 */
public final class ThreadDecodeState {
    public int decodeState;
    public BitmapFactory.Options options;
}
