package net.minecraft;

import java.util.function.Consumer;

/**
 * Stand-in for the game's class_4185 (ButtonWidget): runs its action when pressed.
 */
public final class class_4185 extends class_339 {
    private final Consumer<class_4185> onPress;

    private class_4185(int x, int y, int width, int height, class_2561 message, Consumer<class_4185> onPress) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    /**
     * builder(message, onPress)
     */
    public static Builder method_46430(class_2561 message, Consumer<class_4185> onPress) {
        return new Builder(message, onPress);
    }

    @Override
    public void press() {
        onPress.accept(this);
    }

    /**
     * Stand-in for the game's ButtonWidget.Builder.
     */
    public static final class Builder {
        private final class_2561 message;
        private final Consumer<class_4185> onPress;
        private int x;
        private int y;
        /**
         * Width and height start at 0 in this stub, whereas the game's builder defaults them to
         * 150 by 20, so a button built without method_46434 has no size here.
         */
        private int width;
        private int height;

        private Builder(class_2561 message, Consumer<class_4185> onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /**
         * dimensions(x, y, width, height)
         */
        public Builder method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        /**
         * build()
         */
        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress);
        }
    }
}
