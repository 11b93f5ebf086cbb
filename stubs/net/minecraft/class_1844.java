package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Stand-in for the game's class_1844 (PotionContentsComponent): a potion and custom effects.
 */
public record class_1844(Optional<class_6880<class_1842>> comp_2378, List<class_1293> comp_2380) {
    /** DEFAULT: no potion, no effects. */
    public static final class_1844 field_49274 = new class_1844(Optional.empty(), List.of());

    /**
     * getEffects(): the potion's effects, then the custom ones.
     */
    public Iterable<class_1293> method_57397() {
        List<class_1293> effects = new ArrayList<>();
        comp_2378.ifPresent(potion -> effects.addAll(potion.comp_349().effects()));
        effects.addAll(comp_2380);
        return effects;
    }
}
