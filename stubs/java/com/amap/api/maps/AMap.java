/*
 * Markers are kept in a list in the order they were added, and a tap searches from the end, so the
 * newest marker wins when icons overlap. Only one info window view exists at a time. It is a child
 * of the MapView and is moved back above its marker after every moveCamera.
 */
package com.amap.api.maps;

import android.graphics.Color;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's AMap (the map engine can't run here). It keeps the markers and camera the
 * app gives it and calls the app's listeners: a tap on the MapView hits
 * the top marker under it (marker click listener, else its info window); a tap elsewhere closes the
 * info window; camera moves call the camera change listener; info windows are the views the app's
 * InfoWindowAdapter builds, shown inside the MapView. No tiles are drawn.
 */
public class AMap {

    public static final int MAP_TYPE_NAVI = 4;

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<Marker>();
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10, 0, 0);

    private InfoWindowAdapter infoWindowAdapter;
    private OnMapTouchListener mapTouchListener;
    private OnMarkerClickListener markerClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnInfoWindowClickListener infoWindowClickListener;

    private Marker infoMarker;
    private View infoView;
    private float downX, downY;
    private boolean tap;

    private final Marker.Owner owner = new Marker.Owner() {
        @Override
        public void showInfoWindow(Marker marker) {
            AMap.this.showInfoWindow(marker);
        }

        @Override
        public void hideInfoWindow(Marker marker) {
            if (marker == infoMarker) {
                AMap.this.hideInfoWindow();
            }
        }

        @Override
        public void remove(Marker marker) {
            hideInfoWindow(marker);
            markers.remove(marker);
        }
    };

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * The type is ignored here. AMap switches its base map style with this call, such as the
     * navigation map.
     */
    public void setMapType(int type) {
    }

    /**
     * Does nothing here. AMap would show its my-location layer.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, mapView.getWidth(), mapView.getHeight());
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.apply(camera, mapView.getWidth(), mapView.getHeight());
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(camera);
            cameraChangeListener.onCameraChangeFinish(camera);
        }
        placeInfoWindow();
    }

    /** Returns null for null options. */
    public Marker addMarker(MarkerOptions options) {
        if (options == null) {
            return null;
        }
        Marker marker = new Marker(options, owner);
        markers.add(marker);
        return marker;
    }

    /** Lines are not drawn. */
    public Polyline addPolyline(PolylineOptions options) {
        return new Polyline();
    }

    /** Overlays are not drawn. */
    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        return new TileOverlay();
    }

    /** Removes all markers. */
    public void clear() {
        hideInfoWindow();
        for (Marker m : new ArrayList<Marker>(markers)) {
            m.remove();
        }
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        mapTouchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraChangeListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    void setCamera(CameraPosition position) {
        camera = position;
    }

    /** A touch on the MapView: the touch listener, then on a tap the marker click. */
    void onTouch(MotionEvent event) {
        if (mapTouchListener != null) {
            mapTouchListener.onTouch(event);
        }
        int slop = ViewConfiguration.get(mapView.getContext()).getScaledTouchSlop();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                tap = true;
                break;
            // Here a drag only cancels the tap. In AMap a drag pans the camera and calls the
            // camera change listener.
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > slop || Math.abs(event.getY() - downY) > slop) {
                    tap = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (tap) {
                    onTap(event.getX(), event.getY());
                }
                tap = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                tap = false;
                break;
            default:
                break;
        }
    }

    private void onTap(float x, float y) {
        Marker hit = markerAt(x, y);
        if (hit != null) {
            if (markerClickListener == null || !markerClickListener.onMarkerClick(hit)) {
                hit.showInfoWindow();
            }
            return;
        }
        hideInfoWindow();
    }

    /** The top marker whose icon covers (x, y); an icon without a bitmap counts as 40x40 dp. */
    private Marker markerAt(float x, float y) {
        float density = mapView.getResources().getDisplayMetrics().density;
        Projection projection = getProjection();
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker m = markers.get(i);
            if (m.getPosition() == null) {
                continue;
            }
            BitmapDescriptor icon = m.getIcon();
            float w = icon != null && icon.getWidth() > 0 ? icon.getWidth() : 40 * density;
            float h = icon != null && icon.getHeight() > 0 ? icon.getHeight() : 40 * density;
            Point p = projection.toScreenLocation(m.getPosition());
            float left = p.x - w * m.getOptions().getAnchorU();
            float top = p.y - h * m.getOptions().getAnchorV();
            if (x >= left && x <= left + w && y >= top && y <= top + h) {
                return m;
            }
        }
        return null;
    }

    private void showInfoWindow(final Marker marker) {
        hideInfoWindow();
        if (!marker.isInfoWindowEnable() || !markers.contains(marker)) {
            return;
        }
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                View contents = infoWindowAdapter.getInfoContents(marker);
                if (contents != null) {
                    FrameLayout frame = new FrameLayout(mapView.getContext());
                    // The contents sit on a plain white frame here. AMap wraps them in its own
                    // default info window frame.
                    frame.setBackgroundColor(Color.WHITE);
                    frame.addView(contents);
                    view = frame;
                }
            }
        }
        if (view == null && infoWindowAdapter == null && !TextUtils.isEmpty(marker.getTitle())) {
            // The default window here is a bare white TextView. AMap draws its own styled default
            // info window.
            TextView text = new TextView(mapView.getContext());
            text.setBackgroundColor(Color.WHITE);
            text.setText(TextUtils.isEmpty(marker.getSnippet())
                    ? marker.getTitle() : marker.getTitle() + "\n" + marker.getSnippet());
            view = text;
        }
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoWindowClickListener != null) {
                    infoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        infoMarker = marker;
        infoView = view;
        mapView.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        placeInfoWindow();
    }

    /** Puts the info window above its marker. */
    private void placeInfoWindow() {
        if (infoView == null || infoMarker.getPosition() == null) {
            return;
        }
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        infoView.measure(spec, spec);
        Point p = getProjection().toScreenLocation(infoMarker.getPosition());
        BitmapDescriptor icon = infoMarker.getIcon();
        float iconH = icon != null && icon.getHeight() > 0 ? icon.getHeight()
                : 40 * mapView.getResources().getDisplayMetrics().density;
        infoView.setX(p.x - infoView.getMeasuredWidth() / 2f);
        infoView.setY(p.y - iconH * infoMarker.getOptions().getAnchorV() - infoView.getMeasuredHeight());
    }

    private void hideInfoWindow() {
        if (infoView != null) {
            mapView.removeView(infoView);
        }
        infoView = null;
        infoMarker = null;
    }
}
