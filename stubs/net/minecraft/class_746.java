package net.minecraft;

/**
 * Stand-in for the game's class_746 (ClientPlayerEntity): the player of the client.
 */
public final class class_746 extends class_1657 {
}
