/*
 * Exercises the automatic refill: after a potion in a slot is drunk or thrown, the mod waits some
 * ticks and then moves a matching potion from elsewhere in the inventory into that slot. Slots 0
 * to 8 hold the used potions and higher slots the stock.
 */
package de.teldatro.potionrestock;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Launcher;

import org.junit.jupiter.api.Test;

class RestockTest {
    @Test
    void drinkingThrowsTheBottleAndSwapsInAMatchingPotionAfterTheSettleTicks() throws Exception {
        Launcher game = TestGame.start(null);
        // After the 32 drinking ticks the slot holds no glass bottle. The potion from slot 12
        // arrives only on the 8th tick after that, 40 ticks from use.
        TestGame.run(game, "give 0 potion swiftness", "give 12 potion swiftness", "use", "tick 32");
        assertEquals("empty", TestGame.slot(0));
        TestGame.run(game, "tick 7");
        assertEquals("empty", TestGame.slot(0));
        TestGame.run(game, "tick");
        assertEquals("minecraft:potion (minecraft:swiftness) x1", TestGame.slot(0));
        assertEquals("empty", TestGame.slot(12));
    }

    @Test
    void throwingASplashOrLingeringPotionRefillsTheSlot() throws Exception {
        Launcher game = TestGame.start(null);
        // A throw ends at once, so 9 ticks after each use cover the 8-tick wait.
        TestGame.run(game, "give 0 splash_potion harming", "give 9 splash_potion harming",
                "give 1 lingering_potion poison", "give 10 lingering_potion poison", "use", "tick 9", "select 1", "use", "tick 9");
        assertEquals("minecraft:splash_potion (minecraft:harming) x1", TestGame.slot(0));
        assertEquals("minecraft:lingering_potion (minecraft:poison) x1", TestGame.slot(1));
        assertEquals("empty", TestGame.slot(9));
        assertEquals("empty", TestGame.slot(10));
    }

    @Test
    void exactMatchWinsOverAnEffectTypeMatchInALowerSlotWhichIsTheFallback() throws Exception {
        Launcher game = TestGame.start(null);
        // Slot 9 comes first and has the same effect in a longer variant, but the exact swiftness
        // in slot 20 is taken. On the next drink no exact match is left, so slot 9 is used.
        TestGame.run(game, "give 0 potion swiftness", "give 9 potion long_swiftness", "give 20 potion swiftness", "use", "tick 41");
        assertEquals("minecraft:potion (minecraft:swiftness) x1", TestGame.slot(0));
        assertEquals("minecraft:potion (minecraft:long_swiftness) x1", TestGame.slot(9));

        TestGame.run(game, "use", "tick 41");
        assertEquals("minecraft:potion (minecraft:long_swiftness) x1", TestGame.slot(0));
    }

    @Test
    void withoutAMatchTheRestockIsGivenUp() throws Exception {
        Launcher game = TestGame.start(null);
        // Strength differs in effect and the splash swiftness in item, so neither matches. A match
        // given 90 ticks after the drink ends is not picked up.
        TestGame.run(game, "give 0 potion swiftness", "give 9 potion strength", "give 10 splash_potion swiftness", "use", "tick 32", "tick 90",
                "give 20 potion swiftness", "tick 20");
        assertEquals("empty", TestGame.slot(0));
        assertEquals("minecraft:potion (minecraft:swiftness) x1", TestGame.slot(20));
    }

    @Test
    void anOccupiedSlotIsNotOverwritten() throws Exception {
        Launcher game = TestGame.start(null);
        // A potion put into the slot 2 ticks after the throw, before the refill, stays, and the
        // stocked potion is not moved.
        TestGame.run(game, "give 0 splash_potion harming", "give 9 splash_potion harming", "use", "tick 2", "give 0 potion strength", "tick 20");
        assertEquals("minecraft:potion (minecraft:strength) x1", TestGame.slot(0));
        assertEquals("minecraft:splash_potion (minecraft:harming) x1", TestGame.slot(9));
    }

    @Test
    void automationOffCreativeOrSpectatorDropsThePendingRestock() throws Exception {
        String automation = "modmenu;click Automatic;click Save";
        // Each pair switches away during the wait and back 20 ticks later; the Automatic setup
        // clicks it twice, first off and then on. The slot stays empty afterwards, so the pending
        // refill is dropped rather than resumed.
        String[][] setups = {{"mode creative", "mode survival"}, {"mode spectator", "mode survival"}, {automation, automation}};
        for (String[] setup : setups) {
            Launcher game = TestGame.start(null);
            TestGame.run(game, "give 0 splash_potion harming", "give 9 splash_potion harming", "use", "tick");
            TestGame.run(game, setup[0].split(";"));
            TestGame.run(game, "tick 20");
            TestGame.run(game, setup[1].split(";"));
            TestGame.run(game, "tick 20");
            assertEquals("empty", TestGame.slot(0), setup[0]);
            assertEquals("minecraft:splash_potion (minecraft:harming) x1", TestGame.slot(9), setup[0]);
        }
    }
}
