package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's class_437 (Screen): a title and the widgets added in its init.
 */
public class class_437 {
    private final class_2561 title;
    private final List<class_339> children = new ArrayList<>();
    private class_339 focused;
    /** width */
    public int field_22789;
    /** height */
    public int field_22790;
    /** textRenderer */
    public class_327 field_22793;
    /** client */
    public class_310 field_22787;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22793 = client.field_1772;
        field_22789 = width;
        field_22790 = height;
        children.clear();
        method_25426();
    }

    /**
     * init(): adds the widgets.
     */
    protected void method_25426() {
    }

    /**
     * render(context, mouseX, mouseY, delta): draws the widgets, the focused one marked.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 widget : children) {
            context.calls.add(widget + (widget == focused ? " (focused)" : ""));
        }
    }

    /**
     * close(): as Esc does.
     */
    public void method_25419() {
        field_22787.method_1507(null);
    }

    /**
     * addDrawableChild(widget)
     */
    protected <T extends class_339> T method_37063(T widget) {
        children.add(widget);
        return widget;
    }

    /**
     * setInitialFocus(element)
     */
    protected void method_48265(class_339 element) {
        focused = element;
    }

    public class_2561 getTitle() {
        return title;
    }

    public List<class_339> children() {
        return children;
    }
}
