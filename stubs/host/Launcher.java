package host;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1812;
import net.minecraft.class_1842;
import net.minecraft.class_1844;
import net.minecraft.class_1847;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_437;
import net.minecraft.class_5250;
import net.minecraft.class_636;
import net.minecraft.class_6880;
import net.minecraft.class_746;
import net.minecraft.class_7923;

/**
 * Stand-in for the host's part of the game client, Fabric Loader, Fabric API and Mod Menu: boots the mod
 * as the loader does, puts one survival player in a client world and runs the commands of the README on
 * it, one a line, printing what each did.
 */
public final class Launcher {
    private static JsonObject mod;
    private static Launcher current;

    public final class_310 client = new class_310();
    private final class_1937 world = new class_1937(true);
    private final List<ModMenuApi> modMenu = new ArrayList<>();

    /**
     * args: the game folder, else the working directory.
     */
    public static void main(String[] args) throws Exception {
        if (args.length > 0) {
            FabricLoader.gameDir = Path.of(args[0]);
        }
        Launcher launcher = start();
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (line.isBlank()) {
                continue;
            }
            System.out.println("> " + line);
            try {
                launcher.run(line).forEach(System.out::println);
            } catch (RuntimeException e) {
                System.out.println("error: " + (e.getMessage() != null ? e.getMessage() : e));
            }
        }
    }

    /**
     * Once per JVM, reads fabric.mod.json, loads the mod's language file and applies its mixins; then, on
     * each start, a new client with one player in a client world, and the mod's entrypoints.
     */
    public static synchronized Launcher start() throws Exception {
        if (mod == null) {
            mod = json("fabric.mod.json");
            json("assets/" + mod.get("id").getAsString() + "/lang/en_us.json").entrySet()
                    .forEach(entry -> class_5250.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
            MixinHost.apply(strings(mod, "mixins"));
        }
        if (current != null) {
            // The last player leaves its world: a tick without a player.
            current.client.field_1724 = null;
            current.tick();
        }
        // Fabric API events keep their listeners for the whole game, and entrypoints run once per
        // launch. Here every start() reruns the entrypoints on a new client in the same JVM, so
        // the lists are emptied first to drop the previous run's listeners.
        ClientTickEvents.END_CLIENT_TICK.listeners().clear();
        HudRenderCallback.EVENT.listeners().clear();
        class_1847.bootstrap();
        current = new Launcher();
        current.client.field_1724 = new class_746();
        current.client.field_1761 = new class_636();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (String name : strings(entrypoints, "main")) {
            ((ModInitializer) create(name)).onInitialize();
        }
        for (String name : strings(entrypoints, "client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
        for (String name : strings(entrypoints, "modmenu")) {
            current.modMenu.add((ModMenuApi) create(name));
        }
        return current;
    }

    /**
     * Runs one command line; returns what the game did, then what the command shows.
     */
    public List<String> run(String line) {
        String[] words = line.trim().split("\\s+");
        class_746 player = client.field_1724;
        List<String> out = new ArrayList<>();
        switch (words[0]) {
            case "give" -> {
                int slot = Integer.parseInt(words[1]);
                if (slot < 0 || slot > 35) {
                    throw new IllegalArgumentException("no inventory slot " + slot);
                }
                class_1799 stack = stack(words);
                player.method_31548().setStack(slot, stack);
                out.add("slot " + slot + ": " + stack + " x" + stack.method_7947());
            }
            case "select" -> {
                int slot = Integer.parseInt(words[1]);
                if (slot < 0 || slot > 8) {
                    throw new IllegalArgumentException("no hotbar slot " + slot);
                }
                player.method_31548().selectedSlot = slot;
                out.add("selected hotbar slot " + slot);
            }
            case "use" -> {
                class_1799 stack = player.method_5998(class_1268.field_5808);
                if (stack.method_7960() || !stack.method_7909().use(world, player, class_1268.field_5808)) {
                    out.add("nothing to use");
                }
            }
            case "tick" -> {
                int ticks = words.length > 1 ? Integer.parseInt(words[1]) : 1;
                for (int i = 0; i < ticks; i++) {
                    tick();
                }
                out.add("ticked " + ticks);
            }
            case "press" -> {
                class_304 key = key(words[1]);
                key.press();
                out.add("pressed " + name(key));
            }
            case "hold", "release" -> {
                class_304 key = key(words[1]);
                key.setPressed(words[0].equals("hold"));
                out.add((words[0].equals("hold") ? "holding " : "released ") + name(key));
            }
            case "f1" -> {
                client.field_1690.field_1842 = !client.field_1690.field_1842;
                out.add(client.field_1690.field_1842 ? "HUD hidden" : "HUD shown");
            }
            case "mode" -> {
                if (!List.of("survival", "creative", "spectator").contains(words[1])) {
                    throw new IllegalArgumentException("no game mode " + words[1]);
                }
                player.gameMode = words[1];
                out.add("game mode " + words[1]);
            }
            case "hud" -> {
                class_332 context = new class_332(320, 240);
                // The game's HUD pass gets the scaled window size and a tick counter; here the
                // size is fixed at 320 by 240 and the second argument is null.
                HudRenderCallback.EVENT.listeners().forEach(listener -> listener.onHudRender(context, null));
                out.addAll(context.calls);
            }
            case "modmenu" -> modMenu.forEach(api -> client.method_1507(api.getModConfigScreenFactory().create(client.screen)));
            case "render" -> {
                class_332 context = new class_332(screen().field_22789, screen().field_22790);
                screen().method_25394(context, 0, 0, 0.0F);
                out.addAll(context.calls);
            }
            case "click" -> {
                String label = after(line, 1);
                // A real screen routes a click by mouse position to the widget under it. Here the
                // first child whose label starts with the text is pressed directly, wherever it
                // is.
                class_339 widget = screen().children().stream()
                        .filter(child -> child.getMessage().getString().startsWith(label))
                        .findFirst().orElseThrow(() -> new IllegalArgumentException("no widget \"" + label + "\""));
                widget.press();
                out.add("clicked " + widget);
            }
            case "type" -> {
                class_342 field = screen().children().stream().filter(class_342.class::isInstance).map(class_342.class::cast)
                        .toList().get(Integer.parseInt(words[1]) - 1);
                field.method_1852(after(line, 2));
                out.add("typed " + field);
            }
            case "esc" -> screen().method_25419();
            case "inv" -> {
                for (int slot = 0; slot < 36; slot++) {
                    class_1799 stack = player.method_31548().method_5438(slot);
                    if (!stack.method_7960()) {
                        out.add("slot " + slot + ": " + stack + " x" + stack.method_7947());
                    }
                }
            }
            default -> throw new IllegalArgumentException("unknown command " + words[0]);
        }
        if (List.of("modmenu", "click", "esc").contains(words[0])) {
            out.add(client.screen == null ? "no screen open" : "screen: " + client.screen.getTitle().getString());
        }
        List<String> printed = new ArrayList<>(client.events);
        client.events.clear();
        printed.addAll(out);
        return printed;
    }

    /**
     * The player's tick, then the end-of-tick event.
     */
    private void tick() {
        // The real client tick also runs the world, the open screen and key input before its end
        // event; here only the player ticks.
        if (client.field_1724 != null) {
            client.field_1724.tick();
        }
        ClientTickEvents.END_CLIENT_TICK.listeners().forEach(listener -> listener.onEndTick(client));
    }

    /**
     * give SLOT ITEM [POTION] [COUNT] [+EFFECT:AMPLIFIER:TICKS ...]
     */
    private static class_1799 stack(String[] words) {
        class_1792 item = class_7923.field_41178.entry(words[2]).comp_349();
        Optional<class_6880<class_1842>> potion = Optional.empty();
        List<class_1293> effects = new ArrayList<>();
        int count = 1;
        boolean potionRead = !(item instanceof class_1812);
        for (int i = 3; i < words.length; i++) {
            if (words[i].startsWith("+")) {
                String[] effect = words[i].substring(1).split(":");
                effects.add(new class_1293(class_1294.entry(effect[0]), Integer.parseInt(effect[2]), Integer.parseInt(effect[1])));
            } else if (!potionRead) {
                potion = words[i].equals("-") ? Optional.empty() : Optional.of(class_7923.field_41179.entry(words[i]));
                potionRead = true;
            } else {
                count = Integer.parseInt(words[i]);
            }
        }
        return item instanceof class_1812 ? new class_1799(item, count, new class_1844(potion, effects)) : new class_1799(item, count);
    }

    private class_304 key(String translationKey) {
        return client.field_1690.allKeys.stream().filter(key -> key.translationKey().equals(translationKey))
                .findFirst().orElseThrow(() -> new IllegalArgumentException("no key binding " + translationKey));
    }

    private static String name(class_304 key) {
        return class_2561.method_43471(key.translationKey()).getString()
                + " (" + class_2561.method_43471(key.category().translationKey()).getString() + ")";
    }

    private class_437 screen() {
        if (client.screen == null) {
            throw new IllegalStateException("no screen open");
        }
        return client.screen;
    }

    private static String after(String line, int words) {
        String[] parts = line.trim().split("\\s+", words + 1);
        return parts.length > words ? parts[words] : "";
    }

    private static JsonObject json(String resource) throws IOException {
        try (var reader = new InputStreamReader(Launcher.class.getClassLoader().getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static List<String> strings(JsonObject object, String member) {
        List<String> values = new ArrayList<>();
        if (object.has(member)) {
            object.getAsJsonArray(member).forEach(value -> values.add(value.getAsString()));
        }
        return values;
    }

    private static Object create(String className) throws ReflectiveOperationException {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }
}
