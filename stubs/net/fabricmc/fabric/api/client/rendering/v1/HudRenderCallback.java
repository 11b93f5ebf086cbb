package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;

/**
 * Stand-in for Fabric API's HudRenderCallback: invoked each time the HUD is drawn.
 */
@FunctionalInterface
public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = new Event<>();

    /**
     * tickCounter stands for the game's render tick counter, which the mod does not read.
     */
    void onHudRender(class_332 drawContext, Object tickCounter);
}
