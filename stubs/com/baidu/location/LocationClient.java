// Stand-in for the Baidu location SDK's LocationClient (a device service): once started, it reports the
// position given by the JVM system property weather.location ("lat,lon", default People's Square, Shanghai)
// on the main looper, at once and then every scan span (once only when the span is under 1000 ms, as the SDK does),
// until stopped.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                String[] latLon = System.getProperty("weather.location", "31.2304,121.4737").split(",");
                BDLocation location = new BDLocation(Double.parseDouble(latLon[0].trim()), Double.parseDouble(latLon[1].trim()));
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
                if (option.scanSpan >= 1000) {
                    handler.postDelayed(this, option.scanSpan);
                }
            }
        });
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
    }
}
