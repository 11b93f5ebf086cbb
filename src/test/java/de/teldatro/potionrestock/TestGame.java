/*
 * Shared test helpers: start() prepares the config file and boots a fresh game, run() sends
 * commands in order and joins their output, and slot() describes one inventory slot of the current
 * player.
 */
package de.teldatro.potionrestock;

import host.Launcher;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_310;

/**
 * Starts the mod as a run does, in the test game folder, with the config file given (null: none).
 */
final class TestGame {
    static final Path CONFIG = Path.of("config", "potionrestock.json").toAbsolutePath();

    static Launcher start(String configJson) throws Exception {
        Files.createDirectories(CONFIG.getParent());
        if (configJson == null) {
            // With no file the mod starts from defaults and writes them, as LoadingTest checks.
            Files.deleteIfExists(CONFIG);
        } else {
            Files.writeString(CONFIG, configJson);
        }
        return Launcher.start();
    }

    static List<String> run(Launcher game, String... lines) {
        List<String> out = new ArrayList<>();
        for (String line : lines) {
            out.addAll(game.run(line));
        }
        return out;
    }

    static String slot(int slot) {
        class_1799 stack = class_310.method_1551().field_1724.method_31548().method_5438(slot);
        // Formats the slot the way the Launcher's give and inv commands print it, so tests compare
        // the same text.
        return stack.method_7960() ? "empty" : stack + " x" + stack.method_7947();
    }
}
