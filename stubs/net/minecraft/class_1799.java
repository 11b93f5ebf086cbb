package net.minecraft;

import java.util.Optional;

/**
 * Stand-in for the game's class_1799 (ItemStack): an item, a count and, for potions, their contents.
 */
public final class class_1799 {
    /** EMPTY */
    public static final class_1799 EMPTY = new class_1799(null, 0);

    private final class_1792 item;
    private int count;
    private class_1844 contents;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * A stack of item with these potion contents.
     */
    public class_1799(class_1792 item, int count, class_1844 contents) {
        this(item, count);
        this.contents = contents;
    }

    /**
     * getItem()
     */
    public class_1792 method_7909() {
        return item;
    }

    /**
     * getCount()
     */
    public int method_7947() {
        return count;
    }

    /**
     * setCount(count)
     */
    public void method_7939(int count) {
        this.count = count;
    }

    /**
     * isEmpty()
     */
    public boolean method_7960() {
        return item == null || count <= 0;
    }

    /**
     * copy()
     */
    public class_1799 method_7972() {
        return method_7960() ? EMPTY : new class_1799(item, count, contents);
    }

    /**
     * isOf(item)
     */
    public boolean method_31574(class_1792 item) {
        return this.item == item;
    }

    /**
     * getOrDefault(type, fallback): the potion contents are the one component a stack holds here.
     */
    @SuppressWarnings("unchecked")
    public <T> T method_58695(class_9334<T> type, T fallback) {
        return type == class_9334.field_49651 && contents != null ? (T) contents : fallback;
    }

    /**
     * getName(): a potion is named after its potion, item.minecraft.ITEM.effect.POTION.
     */
    public class_2561 method_7964() {
        String name = "item." + id(class_7923.field_41178.method_10221(item));
        if (item instanceof class_1812) {
            name += ".effect." + potion().map(potion -> potion.method_40230().orElseThrow().method_29177().path()).orElse("empty");
        }
        return class_2561.method_43471(name);
    }

    private Optional<class_6880<class_1842>> potion() {
        return method_58695(class_9334.field_49651, class_1844.field_49274).comp_2378();
    }

    private static String id(class_2960 id) {
        return id.namespace() + "." + id.path();
    }

    /**
     * The item's id, its potion's id in brackets and its custom effects as +effect:amplifier:ticks.
     */
    @Override
    public String toString() {
        if (method_7960()) {
            return "empty";
        }
        StringBuilder text = new StringBuilder(class_7923.field_41178.method_10221(item).toString());
        potion().ifPresent(potion -> text.append(" (").append(potion.method_40230().orElseThrow().method_29177()).append(')'));
        method_58695(class_9334.field_49651, class_1844.field_49274).comp_2380().forEach(effect -> text.append(" +").append(effect));
        return text.toString();
    }
}
