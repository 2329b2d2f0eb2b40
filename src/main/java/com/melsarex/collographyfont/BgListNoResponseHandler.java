/*
 * Runnable that BgListLoader posts to the UI thread when the server returns no response.
 */
package com.melsarex.collographyfont;

final class BgListNoResponseHandler implements Runnable {
    final BgListLoader loader;
    BgListNoResponseHandler(BgListLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
    }
}
