// Stand-in for Forge 47
package net.minecraftforge.client.event;

/**
 * These events carry no player or connection.
 */
public class ClientPlayerNetworkEvent {

    public static class LoggingIn extends ClientPlayerNetworkEvent {
    }

    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
