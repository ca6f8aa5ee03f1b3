// Stand-in for Minecraft's Text.
package net.minecraft;

public interface class_2561 {

    String getString();

    static class_5250 method_43473() {
        return method_43470("");
    }

    static class_5250 method_43470(String literal) {
        return new class_5250(literal, null);
    }

    static class_5250 method_43471(String key) {
        return method_43469(key);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key, args);
    }
}
