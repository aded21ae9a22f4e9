// Stand-in for com.baidu.mapapi.map.MapView (Baidu map SDK, not served): a plain view of its BaiduMap with no
// tiles: it draws polylines, markers and the user's location over a blank background, pans on drags and passes
// taps to the map's listeners.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;


public final class MapView extends FrameLayout {

	private final BaiduMap map;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int touchSlop;
	private float downX, downY, lastX, lastY;
	private boolean panning;

	public MapView(Context context) {
		this(context, (AttributeSet) null);
	}

	public MapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		map = new BaiduMap(this);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		setWillNotDraw(false);
	}

	public final BaiduMap getMap() {
		return map;
	}

	float density() {
		return getResources().getDisplayMetrics().density;
	}

	/**
	 * These lifecycle calls do nothing in this stub, while the SDK's MapView passes them on to its
	 * map engine.
	 */
	public void onCreate(Context context, Bundle savedInstanceState) {
	}

	public final void onResume() {
	}

	public final void onPause() {
	}

	/**
	 * Only one-finger pans and taps are handled; unlike the SDK, pinches and double taps never
	 * change the zoom.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = e.getX();
			downY = lastY = e.getY();
			panning = false;
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!panning && Math.hypot(e.getX() - downX, e.getY() - downY) > touchSlop) {
				panning = true;
				map.startMove(BaiduMap.OnMapStatusChangeListener.REASON_GESTURE);
			}
			if (panning) {
				MapStatus s = map.getMapStatus();
				LatLng target = map.fromScreen(getWidth() / 2f - (e.getX() - lastX), getHeight() / 2f - (e.getY() - lastY));
				map.moveStep(new MapStatus(target, s.zoom, s.rotate, s.overlook));
				lastX = e.getX();
				lastY = e.getY();
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (panning) {
				panning = false;
				map.finishMove();
			} else {
				map.onTap(e.getX(), e.getY());
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (panning) {
				panning = false;
				map.finishMove();
			}
			return true;
		default:
			return true;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawColor(0xFFF2EFE9);
		for (Overlay o : map.getOverlays()) {
			if (o instanceof Polyline) {
				Polyline line = (Polyline) o;
				Path path = new Path();
				for (int i = 0; i < line.points.size(); i++) {
					float[] p = map.toScreen(line.points.get(i));
					if (i == 0) {
						path.moveTo(p[0], p[1]);
					} else {
						path.lineTo(p[0], p[1]);
					}
				}
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(line.width);
				paint.setColor(line.color);
				canvas.drawPath(path, paint);
			} else if (o instanceof Marker) {
				Marker m = (Marker) o;
				float[] p = map.toScreen(m.position);
				Bitmap icon = iconOf(m.icon);
				if (icon != null) {
					canvas.drawBitmap(icon, p[0] - icon.getWidth() / 2f, p[1] - icon.getHeight(), null);
				} else {
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(Color.RED);
					canvas.drawCircle(p[0], p[1], 6 * density(), paint);
				}
			}
		}
		MyLocationData loc = map.getLocationData();
		if (map.isMyLocationEnabled() && loc != null) {
			float[] p = map.toScreen(new LatLng(loc.latitude, loc.longitude));
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(0xFF1E88E5);
			canvas.drawCircle(p[0], p[1], 6 * density(), paint);
		}
	}

	private Bitmap iconOf(BitmapDescriptor d) {
		if (d == null) {
			return null;
		}
		try {
			if (d.resourceId != 0) {
				return BitmapFactory.decodeResource(getResources(), d.resourceId);
			}
		} catch (Exception e) {
			return null;
		}
		return null;
	}
}
