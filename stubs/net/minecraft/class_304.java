package net.minecraft;

/**
 * Stand-in for the game's class_304 (KeyBinding): held while down; each press is queued once.
 */
public final class class_304 {
    private final String translationKey;
    private final class_11900 category;
    private boolean pressed;
    private int timesPressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.category = category;
    }

    /**
     * isPressed(): held now.
     */
    public boolean method_1434() {
        return pressed;
    }

    /**
     * wasPressed(): consumes one queued press.
     */
    public boolean method_1436() {
        if (timesPressed == 0) {
            return false;
        }
        timesPressed--;
        return true;
    }

    public String translationKey() {
        return translationKey;
    }

    public class_11900 category() {
        return category;
    }

    /**
     * One press: down and up again.
     */
    public void press() {
        timesPressed++;
    }

    public void setPressed(boolean pressed) {
        this.pressed = pressed;
    }

    /**
     * Stand-in for the game's KeyBinding.Category.
     */
    public static final class class_11900 {
        private final class_2960 id;

        private class_11900(class_2960 id) {
            this.id = id;
        }

        /**
         * create(id)
         */
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }

        public String translationKey() {
            return "key.category." + id.namespace() + "." + id.path();
        }
    }
}
