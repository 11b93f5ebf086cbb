package net.minecraft;

/**
 * Stand-in for the game's class_3675 (InputUtil).
 */
public final class class_3675 {
    private class_3675() {
    }

    /**
     * Stand-in for the game's InputUtil.Type.
     */
    public enum class_307 {
        /** KEYSYM */
        field_1668
    }
}
