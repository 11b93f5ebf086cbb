/*
 * Captures a stack's item id, base potion entry, custom effects and set of effect ids, so a later
 * stack can be compared at two strengths. from builds the snapshot. matchesExact needs the same
 * item, the same base entry and the same custom effects in the same order. matchesByEffectTypes
 * needs only the same item and the same set of effect ids.
 */
package de.teldatro.potionrestock.client.logic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1293;
import net.minecraft.class_1799;
import net.minecraft.class_1812;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

@Environment(EnvType.CLIENT)
public record PotionDescriptor(
        class_2960 itemId,
        class_6880<class_1842> potionEntry,
        List<CustomEffectFingerprint> customEffects,
        Set<class_2960> effectTypes
) {
    /**
     * potionEntry is null when the contents carry no base potion. Both collections are wrapped
     * read-only.
     */
    public static PotionDescriptor from(class_1799 stack) {
        class_1844 contents = contents(stack);
        return new PotionDescriptor(
                class_7923.field_41178.method_10221(stack.method_7909()),
                contents.comp_2378().orElse(null),
                Collections.unmodifiableList(extractCustomEffects(contents)),
                Collections.unmodifiableSet(extractEffectTypes(contents))
        );
    }

    /**
     * List.equals compares the custom effects in order, each by id, amplifier and duration. Stacks
     * that are not class_1812 instances never match.
     */
    public boolean matchesExact(class_1799 stack) {
        if (!(stack.method_7909() instanceof class_1812)) {
            return false;
        }
        if (!class_7923.field_41178.method_10221(stack.method_7909()).equals(itemId)) {
            return false;
        }
        class_1844 contents = contents(stack);
        return Objects.equals(contents.comp_2378().orElse(null), potionEntry)
                && extractCustomEffects(contents).equals(customEffects);
    }

    /**
     * Set.equals ignores order and repeats. A stack listing one effect id twice at different
     * levels matches a descriptor that holds that id once.
     */
    public boolean matchesByEffectTypes(class_1799 stack) {
        if (!(stack.method_7909() instanceof class_1812)) {
            return false;
        }
        if (!class_7923.field_41178.method_10221(stack.method_7909()).equals(itemId)) {
            return false;
        }
        return extractEffectTypes(contents(stack)).equals(effectTypes);
    }

    /**
     * Effects whose id is null are left out of the fingerprints.
     */
    private static List<CustomEffectFingerprint> extractCustomEffects(class_1844 contents) {
        List<class_1293> custom = contents.comp_2380();
        if (custom.isEmpty()) {
            return Collections.emptyList();
        }
        List<CustomEffectFingerprint> fingerprints = new ArrayList<>(custom.size());
        for (class_1293 effect : custom) {
            class_2960 id = effectId(effect);
            if (id != null) {
                fingerprints.add(new CustomEffectFingerprint(id, effect.method_5578(), effect.method_5584()));
            }
        }
        return fingerprints;
    }

    /**
     * Walks method_57397 rather than the custom list. The LinkedHashSet collapses repeated ids and
     * keeps first-seen order.
     */
    private static Set<class_2960> extractEffectTypes(class_1844 contents) {
        Set<class_2960> identifiers = new LinkedHashSet<>();
        for (class_1293 effect : contents.method_57397()) {
            class_2960 id = effectId(effect);
            if (id != null) {
                identifiers.add(id);
            }
        }
        return identifiers;
    }

    /**
     * Yields null when the effect's entry has no key.
     */
    private static class_2960 effectId(class_1293 effectInstance) {
        return effectInstance.method_5579().method_40230()
                .map(class_5321::method_29177)
                .orElse(null);
    }

    /**
     * A stack without the component gets class_1844.field_49274 as its contents.
     */
    private static class_1844 contents(class_1799 stack) {
        return stack.method_58695(class_9334.field_49651, class_1844.field_49274);
    }

    @Environment(EnvType.CLIENT)
    public record CustomEffectFingerprint(class_2960 effectId, int amplifier, int duration) {
    }
}
