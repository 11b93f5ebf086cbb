package net.minecraft;

/**
 * Stand-in for the game's class_124 (Formatting): the colours the mod gives its texts.
 */
public enum class_124 {
    /** GREEN */
    field_1060,
    /** RED */
    field_1061,
    /** BLUE */
    field_1078,
    /** DARK_RED */
    field_1079,
    /** GRAY */
    field_1080
}
