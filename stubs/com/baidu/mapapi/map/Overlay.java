/*
 * Stand-in for the Baidu map SDK's Overlay (com.baidu.mapapi.map): something added to a map.
 */
package com.baidu.mapapi.map;

public class Overlay {

    final OverlayOptions options;

    Overlay(OverlayOptions options) {
        this.options = options;
    }
}
