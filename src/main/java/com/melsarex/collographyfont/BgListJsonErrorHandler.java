/*
 * Runnable that BgListLoader posts to the UI thread after a JSON parsing failure.
 */
package com.melsarex.collographyfont;

final class BgListJsonErrorHandler implements Runnable {
    final BgListLoader loader;
    BgListJsonErrorHandler(BgListLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
    }
}
