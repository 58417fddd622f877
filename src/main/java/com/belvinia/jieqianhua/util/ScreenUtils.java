/*
 * Measures the default display once and caches width and height in static fields. Both getters run
 * the same measurement and fill both values, so whichever runs first also serves the other. On API
 * 17 and later the height is replaced by getRealSize, called through reflection. A value of zero
 * means not yet measured, and cached values are not refreshed later.
 */
package com.belvinia.jieqianhua.util;

import android.app.Activity;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;

/**
 * 获取屏幕尺寸
 */
public final class ScreenUtils {
    private static int mScreenWidth = 0;
    private static int mScreenHeight = 0;

    /**
     * 获取屏幕宽度
     *
     * @return 屏幕宽度
     */
    public static int getScreenWidth(Activity activity) {
        // A nonzero cache returns at once, even if the screen has since rotated.
        if (mScreenWidth != 0) {
            return mScreenWidth;
        }
        Display display = activity.getWindow().getWindowManager().getDefaultDisplay();
        mScreenWidth = display.getWidth();
        mScreenHeight = display.getHeight();
        display.getMetrics(new DisplayMetrics());
        // API 17 起通过 getRealSize 获取包含导航栏在内的真实高度
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                Point outSize = new Point();
                // Any reflection failure is ignored and leaves the getHeight value in place.
                Display.class.getMethod("getRealSize", Point.class).invoke(display, outSize);
                mScreenHeight = outSize.y;
            } catch (Exception e) {

            }
        }
        return mScreenWidth;
    }

    /**
     * 获取屏幕高度
     *
     * @return 屏幕高度
     */
    public static int getScreenHeight(Activity activity) {
        // After getScreenWidth has run, this returns the height it already stored.
        if (mScreenHeight != 0) {
            return mScreenHeight;
        }
        Display display = activity.getWindow().getWindowManager().getDefaultDisplay();
        mScreenWidth = display.getWidth();
        mScreenHeight = display.getHeight();
        display.getMetrics(new DisplayMetrics());
        // API 17 起通过 getRealSize 获取包含导航栏在内的真实高度
        if (Build.VERSION.SDK_INT >= 17) {
            try {
                Point outSize = new Point();
                Display.class.getMethod("getRealSize", Point.class).invoke(display, outSize);
                mScreenHeight = outSize.y;
            } catch (Exception e) {

            }
        }
        return mScreenHeight;
    }
}
