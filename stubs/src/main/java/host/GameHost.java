// Example host: plays the game, its loader and Mod Menu. It starts the mods' "client" entrypoints,
// then shows each line of standard input as an incoming game message, but for the commands
// "/config", "/config N VALUE" and "/config save" (see the README).
package host;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigBuilder.ConfigScreen;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder.Entry;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.network.chat.Component;

/**
 * Numbers the entries from 1 across every screen that the last "/config" built, so "/config 2 a,
 * b" sets the second entry to the list [a, b]. A toggle entry becomes true only for "true",
 * ignoring case, and false for any other word. A number outside the listed entries, or before any
 * "/config", prints a notice instead.
 */
public final class GameHost {

    private GameHost() {
    }

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws IOException {
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)
                .forEach(ClientModInitializer::onInitializeClient);

        List<ConfigScreen> screens = new ArrayList<>();
        List<Entry<Object>> entries = new ArrayList<>();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            String[] words = line.split(" ", 3);
            if (line.equals("/config")) {
                screens.clear();
                entries.clear();
                // Mod Menu's own screen is not played, so there is no parent.
                for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
                    ConfigScreen screen = (ConfigScreen) api.getModConfigScreenFactory().create(null);
                    screens.add(screen);
                    System.out.println(screen.title.getString());
                    for (ConfigCategory category : screen.categories) {
                        System.out.println(category.name.getString());
                        for (Entry<?> entry : category.entries) {
                            entries.add((Entry<Object>) entry);
                            System.out.println("  " + entries.size() + ". " + entry.label.getString() + ": "
                                    + entry.value + "\n     " + entry.tooltip.getString());
                        }
                    }
                }
            } else if (line.equals("/config save")) {
                screens.forEach(ConfigScreen::save);
            } else if (words[0].equals("/config") && words.length == 3) {
                try {
                    Entry<Object> entry = entries.get(Integer.parseInt(words[1]) - 1);
                    entry.value = entry.value instanceof Boolean
                            ? Boolean.valueOf(words[2]) : List.of(words[2].split("\\s*,\\s*"));
                } catch (IndexOutOfBoundsException | NumberFormatException e) {
                    System.out.println("No entry " + words[1] + " on the open screen.");
                }
            } else {
                Component shown = ClientReceiveMessageEvents.MODIFY_GAME.invoker()
                        .modifyReceivedMessage(Component.literal(line), false);
                System.out.println(shown.getString());
            }
        }
    }
}
