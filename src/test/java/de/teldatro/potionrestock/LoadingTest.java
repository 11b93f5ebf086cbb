/*
 * Checks how the config file is read at start. A missing file is created with defaults, a partial
 * one takes defaults for the absent keys, and a malformed one yields defaults without being
 * rewritten.
 */
package de.teldatro.potionrestock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.teldatro.potionrestock.client.PotionRestockClient;
import de.teldatro.potionrestock.client.config.PotionRestockConfig;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class LoadingTest {
    @Test
    void startWritesDefaultsWhenMissingAndReadsSavedValuesBack() throws Exception {
        TestGame.start(null);
        JsonObject written = JsonParser.parseString(Files.readString(TestGame.CONFIG)).getAsJsonObject();
        assertTrue(written.get("automationEnabled").getAsBoolean());
        assertEquals("BOTTOM_LEFT", written.get("hudPosition").getAsString());
        assertEquals(6, written.get("hudOffsetX").getAsInt());

        // Only three keys are given; hudOpacity is absent and reads as its default 1.0.
        TestGame.start("{\"hudEnabled\": false, \"hudOffsetX\": 40, \"hudPosition\": \"TOP_RIGHT\"}");
        PotionRestockConfig config = PotionRestockClient.getConfig();
        assertFalse(config.hudEnabled);
        assertEquals(40, config.hudOffsetX);
        assertEquals(PotionRestockConfig.HudPosition.TOP_RIGHT, config.hudPosition);
        assertEquals(1.0F, config.hudOpacity);
    }

    @Test
    void malformedFileGivesDefaultsAndIsLeftUntouched() throws Exception {
        // The unclosed array makes the JSON unparseable, and the bytes on disk must stay
        // unchanged.
        TestGame.start("{\"hudOffsetX\": [");
        assertEquals(6, PotionRestockClient.getConfig().hudOffsetX);
        assertTrue(PotionRestockClient.getConfig().hudEnabled);
        assertEquals("{\"hudOffsetX\": [", Files.readString(TestGame.CONFIG));
    }
}
