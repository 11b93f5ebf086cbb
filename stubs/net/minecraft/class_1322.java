package net.minecraft;

/**
 * Stand-in for the game's class_1322 (EntityAttributeModifier): its value and operation.
 */
public record class_1322(double comp_2449, class_1323 comp_2450) {
    /**
     * Stand-in for the game's Operation, in the order of their ids.
     */
    public enum class_1323 {
        /** ADD_VALUE */
        field_6328,
        /** ADD_MULTIPLIED_BASE */
        field_6330,
        /** ADD_MULTIPLIED_TOTAL */
        field_6331;

        /**
         * getId()
         */
        public int method_56082() {
            return ordinal();
        }
    }
}
