package net.minecraft;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the game's class_7923 (Registries): the item, potion and status effect registries.
 */
public final class class_7923 {
    /** ITEM */
    public static final Registry<class_1792> field_41178 = new Registry<>();
    /** POTION */
    public static final Registry<class_1842> field_41179 = new Registry<>();
    /** STATUS_EFFECT */
    public static final Registry<class_1291> EFFECT = new Registry<>();

    private class_7923() {
    }

    /**
     * Ids to entries and back, in the "minecraft" namespace.
     */
    public static final class Registry<T> {
        private final Map<class_2960, class_6880<T>> byId = new LinkedHashMap<>();
        private final Map<T, class_6880<T>> byValue = new IdentityHashMap<>();

        class_6880<T> register(String path, T value) {
            class_2960 id = class_2960.method_60655("minecraft", path);
            class_6880<T> entry = new class_6880<>(value, new class_5321<>(id));
            byId.put(id, entry);
            byValue.put(value, entry);
            return entry;
        }

        /**
         * getId(value): null for a value that is not registered.
         */
        public class_2960 method_10221(T value) {
            class_6880<T> entry = byValue.get(value);
            return entry == null ? null : entry.method_40230().orElseThrow().method_29177();
        }

        /**
         * The entry of minecraft:path; throws for an unknown path.
         */
        public class_6880<T> entry(String path) {
            class_6880<T> entry = byId.get(class_2960.method_60655("minecraft", path));
            if (entry == null) {
                throw new IllegalArgumentException("unknown id: " + path);
            }
            return entry;
        }
    }
}
