// Stand-in for Minecraft's ArrowEntity.
package net.minecraft;

public class class_1665 extends class_1676 {
    public class_1665(class_3218 world) {
        super(world, "arrow");
    }
}
