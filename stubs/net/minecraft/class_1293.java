package net.minecraft;

/**
 * Stand-in for the game's class_1293 (StatusEffectInstance): an effect with its amplifier and duration in
 * ticks (-1: infinite).
 */
public final class class_1293 {
    private final class_6880<class_1291> type;
    private final int duration;
    private final int amplifier;

    public class_1293(class_6880<class_1291> type, int duration, int amplifier) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    /**
     * getEffectType()
     */
    public class_6880<class_1291> method_5579() {
        return type;
    }

    /**
     * getAmplifier()
     */
    public int method_5578() {
        return amplifier;
    }

    /**
     * getDuration()
     */
    public int method_5584() {
        return duration;
    }

    /**
     * getTranslationKey()
     */
    public String method_5586() {
        return type.comp_349().translationKey;
    }

    /**
     * isInfinite()
     */
    public boolean method_48559() {
        return duration == -1;
    }

    /**
     * Gives id:amplifier:duration, such as minecraft:speed:1:1800, unlike the game's toString,
     * which starts with the translation key.
     */
    @Override
    public String toString() {
        return type.method_40230().orElseThrow().method_29177() + ":" + amplifier + ":" + duration;
    }
}
