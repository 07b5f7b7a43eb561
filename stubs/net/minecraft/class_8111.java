// Stand-in for Minecraft's DamageTypes.
package net.minecraft;

public interface class_8111 {
    String field_42331 = "explosion", field_42325 = "fireball", field_42334 = "bad_respawn_point";
}
