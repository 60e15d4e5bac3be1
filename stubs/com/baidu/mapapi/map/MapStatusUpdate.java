/*
 * Stand-in for the Baidu map SDK's MapStatusUpdate (com.baidu.mapapi.map): a change to a map's
 * status, either some of its fields or "fit these bounds".
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public final class MapStatusUpdate {

    final MapStatus change;
    final LatLngBounds bounds;

    MapStatusUpdate(MapStatus change, LatLngBounds bounds) {
        this.change = change;
        this.bounds = bounds;
    }
}
