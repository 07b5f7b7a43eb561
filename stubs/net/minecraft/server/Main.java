// Stand-in for the game's start: loads the mod, then a short fight.
package net.minecraft.server;

import java.io.InputStreamReader;
import java.util.List;

import com.google.gson.JsonParser;
import net.fabricmc.api.ModInitializer;
import net.minecraft.*;

public class Main {
    private static final MinecraftServer server = new MinecraftServer();
    private static final class_1510 dragon = new class_1510(server.world);

    public static void loadMods() throws Exception {
        var mod = JsonParser.parseReader(new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json")));
        // Handles only plain class-name entries, each built with its no-arg constructor; Fabric
        // Loader also accepts adapter objects and member references.
        for (var entrypoint : mod.getAsJsonObject().getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
        }
    }

    /**
     * Runs a fixed scripted fight rather than starting a server.
     */
    public static void main(String[] args) throws Exception {
        loadMods();
        class_1657 knight = new class_1657(server.world, "Knight"), archer = new class_1657(server.world, "Archer");
        archer.method_5814(40, 0, 10);
        for (class_1297 entity : List.of(dragon, knight, archer)) server.world.method_8649(entity);
        show("loaded");
        dragon.method_5643(new class_1282("player", knight), 100);
        show("Knight hits for 100");
        dragon.method_5643(new class_1282(class_8111.field_42331, null), 30);
        show("explosion of 30");
        class_1665 arrow = new class_1665(server.world);
        arrow.method_7432(archer);
        dragon.method_5643(new class_1282("arrow", arrow), 10);
        show("Archer's arrow of 10");
        dragon.method_6033(100);
        for (int tick = 0; tick < 200; tick++) server.tick();
        show("health set to 100, 200 ticks");
        while (dragon.method_5805()) dragon.method_5643(new class_1282("generic", null), 1000);
        show("hits of 1000 until death");
    }

    private static void show(String step) {
        System.out.println("== " + step + ": dragon at " + dragon.method_6032() + " of " + dragon.method_6063()
                + "\n   " + server.world.entities + "\n   sounds " + server.world.sounds);
        server.world.sounds.clear();
    }
}
