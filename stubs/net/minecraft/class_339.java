package net.minecraft;

/**
 * Stand-in for the game's class_339 (ClickableWidget): a box on a screen with a message.
 */
public abstract class class_339 {
    private final int x;
    private final int y;
    private final int width;
    private final int height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /**
     * getX()
     */
    public int method_46426() {
        return x;
    }

    /**
     * getY()
     */
    public int method_46427() {
        return y;
    }

    /**
     * getWidth()
     */
    public int method_25368() {
        return width;
    }

    /**
     * getHeight()
     */
    public int method_25364() {
        return height;
    }

    /**
     * setMessage(message)
     */
    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 getMessage() {
        return message;
    }

    /**
     * A click on the widget.
     */
    public void press() {
    }

    @Override
    public String toString() {
        return String.format("button \"%s\" at %d,%d %dx%d", message.getString(), x, y, width, height);
    }
}
