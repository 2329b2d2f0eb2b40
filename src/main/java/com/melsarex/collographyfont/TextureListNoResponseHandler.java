package com.melsarex.collographyfont;

/**
 * Runs on the UI thread when no response arrives, and does nothing.
 */
final class TextureListNoResponseHandler implements Runnable {
    final TextureListLoader loader;
    TextureListNoResponseHandler(TextureListLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
    }
}
