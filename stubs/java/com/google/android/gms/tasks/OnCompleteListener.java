/* Stand-in for Play services tasks (not rebuilt). */
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
