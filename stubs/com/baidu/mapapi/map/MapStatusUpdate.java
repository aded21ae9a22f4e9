// Stand-in for com.baidu.mapapi.map.MapStatusUpdate (Baidu map SDK, not served): a change of MapStatus.
package com.baidu.mapapi.map;

public abstract class MapStatusUpdate {

	/** The status after this change, from the current one and the map view's size in pixels. */
	abstract MapStatus apply(MapStatus current, int width, int height, float density);
}
