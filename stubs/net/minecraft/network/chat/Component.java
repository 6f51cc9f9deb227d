// Stand-in for Minecraft's Component, resolved through the lang files on the classpath; see README.
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.neoforged.fml.ModList;

public class Component {
    private static Map<String, String> language;

    private final String key;
    private final Object[] args;
    private final boolean literal;
    private ChatFormatting style;

    private Component(String key, Object[] args, boolean literal) {
        this.key = key;
        this.args = args;
        this.literal = literal;
    }

    public static Component literal(String text) {
        return new Component(text, new Object[0], true);
    }

    public static Component translatable(String key, Object... args) {
        return new Component(key, args, false);
    }

    public Component withStyle(ChatFormatting style) {
        this.style = style;
        return this;
    }

    public ChatFormatting getStyle() {
        return style;
    }

    public String getString() {
        if (literal) {
            return key;
        }
        Object[] resolved = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            resolved[i] = args[i] instanceof Component component ? component.getString() : args[i];
        }
        return String.format(language().getOrDefault(key, key), resolved);
    }

    @Override
    public String toString() {
        return getString();
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            for (String mod : ModList.get().ids()) {
                try {
                    for (URL url : Collections.list(Component.class.getClassLoader()
                            .getResources("assets/" + mod + "/lang/en_us.json"))) {
                        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                            language.putAll(new Gson().<Map<String, String>>fromJson(reader,
                                    new TypeToken<Map<String, String>>() { }.getType()));
                        }
                    }
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        return language;
    }
}
