package net.minecraft;

/**
 * Stand-in for the game's class_1812 (PotionItem): a potion that is drunk over 32 ticks.
 */
public class class_1812 extends class_1792 {
    @Override
    public boolean use(class_1937 world, class_1657 user, class_1268 hand) {
        user.startUsing(hand, 32);
        return true;
    }

    /**
     * Applies the potion's lasting effects; one leaves the stack and a glass bottle is left behind,
     * unless the player is creative.
     */
    @Override
    class_1799 finishUsing(class_1799 stack, class_1657 user) {
        class_310.method_1551().events.add("drank " + stack);
        stack.method_58695(class_9334.field_49651, class_1844.field_49274).method_57397().forEach(user::addStatusEffect);
        if (user.method_68878()) {
            return stack;
        }
        stack.method_7939(stack.method_7947() - 1);
        class_1799 bottle = new class_1799(class_1802.field_8469, 1);
        if (stack.method_7960()) {
            return bottle;
        }
        user.method_31548().insert(bottle);
        return stack;
    }

    /**
     * The throw of a splash or lingering potion: one leaves the stack unless the player is creative.
     */
    static boolean throwPotion(class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        class_310.method_1551().events.add("threw " + stack);
        if (!user.method_68878()) {
            stack.method_7939(stack.method_7947() - 1);
        }
        return true;
    }
}
