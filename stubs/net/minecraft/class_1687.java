// Stand-in for Minecraft's WitherSkullEntity.
package net.minecraft;

public class class_1687 extends class_1676 {
    public class_1687(class_3218 world) {
        super(world, "wither_skull");
    }
}
