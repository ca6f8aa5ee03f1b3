// Replacement for Cloth Config's ConfigEntryBuilder: boolean toggles and enum selectors.
package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import net.minecraft.class_2561;

public final class ConfigEntryBuilder {

    ConfigEntryBuilder() {}

    public FieldBuilder<Boolean> startBooleanToggle(class_2561 fieldName, boolean value) {
        return new FieldBuilder<>(fieldName, value);
    }

    /**
     * The type argument is ignored, unlike Cloth Config, which lists its constants.
     */
    public <T extends Enum<?>> FieldBuilder<T> startEnumSelector(class_2561 fieldName, Class<T> type, T value) {
        return new FieldBuilder<>(fieldName, value);
    }
}
