/** Screens are drawn for real, so that tests can read their pixels. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.melsarex.collographyfont;

import org.robolectric.annotation.GraphicsMode;
