package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's class_1723 (PlayerScreenHandler), with the game's slot layout: 0 crafting result,
 * 1-4 crafting grid, 5-8 armour, 9-35 main inventory, 36-44 hotbar, 45 off hand.
 */
public final class class_1723 {
    /** syncId */
    public final int field_7763 = 0;
    /** slots */
    public final List<class_1735> field_7761 = new ArrayList<>();

    class_1723(class_1661 inventory) {
        class_1661 crafting = new class_1661(5);
        for (int i = 0; i < 5; i++) {
            field_7761.add(new class_1735(crafting, i));
        }
        for (int i = 0; i < 4; i++) {
            field_7761.add(new class_1735(inventory, 39 - i));
        }
        for (int i = 9; i < 36; i++) {
            field_7761.add(new class_1735(inventory, i));
        }
        for (int i = 0; i < 9; i++) {
            field_7761.add(new class_1735(inventory, i));
        }
        field_7761.add(new class_1735(inventory, 40));
    }
}
