package com.calsalor.yiyoushuo.util;

import java.util.Locale;

/**
 * Percent values here run from 0 to 100.
 */
public class ProgressMath {

    /**
     * An unknown or empty total gives 0, e.g. 25 of 200 bytes gives 12.5.
     */
    public static float calcPercent(long soFar, long total) {
        if (total <= 0) {
            return 0;
        }
        // Capped at 100 when soFar runs past total, e.g. 300 of 200 gives 100.
        return Math.min(100f, soFar * 100f / total);
    }

    public static int toProgress(float percent) {
        // Truncates toward zero, e.g. 12.9 gives 12.
        return (int) percent;
    }

    /**
     * One decimal digit, e.g. 12.5.
     */
    public static String formatPercent(float percent) {
        // Locale.US keeps a dot as the separator whatever the device locale.
        return String.format(Locale.US, "%.1f", percent);
    }

    /**
     * Whole percent only, e.g. 12.
     */
    public static String formatPercentText(float percent) {
        return String.valueOf((int) percent);
    }

    /**
     * e.g. 8.46 to one digit gives 8.5.
     */
    public static String formatDecimal(float value, int digits) {
        return String.format(Locale.US, "%." + digits + "f", value);
    }
}
