// Stand-in for Minecraft's Entity.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private final class_3218 world;
    private final UUID uuid = UUID.randomUUID();
    private final String name;
    private class_243 pos = new class_243(0, 0, 0);
    public class_243 velocity = pos;

    public class_1297(class_3218 world, String name) {
        this.world = world;
        this.name = name;
    }

    public class_1937 method_37908() {
        return world;
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2561 method_5477() {
        return () -> name;
    }

    public class_243 method_19538() {
        return pos;
    }

    /**
     * Only stores the position; the game's setPosition also moves the bounding box.
     */
    public void method_5814(double x, double y, double z) {
        pos = new class_243(x, y, z);
    }

    public void method_18800(double x, double y, double z) {
        velocity = new class_243(x, y, z);
    }

    @Override
    public String toString() {
        return name + " at " + pos;
    }
}
