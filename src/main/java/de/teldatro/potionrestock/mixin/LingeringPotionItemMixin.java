/*
 * Hooks the start of class_1803's use method so that, before the item's own handling runs, the
 * stack in the used hand goes to the shared PotionRestockLogic instance's onThrowablePotionUse.
 */
package de.teldatro.potionrestock.mixin;

import de.teldatro.potionrestock.client.logic.PotionRestockLogic;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1803;
import net.minecraft.class_1937;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1803.class)
@Environment(EnvType.CLIENT)
abstract class LingeringPotionItemMixin {

	/**
	 * The head injection reads the stack before the original body runs, and the callback is never
	 * cancelled, so the return value stays unchanged.
	 */
	@Inject(method = "use", at = @At("HEAD"))
	private void potionrestock$trackLingeringUse(
		class_1937 world,
		class_1657 user,
		class_1268 hand,
		CallbackInfoReturnable<?> cir
	) {
		if (!world.method_8608()) {
			return;
		}

		// Only class_746 users are forwarded; any other class_1657 user is ignored.
		if (user instanceof class_746 player) {
			class_1799 stack = player.method_5998(hand);
			PotionRestockLogic.get().onThrowablePotionUse(player, stack);
		}
	}
}
