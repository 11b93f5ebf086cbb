package net.minecraft;

import java.util.Arrays;

/**
 * Stand-in for the game's class_1661 (PlayerInventory): slots 0-8 the hotbar, 9-35 the main inventory,
 * 36-39 armour, 40 the off hand. The crafting grid uses one of its own size.
 */
public final class class_1661 {
    private final class_1799[] stacks;
    public int selectedSlot;

    public class_1661(int size) {
        stacks = new class_1799[size];
        Arrays.fill(stacks, class_1799.EMPTY);
    }

    /**
     * getStack(slot)
     */
    public class_1799 method_5438(int slot) {
        return stacks[slot];
    }

    /**
     * setStack(slot, stack)
     */
    public void setStack(int slot, class_1799 stack) {
        stacks[slot] = stack;
    }

    /**
     * getSelectedSlot()
     */
    public int method_67532() {
        return selectedSlot;
    }

    /**
     * Puts a stack in the first empty slot of 0-35; drops it when there is none.
     */
    void insert(class_1799 stack) {
        for (int slot = 0; slot < 36; slot++) {
            if (stacks[slot].method_7960()) {
                stacks[slot] = stack;
                return;
            }
        }
        class_310.method_1551().events.add("dropped " + stack + " x" + stack.method_7947() + ": the inventory is full");
    }
}
