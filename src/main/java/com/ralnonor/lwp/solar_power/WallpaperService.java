/*
 * Android's entry point for the wallpaper: it keeps itself as a static Context and makes a new
 * SunEngine for each engine requested.
 */
package com.ralnonor.lwp.solar_power;

import android.content.Context;

/**
 * The live wallpaper service that Android binds; each engine it makes draws the sun.
 */
public class WallpaperService extends android.service.wallpaper.WallpaperService {

    static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    @Override
    public Engine onCreateEngine() {
        return new SunEngine(this);
    }
}
