package net.minecraft;

/**
 * Stand-in for the game's class_1294 (StatusEffects): registers the game's effects with their real
 * attribute modifiers.
 */
public final class class_1294 {
    private static final class_6880<class_1320> MOVEMENT_SPEED = new class_6880<>(new class_1320("attribute.name.movement_speed"), null);
    private static final class_6880<class_1320> ATTACK_DAMAGE = new class_6880<>(new class_1320("attribute.name.attack_damage"), null);

    /** INSTANT_DAMAGE */
    public static final class_6880<class_1291> field_5921 = register("instant_damage", new class_1291(false, true, null, 0, null));
    /** REGENERATION */
    public static final class_6880<class_1291> field_5924 = register("regeneration", beneficial());

    static {
        // Only ten effects are registered here, far fewer than the game has, but these carry the
        // game's modifiers: speed at amplifier 1 gives 0.2 x 2 = 0.4 as a multiplied-total
        // modifier.
        register("speed", new class_1291(true, false, MOVEMENT_SPEED, 0.2, class_1322.class_1323.field_6331));
        register("slowness", new class_1291(false, false, MOVEMENT_SPEED, -0.15, class_1322.class_1323.field_6331));
        register("strength", new class_1291(true, false, ATTACK_DAMAGE, 3.0, class_1322.class_1323.field_6328));
        register("weakness", new class_1291(false, false, ATTACK_DAMAGE, -4.0, class_1322.class_1323.field_6328));
        register("instant_health", new class_1291(true, true, null, 0, null));
        register("resistance", beneficial());
        register("fire_resistance", beneficial());
        register("poison", new class_1291(false, false, null, 0, null));
    }

    private class_1294() {
    }

    /**
     * The registered effect minecraft:path.
     */
    public static class_6880<class_1291> entry(String path) {
        return class_7923.EFFECT.entry(path);
    }

    private static class_1291 beneficial() {
        return new class_1291(true, false, null, 0, null);
    }

    private static class_6880<class_1291> register(String path, class_1291 effect) {
        effect.translationKey = "effect.minecraft." + path;
        return class_7923.EFFECT.register(path, effect);
    }
}
