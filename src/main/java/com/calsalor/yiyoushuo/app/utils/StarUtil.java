package com.calsalor.yiyoushuo.app.utils;

public class StarUtil {

    /**
     * A 0 to 10 score as 0 to 5 stars.
     */
    public static float scoreToStars(float score) {
        // Clamped to 0..10 first: 7 gives 3.5, 12 gives 5, -1 gives 0.
        return Math.max(0, Math.min(10, score)) / 2;
    }
}
