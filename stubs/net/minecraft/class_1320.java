package net.minecraft;

/**
 * Stand-in for the game's class_1320 (EntityAttribute).
 */
public final class class_1320 {
    private final String translationKey;

    class_1320(String translationKey) {
        this.translationKey = translationKey;
    }

    /**
     * getTranslationKey()
     */
    public String method_26830() {
        return translationKey;
    }
}
