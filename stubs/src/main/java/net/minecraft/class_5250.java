// Stand-in for Minecraft's MutableText: literal or translatable content, appended siblings and a formatting.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String content;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_124 formatting;

    class_5250(String content, Object[] args) {
        this.content = content;
        this.args = args;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27692(class_124 formatting) {
        // Keeps only the last formatting; Minecraft merges into the style, so bold then red keeps
        // both.
        this.formatting = formatting;
        return this;
    }

    @Override
    public String getString() {
        StringBuilder text = new StringBuilder(args == null ? content : class_2477.method_10517().format(content, args));
        for (class_2561 sibling : siblings) {
            text.append(sibling.getString());
        }
        return text.toString();
    }
}
