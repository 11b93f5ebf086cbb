/*
 * Renders the potion HUD through the Launcher's "hud" command and compares the recorded draw
 * calls: one item icon and one count text per potion kind, plus detail lines while a key is held.
 * CORNER fixes colour 0xFF0000, opacity 0.5 and offsets 10 and 4, and takes the corner as a format
 * argument. A null config gives the defaults.
 */
package de.teldatro.potionrestock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;

import host.Launcher;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

class HudTest {
    private static final String CORNER = "{\"hudTextColor\": 16711680, \"hudOpacity\": 0.5, \"hudOffsetX\": 10, \"hudOffsetY\": 4, \"hudPosition\": \"%s\"}";

    @Test
    void listsCarriedPotionsWithCountsInNameOrderAtTheConfiguredCornerColourAndOpacity() throws Exception {
        // Rows are 20 pixels apart, and the count text sits 22 right and 3 down of its icon.
        // Opacity 0.5 becomes alpha 0x80, so the colour is 80FF0000. Swiftness in two slots counts
        // as 2x, and the glass bottle is not listed.
        Launcher game = TestGame.start(String.format(CORNER, "TOP_LEFT"));
        TestGame.run(game, "give 5 splash_potion harming", "give 3 potion swiftness", "give 20 potion swiftness", "give 9 glass_bottle");
        assertEquals(List.of(
                "item minecraft:potion (minecraft:swiftness) at 10,4",
                "text \"2x\" at 32,7 color 80FF0000",
                "item minecraft:splash_potion (minecraft:harming) at 10,24",
                "text \"1x\" at 32,27 color 80FF0000"), game.run("hud"));
    }

    @Test
    void bottomAndRightAnchorsAndTheTopRightEffectIconRule() throws Exception {
        Launcher game = TestGame.start(String.format(CORNER, "BOTTOM_RIGHT"));
        // From the right edge of the 320-wide context, the icon's x is 320 - 10 - 16 = 294, and
        // the count text goes left of it at 276. From the bottom, two 20-pixel rows end 4 above
        // the 240 edge, so they start at 196. One stack of two counts as 2x.
        TestGame.run(game, "give 5 splash_potion harming", "give 3 potion swiftness 2");
        assertEquals(List.of(
                "item minecraft:potion (minecraft:swiftness) at 294,196",
                "text \"2x\" at 276,199 color 80FF0000",
                "item minecraft:splash_potion (minecraft:harming) at 294,216",
                "text \"1x\" at 276,219 color 80FF0000"), game.run("hud"));

        game = TestGame.start(String.format(CORNER, "TOP_RIGHT"));
        TestGame.run(game, "give 9 potion poison");
        assertEquals("item minecraft:potion (minecraft:poison) at 294,4", game.run("hud").get(0));
        // Drinking swiftness and then strength leaves two active effects, and while they last the
        // TOP_RIGHT list starts at y 60 instead of 4.
        TestGame.run(game, "give 0 potion swiftness", "give 1 potion strength", "use", "tick 32", "select 1", "use", "tick 32");
        assertEquals("item minecraft:potion (minecraft:poison) at 294,60", game.run("hud").get(0));
    }

    @Test
    void detailsAreShownWhileThePlayerListKeyIsHeld() throws Exception {
        Launcher game = TestGame.start(null);
        game.run("give 0 potion swiftness");
        assertEquals(2, game.run("hud").size());
        // While the player-list key is held, each potion gets detail lines after its icon and
        // count: here its effect with duration and its attribute modifier. Releasing the key hides
        // them again.
        game.run("hold key.playerlist");
        List<String> lines = game.run("hud");
        assertEquals("text \"effect.minecraft.speed (3:00)\" at 46,214 color FFFFFFFF", lines.get(2));
        assertEquals("text \"attribute.modifier.plus.2[20, attribute.name.movement_speed]\" at 46,224 color FFFFFFFF", lines.get(3));
        game.run("release key.playerlist");
        assertEquals(2, game.run("hud").size());
    }

    @Test
    void detailLinesPerBranch() throws Exception {
        Launcher game = TestGame.start(null);
        TestGame.run(game, "give 0 potion water", "give 1 potion regeneration", "give 2 potion weakness", "give 3 potion turtle_master",
                "give 4 potion - +speed:1:200 +poison:0:100", "give 5 potion harming", "hold key.playerlist");
        List<String> texts = game.run("hud").stream().filter(line -> line.startsWith("text")).map(line -> line.split("\"")[1]).toList();
        // Worked values: regeneration for 45 seconds heals 18 at 0.4 per second, and turtle master
        // lists its effects on one line. The "-" potion with custom effects shows the empty-potion
        // name with 10 seconds from speed's 200 ticks. Instant harming shows -6 health and no
        // duration.
        for (String expected : List.of("effect.none",
                "effect.minecraft.regeneration (0:45)", "+18 health (+0.4 health per second)",
                "effect.minecraft.weakness (1:30)", "attribute.modifier.take.0[4, attribute.name.attack_damage]",
                "item.minecraft.potion.effect.turtle_master (0:20)", "Slowness IV Resistance III",
                "item.minecraft.potion.effect.empty (0:10)", "effect.minecraft.speed potion.potency.1  effect.minecraft.poison",
                "effect.minecraft.instant_damage", "-6 health")) {
            assertTrue(texts.contains(expected), expected + " in " + texts);
        }
    }

    @Test
    void toggleKeyFlipsTheHudSettingAndSavesIt() throws Exception {
        Launcher game = TestGame.start(null);
        // The press takes effect on the next tick, and each toggle also writes hudEnabled to the
        // file.
        TestGame.run(game, "give 0 potion swiftness", "press key.potionrestock.toggle_overlay", "tick");
        assertEquals(List.of(), game.run("hud"));
        assertEquals(false, JsonParser.parseString(Files.readString(TestGame.CONFIG)).getAsJsonObject().get("hudEnabled").getAsBoolean());
        TestGame.run(game, "press key.potionrestock.toggle_overlay", "tick");
        assertEquals(2, game.run("hud").size());
        assertEquals(true, JsonParser.parseString(Files.readString(TestGame.CONFIG)).getAsJsonObject().get("hudEnabled").getAsBoolean());
    }
}
