/*
 * Sends translation and dictionary requests as HTTP GETs and delivers the response body to a
 * callback. Each public method builds a relative path with URL-encoded parameters and passes it to
 * call. call runs get on an RxJava I/O thread and hands the body, or the failure, back on the main
 * thread. The base URL is read from preferences on every request, so a changed setting applies to
 * the next call.
 */
package com.elbetec.dictionaryandlanguagetranslator.util;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.elbetec.dictionaryandlanguagetranslator.local_storage.shared_pref.SharedPrefManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The translator's network client: plain HTTP GET requests to the translation and dictionary
 * service, answered with the result as UTF-8 text. The service's base URL is the setting
 * "api_base_url", by default the string translator_api_base_url.
 */
public class ApiManager {
    /**
     * The preference key holding the service base URL; the same key is used to read it in get.
     */
    public static final String KEY_BASE_URL = "api_base_url";

    public interface ApiCallback {
        void onResponse(String response);
    }

    /** Translates text into the target language; the service detects the source language. */
    public static void translate(Context context, String text, String targetCode, ApiCallback callback) {
        call(context, "translate?target=" + encode(targetCode) + "&q=" + encode(text), callback, true);
    }

    /** Looks up the definitions of an English word. */
    public static void dictionary(Context context, String word, ApiCallback callback) {
        call(context, "dictionary?word=" + encode(word), callback, true);
    }

    /**
     * Same request as translate, made off the main thread and answered on it: the keyboard
     * service has no screen to show an error on, so a failure is only logged.
     */
    public static void translateKeyboard(Context context, String text, String targetCode, ApiCallback callback) {
        call(context, "translate?target=" + encode(targetCode) + "&q=" + encode(text), callback, false);
    }

    /**
     * showError chooses whether a failure also shows a toast; a failure is always logged with the
     * path.
     */
    private static void call(Context context, String path, ApiCallback callback, boolean showError) {
        // The application context is used because the callable and the error handler outlive this
        // call.
        Context appContext = context.getApplicationContext();
        // fromCallable defers the network work until subscription, and subscribeOn moves it to an
        // I/O thread.
        Single.fromCallable(() -> get(appContext, path))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onResponse, throwable -> {
                    Log.e("ApiManager", path, throwable);
                    if (showError) {
                        Toast.makeText(appContext, appContext.getString(R.string.translator_network_error), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private static String get(Context context, String path) throws IOException {
        // The path is appended directly to the base, so the base must end with "/"; otherwise
        // "translate?..." is glued onto its last path segment.
        String base = new SharedPrefManager(context).getString(KEY_BASE_URL,
                context.getString(R.string.translator_api_base_url));
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            // Any status other than 200, such as 404 or 500, becomes an IOException, so the
            // callback only ever receives successful bodies.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // The body is read in 4096-byte chunks and decoded once at the end, so a multi-byte
            // UTF-8 character split across two chunks still decodes correctly.
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString(StandardCharsets.UTF_8.name());
            }
        } finally {
            // Disconnect runs on success and on every exception.
            connection.disconnect();
        }
    }

    private static String encode(String value) {
        try {
            // String.valueOf turns null into the text "null", and spaces become "+", so "good
            // morning" is sent as "good+morning".
            return URLEncoder.encode(String.valueOf(value), StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
