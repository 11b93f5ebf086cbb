package net.minecraft;

import java.util.Optional;

/**
 * Stand-in for the game's class_6880 (RegistryEntry): a value and, when it is registered, its key.
 */
public final class class_6880<T> {
    private final T value;
    private final class_5321<T> key;

    class_6880(T value, class_5321<T> key) {
        this.value = value;
        this.key = key;
    }

    /**
     * value()
     */
    public T comp_349() {
        return value;
    }

    /**
     * getKey()
     */
    public Optional<class_5321<T>> method_40230() {
        return Optional.ofNullable(key);
    }
}
