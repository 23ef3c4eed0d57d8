package com.galrorel.swearfilter;

import com.galrorel.swearfilter.config.ConfigManager;
import com.galrorel.swearfilter.config.SwearFilterConfig;
import com.galrorel.swearfilter.filter.ChatFilter;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Client-side entry point. Loads the config, builds the {@link ChatFilter} and registers a MODIFY_GAME
 * callback so incoming game messages are censored before they are shown.
 */
public class SwearFilterClient implements ClientModInitializer {

    public static final String MOD_ID = "swearfilter";
    private static final Logger LOGGER = LoggerFactory.getLogger("SwearFilter");

    private static SwearFilterConfig config;
    private static ChatFilter filter;

    @Override
    public void onInitializeClient() {
        config = ConfigManager.load();
        filter = new ChatFilter(config);

        // The returned component replaces the incoming one. censor returns the same instance when
        // nothing matched, so clean messages keep their formatting.
        ClientReceiveMessageEvents.MODIFY_GAME.register((message, overlay) -> filter.censor(message));

        LOGGER.info("SwearFilter loaded ({} banned words, enabled={}).", config.bannedWords.size(), config.enabled);
    }

    public static SwearFilterConfig getConfig() {
        return config;
    }

    public static ChatFilter getFilter() {
        return filter;
    }

    /** Sanitize and re-save the (already updated) config in place and rebuild the compiled filter. */
    public static void reload() {
        // config is set only in onInitializeClient, so a reload before that does nothing.
        if (config == null) {
            return;
        }
        // Screen edits land directly in this shared config object. The filter reads that same
        // object, so rebuild sees the new list.
        config.sanitize();
        ConfigManager.save(config);
        if (filter != null) {
            filter.rebuild();
        }
    }
}
