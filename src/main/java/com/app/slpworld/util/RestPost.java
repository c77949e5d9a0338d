/*
 * Sends a blocking form POST through the shared RestClient client and returns the response body as
 * a string.
 */
package com.app.slpworld.util;

import org.apache.http.NameValuePair;

import java.io.IOException;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts name/value pairs form-urlencoded to a URL and returns the body of the answer.
 */
public class RestPost {

    private final String url;
    private final List<NameValuePair> pairs;

    public RestPost(String url, List<NameValuePair> pairs) {
        this.url = url;
        this.pairs = pairs;
    }

    public String postData() throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (NameValuePair pair : pairs) {
            // A null value goes out as an empty string, so FormBody never gets a null; the pairs
            // list itself must not be null.
            form.add(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        // Blocking, so it must run off the main thread; the response is closed after its body is
        // read, and the body is returned whatever the status code.
        try (Response response = RestClient.instance().newCall(request).execute()) {
            return response.body().string();
        }
    }
}
