package net.minecraft;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Stand-in for the game's class_5676 (CyclingButtonWidget): each press steps to the next value, shows
 * "label: value" and calls back.
 */
public final class class_5676<T> extends class_339 {
    private final class_2561 label;
    private final List<T> values;
    private final Function<T, class_2561> valueToText;
    private final UpdateCallback<T> callback;
    private T value;

    private class_5676(int x, int y, int width, int height, class_2561 label, Builder<T> builder, UpdateCallback<T> callback) {
        super(x, y, width, height, label);
        this.label = label;
        this.values = builder.values;
        this.valueToText = builder.valueToText;
        this.callback = callback;
        this.value = builder.initialValue.get();
        method_25355(composedMessage());
    }

    /**
     * onOffBuilder(initialValue)
     */
    public static Builder<Boolean> method_32614(boolean initialValue) {
        return new Builder<Boolean>(value -> class_2561.method_43471(value ? "options.on" : "options.off"), () -> initialValue)
                .method_32624(true, false);
    }

    /**
     * builder(valueToText, initialValue)
     */
    public static <T> Builder<T> method_75345(Function<T, class_2561> valueToText, Supplier<T> initialValue) {
        return new Builder<>(valueToText, initialValue);
    }

    @Override
    public void press() {
        // Every press steps forward by one here, whereas the game's widget steps back to the
        // previous value when Shift is held.
        value = values.get((values.indexOf(value) + 1) % values.size());
        method_25355(composedMessage());
        callback.onValueChange(this, value);
    }

    private class_2561 composedMessage() {
        return label.method_27661().method_27693(": ").method_10852(valueToText.apply(value));
    }

    /**
     * Stand-in for the game's CyclingButtonWidget.UpdateCallback.
     */
    @FunctionalInterface
    public interface UpdateCallback<T> {
        void onValueChange(class_5676<T> button, T value);
    }

    /**
     * Stand-in for the game's CyclingButtonWidget.Builder.
     */
    public static final class Builder<T> {
        private final Function<T, class_2561> valueToText;
        private final Supplier<T> initialValue;
        private List<T> values = List.of();

        private Builder(Function<T, class_2561> valueToText, Supplier<T> initialValue) {
            this.valueToText = valueToText;
            this.initialValue = initialValue;
        }

        /**
         * values(values)
         */
        @SafeVarargs
        public final Builder<T> method_32624(T... values) {
            this.values = List.of(values);
            return this;
        }

        /**
         * build(x, y, width, height, label, callback)
         */
        public class_5676<T> method_32617(int x, int y, int width, int height, class_2561 label, UpdateCallback<T> callback) {
            return new class_5676<>(x, y, width, height, label, this, callback);
        }
    }
}
