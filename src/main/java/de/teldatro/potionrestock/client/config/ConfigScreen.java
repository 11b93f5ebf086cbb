/*
 * Config screen for the HUD and automation settings. method_25426 builds the widgets top to
 * bottom, advancing a running y coordinate for each row. Callbacks on the toggles, the position
 * selector, the presets and the reset buttons update the shared config and mirror the new value
 * into the matching text field. The text fields are parsed, clamped and written only by
 * saveAndClose, which also runs when the screen is closed. previewColor tracks the last valid
 * color so render can draw a swatch under the color field.
 */
package de.teldatro.potionrestock.client.config;

import java.util.Locale;
import java.util.Objects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5676;

/**
 * Edits the passed config object in place. Toggles, the position selector, presets and reset
 * buttons write to it at once, while the text fields reach it only in saveAndClose. Cancel writes
 * back the values the config held when the screen opened and returns to parent without save().
 */
@Environment(EnvType.CLIENT)
public final class ConfigScreen extends class_437 {
    /**
     * Laid out three per row by addColorButtons. Changing the number of entries changes how many
     * rows follow the color field.
     */
    private static final NamedColor[] PRESET_COLORS = new NamedColor[] {
            new NamedColor("Black", 0xFF000000),
            new NamedColor("Red", 0xFFFF5555),
            new NamedColor("Blue", 0xFF5555FF),
            new NamedColor("Cyan", 0xFF00FFFF),
            new NamedColor("Green", 0xFF55FF55),
            new NamedColor("Yellow", 0xFFFFFF55),
            new NamedColor("White", 0xFFFFFFFF)
    };

    /**
     * Values the reset buttons write; they match the field initializers in PotionRestockConfig.
     */
    private static final int DEFAULT_OFFSET_X = 6;
    private static final int DEFAULT_OFFSET_Y = 6;
    private static final float DEFAULT_OPACITY = 1.0F;
    private static final int DEFAULT_COLOR = 0xFFFFFFFF;

    private final class_437 parent;
    private final PotionRestockConfig config;
    /**
     * Snapshot filled in the constructor. The Cancel button copies it back over config to undo
     * every immediate edit.
     */
    private final PotionRestockConfig original = new PotionRestockConfig();

    private class_5676<Boolean> automationToggle;
    private class_5676<Boolean> hudToggle;
    private class_5676<PotionRestockConfig.HudPosition> positionSelector;
    private class_342 offsetXField;
    private class_342 offsetYField;
    private class_342 opacityField;
    private class_342 colorField;
    /**
     * Color drawn in the swatch. It is set from the config at construction, then from presets,
     * resets and any color text that parses.
     */
    private int previewColor;

    public ConfigScreen(class_437 parent, PotionRestockConfig config) {
        super(class_2561.method_43471("screen.potionrestock.config.title"));
        this.parent = parent;
        this.config = config;
        copyValues(config, original);
        this.previewColor = config.hudTextColor;
    }

    @Override
    protected void method_25426() {
        // Rows stack downward from a quarter of the screen height, separated by fixed gaps.
        int centerX = this.field_22789 / 2;
        int y = this.field_22790 / 4;
        final int resetButtonWidth = 60;
        final int resetSpacing = 6;

        // The toggle writes straight into config, then refreshes both labels so they show the on
        // or off state.
        automationToggle = this.method_37063(class_5676.method_32614(config.automationEnabled)
                .method_32617(centerX - 100, y, 200, 20, class_2561.method_43471("screen.potionrestock.config.automation"),
                        (button, value) -> {
                            config.automationEnabled = value;
                            updateToggleLabels();
                        }));

        y += 32;
        hudToggle = this.method_37063(class_5676.method_32614(config.hudEnabled)
                .method_32617(centerX - 100, y, 200, 20, class_2561.method_43471("screen.potionrestock.config.hud"),
                        (button, value) -> {
                            config.hudEnabled = value;
                            updateToggleLabels();
                        }));

        y += 38;
        // Cycles through every HudPosition value, labelled by its translationKey, with the current
        // value taken from config.
        positionSelector = this.method_37063(class_5676.method_75345(value ->
                                class_2561.method_43471(value.translationKey()), () -> config.hudPosition)
                        .method_32624(PotionRestockConfig.HudPosition.values())
                        .method_32617(centerX - 100, y, 200, 20, class_2561.method_43471("screen.potionrestock.config.position"),
                                (button, value) -> {
                                    config.hudPosition = value;
                                }));

        // Runs only after both toggles exist, because updateToggleLabels dereferences both fields.
        updateToggleLabels();

        y += 38;
        offsetXField = new class_342(this.field_22793, centerX - 100, y, 95, 20,
                class_2561.method_43471("screen.potionrestock.config.offset_x"));
        offsetXField.method_1852(Integer.toString(config.hudOffsetX));
        this.method_37063(offsetXField);

        offsetYField = new class_342(this.field_22793, centerX + 5, y, 95, 20,
                class_2561.method_43471("screen.potionrestock.config.offset_y"));
        offsetYField.method_1852(Integer.toString(config.hudOffsetY));
        this.method_37063(offsetYField);

        // Places the reset button 6 px right of the Y field, capped to stay 4 px inside the right
        // edge. At width 480: the field starts at 245 and ends at 340, giving 346, and min(416,
        // 346) keeps 346.
        int offsetResetX = Math.min(this.field_22789 - resetButtonWidth - 4,
                offsetYField.method_46426() + offsetYField.method_25368() + resetSpacing);
        this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.potionrestock.config.reset_fields"),
                        button -> resetOffsets())
                .method_46434(offsetResetX, y, resetButtonWidth, 20)
                .method_46431());

        y += 46;
        opacityField = new class_342(this.field_22793, centerX - 100, y, 200, 20,
                class_2561.method_43471("screen.potionrestock.config.opacity"));
        // Locale.ROOT always prints a dot, e.g. "1.00", which clampOpacity parses back.
        opacityField.method_1852(String.format(Locale.ROOT, "%.2f", config.hudOpacity));
        this.method_37063(opacityField);

        int opacityResetX = Math.min(this.field_22789 - resetButtonWidth - 4,
                opacityField.method_46426() + opacityField.method_25368() + resetSpacing);
        this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.potionrestock.config.reset_fields"),
                        button -> resetOpacity())
                .method_46434(opacityResetX, y, resetButtonWidth, 20)
                .method_46431());

        y += 48;
        colorField = new class_342(this.field_22793, centerX - 100, y, 200, 20,
                class_2561.method_43471("screen.potionrestock.config.color"));
        // Eight uppercase hex digits including alpha, e.g. 0xFFFF5555 becomes "FFFF5555".
        colorField.method_1852(String.format(Locale.ROOT, "%08X", config.hudTextColor));
        // Updates only the preview as the user types; config is untouched until saveAndClose.
        colorField.method_1863(text -> updateColorPreview());
        this.method_37063(colorField);

        int colorResetX = Math.min(this.field_22789 - resetButtonWidth - 4,
                colorField.method_46426() + colorField.method_25368() + resetSpacing);
        this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.potionrestock.config.reset_fields"),
                        button -> resetColor())
                .method_46434(colorResetX, y, resetButtonWidth, 20)
                .method_46431());

        y += 44;
        // addColorButtons returns the y just below the last preset row; 12 px more gives the gap
        // before Save and Cancel.
        y = addColorButtons(centerX, y) + 12;

        this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.potionrestock.config.save"), button -> saveAndClose())
                .method_46434(centerX - 100, y, 95, 20)
                .method_46431());

        // Restores the snapshot in memory and leaves without save(), so the file keeps its earlier
        // contents.
        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.cancel"), button -> {
                    copyValues(original, config);
                    Objects.requireNonNull(field_22787).method_1507(parent);
                })
                .method_46434(centerX + 5, y, 95, 20)
                .method_46431());
        this.method_48265(colorField);
    }

    private int addColorButtons(int centerX, int topY) {
        final int buttonWidth = 60;
        final int buttonHeight = 20;
        final int spacing = 5;
        // A three-button row is 60*3 + 5*2 = 190 px wide, so rows start at centerX - 95.
        int startX = centerX - ((buttonWidth * 3 + spacing * 2) / 2);
        int x = startX;
        int y = topY;
        for (int i = 0; i < PRESET_COLORS.length; i++) {
            NamedColor preset = PRESET_COLORS[i];
            this.method_37063(class_4185.method_46430(
                            class_2561.method_43470(preset.label),
                            button -> {
                                // A preset writes config at once and also updates the field text
                                // and preview, so saveAndClose re-reads the same color.
                                config.hudTextColor = preset.argb;
                                colorField.method_1852(String.format(Locale.ROOT, "%08X", preset.argb));
                                previewColor = preset.argb;
                            })
                    .method_46434(x, y, buttonWidth, buttonHeight)
                    .method_46431());
            x += buttonWidth + spacing;
            // Wraps after every third button. Seven presets give rows of 3, 3 and 1.
            if ((i + 1) % 3 == 0) {
                x = startX;
                y += buttonHeight + spacing;
            }
        }
        // Accounts for the partial last row. With seven presets the loop adds 25 twice and this
        // adds a third 25, so the method returns topY + 75.
        if (PRESET_COLORS.length % 3 != 0) {
            y += buttonHeight + spacing;
        }
        return y;
    }

    private void updateToggleLabels() {
        automationToggle.method_25355(statusLabel("automation", config.automationEnabled));
        hudToggle.method_25355(statusLabel("hud", config.hudEnabled));
    }

    /**
     * Builds "<label>: " followed by the translated on or off text. A different formatting
     * constant is applied to each state.
     */
    private class_2561 statusLabel(String key, boolean value) {
        return class_2561.method_43471("screen.potionrestock.config." + key)
                .method_27693(": ")
                .method_10852(class_2561.method_43471(value ? "options.on" : "options.off")
                        .method_27692(value ? class_124.field_1060 : class_124.field_1061));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Covers the whole screen in a translucent dark fill before super draws the widgets on
        // top.
        context.method_25296(0, 0, this.field_22789, this.field_22790, 0xB0101010, 0xB0101010);
        super.method_25394(context, mouseX, mouseY, delta);
        int fieldLabelColor = 0xFFC0C0C0;
        // Field labels are literal text placed 10 px above each field.
        context.method_51439(this.field_22793, class_2561.method_43470("Horizontal offset"), offsetXField.method_46426(), offsetXField.method_46427() - 10, fieldLabelColor, false);
        context.method_51439(this.field_22793, class_2561.method_43470("Vertical offset"), offsetYField.method_46426(), offsetYField.method_46427() - 10, fieldLabelColor, false);
        context.method_51439(this.field_22793, class_2561.method_43470("HUD opacity (0.05 - 1.0)"), opacityField.method_46426(), opacityField.method_46427() - 10, fieldLabelColor, false);
        context.method_51439(this.field_22793, class_2561.method_43470("Text Color (ARGB HEX)"), colorField.method_46426(), colorField.method_46427() - 10, fieldLabelColor, false);

        int previewTop = colorField.method_46427() + colorField.method_25364() + 4;
        // ORing in 0xFF000000 makes the swatch opaque, so typed "00FF0000" still shows as a
        // visible red.
        context.method_25294(colorField.method_46426(), previewTop, colorField.method_46426() + colorField.method_25368(), previewTop + 10, previewColor | 0xFF000000);
    }

    private void updateColorPreview() {
        // Invalid text leaves the preview at the last valid color.
        Integer parsed = tryParseColor(colorField.method_1882());
        if (parsed != null) {
            previewColor = parsed;
        }
    }

    /**
     * Returns null when the text is not hex. It strips whitespace and '#', and prefixes six-digit
     * input with FF. Parsing as long, then casting, keeps the bit pattern, so "FFFF5555" becomes a
     * negative int that Integer.parseInt would reject. Other lengths are read as given: "FFF"
     * becomes 0x00000FFF.
     */
    private Integer tryParseColor(String input) {
        String text = input.trim().replace("#", "");
        try {
            // Six hex digits are RGB; treat them as fully opaque
            if (text.length() == 6) {
                text = "FF" + text;
            }
            return (int) Long.parseLong(text, 16);
        } catch (NumberFormatException ignored) {
            return null;
        }
    }

    @Override
    public void method_25419() {
        saveAndClose();
    }

    private void saveAndClose() {
        // If the color text does not parse, config keeps whatever a preset or reset last wrote.
        Integer value = tryParseColor(colorField.method_1882());
        if (value != null) {
            config.hudTextColor = value;
        }
        // The current config value is the fallback, so unparsable text leaves the offset
        // unchanged.
        config.hudOffsetX = clampOffset(offsetXField.method_1882(), config.hudOffsetX);
        config.hudOffsetY = clampOffset(offsetYField.method_1882(), config.hudOffsetY);
        config.hudOpacity = clampOpacity(opacityField.method_1882(), config.hudOpacity);
        config.save();
        Objects.requireNonNull(field_22787).method_1507(parent);
    }

    private int clampOffset(String text, int fallback) {
        try {
            int value = Integer.parseInt(text.trim());
            // Limits offsets to 0..500: "-20" becomes 0 and "900" becomes 500.
            return class_3532.method_15340(value, 0, 500);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private float clampOpacity(String text, float fallback) {
        try {
            // Accepts a decimal comma and clamps to 0.05..1.0: "0,5" becomes 0.5 and "0" becomes
            // 0.05.
            float value = Float.parseFloat(text.trim().replace(",", "."));
            return class_3532.method_15363(value, 0.05F, DEFAULT_OPACITY);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /**
     * Writes both config and field text. saveAndClose re-parses the fields, so they must agree or
     * the reset would be overwritten.
     */
    private void resetOffsets() {
        config.hudOffsetX = DEFAULT_OFFSET_X;
        config.hudOffsetY = DEFAULT_OFFSET_Y;
        offsetXField.method_1852(Integer.toString(config.hudOffsetX));
        offsetYField.method_1852(Integer.toString(config.hudOffsetY));
    }

    private void resetOpacity() {
        config.hudOpacity = DEFAULT_OPACITY;
        opacityField.method_1852(String.format(Locale.ROOT, "%.2f", config.hudOpacity));
    }

    private void resetColor() {
        config.hudTextColor = DEFAULT_COLOR;
        colorField.method_1852(String.format(Locale.ROOT, "%08X", config.hudTextColor));
        previewColor = config.hudTextColor;
    }

    /**
     * Copies every config field. A field added to PotionRestockConfig must also be added here, or
     * Cancel will not revert it.
     */
    private static void copyValues(PotionRestockConfig from, PotionRestockConfig to) {
        to.automationEnabled = from.automationEnabled;
        to.hudEnabled = from.hudEnabled;
        to.hudTextColor = from.hudTextColor;
        to.hudPosition = from.hudPosition;
        to.hudOffsetX = from.hudOffsetX;
        to.hudOffsetY = from.hudOffsetY;
        to.hudOpacity = from.hudOpacity;
    }

    @Environment(EnvType.CLIENT)
    private record NamedColor(String label, int argb) {
    }
}
