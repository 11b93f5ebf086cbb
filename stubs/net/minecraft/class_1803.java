package net.minecraft;

/**
 * Stand-in for the game's class_1803 (LingeringPotionItem): thrown at once; the mod's mixin hooks into use.
 */
public class class_1803 extends class_1812 {
    @Override
    public boolean use(class_1937 world, class_1657 user, class_1268 hand) {
        return throwPotion(user, hand);
    }
}
