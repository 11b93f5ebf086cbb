package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's class_332 (DrawContext): records each draw call as a line of text.
 */
public final class class_332 {
    private final int width;
    private final int height;
    /**
     * The draw calls, in order.
     */
    public final List<String> calls = new ArrayList<>();

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * getScaledWindowWidth()
     */
    public int method_51421() {
        return width;
    }

    /**
     * getScaledWindowHeight()
     */
    public int method_51443() {
        return height;
    }

    /**
     * drawItem(stack, x, y)
     */
    public void method_51427(class_1799 stack, int x, int y) {
        calls.add("item " + stack + " at " + x + "," + y);
    }

    /**
     * drawText(textRenderer, text, x, y, color, shadow)
     */
    public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        calls.add(String.format("text \"%s\" at %d,%d color %08X", text.getString(), x, y, color));
    }

    /**
     * fill(x1, y1, x2, y2, color)
     */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        calls.add(String.format("fill %d,%d %d,%d color %08X", x1, y1, x2, y2, color));
    }

    /**
     * fillGradient(x1, y1, x2, y2, colorTop, colorBottom)
     */
    public void method_25296(int x1, int y1, int x2, int y2, int colorTop, int colorBottom) {
        calls.add(String.format("gradient %d,%d %d,%d color %08X to %08X", x1, y1, x2, y2, colorTop, colorBottom));
    }
}
