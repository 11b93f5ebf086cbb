package net.minecraft;

/**
 * Stand-in for the game's class_636 (ClientPlayerInteractionManager): clicks move the stacks of the
 * player's screen handler.
 */
public final class class_636 {
    /**
     * clickSlot(syncId, slotId, button, actionType, player)
     */
    public void method_2906(int syncId, int slotId, int button, class_1713 actionType, class_1657 player) {
        // The stub ignores syncId and always uses the player's own inventory handler, whereas the
        // game acts on the open screen handler and skips a click whose syncId does not match.
        class_1735 slot = player.field_7498.field_7761.get(slotId);
        class_1799 stack = slot.getStack();
        if (actionType == class_1713.field_7795) {
            if (stack.method_7960()) {
                return;
            }
            int dropped = button == 0 ? 1 : stack.method_7947();
            class_310.method_1551().events.add("dropped " + stack + " x" + dropped + " from slot " + slotId);
            stack.method_7939(stack.method_7947() - dropped);
        } else {
            class_1661 inventory = player.method_31548();
            class_1799 hotbarStack = inventory.method_5438(button);
            inventory.setStack(button, stack);
            slot.setStack(hotbarStack);
            class_310.method_1551().events.add("swapped slot " + slotId + " with hotbar slot " + button);
        }
    }
}
