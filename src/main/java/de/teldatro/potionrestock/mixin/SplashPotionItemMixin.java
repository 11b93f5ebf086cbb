/*
 * Injects at the head of class_1828's use method and forwards the stack in the used hand to
 * PotionRestockLogic's onThrowablePotionUse, mirroring the class_1803 hook.
 */
package de.teldatro.potionrestock.mixin;

import de.teldatro.potionrestock.client.logic.PotionRestockLogic;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1828;
import net.minecraft.class_1937;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1828.class)
@Environment(EnvType.CLIENT)
abstract class SplashPotionItemMixin {

	@Inject(method = "use", at = @At("HEAD"))
	private void potionrestock$trackSplashUse(
		class_1937 world,
		class_1657 user,
		class_1268 hand,
		CallbackInfoReturnable<?> cir
	) {
		// The method returns early unless world.method_8608() is true, so the logic never runs for
		// the other side.
		if (!world.method_8608()) {
			return;
		}

		// The user is forwarded only when it is a class_746; the stack is looked up by the hand
		// passed to use.
		if (user instanceof class_746 player) {
			class_1799 stack = player.method_5998(hand);
			PotionRestockLogic.get().onThrowablePotionUse(player, stack);
		}
	}
}
