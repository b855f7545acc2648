// Stand-in for Minecraft 1.20.1
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CommandSourceStack {

    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        // allowLogging is ignored and the message is only printed.
        System.out.println(message.get());
    }

    public void m_81352_(Component message) {
        System.out.println("[error] " + message);
    }
}
