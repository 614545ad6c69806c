package com.app.foodappdriver.Utilities.Network;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Sends requests over HTTP with OkHttp, off the main thread, and answers on the main thread: a
 * JSON object body of a successful response goes to setDataResponse, anything else (no
 * connection, an error status, a body that is not a JSON object) to setResponseError with a
 * readable message.
 */
public class ApiCall {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * One client for all requests, so connections and threads are pooled and not remade per call.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Receives the outcome of one request, on the main thread.
     */
    public interface ResponseHandler {
        void setDataResponse(JSONObject response);

        void setResponseError(String error);
    }

    public static void GetMethod(InputForAPI input, ResponseHandler handler) {
        // Headers only; a GET carries no body.
        send(requestFor(input).get().build(), handler);
    }

    /**
     * Posts the input's JSON object, or {} when it has none.
     */
    public static void PostMethod(InputForAPI input, ResponseHandler handler) {
        JSONObject body = input.getJsonObject() != null ? input.getJsonObject() : new JSONObject();
        // The body is serialised when the request is built, so later changes to the JSON object
        // are not sent.
        send(requestFor(input).post(RequestBody.create(JSON, body.toString())).build(), handler);
    }

    private static Request.Builder requestFor(InputForAPI input) {
        // A null or malformed url throws here, on the caller's thread, before any callback runs.
        Request.Builder builder = new Request.Builder().url(input.getUrl());
        if (input.getHeaders() != null) {
            for (Map.Entry<String, String> header : input.getHeaders().entrySet()) {
                // addHeader keeps repeats instead of replacing them, and a null value throws.
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        return builder;
    }

    private static void send(Request request, ResponseHandler handler) {
        // enqueue runs on OkHttp's threads; every path below ends in exactly one handler call
        // posted to the main looper.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                error(handler, "Could not reach the server: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                // try-with-resources closes the body, returning the connection to the pool;
                // string() holds the whole body in memory.
                try (ResponseBody body = response.body()) {
                    // A missing body reads as "", which then fails to parse as JSON.
                    text = body != null ? body.string() : "";
                } catch (IOException e) {
                    error(handler, "Could not read the server's answer: " + e.getMessage());
                    return;
                }
                JSONObject json = null;
                try {
                    // Parsed before the status check so an error body can still supply its
                    // message.
                    json = new JSONObject(text);
                } catch (JSONException e) {
                    // not a JSON object; reported below
                }
                if (!response.isSuccessful()) {
                    // errorMessage wins over message; e.g. a 422 with {"message":"Invalid OTP"}
                    // reports "Invalid OTP".
                    String message = json == null ? "" : json.optString("errorMessage", json.optString("message"));
                    // With neither key, e.g. a 500 with an empty body, the text is "Server error
                    // 500" plus the status line's reason.
                    error(handler, message.isEmpty() ? "Server error " + response.code() + " " + response.message() : message);
                } else if (json == null) {
                    error(handler, "The server's answer could not be read");
                } else {
                    // A copy for the lambda, since json is reassigned above and cannot be
                    // captured.
                    JSONObject data = json;
                    // Any 2xx JSON object lands here, even one whose own fields report a failure.
                    new Handler(Looper.getMainLooper()).post(() -> handler.setDataResponse(data));
                }
            }
        });
    }

    private static void error(ResponseHandler handler, String message) {
        // Posted to the main thread so handlers may touch views and call LiveData.setValue.
        new Handler(Looper.getMainLooper()).post(() -> handler.setResponseError(message));
    }
}
