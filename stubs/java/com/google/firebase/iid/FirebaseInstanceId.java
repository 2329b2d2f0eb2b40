/* Stand-in for Firebase instance ids (not rebuilt): there is no server, so no token. */
package com.google.firebase.iid;

public class FirebaseInstanceId {
    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId();
    }

    public String getToken() {
        return null;
    }
}
