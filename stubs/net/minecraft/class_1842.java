package net.minecraft;

import java.util.List;

/**
 * Stand-in for the game's class_1842 (Potion): the effects it gives.
 */
public final class class_1842 {
    private final List<class_1293> effects;

    class_1842(class_1293... effects) {
        this.effects = List.of(effects);
    }

    List<class_1293> effects() {
        return effects;
    }
}
