/*
 * Holds the one Activity that other platform code reads through a single eagerly created instance;
 * getActivity returns null until init stores it.
 */
package com.brarorio.common.platform;

import android.app.Activity;

public class PlatformManager {
    private Activity activity;
    private static final PlatformManager s_instance = new PlatformManager();

    private PlatformManager() {
    }

    public static PlatformManager getInstance() {
        return s_instance;
    }

    public Activity getActivity() {
        return activity;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }
}
