/*
 * Volley request typed for Bitmap results, with the same header and body handling as the String
 * request class. Constructors store the listener, the headers and at most one payload (form
 * parameters, a map of lists or a map of integers), and most of them log the URL. When the request
 * is sent, getHeaders sets Authorization from Config.sp.getToken(). getBodyContentType and getBody
 * send the list or integer map as UTF-8 JSON, or fall back to Volley's form encoding of getParams.
 * deliverResponse hands the Bitmap to the listener.
 */
package com.cymera.weather.volley;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.cymera.weather.config.Config;
import com.cymera.weather.utils.Mlog;
import com.cymera.weather.volley.requestmodel.DataUploadModel;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 *  自定义的Bitmap请求
 */
public class StringRequestImg extends Request<Bitmap> {

    /**
     * Stored by reference, so getHeaders writes Authorization into the caller's map, or into a new
     * map when this is null.
     */
    private Map<String, String> mHeaders;//请求头
    /**
     * Final, so every constructor path assigns it; deliverResponse calls it.
     */
    private final Response.Listener<Bitmap> mListener;
    /**
     * Sent only when jsonBody returns null, because getBody checks the JSON payloads first.
     */
    private Map<String, String> mParams;//post参数
    /**
     * Higher-priority JSON payload; becomes an object whose values are arrays of JSON objects.
     */
    private HashMap<String, ArrayList<Map<String, String>>> mMap;
    private Map<String, ArrayList<DataUploadModel.DataBean>> map;
    private DataUploadModel model;
    /**
     * Lower-priority JSON payload, used only when mMap is null.
     */
    private Map<String, Integer> numMap;
    /**
     * Already true inside constructor bodies, because field initializers run right after
     * super(...) returns.
     */
    private boolean showLog = true;

    /**
     * The leading int selects this overload and is not stored; the integer map becomes the JSON
     * body.
     */
    public StringRequestImg(int num, int method, String url, Map<String, String> headers, Map<String, Integer> map, Response.Listener<Bitmap> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mHeaders = headers;
        this.mListener = listener;
        this.numMap = map;
        if (showLog) {
            Mlog.e("Post请求  url=" + url);
            if (headers != null)
                Mlog.e("Header是:" + headers.toString());
        }
    }
    @Override
    protected Response<Bitmap> parseNetworkResponse(NetworkResponse response) {
        return null;
    }
    /**
     * The short constructors below end here, so they log with the Get label whatever method they
     * pass.
     */
    public StringRequestImg(int method, String url, Response.Listener<Bitmap> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
        if (showLog) {
            Mlog.e("Get请求  url=" + url);
        }
        this.mHeaders = null;
        this.mParams = null;
    }

    public StringRequestImg(int method, String url, Map<String, String> headers, Response.Listener<Bitmap> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mHeaders = headers;
        this.mListener = listener;
        this.mParams = null;
        if (showLog) {
            Mlog.e("Get请求  url=" + url);
            if (headers != null)
                Mlog.e("Header是:" + headers.toString());
        }
    }


    /**
     * Form POST: with no JSON payload, Volley URL-encodes mparams as key=value pairs joined by &.
     */
    public StringRequestImg(int method, String url, Map<String, String> headers, Map<String, String> mparams, Response.Listener<Bitmap> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mHeaders = headers;
        this.mListener = listener;
        this.mParams = mparams;
        if (showLog) {
            Mlog.e("Post请求  url=" + url);
            if (headers != null) {
                Mlog.e("Header是:" + headers.toString());
            }
            if (this.mParams != null) {
                Mlog.e("params是:" + this.mParams.toString());
            }
        }
    }

    public StringRequestImg(Context context, int method, String url, Map<String, String> headers, Response.Listener<Bitmap> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mHeaders = headers;
        this.mListener = listener;
        this.mParams = null;
        if (showLog) {
            Mlog.e("Get请求  url=" + url);
            if (headers != null)
                Mlog.e("Header是:" + headers.toString());
        }
    }

    public StringRequestImg(Context context, int method, String url, Map<String, String> headers, Map<String, String> mparams, Response.Listener<Bitmap> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mHeaders = headers;
        this.mListener = listener;
        this.mParams = mparams;
        if (showLog) {
            Mlog.e("Post请求  url=" + url);
            if (headers != null) {
                Mlog.e("Header是:" + headers.toString());
            }
            if (this.mParams != null) {
                Mlog.e("params是:" + this.mParams.toString());
            }
        }
    }

    /**
     * The leading Boolean selects the list-map overload; {data=[{t=20}]} is sent as
     * {"data":[{"t":"20"}]}.
     */
    public StringRequestImg(Boolean flag, int method, String url, Map<String, String> headers, HashMap<String, ArrayList<Map<String, String>>> map, Response.Listener<Bitmap> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mHeaders = headers;
        this.mListener = listener;
        this.mMap = map;
        if (showLog) {
            Mlog.e("Post请求  url=" + url);
            if (headers != null) {
                Mlog.e("Header是:" + headers.toString());
            }
        }
    }

    /**
     * 设置Post请求参数
     *
     * @return Map<String, String>
     * @throws AuthFailureError
     */
    @Override
    protected Map<String, String> getParams() throws AuthFailureError {
        // Volley's default is null, which makes getBody send no form body.
        return this.mParams != null ? this.mParams : super.getParams();
    }

    /**
     * 列表和计数的Post请求体, 以JSON发送
     */
    private JSONObject jsonBody() {
        // Checks mMap before numMap and builds a new JSONObject on each call. For example, numMap
        // {count=3} becomes {"count":3}, and null means a form body or no body.
        return mMap != null ? new JSONObject(mMap) : numMap != null ? new JSONObject(numMap) : null;
    }

    @Override
    public String getBodyContentType() {
        // Uses the same jsonBody test as getBody, so the content type always matches the payload
        // sent.
        return jsonBody() != null ? "application/json; charset=utf-8" : super.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        JSONObject body = jsonBody();
        // Sends the JSON payload as UTF-8 bytes; otherwise Volley encodes getParams, or sends
        // nothing if that is null or empty.
        return body != null ? body.toString().getBytes(StandardCharsets.UTF_8) : super.getBody();
    }

    public StringRequestImg(String URL, Response.Listener<Bitmap> listener) {
        // GET request whose failures go to Config.errorListener; the next three constructors
        // likewise fill in that default.
        this(URL, listener, Config.errorListener);
    }

    public StringRequestImg(String URL, Response.Listener<Bitmap> listener, Response.ErrorListener errorListener) {
        this(Request.Method.GET, URL, listener, errorListener);
    }

    public StringRequestImg(int method, String URL, Response.Listener<Bitmap> listener) {
        this(method, URL, listener, Config.errorListener);
    }

    public StringRequestImg(int method, String URL, Map<String, String> headers, Response.Listener<Bitmap> listener) {
        this(method, URL, headers, listener, Config.errorListener);
    }

    public StringRequestImg(int method, String URL, Map<String, String> headers, Map<String, String> mparams, Response.Listener<Bitmap> listener) {
        this(method, URL, headers, mparams, listener, Config.errorListener);
    }

    /**
     * 设置请求头,带上Authorization
     *
     * @return Map<String, String>
     * @throws AuthFailureError
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A map is created here only for a non-empty token. Only header names are logged.
        if (!TextUtils.isEmpty(Config.sp.getToken())) {
            if (mHeaders == null) {
                mHeaders = new HashMap<>();
                mHeaders.put("Authorization", Config.sp.getToken());
            }
            if (showLog) {
                Mlog.e("http请求头:" + mHeaders.keySet().toString());
            }
        }

        // Runs on every call, whatever the token: Authorization always ends up holding the current
        // token, replacing any value passed in.
        if (mHeaders == null) {
            mHeaders = new HashMap<>();
            mHeaders.put("Authorization", Config.sp.getToken());
        } else {
            mHeaders.put("Authorization", Config.sp.getToken());
        }
        // mHeaders cannot be null here, so super.getHeaders is not reached.
        return mHeaders != null ? mHeaders : super.getHeaders();
    }

    @Override
    protected void deliverResponse(final Bitmap response) {
        // Invoked by Volley's delivery thread, the main thread by default.
        mListener.onResponse(response);
    }

}
