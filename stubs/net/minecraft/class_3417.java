// Stand-in for Minecraft's SoundEvents.
package net.minecraft;

public interface class_3417 {
    String field_14803 = "dragon_fireball_sound", field_14588 = "wither_skull_sound";
}
