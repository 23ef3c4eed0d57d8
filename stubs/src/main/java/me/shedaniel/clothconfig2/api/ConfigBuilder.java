// Stand-in for Cloth Config's ConfigBuilder: collects a config screen's title, categories and saving
// runnable, and builds the screen.
package me.shedaniel.clothconfig2.api;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class ConfigBuilder {

    private final Map<String, ConfigCategory> categories = new LinkedHashMap<>();
    private Component title = Component.literal("");
    private Runnable savingRunnable = () -> { };

    private ConfigBuilder() {
    }

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    /** The built screen is never closed here, so it keeps no screen to return to. */
    public ConfigBuilder setParentScreen(Screen parent) {
        return this;
    }

    public ConfigBuilder setTitle(Component title) {
        this.title = title;
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    public ConfigCategory getOrCreateCategory(Component name) {
        return categories.computeIfAbsent(name.getString(), key -> new ConfigCategory(name));
    }

    public Screen build() {
        return new ConfigScreen(title, List.copyOf(categories.values()), savingRunnable);
    }

    /** The built screen: its title, its categories in order and a Save button. */
    public static final class ConfigScreen extends Screen {

        public final Component title;
        public final List<ConfigCategory> categories;
        private final Runnable savingRunnable;

        private ConfigScreen(Component title, List<ConfigCategory> categories, Runnable savingRunnable) {
            this.title = title;
            this.categories = categories;
            this.savingRunnable = savingRunnable;
        }

        /** What Save does: each entry's value to its save consumer, then the saving runnable. */
        public void save() {
            for (ConfigCategory category : categories) {
                category.entries.forEach(ConfigEntryBuilder.Entry::save);
            }
            savingRunnable.run();
        }
    }
}
