package net.minecraft;

import java.util.function.BiConsumer;

/**
 * Stand-in for the game's class_1291 (StatusEffect): beneficial or harmful, instant or lasting, with at
 * most one attribute modifier of amount x (amplifier + 1).
 */
public final class class_1291 {
    private final boolean beneficial;
    private final boolean instant;
    private final class_6880<class_1320> attribute;
    private final double amount;
    private final class_1322.class_1323 operation;
    String translationKey;

    class_1291(boolean beneficial, boolean instant, class_6880<class_1320> attribute, double amount, class_1322.class_1323 operation) {
        this.beneficial = beneficial;
        this.instant = instant;
        this.attribute = attribute;
        this.amount = amount;
        this.operation = operation;
    }

    /**
     * isInstant()
     */
    public boolean method_5561() {
        return instant;
    }

    /**
     * isBeneficial()
     */
    public boolean method_5573() {
        return beneficial;
    }

    /**
     * forEachAttributeModifier(amplifier, consumer)
     */
    public void method_55650(int amplifier, BiConsumer<class_6880<class_1320>, class_1322> consumer) {
        if (attribute != null) {
            consumer.accept(attribute, new class_1322(amount * (amplifier + 1), operation));
        }
    }
}
