/*
 * Builds a settings screen with a toggle for the master switch and an editable list of banned
 * words. Both are bound to the live config from SwearFilterClient.getConfig, so client
 * initialization must have loaded it first. The entries edit copies; their save consumers write
 * values back into that config, and the saving runnable then sanitizes it, writes the file and
 * rebuilds the filter.
 */
package com.galrorel.swearfilter.integration;

import com.galrorel.swearfilter.SwearFilterClient;
import com.galrorel.swearfilter.config.SwearFilterConfig;

import java.util.ArrayList;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Builds a Cloth Config screen for SwearFilter, opened through {@link ModMenuIntegration}.
 */
public final class ClothConfigScreen {

    private ClothConfigScreen() {
    }

    public static Screen create(Screen parent) {
        // This is the same object the filter reads, so values written here take effect after the
        // filter rebuilds.
        SwearFilterConfig config = SwearFilterClient.getConfig();

        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(Component.translatable("title.swearfilter.config"))
                .setSavingRunnable(SwearFilterClient::reload);

        ConfigEntryBuilder entries = builder.entryBuilder();

        ConfigCategory general = builder.getOrCreateCategory(Component.translatable("category.swearfilter.general"));
        general.addEntry(entries.startBooleanToggle(Component.translatable("option.swearfilter.enabled"), config.enabled)
                .setDefaultValue(true)
                .setTooltip(Component.translatable("tooltip.swearfilter.enabled"))
                .setSaveConsumer(value -> config.enabled = value)
                .build());

        ConfigCategory words = builder.getOrCreateCategory(Component.translatable("category.swearfilter.words"));
        // A copy is passed so edits on the screen leave the live list untouched until saved.
        words.addEntry(entries.startStrList(Component.translatable("option.swearfilter.words"), new ArrayList<>(config.bannedWords))
                .setDefaultValue(new ArrayList<>(SwearFilterConfig.DEFAULT_WORDS))
                .setTooltip(Component.translatable("tooltip.swearfilter.words"))
                .setExpanded(true)
                .setSaveConsumer(list -> config.bannedWords = new ArrayList<>(list))
                .build());

        return builder.build();
    }
}
