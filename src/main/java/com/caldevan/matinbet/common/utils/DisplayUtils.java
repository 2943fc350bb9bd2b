/*
 * Reads the width of the screen in pixels from the system display metrics.
 */
package com.caldevan.matinbet.common.utils;

import android.content.res.Resources;

public class DisplayUtils {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
