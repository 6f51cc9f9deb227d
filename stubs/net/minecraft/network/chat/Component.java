// Stand-in for Minecraft's Component, resolved through the lang files on the classpath.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModList;

public class Component {
    private static Map<String, String> language;

    private final String key;
    private final Object[] args;

    private Component(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args);
    }

    /**
     * Ignores the style, which Minecraft applies.
     */
    public Component withStyle(ChatFormatting style) {
        return this;
    }

    public String getString() {
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            resolved[i] = args[i] instanceof Component component ? component.getString() : args[i];
        }
        return String.format(language().getOrDefault(key, key), resolved);
    }

    /**
     * Loaded once and never reloaded, whereas Minecraft reloads its language with resource packs.
     */
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            for (String mod : ModList.get().ids()) {
                var lang = Level.readJson("assets/" + mod + "/lang/en_us.json");
                if (lang != null) {
                    lang.getAsJsonObject().entrySet().forEach(entry -> language.put(entry.getKey(), entry.getValue().getAsString()));
                }
            }
        }
        return language;
    }
}
