// Stand-in for Minecraft's LivingEntity.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class class_1309 extends class_1297 {
    private final Map<String, class_1324> attributes = new HashMap<>();
    private float health;

    public class_1309(class_3218 world, String name, float maxHealth) {
        super(world, name);
        method_5996(class_5134.field_23716).method_6192(maxHealth);
        health = maxHealth;
    }

    public class_1324 method_5996(String attribute) {
        return attributes.computeIfAbsent(attribute, key -> new class_1324());
    }

    public void method_6033(float health) {
        this.health = Math.max(0, Math.min(health, method_6063()));
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return (float) method_5996(class_5134.field_23716).value;
    }

    public boolean method_5805() {
        return health > 0;
    }

    public boolean method_5643(class_1282 source, float amount) {
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
            return false;
        }
        // Takes the full amount straight off health, without the game's armor, invulnerability or
        // already-dead checks, so hitting a dead entity fires AFTER_DEATH again.
        method_6033(health - amount);
        if (!method_5805()) {
            ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(this, source);
        }
        return true;
    }
}
