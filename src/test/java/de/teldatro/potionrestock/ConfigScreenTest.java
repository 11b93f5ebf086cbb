/*
 * Drives the mod's config screen through the Launcher's text commands. Each test boots a fresh
 * game, opens the screen with "modmenu", clicks widgets by label and types into text fields by
 * their 1-based order. It then checks the saved JSON file or the live object from
 * PotionRestockClient.getConfig(). As the assertions pair them, fields 1 to 4 are X offset, Y
 * offset, opacity and text colour.
 */
package de.teldatro.potionrestock;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.teldatro.potionrestock.client.PotionRestockClient;
import de.teldatro.potionrestock.client.config.PotionRestockConfig;

import host.Launcher;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_339;
import net.minecraft.class_342;

import org.junit.jupiter.api.Test;

class ConfigScreenTest {
    @Test
    void modMenuScreenSavesEditedFieldsAndCancelDiscardsThem() throws Exception {
        Launcher game = TestGame.start(null);
        // One click on HUD position moves it from the default BOTTOM_LEFT to BOTTOM_RIGHT, and one
        // click on Automatic turns automation off.
        List<String> out = TestGame.run(game, "modmenu", "click Automatic", "click HUD position",
                "type 1 40", "type 2 8", "type 3 0.25", "type 4 FF00FF00", "click Save");
        assertEquals("no screen open", out.get(out.size() - 1));
        JsonObject saved = JsonParser.parseString(Files.readString(TestGame.CONFIG)).getAsJsonObject();
        assertEquals(false, saved.get("automationEnabled").getAsBoolean());
        assertEquals("BOTTOM_RIGHT", saved.get("hudPosition").getAsString());
        assertEquals(40, saved.get("hudOffsetX").getAsInt());
        assertEquals(8, saved.get("hudOffsetY").getAsInt());
        assertEquals(0.25F, saved.get("hudOpacity").getAsFloat());
        assertEquals(0xFF00FF00, saved.get("hudTextColor").getAsInt());

        // Edits followed by Cancel, and a later Escape with nothing edited, must both leave the
        // file byte for byte as Save wrote it.
        String before = Files.readString(TestGame.CONFIG);
        out = TestGame.run(game, "modmenu", "type 1 99", "click Potion HUD", "click Red", "click gui.cancel");
        assertEquals("no screen open", out.get(out.size() - 1));
        TestGame.run(game, "modmenu", "esc");
        assertEquals(before, Files.readString(TestGame.CONFIG));
    }

    @Test
    void fieldsAreParsedAndClampedOnSave() throws Exception {
        Launcher game = TestGame.start(null);
        // Worked clamps: -20 becomes 0 and 900 becomes 500. A comma decimal "0,5" reads as 0.5,
        // and six hex digits get a full FF alpha.
        TestGame.run(game, "modmenu", "type 1 -20", "type 2 900", "type 3 0,5", "type 4 00FF00", "esc");
        PotionRestockConfig config = PotionRestockClient.getConfig();
        assertEquals(List.of(0, 500, 0.5F, 0xFF00FF00), List.of(config.hudOffsetX, config.hudOffsetY, config.hudOpacity, config.hudTextColor));

        // Opacity 0 is raised to 0.05, and a leading # is accepted; Escape applies the fields just
        // as Save does.
        TestGame.run(game, "modmenu", "type 1 abc", "type 3 0", "type 4 #123456", "esc");
        assertEquals(List.of(0, 0.05F, 0xFF123456), List.of(config.hudOffsetX, config.hudOpacity, config.hudTextColor));

        // Unparseable colour text keeps the previous colour.
        TestGame.run(game, "modmenu", "type 4 xyz", "click Save");
        assertEquals(0xFF123456, config.hudTextColor);
    }

    @Test
    void presetsAndResetsWriteTheConfigAndTheFieldsAtOnce() throws Exception {
        Launcher game = TestGame.start(null);
        TestGame.run(game, "modmenu", "click Red");
        PotionRestockConfig config = PotionRestockClient.getConfig();
        assertEquals(0xFFFF5555, config.hudTextColor);
        List<String> drawn = game.run("render");
        // The preset shows both in the colour field's text and in exactly one fill drawn in that
        // colour.
        assertEquals(1, drawn.stream().filter(line -> line.startsWith("field \"FFFF5555\"")).count());
        assertEquals(1, drawn.stream().filter(line -> line.startsWith("fill") && line.endsWith("color FFFF5555")).count());

        TestGame.run(game, "type 1 50", "type 2 70", "type 3 0.3", "click Save", "modmenu");
        List<class_339> resets = game.client.screen.children().stream()
                .filter(widget -> widget.getMessage().getString().equals("Reset")).toList();
        // Pressing every Reset restores 6, 6, 1.0 and white, and the fields show them at once,
        // with opacity to two decimals.
        resets.forEach(class_339::press);
        assertEquals(List.of(6, 6, 1.0F, 0xFFFFFFFF), List.of(config.hudOffsetX, config.hudOffsetY, config.hudOpacity, config.hudTextColor));
        assertEquals(List.of("6", "6", "1.00", "FFFFFFFF"), game.client.screen.children().stream()
                .filter(class_342.class::isInstance).map(field -> ((class_342) field).method_1882()).toList());
    }
}
