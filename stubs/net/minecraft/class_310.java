package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's class_310 (MinecraftClient): the client singleton with its player, options,
 * font and open screen, on a 320 x 240 window.
 */
public final class class_310 {
    private static class_310 instance;

    /** player: null when not in a world */
    public class_746 field_1724;
    /** interactionManager */
    public class_636 field_1761;
    /** options */
    public final class_315 field_1690 = new class_315();
    /** textRenderer */
    public final class_327 field_1772 = new class_327();
    /** currentScreen */
    public class_437 screen;
    /**
     * What the game did on its own (drinks, throws, clicks), for the host to print.
     */
    public final List<String> events = new ArrayList<>();

    public class_310() {
        instance = this;
    }

    /**
     * getInstance()
     */
    public static class_310 method_1551() {
        return instance;
    }

    /**
     * setScreen(screen): sizes and initializes a screen; null closes the open one.
     */
    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, 320, 240);
        }
    }
}
