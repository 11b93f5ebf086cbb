package net.minecraft;

/**
 * Stand-in for the game's class_3532 (MathHelper): the clamps.
 */
public final class class_3532 {
    private class_3532() {
    }

    /**
     * clamp(int, int, int)
     */
    public static int method_15340(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    /**
     * clamp(float, float, float)
     */
    public static float method_15363(float value, float min, float max) {
        return Math.min(Math.max(value, min), max);
    }
}
