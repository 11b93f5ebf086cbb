package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.lwjgl.glfw.GLFW;

/**
 * Stand-in for the game's class_315 (GameOptions): F1's hudHidden and the key bindings.
 */
public final class class_315 {
    /** hudHidden */
    public boolean field_1842;
    /** playerListKey (Tab) */
    public final class_304 field_1907 = new class_304("key.playerlist", class_3675.class_307.field_1668, GLFW.GLFW_KEY_TAB,
            class_304.class_11900.method_74698(class_2960.method_60655("minecraft", "multiplayer")));
    /** allKeys */
    public final List<class_304> allKeys = new ArrayList<>(List.of(field_1907));
}
