/*
 * Empty implementations of all three hooks, so subclasses override only those needed.
 */
package com.melsarex.collographyfont.simplecropimage;

public class CropCallbackAdapter implements CropCallback {

	@Override
	public void onStart() {
	}

	@Override
	public void onEnd() {
	}

	@Override
	public void onCancel() {
	}
}
