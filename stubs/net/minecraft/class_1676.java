// Stand-in for Minecraft's ProjectileEntity.
package net.minecraft;

public class class_1676 extends class_1297 {
    private class_1297 owner;

    public class_1676(class_3218 world, String name) {
        super(world, name);
    }

    public void method_7432(class_1297 owner) {
        this.owner = owner;
    }

    /**
     * Stored field only; Minecraft also looks the owner up by UUID.
     */
    public class_1297 method_24921() {
        return owner;
    }
}
