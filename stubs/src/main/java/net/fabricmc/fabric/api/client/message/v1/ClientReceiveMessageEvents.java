// Stand-in for Fabric API's ClientReceiveMessageEvents: MODIFY_GAME, through which the game passes
// each incoming game message before it shows it.
package net.fabricmc.fabric.api.client.message.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public final class ClientReceiveMessageEvents {

    public static final ModifyGameEvent MODIFY_GAME = new ModifyGameEvent();

    private ClientReceiveMessageEvents() {
    }

    @FunctionalInterface
    public interface ModifyGame {

        /** Returns the message to show in place of the incoming one. */
        Component modifyReceivedMessage(Component message, boolean overlay);
    }

    public static final class ModifyGameEvent {

        private final List<ModifyGame> callbacks = new ArrayList<>();

        public void register(ModifyGame callback) {
            callbacks.add(callback);
        }

        /** Passes a message through every registered callback in turn; the last result is shown. */
        public ModifyGame invoker() {
            return (message, overlay) -> {
                for (ModifyGame callback : callbacks) {
                    message = callback.modifyReceivedMessage(message, overlay);
                }
                return message;
            };
        }
    }
}
