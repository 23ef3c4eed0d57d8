// Stand-in for Minecraft's chat Component: a literal text, or a translation key that is looked up in
// the game's language table when the text is asked for.
package net.minecraft.network.chat;

import java.util.HashMap;
import java.util.Map;

public final class Component {

    /** The game's language table, key to English text, filled from each loaded mod's en_us.json. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;
    private final boolean translatable;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component literal(String text) {
        return new Component(text, false);
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    /** The text as shown: a key without a translation shows as itself. */
    public String getString() {
        return translatable ? LANGUAGE.getOrDefault(text, text) : text;
    }
}
