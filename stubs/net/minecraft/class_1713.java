package net.minecraft;

/**
 * Stand-in for the game's class_1713 (SlotActionType): the clicks the mod makes.
 */
public enum class_1713 {
    /** THROW: button 0 drops one item of the slot. */
    field_7795,
    /** SWAP: exchanges the slot with the hotbar slot given as button. */
    field_7791
}
