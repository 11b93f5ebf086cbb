package net.minecraft;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in for the game's class_5250 (MutableText): literal or translatable content, then its siblings.
 */
public final class class_5250 implements class_2561 {
    /**
     * The loaded language files: translation key to text.
     */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_124 formatting;

    class_5250(String literal, String key, Object... args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    /**
     * append(text)
     */
    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    /**
     * append(literal)
     */
    public class_5250 method_27693(String text) {
        return method_10852(class_2561.method_43470(text));
    }

    /**
     * formatted(formatting): the colour of this text and its siblings.
     */
    public class_5250 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, key, args);
        copy.siblings.addAll(siblings);
        copy.formatting = formatting;
        return copy;
    }

    @Override
    public String getString() {
        StringBuilder builder = new StringBuilder(key == null ? literal : translate());
        siblings.forEach(sibling -> builder.append(sibling.getString()));
        return builder.toString();
    }

    private String translate() {
        Object[] shown = Arrays.stream(args)
                .map(arg -> arg instanceof class_2561 text ? text.getString() : String.valueOf(arg))
                .toArray();
        String pattern = LANGUAGE.get(key);
        if (pattern == null) {
            // A key missing from LANGUAGE shows with its arguments in brackets here, whereas the
            // game shows only the key.
            return shown.length == 0 ? key : key + Arrays.toString(shown);
        }
        // String.format runs any Java pattern here, whereas the game's translated text accepts
        // only %s, %n$s and %% and shows the key otherwise.
        return String.format(Locale.ROOT, pattern, shown);
    }
}
