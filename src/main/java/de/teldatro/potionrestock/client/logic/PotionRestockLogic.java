/*
 * Tracks the potion the player drinks or throws from a hotbar slot, then refills that slot from
 * main inventory slots 9 to 35. tick must run every client tick. It first updates the single
 * tracked use and turns a finished use into a queued restock. Each queued restock then drops the
 * leftover field_8469 item with a throw click and waits a few settle ticks. After that it swaps a
 * matching potion into the slot once the slot is empty. onThrowablePotionUse is called from
 * outside and starts tracking a thrown potion. All state lives in the one shared instance:
 * activeUse and a queue capped at four entries.
 */
package de.teldatro.potionrestock.client.logic;

import de.teldatro.potionrestock.PotionRestockMod;
import de.teldatro.potionrestock.client.PotionRestockClient;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;
import java.util.OptionalInt;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_636;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public final class PotionRestockLogic {
    /**
     * enqueueRestock discards the oldest entries beyond this count.
     */
    private static final int MAX_PENDING_ACTIONS = 4;
    /**
     * Age limit, counted from enqueue and covering the drop and settle phases. Past it, an action
     * still waiting for a match or an empty slot is discarded.
     */
    private static final int MAX_WAIT_FOR_MATCH_TICKS = 80;
    /**
     * Ticks counted after the drop is marked before a restock is tried.
     */
    private static final int DROP_SETTLE_TICKS = 8;
    /**
     * Ticks activeUse may wait for its slot to reach the finished state before it is abandoned.
     */
    private static final int MAX_ACTIVE_WAIT_TICKS = 40;

    private static final PotionRestockLogic INSTANCE = new PotionRestockLogic();

    private final Deque<PendingRestock> pendingActions = new ArrayDeque<>();
    private ActivePotionUse activeUse;

    private PotionRestockLogic() {
    }

    public static PotionRestockLogic get() {
        return INSTANCE;
    }

    /**
     * Each call advances every queued action by one tick. A missing player or interaction object,
     * disabled automation, or either player check being true clears all state.
     */
    public void tick(class_310 client) {
        class_746 player = client.field_1724;
        class_636 interaction = client.field_1761;
        if (player == null || interaction == null) {
            pendingActions.clear();
            activeUse = null;
            return;
        }

        if (!PotionRestockClient.getConfig().automationEnabled || player.method_68878() || player.method_7325()) {
            pendingActions.clear();
            activeUse = null;
            return;
        }

        // Runs before the queue walk, so a restock enqueued here is aged and handled in this same
        // tick.
        handleActivePotionUse(player);

        Iterator<PendingRestock> iterator = pendingActions.iterator();
        while (iterator.hasNext()) {
            PendingRestock action = iterator.next();
            // Entries recorded for another player id are discarded.
            if (!action.isFor(player)) {
                iterator.remove();
                continue;
            }

            action.incrementAge();

            // Until the drop is marked, a tick only tries the drop. Actions that need no drop are
            // marked at once and begin settle counting on the next tick. A failed drop is retried
            // until ticksAlive passes 20.
            if (!action.hasDroppedBottle()) {
                if (action.requiresBottleDrop()) {
                    boolean dropped = tryDropBottle(player, interaction, action);
                    if (dropped) {
                        action.markBottleDropped();
                    } else if (action.exceededDropWindow()) {
                        iterator.remove();
                    }
                } else {
                    action.markBottleDropped();
                }
                continue;
            }

            // Example: a drop marked at age 1 reaches postDropTicks 8 at age 9, the first tick a
            // restock is tried.
            action.incrementPostDropTicks();
            // Only an empty slot is filled, so whatever is already placed there is not
            // overwritten; a slot still filled at the age limit gives the action up.
            if (action.readyForRestock() && isHotbarSlotEmpty(player, action.hotbarSlot())) {
                OptionalInt restockSlot = findRestockSlot(player.method_31548(), action.descriptor(), action.hotbarSlot());
                // With no match, the action retries every tick until its age passes 80.
                if (restockSlot.isEmpty()) {
                    if (action.ticksAlive() > MAX_WAIT_FOR_MATCH_TICKS) {
                        PotionRestockMod.LOGGER.debug("No replacement potion found for slot {}", action.hotbarSlot());
                        iterator.remove();
                    }
                    continue;
                }

                boolean swapped = swapIntoHotbar(player, interaction, restockSlot.getAsInt(), action.hotbarSlot());
                // A failed swap keeps the action, so the swap is tried again on a later tick.
                if (swapped) {
                    iterator.remove();
                }
            } else if (action.ticksAlive() > MAX_WAIT_FOR_MATCH_TICKS) {
                iterator.remove();
            }
        }
    }

    private void handleActivePotionUse(class_746 player) {
        // Drinking is only seen while the player is using an field_8574 item in hand field_5808.
        // Throwables reach tracking through onThrowablePotionUse instead.
        boolean usingPotion = player.method_6115()
                && player.method_6058() == class_1268.field_5808
                && player.method_6030().method_31574(class_1802.field_8574);

        if (usingPotion) {
            int slot = player.method_31548().method_67532();
            // The snapshot is a copy set to count 1, so the live stack is left as it is.
            // requiresBottleDrop is true here because usingPotion already tested the same item.
            if (activeUse == null) {
                class_1799 snapshot = player.method_6030().method_7972();
                snapshot.method_7939(1);
                activeUse = new ActivePotionUse(slot, PotionDescriptor.from(snapshot), player.method_6030().method_31574(class_1802.field_8574));
            } else {
                // While use continues, the slot follows the current selection and any wait is
                // cleared.
                activeUse.updateHotbarSlot(slot);
                activeUse.resetWait();
            }
            return;
        }

        if (activeUse == null) {
            return;
        }

        // startWaiting resets the counter only on the first tick after use stops.
        activeUse.startWaiting();
        class_1661 inventory = player.method_31548();
        class_1799 stack = inventory.method_5438(activeUse.hotbarSlot());
        // A drink is finished when the slot holds the field_8469 item, and a throw when the slot
        // is empty. A thrown stack of several potions therefore never finishes and times out.
        boolean finished = activeUse.requiresBottleDrop() ? stack.method_31574(class_1802.field_8469) : stack.method_7960();

        if (finished) {
            enqueueRestock(player, activeUse.descriptor(), activeUse.hotbarSlot(), activeUse.requiresBottleDrop());
            activeUse = null;
            return;
        }

        // Example: if the slot never finishes, waitTicks reaches 41 on the 41st tick and the use
        // is dropped with no restock.
        activeUse.incrementWait();
        if (activeUse.waitTicks() > MAX_ACTIVE_WAIT_TICKS) {
            activeUse = null;
        }
    }

    /**
     * Only field_8436 or field_8150 stacks are tracked. The new use replaces any tracked one and
     * waits for the selected slot to become empty.
     */
    public void onThrowablePotionUse(class_746 player, class_1799 stack) {
        if (!stack.method_31574(class_1802.field_8436) && !stack.method_31574(class_1802.field_8150)) {
            return;
        }

        class_1799 snapshot = stack.method_7972();
        snapshot.method_7939(1);
        activeUse = new ActivePotionUse(player.method_31548().method_67532(), PotionDescriptor.from(snapshot), false);
    }

    private void enqueueRestock(class_746 player, PotionDescriptor descriptor, int slot, boolean requiresBottleDrop) {
        // Example: with four entries queued, a fifth pushes the oldest out.
        pendingActions.addLast(new PendingRestock(player.method_5667(), slot, descriptor, requiresBottleDrop));
        while (pendingActions.size() > MAX_PENDING_ACTIONS) {
            pendingActions.removeFirst();
        }
    }

    /**
     * Returns false when the slot no longer holds the field_8469 item or has no handler slot. tick
     * then retries within the drop window.
     */
    private boolean tryDropBottle(class_746 player, class_636 interaction, PendingRestock action) {
        class_1661 inventory = player.method_31548();
        class_1799 stack = inventory.method_5438(action.hotbarSlot());
        if (!stack.method_31574(class_1802.field_8469)) {
            return false;
        }

        int handlerSlot = findHandlerSlot(player, inventory, action.hotbarSlot());
        if (handlerSlot == -1) {
            return false;
        }

        // Throw the empty bottle out of the hotbar slot
        interaction.method_2906(player.field_7498.field_7763, handlerSlot, 0, class_1713.field_7795, player);
        return true;
    }

    private boolean isHotbarSlotEmpty(class_746 player, int slot) {
        return player.method_31548().method_5438(slot).method_7960();
    }

    /**
     * Makes two passes over indices 9 to 35. An exact match anywhere beats an effect-type match,
     * and within a pass the lowest index wins.
     */
    private OptionalInt findRestockSlot(class_1661 inventory, PotionDescriptor descriptor, int hotbarSlot) {
        for (int slot = 9; slot < 36; slot++) {
            class_1799 candidate = inventory.method_5438(slot);
            if (candidate.method_7960()) {
                continue;
            }
            if (descriptor.matchesExact(candidate)) {
                return OptionalInt.of(slot);
            }
        }

        for (int slot = 9; slot < 36; slot++) {
            class_1799 candidate = inventory.method_5438(slot);
            if (candidate.method_7960()) {
                continue;
            }
            if (descriptor.matchesByEffectTypes(candidate)) {
                return OptionalInt.of(slot);
            }
        }

        return OptionalInt.empty();
    }

    /**
     * The click's button argument carries the target hotbar index.
     */
    private boolean swapIntoHotbar(class_746 player, class_636 interaction, int inventorySlot, int hotbarSlot) {
        if (inventorySlot < 9 || inventorySlot >= 36) {
            return false;
        }

        int handlerSlot = findHandlerSlot(player, player.method_31548(), inventorySlot);
        if (handlerSlot == -1) {
            return false;
        }

        // Swap the main inventory stack into the given hotbar slot
        interaction.method_2906(player.field_7498.field_7763, handlerSlot, hotbarSlot, class_1713.field_7791, player);
        return true;
    }

    /**
     * Finds the position of an inventory index in the player's own handler slot list by matching
     * the backing inventory object and its index. Returns -1 when nothing matches.
     */
    private int findHandlerSlot(class_746 player, class_1661 inventory, int inventorySlot) {
        for (int handlerSlot = 0; handlerSlot < player.field_7498.field_7761.size(); handlerSlot++) {
            class_1735 slot = player.field_7498.field_7761.get(handlerSlot);
            if (slot.field_7871 == inventory && slot.method_34266() == inventorySlot) {
                return handlerSlot;
            }
        }
        return -1;
    }

    @Environment(EnvType.CLIENT)
    private static final class PendingRestock {
        /**
         * exceededDropWindow turns true from age 21 while no drop is marked.
         */
        private static final int MAX_DROP_WAIT_TICKS = 20;

        private final UUID playerId;
        private final int hotbarSlot;
        private final PotionDescriptor descriptor;
        private final boolean requiresBottleDrop;
        private int ticksAlive;
        private boolean bottleDropped;
        private int postDropTicks;

        private PendingRestock(UUID playerId, int hotbarSlot, PotionDescriptor descriptor, boolean requiresBottleDrop) {
            this.playerId = playerId;
            this.hotbarSlot = hotbarSlot;
            this.descriptor = descriptor;
            this.requiresBottleDrop = requiresBottleDrop;
        }

        boolean isFor(class_746 player) {
            return player.method_5667().equals(playerId);
        }

        int hotbarSlot() {
            return hotbarSlot;
        }

        PotionDescriptor descriptor() {
            return descriptor;
        }

        void incrementAge() {
            ticksAlive++;
        }

        int ticksAlive() {
            return ticksAlive;
        }

        boolean hasDroppedBottle() {
            return bottleDropped;
        }

        boolean requiresBottleDrop() {
            return requiresBottleDrop;
        }

        /**
         * Zeroing postDropTicks makes settle counting start from the drop.
         */
        void markBottleDropped() {
            bottleDropped = true;
            postDropTicks = 0;
        }

        void incrementPostDropTicks() {
            if (bottleDropped) {
                postDropTicks++;
            }
        }

        boolean readyForRestock() {
            return bottleDropped && postDropTicks >= PotionRestockLogic.DROP_SETTLE_TICKS;
        }

        boolean exceededDropWindow() {
            return !bottleDropped && ticksAlive > MAX_DROP_WAIT_TICKS;
        }
    }

    @Environment(EnvType.CLIENT)
    private static final class ActivePotionUse {
        private int hotbarSlot;
        private final PotionDescriptor descriptor;
        private final boolean requiresBottleDrop;
        private int waitTicks;
        private boolean waitingForBottle;

        private ActivePotionUse(int hotbarSlot, PotionDescriptor descriptor, boolean requiresBottleDrop) {
            this.hotbarSlot = hotbarSlot;
            this.descriptor = descriptor;
            this.requiresBottleDrop = requiresBottleDrop;
        }

        void updateHotbarSlot(int slot) {
            this.hotbarSlot = slot;
        }

        void resetWait() {
            waitTicks = 0;
            waitingForBottle = false;
        }

        void startWaiting() {
            if (!waitingForBottle) {
                waitingForBottle = true;
                waitTicks = 0;
            }
        }

        void incrementWait() {
            if (waitingForBottle) {
                waitTicks++;
            }
        }

        int waitTicks() {
            return waitTicks;
        }

        int hotbarSlot() {
            return hotbarSlot;
        }

        PotionDescriptor descriptor() {
            return descriptor;
        }

        boolean requiresBottleDrop() {
            return requiresBottleDrop;
        }
    }
}
