/*
 * Reads and writes the filter settings as pretty-printed JSON in one fixed file in the Fabric
 * config directory. load creates and saves defaults when the file is absent, and sanitizes a
 * parsed config before returning it. On any read or parse failure it moves the file aside and
 * saves defaults in its place. save creates the parent directories first and logs I/O errors
 * instead of throwing, so callers never see a failure.
 */
package com.galrorel.swearfilter.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Loads and saves {@link SwearFilterConfig} as JSON in the Fabric config directory. */
public final class ConfigManager {

    private static final Logger LOGGER = LoggerFactory.getLogger("SwearFilter");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static final Path CONFIG_PATH =
            FabricLoader.getInstance().getConfigDir().resolve("swearfilter.json");

    private ConfigManager() {
    }

    public static SwearFilterConfig load() {
        if (Files.notExists(CONFIG_PATH)) {
            SwearFilterConfig fresh = SwearFilterConfig.createDefault();
            save(fresh);
            return fresh;
        }
        try {
            String json = Files.readString(CONFIG_PATH);
            SwearFilterConfig loaded = GSON.fromJson(json, SwearFilterConfig.class);
            // Gson yields null for an empty document, so an empty file falls back to defaults
            // here.
            if (loaded == null) {
                loaded = SwearFilterConfig.createDefault();
            }
            // Replaces an explicit null list with defaults and drops blank and duplicate entries;
            // the cleaned result is not written back to disk.
            loaded.sanitize();
            return loaded;
        } catch (Exception e) {
            LOGGER.error("Failed to read {}, falling back to defaults.", CONFIG_PATH, e);
            SwearFilterConfig fallback = SwearFilterConfig.createDefault();
            // If the move fails, the fallback is not saved, so the unreadable file stays on disk
            // and defaults live only in memory; REPLACE_EXISTING overwrites any earlier backup.
            try {
                // Kept as swearfilter.json.bak, so the user's settings are not lost.
                Files.move(CONFIG_PATH, CONFIG_PATH.resolveSibling("swearfilter.json.bak"),
                        StandardCopyOption.REPLACE_EXISTING);
                save(fallback);
            } catch (IOException moveError) {
                LOGGER.error("Failed to move {} aside, leaving it unchanged.", CONFIG_PATH, moveError);
            }
            return fallback;
        }
    }

    public static void save(SwearFilterConfig config) {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            // Overwrites the whole file, so anything edited by hand is replaced by the serialised
            // fields.
            Files.writeString(CONFIG_PATH, GSON.toJson(config));
        } catch (IOException e) {
            LOGGER.error("Failed to write {}", CONFIG_PATH, e);
        }
    }

    public static Path getConfigPath() {
        return CONFIG_PATH;
    }
}
