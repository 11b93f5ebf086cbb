package net.minecraft;

/**
 * Stand-in for the game's class_1937 (World).
 */
public class class_1937 {
    private final boolean client;

    public class_1937(boolean client) {
        this.client = client;
    }

    /**
     * isClient()
     */
    public boolean method_8608() {
        return client;
    }
}
