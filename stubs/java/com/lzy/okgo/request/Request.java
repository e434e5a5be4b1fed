// Stand-in for OkGo's request base: tag, headers, params; async execute answers on the main thread.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;

public abstract class Request<T, R extends Request> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected final String url;
    protected Object tag;
    protected final Headers.Builder headers = new Headers.Builder();
    protected final Map<String, String> params = new LinkedHashMap<>();

    Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.set(key, value == null ? "" : value);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    protected abstract okhttp3.Request.Builder build();

    private Call call() {
        okhttp3.Request.Builder builder = build().headers(headers.build());
        if (tag != null) builder.tag(tag);
        return OkGo.getInstance().getOkHttpClient().newCall(builder.build());
    }

    /** Synchronous call on the calling thread. */
    public okhttp3.Response execute() throws IOException {
        return call().execute();
    }

    public void execute(final AbsCallback<T> callback) {
        call().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response<T>(null, -1, e.getMessage(), e), false);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try {
                    // Any status outside 200 to 299 counts as a failure here, so the body is never
                    // converted; OkGo's default policy treats only 404 and 5xx as failures and
                    // converts the rest.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    T body = callback.convertResponse(response);
                    deliver(callback, new Response<>(body, response.code(), response.message(), null), true);
                } catch (Throwable e) {
                    deliver(callback, new Response<T>(null, response.code(), response.message(), e), false);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final AbsCallback<T> callback, final Response<T> response, final boolean ok) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
                callback.onFinish();
            }
        });
    }
}
