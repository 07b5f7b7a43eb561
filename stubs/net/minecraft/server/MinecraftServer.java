// Stand-in for Minecraft's server: one world and its ticks.
package net.minecraft.server;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_3218;

public class MinecraftServer {
    public final class_3218 world = new class_3218();

    public void tick() {
        world.time++;
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }
}
