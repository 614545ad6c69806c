package com.app.foodappdriver.Utilities.Network;

import android.content.Context;

import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;

/**
 * One request for ApiCall: the address, the headers, the JSON body (POST only) and a file.
 */
public class InputForAPI {

    /**
     * Required: ApiCall throws while building the request when it is null.
     */
    private String url;
    /**
     * null means no headers are added.
     */
    private HashMap<String, String> headers;
    /**
     * null makes a POST send {}; a GET never sends it.
     */
    private JSONObject jsonObject;
    private File file;

    /**
     * The context is taken for the callers' convenience; the request itself does not need it.
     */
    public InputForAPI(Context context) {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public HashMap<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    public JSONObject getJsonObject() {
        return jsonObject;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
