// Stand-in for Minecraft's DragonFireballEntity.
package net.minecraft;

public class class_1670 extends class_1676 {
    public class_1670(class_3218 world) {
        super(world, "dragon_fireball");
    }
}
