package com.calsalor.yiyoushuo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

public class Waits {

    /**
     * Runs the main looper, its clock moving on, until done holds or five seconds have passed.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms looper time make the five seconds. On timeout it returns without
        // failing, so callers must assert afterwards.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return;
            }
            // Real time, so work on other threads can finish between rounds.
            Thread.sleep(25);
        }
    }
}
