/*
 * Draws a stacked HUD list of the potion-like stacks in the player's first 36 inventory slots, one
 * icon and an "Nx" count per distinct descriptor. The player-list key shows a details block with
 * effect lines beside each entry. render is the entry point and checks a chain of guards first. It
 * then calls collectEntries to merge and sort the stacks and computes the anchor position. For
 * each entry it draws the icon and count, and while details are shown it draws the buildEffectText
 * lines. Fixed note tables keyed by potion id replace the computed effect lines for known potions.
 */
package de.teldatro.potionrestock.client.hud;

import de.teldatro.potionrestock.client.PotionRestockClient;
import de.teldatro.potionrestock.client.config.PotionRestockConfig;
import de.teldatro.potionrestock.client.logic.PotionDescriptor;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1322;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1812;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_5250;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

@Environment(EnvType.CLIENT)
public final class PotionHudOverlay {
    /**
     * Keyed by potion registry id. When a single-effect potion's id matches, its text replaces the
     * computed description lines. The suppliers build a new text object on every lookup.
     */
    private static final Map<class_2960, Supplier<class_2561>> SINGLE_POTION_NOTES = createSingleNotes();
    /**
     * Used only when a potion has more than one effect; a match replaces the combined per-effect
     * line that multiEffectLine would build.
     */
    private static final Map<class_2960, Supplier<class_2561>> MULTI_POTION_NOTES = createMultiNotes();
    /**
     * Prints at most two decimals and drops trailing zeros, so 0.40 prints as "0.4" and 12.0 as
     * "12". The decimal separator comes from the default locale.
     */
    private static final DecimalFormat ATTRIBUTE_FORMAT = new DecimalFormat("#.##");
    /**
     * Per-instance flag flipped by toggle; render checks it before any other guard.
     */
    private boolean visible = true;

    public void toggle() {
        visible = !visible;
    }

    public void render(class_332 drawContext) {
        if (!visible) {
            return;
        }
        class_310 client = class_310.method_1551();
        if (client.field_1690.field_1842 || client.field_1724 == null) {
            return;
        }

        PotionRestockConfig config = PotionRestockClient.getConfig();
        if (!config.hudEnabled) {
            return;
        }

        // Nothing is drawn when no matching stacks are found, so an empty inventory leaves the
        // screen untouched.
        List<HudEntry> entries = collectEntries(client.field_1724);
        if (entries.isEmpty()) {
            return;
        }

        // A missing position in the config falls back to bottom-left instead of failing.
        PotionRestockConfig.HudPosition position = config.hudPosition == null
            ? PotionRestockConfig.HudPosition.BOTTOM_LEFT
            : config.hudPosition;
        boolean anchorLeft = position.anchorLeft();
        boolean anchorTop = position.anchorTop();
        int iconSize = 16;
        int entryHeight = iconSize + 4;
        int spacing = 6;
        // Details are shown while the player list key is held
        boolean showDetails = client.field_1690.field_1907.method_1434();
        // Negative offsets are clamped to 0 so the list cannot be pushed off the screen edge.
        int offsetX = Math.max(0, config.hudOffsetX);
        int offsetY = Math.max(0, config.hudOffsetY);
        int totalHeight = entryHeight * entries.size();
        int iconX = anchorLeft ? offsetX : drawContext.method_51421() - offsetX - iconSize;
        // Bottom anchoring lifts the whole list by its height: with offsetY 10 and 3 entries of 20
        // px, the first entry starts at screen height minus 70.
        int y = anchorTop
            ? offsetY
            : drawContext.method_51443() - offsetY - totalHeight;

        // Keep clear of the vanilla status effect icons in the top right corner
        if (anchorTop && !anchorLeft && client.field_1724 != null) {
            // Example: offsetY 5 with 2 active effects gives 5 + 2 * 26 + 4 = 61, so the list
            // starts no higher than y 61.
            int activeEffects = client.field_1724.method_6026().size();
            if (activeEffects > 0) {
                int effectStackBottom = offsetY + activeEffects * 26 + 4;
                y = Math.max(y, effectStackBottom);
            }
        }

        // A single label color is computed once and reused for every count and detail line.
        int labelColor = withOpacity(config.hudTextColor, config.hudOpacity);

        for (HudEntry entry : entries) {
            class_1799 sample = entry.sample().method_7972();
            drawContext.method_51427(sample, iconX, y);

            class_2561 countLabel = class_2561.method_43470(entry.count() + "x");
            int countWidth = client.field_1772.method_27525(countLabel);
            // Centres text against the 16 px icon using integer division; with a font height of 9
            // this gives (16 - 9) / 2 = 3.
            int textY = y + (iconSize - client.field_1772.field_2000) / 2;
            // Left-anchored text starts 6 px right of the icon. Right-anchored text ends 6 px left
            // of it, so its width is subtracted to get the start x.
            int countAnchor = anchorLeft ? iconX + iconSize + spacing : iconX - spacing;
            int countX = anchorLeft ? countAnchor : (countAnchor - countWidth);
            drawTextOverlay(drawContext, client, countLabel, countX, textY, labelColor);

            if (showDetails) {
                List<class_2561> detailLines = buildEffectText(sample);
                // The details column continues outward past the count label, on the same side as
                // the count.
                int infoAnchor = anchorLeft ? countX + countWidth + spacing : countX - spacing;
                int infoY = y;
                for (class_2561 line : detailLines) {
                    int width = client.field_1772.method_27525(line);
                    int infoX = anchorLeft ? infoAnchor : (infoAnchor - width);
                    drawTextOverlay(drawContext, client, line, infoX, infoY, labelColor);
                    // Detail lines stack with a 1 px gap. y advances by a fixed 20 px per entry,
                    // so long detail blocks can overlap the next entry.
                    infoY += client.field_1772.field_2000 + 1;
                }
            }
            y += entryHeight;
        }
    }

    /**
     * Scans slots 0–35 and keeps only stacks whose item is a class_1812. Stacks whose descriptors
     * are equal as map keys share one entry, and their counts are summed.
     */
    private List<HudEntry> collectEntries(class_746 player) {
        class_1661 inventory = player.method_31548();
        Map<PotionDescriptor, HudEntry> aggregates = new LinkedHashMap<>();
        for (int slot = 0; slot < 36; slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (!(stack.method_7909() instanceof class_1812)) {
                continue;
            }
            PotionDescriptor descriptor = PotionDescriptor.from(stack);
            int amount = stack.method_7947();
            // The first stack seen for a descriptor is copied as the entry's sample. Later matches
            // only add their stack size to a new immutable HudEntry.
            aggregates.compute(descriptor, (key, entry) -> {
                if (entry == null) {
                    return new HudEntry(stack.method_7972(), amount);
                }
                return entry.incremented(amount);
            });
        }

        List<HudEntry> sorted = new ArrayList<>(aggregates.values());
        // Sorts by display name string. The sort is stable, so entries with equal names keep slot
        // order from the LinkedHashMap.
        sorted.sort(Comparator.comparing(entry -> entry.sample().method_7964().getString()));
        return sorted;
    }

    /**
     * Builds detail lines in one of three shapes. A stack with no effects gets "effect.none". A
     * stack with several effects gets a heading plus a note or combined line. A stack with one
     * effect gets a heading plus a note or a computed description.
     */
    private List<class_2561> buildEffectText(class_1799 stack) {
        List<class_2561> lines = new ArrayList<>();
        class_1844 contents = contents(stack);
        class_2960 potionId = potionId(contents);
        List<class_1293> effectList = new ArrayList<>();
        // Copies the effects into a list so they can be counted and indexed.
        for (class_1293 effect : contents.method_57397()) {
            effectList.add(effect);
        }

        if (effectList.isEmpty()) {
            lines.add(class_2561.method_43471("effect.none").method_27692(class_124.field_1080));
            return lines;
        }

        // Only the first effect's duration appears in the multi-effect heading.
        if (effectList.size() > 1) {
            lines.add(multiEffectHeading(stack, effectList.get(0)));
            class_2561 override = multiNoteFor(potionId);
            if (override != null) {
                lines.add(override);
            } else {
                lines.add(multiEffectLine(effectList));
            }
            return lines;
        }

        class_1293 primary = effectList.get(0);
        class_5250 heading = effectLabel(primary);
        // The duration suffix is added only when the effect type's method_5561 returns false.
        if (!primary.method_5579().comp_349().method_5561()) {
            heading = heading.method_10852(class_2561.method_43470(" (" + formatDuration(primary) + ")"));
        }
        lines.add(heading);

        // A matching note wins and returns early, skipping the computed damage, regeneration or
        // attribute lines.
        class_2561 special = singleNoteFor(potionId);
        if (special != null) {
            lines.add(special);
            return lines;
        }

        // The effect checks run in a fixed order: instant damage, then regeneration, then
        // attribute modifiers for every other effect.
        if (isEffect(primary, class_1294.field_5921)) {
            lines.add(instantDamageDescription(primary));
        } else if (isEffect(primary, class_1294.field_5924)) {
            lines.add(regenerationDescription(primary));
        } else {
            lines.addAll(attributeLines(primary));
        }

        return lines;
    }

    private class_2561 multiEffectHeading(class_1799 stack, class_1293 reference) {
        class_5250 heading = stack.method_7964().method_27661();
        if (!reference.method_5579().comp_349().method_5561()) {
            heading = heading.method_10852(class_2561.method_43470(" (" + formatDuration(reference) + ")"));
        }
        return heading;
    }

    /**
     * Joins effect labels with two spaces. Each label is colored field_1078 when its type's
     * method_5573 is true, otherwise field_1061.
     */
    private class_2561 multiEffectLine(List<class_1293> effects) {
        class_5250 line = class_2561.method_43473();
        boolean first = true;
        for (class_1293 effect : effects) {
            if (!first) {
                line = line.method_10852(class_2561.method_43470("  "));
            }
            class_5250 label = effectLabel(effect);
            class_124 color = effect.method_5579().comp_349().method_5573() ? class_124.field_1078 : class_124.field_1061;
            line = line.method_10852(label.method_27692(color));
            first = false;
        }
        return line;
    }

    /**
     * Amplifier 0 shows only the translated effect name. Amplifier 1 appends the translated key
     * "potion.potency.1", and higher amplifiers follow the same pattern.
     */
    private class_5250 effectLabel(class_1293 effect) {
        class_5250 label = class_2561.method_43471(effect.method_5586());
        if (effect.method_5578() > 0) {
            label = label.method_10852(class_2561.method_43470(" ")).method_10852(class_2561.method_43471("potion.potency." + effect.method_5578()));
        }
        return label;
    }

    /**
     * Effects flagged by method_48559 print as the infinity sign instead of a time.
     */
    private String formatDuration(class_1293 effect) {
        if (effect.method_48559()) {
            return "\u221e";
        }
        // Integer division truncates the duration and clamps negatives to 0. 3725 s prints as
        // "1:02:05" and 125 s as "2:05"; hours appear only when nonzero.
        int totalSeconds = Math.max(0, effect.method_5584() / 20);
        int hours = totalSeconds / 3600;
        int minutes = (totalSeconds % 3600) / 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.ROOT, "%d:%02d", minutes, seconds);
    }

    /**
     * Level 0 gives 6 and level 1 gives 12. Any other level uses 6 * (level + 1), so level 2 gives
     * 18.
     */
    private class_2561 instantDamageDescription(class_1293 effect) {
        int level = effect.method_5578();
        int damage = switch (level) {
            case 0 -> 6;
            case 1 -> 12;
            default -> 6 * (level + 1);
        };
        return class_2561.method_43470(damage + " damage").method_27692(class_124.field_1079);
    }

    private class_2561 regenerationDescription(class_1293 effect) {
        int seconds = effect.method_5584() / 20;
        int amp = effect.method_5578();
        String totalStr;
        String rateStr;
        
        // Amplifier 0 with at least 85 s shows 36 health, amplifier 0 below that shows 18, and
        // amplifier 1 shows 17.6. These three values are fixed strings and do not use the
        // duration.
        if (amp == 0 && seconds >= 85) {
            totalStr = "36";
            rateStr = "0.4";
        } else if (amp == 0) {
            totalStr = "18";
            rateStr = "0.4";
        } else if (amp == 1) {
            totalStr = "17.6";
            rateStr = "0.8";
        } else {
            // Higher amplifiers are computed: amplifier 2 for 10 s gives rate 1.2 and total 12.
            double rate = 0.4 * (amp + 1);
            double total = rate * seconds;
            totalStr = ATTRIBUTE_FORMAT.format(total);
            rateStr = ATTRIBUTE_FORMAT.format(rate);
        }
        
        return class_2561.method_43470("+" + totalStr + " health (" + rateStr + " per second)")
            .method_27692(class_124.field_1078);
    }

    /**
     * Builds one line per attribute modifier that method_55650 reports for the effect's amplifier.
     */
    private List<class_2561> attributeLines(class_1293 effect) {
        List<class_2561> lines = new ArrayList<>();
        effect.method_5579().comp_349().method_55650(effect.method_5578(), (attributeEntry, modifier) -> {
            class_1322.class_1323 operation = modifier.comp_2450();
            double amount = modifier.comp_2449();
            // Amounts for operation field_6328 are shown raw; all other operations are scaled by
            // 100, so 0.2 becomes 20.
            double displayAmount = operation == class_1322.class_1323.field_6328 ? amount : amount * 100.0;
            // Modifiers that would display as zero are skipped entirely.
            if (displayAmount == 0.0) {
                return;
            }
            // The absolute value is formatted because the sign comes from choosing the "plus" or
            // "take" translation key, which also sets the color.
            String formatted = ATTRIBUTE_FORMAT.format(Math.abs(displayAmount));
            class_5250 attribute = class_2561.method_43471(attributeEntry.comp_349().method_26830());
            if (displayAmount > 0) {
                lines.add(class_2561.method_43469("attribute.modifier.plus." + operation.method_56082(), formatted, attribute)
                    .method_27692(class_124.field_1078));
            } else {
                lines.add(class_2561.method_43469("attribute.modifier.take." + operation.method_56082(), formatted, attribute)
                    .method_27692(class_124.field_1061));
            }
        });
        return lines;
    }

    private boolean isEffect(class_1293 instance, class_6880<class_1291> effect) {
        // Compares the referenced effect values by identity, not by equals.
        return instance.method_5579().comp_349() == effect.comp_349();
    }

    private static class_1844 contents(class_1799 stack) {
        // Stacks without the component get the class_1844.field_49274 default, so callers never
        // receive null here.
        return stack.method_58695(class_9334.field_49651, class_1844.field_49274);
    }

    /**
     * Clamps opacity to 0.05–1.0 and scales the color's alpha byte. A color with alpha 0 is
     * treated as fully opaque first, so 0x00FFFFFF at opacity 0.5 becomes round(255 * 0.5) = 128,
     * giving 0x80FFFFFF.
     */
    private int withOpacity(int baseColor, float opacity) {
        float clamped = class_3532.method_15363(opacity, 0.05F, 1.0F);
        int alpha = (baseColor >>> 24) & 0xFF;
        if (alpha == 0) {
            alpha = 0xFF;
        }
        alpha = class_3532.method_15340(Math.round(alpha * clamped), 0, 255);
        return (alpha << 24) | (baseColor & 0x00FFFFFF);
    }

    @Environment(EnvType.CLIENT)
    private record HudEntry(class_1799 sample, int count) {

        HudEntry incremented(int delta) {
            return new HudEntry(sample, count + delta);
        }
    }

    private void drawTextOverlay(class_332 drawContext, class_310 client, class_2561 text, int x, int y, int color) {
        drawContext.method_51439(client.field_1772, text, x, y, color, false);
    }

    /**
     * All keys are in the "minecraft" namespace. Long and base variants with the same effect text
     * map to equal strings, and harmful entries get field_1061 while healing ones get field_1078.
     */
    private static Map<class_2960, Supplier<class_2561>> createSingleNotes() {
        Map<class_2960, Supplier<class_2561>> notes = new HashMap<>();
        notes.put(id("regeneration"), literal("+18 health (+0.4 health per second)", class_124.field_1078));
        notes.put(id("long_regeneration"), literal("+36 health (+0.4 health per second)", class_124.field_1078));
        notes.put(id("strong_regeneration"), literal("+17.6 health (+0.8 health per second)", class_124.field_1078));
        notes.put(id("healing"), literal("+4 health (instant)", class_124.field_1078));
        notes.put(id("strong_healing"), literal("+8 health (instant)", class_124.field_1078));
        notes.put(id("harming"), literal("-6 health", class_124.field_1061));
        notes.put(id("strong_harming"), literal("-12 health", class_124.field_1061));
        notes.put(id("fire_resistance"), literal("Immune to all fire and lava damage"));
        notes.put(id("long_fire_resistance"), literal("Immune to all fire and lava damage"));
        notes.put(id("water_breathing"), literal("Unlimited air underwater"));
        notes.put(id("long_water_breathing"), literal("Unlimited air underwater"));
        notes.put(id("night_vision"), literal("Full visibility in darkness and underwater"));
        notes.put(id("long_night_vision"), literal("Full visibility in darkness and underwater"));
        notes.put(id("invisibility"), literal("Invisible to players and mobs (short range detection)"));
        notes.put(id("long_invisibility"), literal("Invisible to players and mobs (short range detection)"));
        notes.put(id("slow_falling"), literal("No fall damage; much slower fall speed"));
        notes.put(id("long_slow_falling"), literal("No fall damage; much slower fall speed"));
        notes.put(id("poison"), literal("-36 health (-0.8 health per second, stops at 1 health)", class_124.field_1061));
        notes.put(id("long_poison"), literal("-72 health (-0.8 health per second, stops at 1 health)", class_124.field_1061));
        notes.put(id("strong_poison"), literal("-38 health (-1.6 health per second, stops at 1 health)", class_124.field_1061));
        notes.put(id("infested"), literal("Chance to spawn 1-3 silverfish when taking damage"));
        notes.put(id("oozing"), literal("Spawns 2 medium slimes on death"));
        notes.put(id("weaving"), literal("Places 2-3 cobwebs after death in a 3x3x3 area"));
        notes.put(id("wind_charged"), literal("Pushes nearby entities away when you die"));
        return notes;
    }

    private static Map<class_2960, Supplier<class_2561>> createMultiNotes() {
        Map<class_2960, Supplier<class_2561>> notes = new HashMap<>();
        notes.put(id("turtle_master"), turtleLine("Slowness IV", "Resistance III"));
        notes.put(id("long_turtle_master"), turtleLine("Slowness IV", "Resistance III"));
        notes.put(id("strong_turtle_master"), turtleLine("Slowness VI", "Resistance IV"));
        return notes;
    }

    private static Supplier<class_2561> literal(String value) {
        return () -> class_2561.method_43470(value);
    }

    private static Supplier<class_2561> literal(String value, class_124 color) {
        return () -> class_2561.method_43470(value).method_27692(color);
    }

    /**
     * The first part is colored field_1061 and the second field_1078, joined by a single space.
     */
    private static Supplier<class_2561> turtleLine(String slowness, String resistance) {
        return () -> class_2561.method_43473()
            .method_10852(class_2561.method_43470(slowness).method_27692(class_124.field_1061))
            .method_10852(class_2561.method_43470(" "))
            .method_10852(class_2561.method_43470(resistance).method_27692(class_124.field_1078));
    }

    private static class_2960 id(String path) {
        return class_2960.method_60655("minecraft", path);
    }

    /**
     * Returns null when the contents reference no potion; both note lookups then return null.
     */
    private static class_2960 potionId(class_1844 contents) {
        class_6880<class_1842> entry = contents.comp_2378().orElse(null);
        return entry != null ? class_7923.field_41179.method_10221(entry.comp_349()) : null;
    }

    private static class_2561 singleNoteFor(class_2960 potionId) {
        // A null id or a missing key both yield null, so callers fall through to the computed
        // lines.
        Supplier<class_2561> supplier = potionId != null ? SINGLE_POTION_NOTES.get(potionId) : null;
        return supplier != null ? supplier.get() : null;
    }

    private static class_2561 multiNoteFor(class_2960 potionId) {
        Supplier<class_2561> supplier = potionId != null ? MULTI_POTION_NOTES.get(potionId) : null;
        return supplier != null ? supplier.get() : null;
    }
}
