/*
 * Common entry point, which only logs a startup message; the client side is set up separately by
 * the client initializer.
 */
package de.teldatro.potionrestock;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class PotionRestockMod implements ModInitializer {
	public static final String MOD_ID = "potionrestock";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Potion Restock initialized (client features will activate once the client environment is ready).");
	}
}
