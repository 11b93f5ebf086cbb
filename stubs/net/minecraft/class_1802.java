package net.minecraft;

/**
 * Stand-in for the game's class_1802 (Items): the items the mod and its host use.
 */
public final class class_1802 {
    /** POTION */
    public static final class_1792 field_8574 = class_7923.field_41178.register("potion", new class_1812()).comp_349();
    /** SPLASH_POTION */
    public static final class_1792 field_8436 = class_7923.field_41178.register("splash_potion", new class_1828()).comp_349();
    /** LINGERING_POTION */
    public static final class_1792 field_8150 = class_7923.field_41178.register("lingering_potion", new class_1803()).comp_349();
    /** GLASS_BOTTLE */
    public static final class_1792 field_8469 = class_7923.field_41178.register("glass_bottle", new class_1792()).comp_349();

    private class_1802() {
    }
}
