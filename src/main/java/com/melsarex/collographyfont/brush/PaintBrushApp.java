/*
 * Loads the brush set once at process start, before any activity's onCreate reads Brushes.
 */
package com.melsarex.collographyfont.brush;

import android.app.Application;

import com.melsarex.collographyfont.brush.drawing.Brushes;

public class PaintBrushApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        Brushes.loadBrushes(getApplicationContext());
    }

}
