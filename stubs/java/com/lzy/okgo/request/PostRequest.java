// Stand-in for OkGo's POST request: a JSON body (upJson), a text body (upString) or form params.
package com.lzy.okgo.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private static final MediaType JSON = MediaType.get("application/json;charset=utf-8");
    private static final MediaType TEXT = MediaType.get("text/plain;charset=utf-8");
    private String json;
    private String string;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    public PostRequest<T> upString(String string) {
        this.string = string;
        return this;
    }

    @Override
    protected okhttp3.Request.Builder build() {
        RequestBody body;
        // Here a JSON body beats a text body whatever the call order, and params are dropped when
        // either is set; in OkGo the later of upJson and upString wins.
        if (json != null) {
            body = RequestBody.create(JSON, json);
        } else if (string != null) {
            body = RequestBody.create(TEXT, string);
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            body = form.build();
        }
        return new okhttp3.Request.Builder().url(url).post(body);
    }
}
