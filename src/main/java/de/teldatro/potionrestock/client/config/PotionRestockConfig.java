/*
 * Client settings as public fields with default initializers, stored as pretty-printed JSON by
 * Gson in the loader's config directory. load returns a fresh default instance when the file is
 * empty or unreadable, and writes one only when no file exists. save creates the directory, then
 * overwrites the file, printing failures instead of throwing them. HudPosition maps each corner to
 * the two anchor flags the HUD reads.
 */
package de.teldatro.potionrestock.client.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public final class PotionRestockConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir().resolve("potionrestock.json");

    public boolean automationEnabled = true;
    public boolean hudEnabled = true;
    public int hudTextColor = 0xFFFFFFFF;
    public HudPosition hudPosition = HudPosition.BOTTOM_LEFT;
    public int hudOffsetX = 6;
    public int hudOffsetY = 6;
    public float hudOpacity = 1.0F;

    /**
     * Keys missing from the JSON keep the initializer defaults, because Gson builds the object
     * through its no-argument constructor.
     */
    public static PotionRestockConfig load() {
        if (Files.notExists(CONFIG_PATH)) {
            PotionRestockConfig config = new PotionRestockConfig();
            config.save();
            return config;
        }
        try (Reader reader = Files.newBufferedReader(CONFIG_PATH)) {
            PotionRestockConfig config = GSON.fromJson(reader, PotionRestockConfig.class);
            // An empty file makes Gson return null, which falls back to defaults.
            return config != null ? config : new PotionRestockConfig();
        } catch (IOException | JsonSyntaxException e) {
            e.printStackTrace();
            // A corrupt file yields defaults without being overwritten; it changes only on the
            // next save().
            return new PotionRestockConfig();
        }
    }

    public void save() {
        try {
            // A failure here is only printed; the write below is still attempted.
            Files.createDirectories(CONFIG_PATH.getParent());
        } catch (IOException e) {
            e.printStackTrace();
        }
        try (Writer writer = Files.newBufferedWriter(CONFIG_PATH)) {
            GSON.toJson(this, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Environment(EnvType.CLIENT)
    public enum HudPosition {
        TOP_LEFT(true, true),
        TOP_RIGHT(false, true),
        BOTTOM_LEFT(true, false),
        BOTTOM_RIGHT(false, false);

        private final boolean anchorLeft;
        private final boolean anchorTop;

        HudPosition(boolean anchorLeft, boolean anchorTop) {
            this.anchorLeft = anchorLeft;
            this.anchorTop = anchorTop;
        }

        public boolean anchorLeft() {
            return anchorLeft;
        }

        public boolean anchorTop() {
            return anchorTop;
        }

        /**
         * Builds keys such as "screen.potionrestock.config.position.bottom_left" from the
         * lower-cased constant name.
         */
        public String translationKey() {
            return "screen.potionrestock.config.position." + this.name().toLowerCase(Locale.ROOT);
        }
    }
}
