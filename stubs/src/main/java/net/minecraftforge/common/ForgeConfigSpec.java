// Stand-in for Forge 47
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec {

    private final List<ConfigValue<?>> values = new ArrayList<>();
    private CommentedFileConfig config;

    public void setConfig(CommentedFileConfig config) {
        this.config = config;
        for (ConfigValue<?> value : values) {
            config.setComment(value.path, value.comment);
            if (!value.valid.test(config.get(value.path))) {
                config.set(value.path, value.defaultValue);
            }
        }
        save();
    }

    public void save() {
        config.save();
    }

    public static class Builder {

        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private final List<String> currentPath = new ArrayList<>();
        private String comment;

        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) {
            return Pair.of(consumer.apply(this), spec);
        }

        public Builder push(String name) {
            currentPath.add(name);
            return this;
        }

        public Builder pop() {
            // An extra pop throws IndexOutOfBoundsException here, while Forge rejects it with
            // IllegalArgumentException.
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return new BooleanValue(this, name, defaultValue);
        }

        public <T> ConfigValue<T> define(String name, T defaultValue) {
            return new ConfigValue<>(this, name, defaultValue, defaultValue.getClass()::isInstance);
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String name, V defaultValue) {
            return new EnumValue<>(this, name, defaultValue);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return new IntValue(this, name, defaultValue, value -> value instanceof Integer number && number >= min && number <= max);
        }
    }

    public static class ConfigValue<T> {

        private final ForgeConfigSpec spec;
        private final List<String> path;
        private final T defaultValue;
        private final Predicate<Object> valid;
        private final String comment;

        ConfigValue(Builder builder, String name, T defaultValue, Predicate<Object> valid) {
            this.spec = builder.spec;
            this.path = new ArrayList<>(builder.currentPath);
            this.path.add(name);
            this.defaultValue = defaultValue;
            this.valid = valid;
            this.comment = builder.comment;
            builder.comment = null;
            spec.values.add(this);
        }

        public T get() {
            // Reads the file config on every call with no cache, whereas Forge caches the value
            // and throws IllegalStateException before the config is loaded.
            return spec.config.get(path);
        }

        public void set(T value) {
            spec.config.set(path, value);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {

        BooleanValue(Builder builder, String name, boolean defaultValue) {
            super(builder, name, defaultValue, Boolean.class::isInstance);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {

        IntValue(Builder builder, String name, int defaultValue, Predicate<Object> valid) {
            super(builder, name, defaultValue, valid);
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {

        private final Class<T> type;

        EnumValue(Builder builder, String name, T defaultValue) {
            // Accepts only exact constant names, while Forge matches names ignoring case by
            // default.
            super(builder, name, defaultValue, value -> Arrays.stream(defaultValue.getDeclaringClass().getEnumConstants())
                    .anyMatch(constant -> constant.name().equals(String.valueOf(value))));
            this.type = defaultValue.getDeclaringClass();
        }

        @Override
        public T get() {
            return super.spec.config.getEnum(super.path, type);
        }
    }
}
