package net.minecraft;

/**
 * Stand-in for the game's class_1792 (Item).
 */
public class class_1792 {
    /**
     * use(world, user, hand): a right click with this item; true when it did something.
     */
    public boolean use(class_1937 world, class_1657 user, class_1268 hand) {
        return false;
    }

    /**
     * finishUsing(stack, user): called when a use that takes time ends; returns the stack left in the hand.
     */
    class_1799 finishUsing(class_1799 stack, class_1657 user) {
        return stack;
    }
}
