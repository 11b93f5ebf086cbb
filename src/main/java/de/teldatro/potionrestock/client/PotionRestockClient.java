/*
 * Client entry point that loads the config, registers a key binding (default P) and hooks a client
 * tick handler and a HUD render callback. Each tick first advances the shared PotionRestockLogic
 * instance, then handles pending toggle presses. Each press flips hudEnabled and saves. The config
 * lives in a static field so other classes can reach it through getConfig.
 */
package de.teldatro.potionrestock.client;

import de.teldatro.potionrestock.PotionRestockMod;
import de.teldatro.potionrestock.client.config.PotionRestockConfig;
import de.teldatro.potionrestock.client.hud.PotionHudOverlay;
import de.teldatro.potionrestock.client.logic.PotionRestockLogic;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class PotionRestockClient implements ClientModInitializer {
	private static final class_304.class_11900 CATEGORY = class_304.class_11900.method_74698(class_2960.method_60655(PotionRestockMod.MOD_ID, "general"));
	/**
	 * Shared by every caller of getConfig. It is filled either in onInitializeClient or lazily by
	 * getConfig, whichever runs first.
	 */
	private static PotionRestockConfig config;

	private final PotionRestockLogic logic = PotionRestockLogic.get();
	private final PotionHudOverlay overlay = new PotionHudOverlay();
	private class_304 overlayToggle;

	@Override
	public void onInitializeClient() {
		config = PotionRestockConfig.load();
		overlayToggle = KeyBindingHelper.registerKeyBinding(new class_304(
				"key.potionrestock.toggle_overlay",
				class_3675.class_307.field_1668,
				GLFW.GLFW_KEY_P,
				CATEGORY));

		ClientTickEvents.END_CLIENT_TICK.register(this::handleClientTick);
		HudRenderCallback.EVENT.register((drawContext, tickCounter) -> overlay.render(drawContext));
	}

	private void handleClientTick(class_310 client) {
		logic.tick(client);
		// Loops until method_1436 returns false, so several presses queued within one tick each
		// flip the flag once and each flip is saved.
		while (overlayToggle.method_1436()) {
			config.hudEnabled = !config.hudEnabled;
			config.save();
		}
	}

	/**
	 * Loads on demand so a caller that runs before onInitializeClient, such as the Mod Menu
	 * factory, still gets a config rather than null.
	 */
	public static PotionRestockConfig getConfig() {
		if (config == null) {
			config = PotionRestockConfig.load();
		}
		return config;
	}
}
