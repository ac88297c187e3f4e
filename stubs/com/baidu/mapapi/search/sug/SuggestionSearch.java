// Stand-in for the Baidu map SDK's SuggestionSearch (a place suggestion service): it matches the keyword
// against the places of places.json beside this file whose city contains the requested city, and answers
// on the main looper. An empty keyword gets no result (null list); a keyword matching no place gets, as
// the service gives for a bare word, one suggestion with that word as its key and no point.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

public class SuggestionSearch {
    private static JSONArray places;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public void requestSuggestion(SuggestionSearchOption option) {
        final SuggestionResult result = new SuggestionResult(find(option.keyword, option.city));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    private static List<SuggestionResult.SuggestionInfo> find(String keyword, String city) {
        if (keyword == null || keyword.isEmpty()) {
            return null;
        }
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<>();
        try {
            JSONArray all = places();
            for (int i = 0; i < all.length(); i++) {
                JSONObject p = all.getJSONObject(i);
                if (p.getString("key").contains(keyword) && (city == null || p.getString("city").contains(city))) {
                    SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                    info.key = p.getString("key");
                    info.city = p.getString("city");
                    info.district = p.getString("district");
                    info.pt = new LatLng(p.getDouble("lat"), p.getDouble("lng"));
                    found.add(info);
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("places.json", e);
        }
        if (found.isEmpty()) {
            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
            info.key = keyword;
            info.city = city;
            found.add(info);
        }
        return found;
    }

    private static synchronized JSONArray places() throws Exception {
        if (places == null) {
            try (InputStream in = SuggestionSearch.class.getResourceAsStream("places.json");
                 Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                places = new JSONArray(s.next());
            }
        }
        return places;
    }
}
