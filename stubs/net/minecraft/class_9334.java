package net.minecraft;

/**
 * Stand-in for the game's class_9334 (DataComponentTypes); its instances stand for the component types.
 */
public final class class_9334<T> {
    /** POTION_CONTENTS */
    public static final class_9334<class_1844> field_49651 = new class_9334<>();

    private class_9334() {
    }
}
