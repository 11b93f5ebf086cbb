package net.minecraft;

import java.util.function.Consumer;

/**
 * Stand-in for the game's class_342 (TextFieldWidget): its text and a listener told of every change.
 */
public final class class_342 extends class_339 {
    private String text = "";
    private Consumer<String> changedListener;

    public class_342(class_327 textRenderer, int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    /**
     * setText(text)
     */
    public void method_1852(String text) {
        // Text of any length is kept here, unlike the game's field, which cuts it to its maximum
        // length, 32 by default.
        this.text = text;
        if (changedListener != null) {
            changedListener.accept(text);
        }
    }

    /**
     * getText()
     */
    public String method_1882() {
        return text;
    }

    /**
     * setChangedListener(listener)
     */
    public void method_1863(Consumer<String> changedListener) {
        this.changedListener = changedListener;
    }

    @Override
    public String toString() {
        return String.format("field \"%s\" at %d,%d %dx%d", text, method_46426(), method_46427(), method_25368(), method_25364());
    }
}
