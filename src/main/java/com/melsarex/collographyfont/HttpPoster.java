/*
 * One static helper sends a bodyless POST through the Apache HTTP client and reads the whole
 * answer as text.
 */
package com.melsarex.collographyfont;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * Posts an empty request to a URL and hands back the answer's body.
 */
public class HttpPoster {

    /**
     * Returns the body of the answer, or null when the request fails or the answer has no body.
     */
    public static String postRequest(String url) {
        try {
            // The status code is not checked, so an error answer's body is returned like any
            // other.
            HttpEntity entity = new DefaultHttpClient().execute(new HttpPost(url)).getEntity();
            return entity != null ? EntityUtils.toString(entity) : null;
        } catch (Exception e) {
            return null;
        }
    }
}
