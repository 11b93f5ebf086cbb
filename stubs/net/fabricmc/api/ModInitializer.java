package net.fabricmc.api;

/**
 * Stand-in for Fabric Loader's ModInitializer: the "main" entrypoint, called by the loader at start.
 */
public interface ModInitializer {
    void onInitialize();
}
