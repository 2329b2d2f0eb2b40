/* Stand-in for Firebase (not rebuilt): it only keeps the application context for remote config. */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    /**
     * Not in Firebase's API; setDefaults here reads it.
     */
    public static Context context;

    public static FirebaseApp initializeApp(Context context) {
        FirebaseApp.context = context.getApplicationContext();
        return new FirebaseApp();
    }
}
