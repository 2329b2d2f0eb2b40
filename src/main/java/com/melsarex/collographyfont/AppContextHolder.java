/*
 * Keeps one application Context in a package-visible static field.
 */
package com.melsarex.collographyfont;

import android.content.Context;

public final class AppContextHolder {
    static Context appContext;
}
