package net.minecraft;

/**
 * Stand-in for the game's class_1268 (Hand).
 */
public enum class_1268 {
    /** MAIN_HAND */
    field_5808,
    /** OFF_HAND */
    field_5810
}
