// Stand-in for Minecraft's ServerWorld.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;

public class class_3218 extends class_1937 {
    public final List<class_1297> entities = new ArrayList<>();
    public final List<String> sounds = new ArrayList<>();
    public long time;

    public long method_8510() {
        return time;
    }

    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
        return true;
    }

    public class_1657 method_18460(class_1297 entity, double maxDistance) {
        class_1657 nearest = null;
        class_243 q = entity.method_19538();
        for (class_1297 other : entities) {
            class_243 p = other.method_19538();
            double distance = Math.hypot(Math.hypot(p.field_1352 - q.field_1352, p.field_1351 - q.field_1351), p.field_1350 - q.field_1350);
            // Uses <=, so a later player at equal distance wins; the game compares strictly and
            // treats a negative maxDistance as unlimited.
            if (other instanceof class_1657 player && distance <= maxDistance) {
                nearest = player;
                maxDistance = distance;
            }
        }
        return nearest;
    }

    public void method_43128(class_1657 except, double x, double y, double z, String sound, class_3419 category,
            float volume, float pitch) {
        sounds.add(sound + " at " + new class_243(x, y, z));
    }
}
