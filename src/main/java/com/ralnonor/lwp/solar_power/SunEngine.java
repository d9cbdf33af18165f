/*
 * Wallpaper engine that owns one SolarRenderer and enables touch events. It forwards scroll
 * offsets and touch events to the renderer and releases the renderer when destroyed.
 */
package com.ralnonor.lwp.solar_power;

import a.a.a.a.m;

import android.view.MotionEvent;

class SunEngine extends m {

    final WallpaperService service;
    SolarRenderer renderer = new SolarRenderer(WallpaperService.context);

    public SunEngine(WallpaperService service) {
        super(service);
        this.service = service;
        setTouchEventsEnabled(true);
        a(renderer);
        a(1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (renderer != null) {
            renderer.release();
        }
        // Clearing the field after release makes a repeated onDestroy skip a second release.
        renderer = null;
    }

    @Override
    public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
        super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
        // Only xOffset and xOffsetStep are passed on to the renderer.
        renderer.onScroll(xOffset, xOffsetStep);
    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        renderer.onTouch(event);
    }
}
