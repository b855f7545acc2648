// Stand-in for Brigadier
package com.mojang.brigadier.builder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {

    protected final String name;
    private final List<ArgumentBuilder<S, ?>> children = new ArrayList<>();
    private Command<S> command;

    protected ArgumentBuilder(String name) {
        this.name = name;
    }

    protected abstract Object read(String token) throws CommandSyntaxException;

    protected boolean isGreedy() {
        return false;
    }

    @SuppressWarnings("unchecked")
    public T then(ArgumentBuilder<S, ?> argument) {
        children.add(argument);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T executes(Command<S> command) {
        this.command = command;
        return (T) this;
    }

    /**
     * Parsing sits on the builder; Brigadier builders only build nodes, which the dispatcher
     * parses.
     */
    public Command<S> parse(String input, Map<String, Object> arguments) throws CommandSyntaxException {
        if (input.isEmpty()) {
            if (command == null) {
                throw new CommandSyntaxException("Incomplete command");
            }
            return command;
        }
        CommandSyntaxException error = new CommandSyntaxException("Unknown command: " + input);
        // The first child that reads wins; Brigadier tries every child and keeps the best parse.
        for (ArgumentBuilder<S, ?> child : children) {
            int end = input.indexOf(' ');
            String token = child.isGreedy() || end < 0 ? input : input.substring(0, end);
            try {
                Object value = child.read(token);
                if (value != null) {
                    Command<S> found = child.parse(input.substring(token.length()).stripLeading(), arguments);
                    arguments.put(child.name, value);
                    return found;
                }
            } catch (CommandSyntaxException exception) {
                error = exception;
            }
        }
        throw error;
    }
}
