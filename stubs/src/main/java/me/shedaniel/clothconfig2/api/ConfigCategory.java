// Stand-in for Cloth Config's ConfigCategory: one named tab of a config screen, with its entries.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public final class ConfigCategory {

    public final Component name;
    public final List<ConfigEntryBuilder.Entry<?>> entries = new ArrayList<>();

    ConfigCategory(Component name) {
        this.name = name;
    }

    public void addEntry(ConfigEntryBuilder.Entry<?> entry) {
        entries.add(entry);
    }
}
