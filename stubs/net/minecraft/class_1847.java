package net.minecraft;

/**
 * Stand-in for the game's class_1847 (Potions): registers the game's potions, with their real effects.
 */
public final class class_1847 {
    static {
        // Only some of the game's potions are registered, with the game's ticks and amplifiers.
        register("water");
        register("swiftness", effect("speed", 3600, 0));
        register("long_swiftness", effect("speed", 9600, 0));
        register("strong_swiftness", effect("speed", 1800, 1));
        register("slowness", effect("slowness", 1800, 0));
        register("strength", effect("strength", 3600, 0));
        register("weakness", effect("weakness", 1800, 0));
        register("healing", effect("instant_health", 1, 0));
        register("harming", effect("instant_damage", 1, 0));
        register("regeneration", effect("regeneration", 900, 0));
        register("strong_regeneration", effect("regeneration", 450, 1));
        register("poison", effect("poison", 900, 0));
        register("fire_resistance", effect("fire_resistance", 3600, 0));
        register("turtle_master", effect("slowness", 400, 3), effect("resistance", 400, 2));
    }

    private class_1847() {
    }

    /**
     * The game's bootstrap: fills the item, effect and potion registries.
     */
    public static void bootstrap() {
        // Only loads the items class, unlike the game's bootstrap, which sets up all of its
        // registries.
        class_1802.field_8574.getClass();
    }

    private static void register(String path, class_1293... effects) {
        class_7923.field_41179.register(path, new class_1842(effects));
    }

    private static class_1293 effect(String path, int ticks, int amplifier) {
        return new class_1293(class_1294.entry(path), ticks, amplifier);
    }
}
