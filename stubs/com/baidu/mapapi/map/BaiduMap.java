// Stand-in for the Baidu map SDK's BaiduMap (the map renderer cannot be had): it keeps the centre and zoom,
// shows each marker added as a small clickable ImageView inside its MapView, and a tap on one calls the
// OnMarkerClickListener with that marker. No location layer, gestures or animation.
package com.baidu.mapapi.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private LatLng target = new LatLng(39.915, 116.404); // the SDK's default centre
    private float zoom = 12f;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (update.zoom != null) {
            zoom = update.zoom;
        }
        mapView.requestLayout();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public MapStatus getMapStatus() {
        return new MapStatus(target, zoom);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public Marker addOverlay(MarkerOptions options) {
        final Marker marker = new Marker(options.position);
        ImageView view = new ImageView(mapView.getContext());
        view.setImageResource(options.icon.resId);
        view.setTag(marker);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick(marker);
                }
            }
        });
        mapView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return marker;
    }

    // Removes every marker added so far.
    public void clear() {
        for (int i = mapView.getChildCount() - 1; i >= 0; i--) {
            if (mapView.getChildAt(i).getTag() instanceof Marker) {
                mapView.removeViewAt(i);
            }
        }
    }

    // Pixel offset of a point from the centre: 256 px per 360 degrees at zoom 0, doubling per level.
    int[] offset(LatLng p) {
        double scale = 256 * Math.pow(2, zoom) / 360;
        return new int[] {(int) Math.round((p.longitude - target.longitude) * scale),
                (int) Math.round((target.latitude - p.latitude) * scale)};
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
