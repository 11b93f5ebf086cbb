package net.minecraft;

/**
 * Stand-in for the game's class_2561 (Text): a text component; getString() resolves its whole tree.
 */
public interface class_2561 {
    String getString();

    /**
     * copy()
     */
    class_5250 method_27661();

    /**
     * literal(text)
     */
    static class_5250 method_43470(String text) {
        return new class_5250(text, null);
    }

    /**
     * translatable(key): shown through the loaded language files, or as the key itself.
     */
    static class_5250 method_43471(String key) {
        return new class_5250(null, key);
    }

    /**
     * translatable(key, args): each %s is filled with the next argument.
     */
    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(null, key, args);
    }

    /**
     * empty()
     */
    static class_5250 method_43473() {
        return method_43470("");
    }
}
