// Stand-in for com.baidu.mapapi.map.BaiduMap (Baidu map SDK, not served): the state of a MapView without any
// base map: centre and zoom (Web Mercator), overlays, the user's location and the listeners. Status changes and
// taps on the view reach the listeners; there are no map tiles and no base-map POIs.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

	static final float MIN_ZOOM = 4f;
	static final float MAX_ZOOM = 21f;

	public interface OnMapClickListener {
		void onMapClick(LatLng point);

		void onMapPoiClick(MapPoi poi);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapStatusChangeListener {
		int REASON_GESTURE = 1;
		int REASON_DEVELOPER_ANIMATION = 3;

		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChangeStart(MapStatus status, int reason);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	private final MapView view;
	private MapStatus status = new MapStatus(new LatLng(0, 0), 12f, 0f, 0f);
	private final List<Overlay> overlays = new ArrayList<>();
	private OnMapClickListener mapClickListener;
	private OnMarkerClickListener markerClickListener;
	private OnMapStatusChangeListener statusChangeListener;
	private boolean trafficEnabled;
	private boolean myLocationEnabled;
	private MyLocationData myLocationData;

	BaiduMap(MapView view) {
		this.view = view;
	}

	static float clampZoom(float zoom) {
		return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
	}

	/** Web Mercator x of a longitude, 0..1 over the world. */
	static double worldX(double longitude) {
		return (longitude + 180.0) / 360.0;
	}

	/** Web Mercator y of a latitude, 0..1 over the world (north on top). */
	static double worldY(double latitude) {
		double s = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
		return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
	}

	static double longitudeOf(double worldX) {
		return worldX * 360.0 - 180.0;
	}

	static double latitudeOf(double worldY) {
		double n = Math.PI - 2.0 * Math.PI * worldY;
		return Math.toDegrees(Math.atan(Math.sinh(n)));
	}

	public final MapStatus getMapStatus() {
		return status;
	}

	public final void setMapStatus(MapStatusUpdate update) {
		moveTo(update.apply(status, view.getWidth(), view.getHeight(), view.density()),
				OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
	}

	/** Moves at once; the stand-in does not animate. */
	public final void animateMapStatus(MapStatusUpdate update) {
		setMapStatus(update);
	}

	void moveTo(MapStatus next, int reason) {
		startMove(reason);
		moveStep(next);
		finishMove();
	}

	void startMove(int reason) {
		if (statusChangeListener != null) {
			statusChangeListener.onMapStatusChangeStart(status);
			statusChangeListener.onMapStatusChangeStart(status, reason);
		}
	}

	void moveStep(MapStatus next) {
		status = next;
		view.invalidate();
		if (statusChangeListener != null) {
			statusChangeListener.onMapStatusChange(status);
		}
	}

	void finishMove() {
		if (statusChangeListener != null) {
			statusChangeListener.onMapStatusChangeFinish(status);
		}
	}

	public final Overlay addOverlay(OverlayOptions options) {
		if (options == null) {
			return null;
		}
		Overlay overlay = options.createOverlay();
		overlay.map = this;
		overlays.add(overlay);
		view.invalidate();
		return overlay;
	}

	void removeOverlay(Overlay overlay) {
		overlays.remove(overlay);
		view.invalidate();
	}

	void overlaysChanged() {
		view.invalidate();
	}

	/** The overlays on the map as drawn: lowest zIndex first, then in the order they were added. */
	public final List<Overlay> getOverlays() {
		List<Overlay> out = new ArrayList<>(overlays);
		Collections.sort(out, (a, b) -> Integer.compare(a.zIndex, b.zIndex));
		return out;
	}

	public final void clear() {
		for (Overlay o : new ArrayList<>(overlays)) {
			o.map = null;
		}
		overlays.clear();
		view.invalidate();
	}

	public final void setOnMapClickListener(OnMapClickListener listener) {
		this.mapClickListener = listener;
	}

	public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
		this.markerClickListener = listener;
	}

	public final void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		this.statusChangeListener = listener;
	}

	/** A tap on the view: the marker under it gets it first, else the map gets the tapped point. */
	void onTap(float x, float y) {
		Marker hit = null;
		float slop = 24 * view.density();
		List<Overlay> drawn = getOverlays();
		for (int i = drawn.size() - 1; i >= 0 && hit == null; i--) {
			Overlay o = drawn.get(i);
			if (o instanceof Marker) {
				float[] p = toScreen(((Marker) o).position);
				if (Math.abs(p[0] - x) <= slop && Math.abs(p[1] - y) <= slop) {
					hit = (Marker) o;
				}
			}
		}
		if (hit != null && markerClickListener != null && markerClickListener.onMarkerClick(hit)) {
			return;
		}
		if (mapClickListener != null) {
			mapClickListener.onMapClick(fromScreen(x, y));
		}
	}

	private double scale() {
		return 256.0 * view.density() * Math.pow(2, status.zoom);
	}

	/**
	 * Ignores rotate and overlook, so the map is always drawn north-up and flat, unlike the SDK.
	 */
	float[] toScreen(LatLng p) {
		double s = scale();
		float x = (float) ((worldX(p.longitude) - worldX(status.target.longitude)) * s + view.getWidth() / 2.0);
		float y = (float) ((worldY(p.latitude) - worldY(status.target.latitude)) * s + view.getHeight() / 2.0);
		return new float[] { x, y };
	}

	LatLng fromScreen(float x, float y) {
		double s = scale();
		double wx = worldX(status.target.longitude) + (x - view.getWidth() / 2.0) / s;
		double wy = worldY(status.target.latitude) + (y - view.getHeight() / 2.0) / s;
		return new LatLng(latitudeOf(wy), longitudeOf(wx));
	}

	/**
	 * Only keeps the flag; MapView draws no traffic layer, unlike the SDK, which shows live
	 * traffic on the map.
	 */
	public void setTrafficEnabled(boolean enabled) {
		trafficEnabled = enabled;
	}

	public boolean isTrafficEnabled() {
		return trafficEnabled;
	}

	/**
	 * Does nothing in this stub; the SDK's map shows or hides its heat map layer here.
	 */
	public void setBaiduHeatMapEnabled(boolean enabled) {
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
		view.invalidate();
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	/**
	 * Ignored: MapView always draws the user's location as a plain blue dot, whereas the SDK uses
	 * the configuration's mode, direction and custom marker.
	 */
	public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
	}

	public void setMyLocationData(MyLocationData data) {
		myLocationData = data;
		view.invalidate();
	}

	public MyLocationData getLocationData() {
		return myLocationData;
	}
}
