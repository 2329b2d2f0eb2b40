/* Stand-in for Play services tasks (not rebuilt): a task that has already ended. */
package com.google.android.gms.tasks;

public class Task<T> {
    private final boolean successful;

    public Task(boolean successful) {
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        // Calls back at once, not on the main thread.
        listener.onComplete(this);
        return this;
    }
}
