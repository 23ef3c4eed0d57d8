// Stand-in for Cloth Config's ConfigEntryBuilder: starts a toggle or a string list entry, whose
// builder sets its tooltip and save consumer and builds the entry that a category holds.
package me.shedaniel.clothconfig2.api;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public final class ConfigEntryBuilder {

    ConfigEntryBuilder() {
    }

    public FieldBuilder<Boolean> startBooleanToggle(Component label, boolean value) {
        return new FieldBuilder<>(label, value);
    }

    public FieldBuilder<List<String>> startStrList(Component label, List<String> value) {
        return new FieldBuilder<>(label, value);
    }

    public static final class FieldBuilder<T> {

        private final Component label;
        private final T value;
        private Component tooltip = Component.literal("");
        private Consumer<T> saveConsumer;

        private FieldBuilder(Component label, T value) {
            this.label = label;
            this.value = value;
        }

        /** The default backs a reset button, which this screen does not have. */
        public FieldBuilder<T> setDefaultValue(T defaultValue) {
            return this;
        }

        public FieldBuilder<T> setTooltip(Component tooltip) {
            this.tooltip = tooltip;
            return this;
        }

        /** This screen always shows a list in full. */
        public FieldBuilder<T> setExpanded(boolean expanded) {
            return this;
        }

        public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
            this.saveConsumer = saveConsumer;
            return this;
        }

        public Entry<T> build() {
            return new Entry<>(label, tooltip, value, saveConsumer);
        }
    }

    /** An entry on the screen, whose value Save hands to its save consumer. */
    public static final class Entry<T> {

        public final Component label;
        public final Component tooltip;
        public T value;
        private final Consumer<T> saveConsumer;

        private Entry(Component label, Component tooltip, T value, Consumer<T> saveConsumer) {
            this.label = label;
            this.tooltip = tooltip;
            this.value = value;
            this.saveConsumer = saveConsumer;
        }

        void save() {
            saveConsumer.accept(value);
        }
    }
}
