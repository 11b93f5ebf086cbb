package net.minecraft;

/**
 * Stand-in for the game's class_1735 (Slot): one slot of an inventory, shown by a screen handler.
 */
public final class class_1735 {
    /** inventory */
    public final class_1661 field_7871;
    private final int index;

    class_1735(class_1661 inventory, int index) {
        this.field_7871 = inventory;
        this.index = index;
    }

    /**
     * getIndex(): the slot's index in its inventory.
     */
    public int method_34266() {
        return index;
    }

    class_1799 getStack() {
        return field_7871.method_5438(index);
    }

    void setStack(class_1799 stack) {
        field_7871.setStack(index, stack);
    }
}
