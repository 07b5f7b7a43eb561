// Stand-in for Minecraft's EnderDragonEntity.
package net.minecraft;

public class class_1510 extends class_1309 {
    public class_1510(class_3218 world) {
        super(world, "ender_dragon", 200);
    }
}
