// Stand-in for Minecraft's DamageSource.
package net.minecraft;

public record class_1282(String type, class_1297 method_5526) {
    /**
     * Compares plain type names, unlike the game's check against a registry key.
     */
    public boolean method_49708(String type) {
        return this.type.equals(type);
    }
}
