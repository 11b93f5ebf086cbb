package net.fabricmc.loader.api;

import java.nio.file.Path;

/**
 * Stand-in for Fabric Loader's FabricLoader: the game folder is the working directory unless the launcher
 * is given one.
 */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    public static Path gameDir = Path.of("");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /**
     * The game folder's config/.
     */
    public Path getConfigDir() {
        return gameDir.resolve("config").toAbsolutePath();
    }
}
