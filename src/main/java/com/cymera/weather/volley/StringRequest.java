/*
 * Volley request that returns the response body as a String, building its headers and body from
 * whichever payload its constructor stored. Each constructor stores the listener and at most one
 * payload (form parameters, a JSONObject, a map of lists, a map of string arrays or a map of
 * integers), and most of them log the URL and headers. When Volley sends the request, getHeaders
 * sets Authorization from Config.sp.getToken(). getBodyContentType and getBody then send the
 * stored payload as UTF-8 JSON, or fall back to Volley's form encoding of getParams. The reply is
 * decoded in parseNetworkResponse and passed to the listener in deliverResponse.
 */
package com.cymera.weather.volley;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.cymera.weather.config.Config;
import com.cymera.weather.utils.Mlog;
import com.cymera.weather.utils.StringUtils;
import com.cymera.weather.volley.requestmodel.DataUploadModel;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 *  自定义的StringRequest请求
 */
public class StringRequest extends Request<String> {

    /**
     * Stored by reference, so getHeaders adds Authorization to the caller's own map, or creates a
     * new map when this is null.
     */
    private Map<String, String> mHeaders;//请求头
    /**
     * Receives the decoded body in deliverResponse; it is final, so every constructor path must
     * assign it.
     */
    private final Response.Listener<String> mListener;
    /**
     * Map of string arrays sent as the JSON body; the JSON library turns each array into a JSON
     * array.
     */
    private Map<String, String[]> Strings;
    /**
     * Used only when no JSON payload is set, because getBody checks jsonBody first.
     */
    private Map<String, String> mParams;//post参数
    private JSONObject jsonObject;
    private String test;
    private HashMap jsonData;
    /**
     * Map of lists of string maps, serialized as an object whose values are arrays of JSON
     * objects.
     */
    private HashMap<String, ArrayList<Map<String, String>>> mMap;
    private Map<String, ArrayList<DataUploadModel.DataBean>> map;
    private JSONArray jsonArray;
    /**
     * Highest-priority payload in jsonBody and sent as given.
     */
    private JSONObject requestJson;
    private DataUploadModel model;
    private String payload;
    /**
     * Integer map, lowest-priority JSON payload.
     */
    private Map<String, Integer> numMap;
    /**
     * The field initializer runs right after super(...) returns, so it is already true when the
     * constructor bodies test it.
     */
    private boolean showLog = true;

    /**
     * The leading int selects this overload and is not stored; the integer map becomes the JSON
     * body.
     */
    public StringRequest(int num, int method, String url, Map<String, String> headers, Map<String, Integer> map, Response.Listener<String> listener, Response.ErrorListener errorListener) {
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

    /**
     * Request with no headers or parameters. The short constructors below all end here, so they
     * log with the Get label whatever method they pass.
     */
    public StringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
        if (showLog) {
            Mlog.e("Get请求  url=" + url);
        }
        this.mHeaders = null;
        this.mParams = null;
    }

    public StringRequest(int method, String url, Map<String, String> headers, Response.Listener<String> listener, Response.ErrorListener errorListener) {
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
     * Same as the headers-only constructor, but writes nothing to the log.
     */
    public StringRequest(int method, String url, Map<String, String> headers, Response.Listener<String> listener, Response.ErrorListener errorListener, boolean isInfoLog) {
        super(method, url, errorListener);
        this.mHeaders = headers;
        this.mListener = listener;
        this.mParams = null;
    }

    public StringRequest(int method, String url, Map<String, String> headers, String test, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mHeaders = headers;
        this.mListener = listener;
        this.test = test;
        if (showLog) {
            Mlog.e("Post请求  url=" + url);
            if (headers != null)
                Mlog.e("Header是:" + headers.toString());
        }
    }

    /**
     * Form POST. With no JSON payload, Volley encodes mparams as URL-encoded pairs, for example
     * {phone=1, code=9} becomes phone=1&code=9.
     */
    public StringRequest(int method, String url, Map<String, String> headers, Map<String, String> mparams, Response.Listener<String> listener, Response.ErrorListener errorListener) {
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
     * The JSONObject is stored in requestJson and outranks every other payload.
     */
    public StringRequest(int method, String url, Map<String, String> headers, JSONObject params, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mHeaders = headers;
        this.mListener = listener;
        this.requestJson = params;
        if (showLog) {
            Mlog.e("Post请求  url=" + url);
            if (headers != null) {
                Mlog.e("Header是:" + headers.toString());
            }
        }
    }

    public StringRequest(Context context, int method, String url, Map<String, String> headers, Response.Listener<String> listener, Response.ErrorListener errorListener) {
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

    public StringRequest(Context context, int method, String url, Map<String, String> headers, Map<String, String> mparams, Response.Listener<String> listener, Response.ErrorListener errorListener) {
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
     * The leading Boolean picks this overload over the String[] one. For example, a map
     * {data=[{t=20}]} is sent as {"data":[{"t":"20"}]}.
     */
    public StringRequest(Boolean flag, int method, String url, Map<String, String> headers, HashMap<String, ArrayList<Map<String, String>>> map, Response.Listener<String> listener, Response.ErrorListener errorListener) {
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
     * A Boolean first argument plus a Map<String,String[]> picks this overload; {ids=[a,b]} is
     * sent as {"ids":["a","b"]}.
     */
    public StringRequest(Boolean isString, int method, String url, Map<String, String> headers, Map<String, String[]> Strings, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mHeaders = headers;
        this.mListener = listener;
        this.Strings = Strings;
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
        // Volley's default returns null, and getBody then sends no form body.
        return this.mParams != null ? this.mParams : super.getParams();
    }

    /**
     * JSON、列表、数组和计数的Post请求体, 以JSON发送
     */
    private JSONObject jsonBody() {
        // Checks requestJson, mMap, Strings and numMap in that order and returns the first
        // non-null one, building a new JSONObject from maps on each call. Null means a form body
        // or no body.
        return requestJson != null ? requestJson : mMap != null ? new JSONObject(mMap)
                : Strings != null ? new JSONObject(Strings) : numMap != null ? new JSONObject(numMap) : null;
    }

    @Override
    public String getBodyContentType() {
        // Calls jsonBody just as getBody does, so the declared type always matches the bytes
        // actually sent.
        return jsonBody() != null ? "application/json; charset=utf-8" : super.getBodyContentType();
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        JSONObject body = jsonBody();
        // Example: numMap {steps=12} yields the UTF-8 bytes of {"steps":12}. Without a JSON
        // payload, Volley form-encodes getParams, or sends nothing if that is null or empty.
        return body != null ? body.toString().getBytes(StandardCharsets.UTF_8) : super.getBody();
    }

    public StringRequest(String URL, Response.Listener<String> listener) {
        // GET request whose failures go to Config.errorListener.
        this(URL, listener, Config.errorListener);
    }

    public StringRequest(String URL, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this(Request.Method.GET, URL, listener, errorListener);
    }

    /**
     * This and the next two constructors fill in Config.errorListener and delegate to the matching
     * full constructor.
     */
    public StringRequest(int method, String URL, Response.Listener<String> listener) {
        this(method, URL, listener, Config.errorListener);
    }

    public StringRequest(int method, String URL, Map<String, String> headers, Response.Listener<String> listener) {
        this(method, URL, headers, listener, Config.errorListener);
    }

    public StringRequest(int method, String URL, Map<String, String> headers, Map<String, String> mparams, Response.Listener<String> listener) {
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
        // A missing map is created here only when the token is non-empty. Only header names are
        // logged, not their values.
        if (!TextUtils.isEmpty(Config.sp.getToken())) {
            if (mHeaders == null) {
                mHeaders = new HashMap<>();
                mHeaders.put("Authorization", Config.sp.getToken());
            }
            if (showLog) {
                Mlog.e("http请求头:" + mHeaders.keySet().toString());
            }
        }

        // Runs on every call regardless of the token: Authorization is overwritten with the
        // current token, so it replaces any value the caller passed, and a repeated call picks up
        // a changed token.
        if (mHeaders == null) {
            mHeaders = new HashMap<>();
            mHeaders.put("Authorization", Config.sp.getToken());
        } else {
            mHeaders.put("Authorization", Config.sp.getToken());
        }
        // mHeaders is non-null here, so the super call is not reached.
        return mHeaders != null ? mHeaders : super.getHeaders();
    }

    @Override
    protected void deliverResponse(final String response) {
        // Volley calls this after a successful parse, on its delivery thread, which is the main
        // thread by default.
        mListener.onResponse(response);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            // The UTF-8 text is passed through StringUtils.decodeUnicode before it is logged and
            // delivered.
            parsed = new String(response.data, "UTF-8");
            parsed = StringUtils.decodeUnicode(parsed);
        } catch (UnsupportedEncodingException e) {
            // Falls back to the platform default charset and skips decodeUnicode. UTF-8 is a
            // charset every Java platform must support, so this branch is not expected to run.
            parsed = new String(response.data);
        }
        if (showLog) {
            Mlog.e("获取到的请求结果为:" + parsed);
        }
        // The response's cache headers decide how Volley caches this entry.
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

}
