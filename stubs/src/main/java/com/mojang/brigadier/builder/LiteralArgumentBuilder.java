// Stand-in for Brigadier
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {

    public LiteralArgumentBuilder(String literal) {
        super(literal);
    }

    @Override
    protected Object read(String token) {
        return token.equals(name) ? name : null;
    }
}
