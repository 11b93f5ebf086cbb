/*
 * Gives Mod Menu a config screen factory: each call builds a ConfigScreen over the shared config
 * from PotionRestockClient, with the given screen as its parent to return to.
 */
package de.teldatro.potionrestock.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import de.teldatro.potionrestock.client.config.ConfigScreen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public final class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new ConfigScreen(parent, PotionRestockClient.getConfig());
    }
}
