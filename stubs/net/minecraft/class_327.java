package net.minecraft;

/**
 * Stand-in for the game's class_327 (TextRenderer): a font of 6 px a character, 9 px high.
 */
public final class class_327 {
    /** fontHeight */
    public final int field_2000 = 9;

    /**
     * getWidth(text)
     */
    public int method_27525(class_2561 text) {
        return 6 * text.getString().length();
    }
}
