/*
 * Drives the mod the way the game would: start writes or removes the config file and runs every
 * "client" entrypoint, and receive or chat passes a message through MODIFY_GAME as an arriving
 * game message. Tests then check the text shown, the live config from SwearFilterClient.getConfig
 * and the file as read back by saved. All tests but the last call start first, so each begins from
 * its own config file, not one left by an earlier test.
 */
package com.galrorel.swearfilter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.galrorel.swearfilter.config.ConfigManager;
import com.galrorel.swearfilter.config.SwearFilterConfig;
import com.galrorel.swearfilter.filter.ChatFilter;
import com.google.gson.Gson;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigBuilder.ConfigScreen;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder.Entry;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

/** Runs from target/ (see the pom), so the game's config folder is target/config. */
class SwearFilterTest {

    /**
     * Resolved once; start deletes and rewrites this path before each startup, and saved parses
     * whatever is there.
     */
    private static final Path FILE = ConfigManager.getConfigPath();

    /** Writes the config file (none for null) and starts the mod as the loader does. */
    private static void start(String json) throws Exception {
        // Creating the folder lets the first write succeed in a fresh target folder, and deleting
        // first makes a null argument mean no file at all.
        Files.createDirectories(FILE.getParent());
        Files.deleteIfExists(FILE);
        if (json != null) {
            Files.writeString(FILE, json);
        }
        // Runs after the file is in place, so the startup reads this test's config.
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);
    }

    private static Component receive(Component message) {
        // false is the overlay flag, marking a normal chat line rather than an overlay message.
        return ClientReceiveMessageEvents.MODIFY_GAME.invoker().modifyReceivedMessage(message, false);
    }

    private static String chat(String text) {
        return receive(Component.literal(text)).getString();
    }

    private static SwearFilterConfig saved() throws Exception {
        // A fresh parse of the file, separate from the live config object, so it shows what was
        // written to disk.
        return new Gson().fromJson(Files.readString(FILE), SwearFilterConfig.class);
    }

    @Test
    void startWritesDefaultsAndCensors() throws Exception {
        start(null);
        assertEquals(SwearFilterConfig.DEFAULT_WORDS, saved().bannedWords);
        // Each letter of the banned word becomes one '#', so "hell" turns into "####".
        assertEquals("What the ####", chat("What the hell"));
    }

    @Test
    void chatCensorsAnyCaseUnlessDisabled() throws Exception {
        start(null);
        assertEquals("Oh #### no", chat("Oh HeLl no"));
        Component clean = Component.literal("hello there");
        // A message with no banned word must come back as the same Component object; "hello"
        // contains "hell" but is not a whole-word match.
        assertSame(clean, receive(clean));
        // Changing the live field alone, with no reload or save, turns filtering off for the next
        // message.
        SwearFilterClient.getConfig().enabled = false;
        assertEquals("Oh hell no", chat("Oh hell no"));
    }

    @Test
    void configFileIsCleanedOrReplaced() throws Exception {
        // Expected cleanup: " heck " is trimmed, the empty string and null are dropped, and the
        // later exact "heck" is dropped as a duplicate, while "Heck" stays.
        start("{\"enabled\": false, \"bannedWords\": [\" heck \", \"\", \"Heck\", \"heck\", null, \"darn\"]}");
        assertFalse(SwearFilterClient.getConfig().enabled);
        assertEquals(List.of("heck", "Heck", "darn"), SwearFilterClient.getConfig().bannedWords);

        // An empty file and a file whose list is null both give the default words.
        for (String json : new String[] {"", "{\"bannedWords\": null}"}) {
            start(json);
            assertEquals(SwearFilterConfig.DEFAULT_WORDS, SwearFilterClient.getConfig().bannedWords);
        }

        // Unparsable JSON gives defaults in memory and in a rewritten file, and the broken text is
        // kept in swearfilter.json.bak beside it.
        start("not json {");
        assertEquals(SwearFilterConfig.DEFAULT_WORDS, SwearFilterClient.getConfig().bannedWords);
        assertEquals(SwearFilterConfig.DEFAULT_WORDS, saved().bannedWords);
        assertEquals("not json {", Files.readString(FILE.resolveSibling("swearfilter.json.bak")));
    }

    @SuppressWarnings("unchecked")
    @Test
    void configScreenAppliesOnlyOnSave() throws Exception {
        start(null);
        ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        ConfigScreen screen = (ConfigScreen) api.getModConfigScreenFactory().create(null);
        assertEquals("SwearFilter Settings", screen.title.getString());
        assertEquals("General", screen.categories.get(0).name.getString());
        ((Entry<Boolean>) screen.categories.get(0).entries.get(0)).value = false;
        ((Entry<List<String>>) screen.categories.get(1).entries.get(0)).value = List.of("heck");
        // Entry edits stay on the screen until save, so chat still uses the old list and switch.
        assertEquals("heck ####", chat("heck hell"));

        // Save hands each entry's value to its save consumer, then runs the saving runnable.
        screen.save();
        assertEquals("heck hell", chat("heck hell"));
        assertFalse(saved().enabled);
        assertEquals(List.of("heck"), saved().bannedWords);

        // With filtering back on, the list from the screen is in force: "heck" is censored and
        // "hell" no longer is.
        SwearFilterClient.getConfig().enabled = true;
        assertEquals("#### hell", chat("heck hell"));
    }

    @Test
    void wordListCallsApplyAfterReload() throws Exception {
        start(null);
        SwearFilterConfig config = SwearFilterClient.getConfig();
        // " heck " is added trimmed and "HELL" removes "hell" despite case; reload then makes chat
        // use the new list and writes it to the file.
        config.addWord(" heck ");
        config.removeWord("HELL");
        SwearFilterClient.reload();
        assertEquals("#### hell", chat("heck hell"));
        assertEquals(config.bannedWords, saved().bannedWords);

        // Reset brings back the default list, which censors "hell" again and not "heck".
        config.resetToDefaults();
        SwearFilterClient.reload();
        assertEquals("heck ####", chat("heck hell"));
        assertEquals(SwearFilterConfig.DEFAULT_WORDS, saved().bannedWords);
    }

    @Test
    void filterMatchesWholeWordsAndLiteralPhrases() {
        SwearFilterConfig config = new SwearFilterConfig();
        config.bannedWords = List.of("hell", "what the", "f.ck");
        ChatFilter filter = new ChatFilter(config);
        // Trace: "hello" is kept as it is only part of a word, "hell," and "hell!" keep their
        // punctuation, and "What The" matches despite case, its space included among the 8 '#'.
        assertEquals("hello ####, ######## ####!", filter.censor("hello hell, What The hell!"));
        // "f.ck" is matched literally, not as a pattern, so "fuck" is left alone.
        assertEquals("fuck ####", filter.censor("fuck f.ck"));
    }
}
