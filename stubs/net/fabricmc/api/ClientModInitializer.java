package net.fabricmc.api;

/**
 * Stand-in for Fabric Loader's ClientModInitializer: the "client" entrypoint, called after the "main" ones.
 */
public interface ClientModInitializer {
    void onInitializeClient();
}
