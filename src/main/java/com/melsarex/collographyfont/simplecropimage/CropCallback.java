/*
 * Callback contract with three hooks: start, end and cancel.
 */
package com.melsarex.collographyfont.simplecropimage;

public interface CropCallback {

    public abstract void onStart();

    public abstract void onEnd();
    public abstract void onCancel();
}
