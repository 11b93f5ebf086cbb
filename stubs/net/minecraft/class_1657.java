package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the game's class_1657 (PlayerEntity): inventory, screen handler, item use, status effects
 * and game mode.
 */
public class class_1657 {
    private final class_1661 inventory = new class_1661(41);
    /** playerScreenHandler */
    public final class_1723 field_7498 = new class_1723(inventory);
    private final UUID uuid = UUID.randomUUID();
    private final Map<class_6880<class_1291>, class_1293> statusEffects = new LinkedHashMap<>();
    /** survival, creative or spectator */
    public String gameMode = "survival";
    private class_1268 activeHand;
    private class_1799 activeItem = class_1799.EMPTY;
    private int itemUseTimeLeft;

    /**
     * getInventory()
     */
    public class_1661 method_31548() {
        return inventory;
    }

    /**
     * isUsingItem()
     */
    public boolean method_6115() {
        return activeHand != null;
    }

    /**
     * getActiveHand()
     */
    public class_1268 method_6058() {
        return activeHand;
    }

    /**
     * getActiveItem()
     */
    public class_1799 method_6030() {
        return activeItem;
    }

    /**
     * getStackInHand(hand)
     */
    public class_1799 method_5998(class_1268 hand) {
        return inventory.method_5438(handSlot(hand));
    }

    /**
     * getUuid()
     */
    public UUID method_5667() {
        return uuid;
    }

    /**
     * getStatusEffects()
     */
    public Collection<class_1293> method_6026() {
        return statusEffects.values();
    }

    /**
     * isCreative()
     */
    public boolean method_68878() {
        return "creative".equals(gameMode);
    }

    /**
     * isSpectator()
     */
    public boolean method_7325() {
        return "spectator".equals(gameMode);
    }

    /**
     * The player's tick: a use ends when the hand no longer holds its stack, and finishes when its time
     * runs out.
     */
    public void tick() {
        if (activeHand == null) {
            return;
        }
        if (method_5998(activeHand) != activeItem) {
            activeHand = null;
        } else if (--itemUseTimeLeft == 0) {
            inventory.setStack(handSlot(activeHand), activeItem.method_7909().finishUsing(activeItem, this));
            activeHand = null;
        }
        if (activeHand == null) {
            activeItem = class_1799.EMPTY;
        }
    }

    void startUsing(class_1268 hand, int ticks) {
        activeHand = hand;
        activeItem = method_5998(hand);
        itemUseTimeLeft = ticks;
        class_310.method_1551().events.add("started using " + activeItem);
    }

    /**
     * Instant effects act at once; the others last and replace one of the same type.
     */
    void addStatusEffect(class_1293 effect) {
        if (!effect.method_5579().comp_349().method_5561()) {
            statusEffects.put(effect.method_5579(), effect);
        }
    }

    private int handSlot(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.method_67532() : 40;
    }
}
