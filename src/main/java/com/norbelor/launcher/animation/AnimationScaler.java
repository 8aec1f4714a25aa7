/*
 * Keeps process-wide animation timing in static fields. start and stop set the active flag. start
 * also recomputes the duration from the shared scale, but only when enabled and state is nonzero;
 * it then moves state to 1. A disabled scaler still records active.
 */
package com.norbelor.launcher.animation;

public class AnimationScaler {
        
        private static final long DEFAULT_DURATION = 250;

        static boolean active = false;
        static int state = 0;
        private static boolean enabled = true;
        private static long lastUpdate = -1;
        private static long duration = DEFAULT_DURATION;
        private static long baseDuration = DEFAULT_DURATION;
        public static float scale = 1.0f;
        private static boolean pendingStop = false;
        private static boolean pendingStart = false;
        private static boolean inverted = false;

        public static void start() {
            active = true;
            if(!enabled) return;
            if (state != 0) {
                state = 1;
                updateDuration();
            }

        }

        public static void stop() {
            active = false;
        }

        private static void updateDuration() {
            if (state == 1) {
                // A larger scale gives a shorter duration. Scale 0.4 gives (1 - 0.4) * 250 = 150.
                // The scale is clamped to 0..1 first, so 1.5 gives 0 and -2 gives 250. Resetting
                // lastUpdate to -1 marks that no update has been taken yet under the new duration.
                duration = (long) ((1.0f - clamp(scale, 0.0f, 1.0f)) * DEFAULT_DURATION);
                lastUpdate = -1;
            }
        }

        private static float clamp(float value, float minValue, float maxValue) {
            return Math.max(minValue, Math.min(value, maxValue));
        }
    }
