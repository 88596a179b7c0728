// Stand-in for Forge's ForgeConfigSpec: Minecraft and Forge are not served by any registry reachable here.
package net.minecraftforge.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** The values a mod declares, with their sections, comments, defaults and ranges. */
public class ForgeConfigSpec {
    private static final Logger LOGGER = LogManager.getLogger();

    private final List<ConfigValue<?>> values;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * Reads the TOML file into the values, first writing the defaults with their comments when the
     * file is absent. A missing value, or one of the wrong type or out of range, takes its default.
     */
    public void load(Path file) {
        try {
            if (!Files.exists(file)) {
                CommentedConfig defaults = TomlFormat.newConfig(LinkedHashMap::new);
                for (ConfigValue<?> value : values) {
                    defaults.set(value.path, value.defaultValue);
                    defaults.setComment(value.path, " " + value.comment);
                }
                Files.createDirectories(file.toAbsolutePath().getParent());
                TomlFormat.instance().createWriter().write(defaults, file, WritingMode.REPLACE);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CommentedConfig config = TomlFormat.instance().createParser().parse(file, FileNotFoundAction.THROW_ERROR);
        for (ConfigValue<?> value : values) {
            Object raw = config.get(value.path);
            // A missing or invalid value is only set back to its default in memory here, and the
            // file on disk is left as it is. Forge also corrects the entry in the loaded config
            // and saves the file, so the default would be written into it.
            if (!value.set(raw)) {
                LOGGER.warn("Config value {} = {} in {} is invalid, using the default {}", value.path, raw, file, value.defaultValue);
            }
        }
    }

    public static class Builder {
        private final List<String> sections = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        public Builder push(String section) {
            sections.add(section);
            return this;
        }

        public Builder pop() {
            sections.remove(sections.size() - 1);
            return this;
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(path(name), comment, defaultValue));
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(path(name), comment, defaultValue, min, max));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values));
        }

        private String path(String name) {
            List<String> path = new ArrayList<>(sections);
            path.add(name);
            return String.join(".", path);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = "";
            return value;
        }
    }

    public abstract static class ConfigValue<T> {
        private final String path;
        private final String comment;
        private final T defaultValue;
        private T value;

        ConfigValue(String path, String comment, T defaultValue) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        public T get() {
            return value;
        }

        abstract boolean isValid(Object raw);

        /** Takes the raw value when it is valid, else the default; returns whether it was valid. */
        @SuppressWarnings("unchecked")
        boolean set(Object raw) {
            boolean valid = isValid(raw);
            value = valid ? (T) raw : defaultValue;
            return valid;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, String comment, boolean defaultValue) {
            super(path, comment, defaultValue);
        }

        @Override
        boolean isValid(Object raw) {
            return raw instanceof Boolean;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(String path, String comment, int defaultValue, int min, int max) {
            super(path, comment, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        boolean isValid(Object raw) {
            return raw instanceof Integer value && value >= min && value <= max;
        }
    }
}
