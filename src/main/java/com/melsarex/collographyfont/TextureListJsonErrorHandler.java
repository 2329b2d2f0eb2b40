/*
 * Runnable that TextureListLoader posts to the UI thread when the texture JSON fails to parse.
 */
package com.melsarex.collographyfont;

final class TextureListJsonErrorHandler implements Runnable {
    final TextureListLoader loader;

    TextureListJsonErrorHandler(TextureListLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
    }
}
