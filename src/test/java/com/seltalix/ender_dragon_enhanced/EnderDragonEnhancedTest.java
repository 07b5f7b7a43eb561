/*
 * Exercises the mod against the stub server: the mod's entrypoints run once, then each test spawns
 * a fresh dragon and player, ticks the server or advances world time, and checks health, blocked
 * damage, and the fireballs and wither skulls that appear in the world's entity list. Projectile
 * checks take the newest entity to be the one the mod just spawned.
 */
package com.seltalix.ender_dragon_enhanced;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.*;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.*;

class EnderDragonEnhancedTest {
    /**
     * JUnit makes a new instance for each test, so every test starts from its own server, world
     * and entities.
     */
    final MinecraftServer server = new MinecraftServer();
    final class_3218 world = server.world;
    final class_1510 dragon = new class_1510(world);
    final class_1657 player = new class_1657(world, "Alex");

    @BeforeAll
    static void loadMod() throws Exception {
        Main.loadMods();
    }

    @BeforeEach
    void spawn() {
        world.method_8649(dragon);
        world.method_8649(player);
        server.tick();
    }

    void ticks(int count) {
        for (int tick = 0; tick < count; tick++) server.tick();
    }

    void hit(class_1297 attacker, float amount) {
        dragon.method_5643(new class_1282("player", attacker), amount);
    }

    long count(Class<?> type) {
        return world.entities.stream().filter(type::isInstance).count();
    }

    void assertOneMoreSkullAfter200Ticks(long skulls) {
        // Checks that nothing arrives before the 200th tick, then that exactly one arrives on it.
        ticks(199);
        assertEquals(skulls, count(class_1687.class));
        server.tick();
        assertEquals(skulls + 1, count(class_1687.class));
    }

    void assertFallsOn(String position) {
        class_1676 projectile = (class_1676) world.entities.get(world.entities.size() - 1);
        assertEquals(position, projectile.method_19538().toString());
        assertEquals("(0.0, -1.0, 0.0)", projectile.velocity.toString());
        assertSame(dragon, projectile.method_24921());
    }

    @Test
    void loadingStrengthensTheDragonOnly() {
        // Stub dragons start at 200 max health, so 800 shows the mod raised it on load.
        assertEquals(800, dragon.method_6063());
        assertEquals(800, dragon.method_6032());
        assertEquals(1.0, dragon.method_5996(class_5134.field_23718).value);
        assertEquals(200, dragon.method_5996(class_5134.field_23717).value);
        assertEquals(20, player.method_6063());
        dragon.method_6033(500);
        // Loading the same dragon again must not refill its health.
        world.method_8649(dragon);
        assertEquals(500, dragon.method_6032());
    }

    @Test
    void listedDamageTypesSpareTheDragonOnly() {
        for (String type : List.of(class_8111.field_42331, class_8111.field_42325, class_8111.field_42334)) {
            dragon.method_5643(new class_1282(type, null), 100);
            player.method_5643(new class_1282(type, null), 1);
        }
        assertEquals(800, dragon.method_6032());
        // The player takes 1 from each of the three types: 20 - 3 = 17.
        assertEquals(17, player.method_6032());
    }

    @Test
    void hitAboveFortyLandsAsFortyWithOneFireball() {
        hit(player, 100);
        // The hit of 100 is expected to land as 40: 800 - 40 = 760.
        assertEquals(760, dragon.method_6032());
        assertEquals(1, count(class_1670.class));
    }

    @Test
    void fireballFallsOnAPlayerAttackerOncePerCooldown() {
        player.method_5814(3, 64, 7);
        hit(player, 1);
        // Four blocks above the attacker at (3, 64, 7), while the sound plays at the attacker's
        // own position.
        assertFallsOn("(3.0, 68.0, 7.0)");
        assertEquals(List.of("dragon_fireball_sound at (3.0, 64.0, 7.0)"), world.sounds);
        // The cooldown is 300 in world time: at 299 there is no second fireball, at 300 there is.
        world.time += 299;
        hit(player, 1);
        assertEquals(1, count(class_1670.class));
        world.time++;
        hit(player, 1);
        // An ownerless arrow spawns nothing; once owned by a player it does, giving the third.
        class_1665 arrow = new class_1665(world);
        hit(arrow, 1);
        assertEquals(2, count(class_1670.class));
        arrow.method_7432(new class_1657(world, "Steve"));
        hit(arrow, 1);
        assertEquals(3, count(class_1670.class));
    }

    @Test
    void witherSkullFallsOnTheNearestPlayerEvery200TicksBelowTwentyPercent() {
        class_1657 far = new class_1657(world, "Steve");
        far.method_5814(60, 0, 0);
        world.method_8649(far);
        player.method_5814(0, 0, 30);
        // Below 20% of 800, which is 160.
        dragon.method_6033(159);
        assertOneMoreSkullAfter200Ticks(0);
        assertFallsOn("(0.0, 4.0, 30.0)");
        ticks(100);
        // One tick at 160 restarts the count, so the next skull takes a full 200 ticks after
        // returning to 159.
        dragon.method_6033(160);
        server.tick();
        dragon.method_6033(159);
        assertOneMoreSkullAfter200Ticks(1);
        // Now the nearest player is about 202 blocks away, past 200, so no skull is expected.
        dragon.method_5814(0, 200, 0);
        ticks(200);
        assertEquals(2, count(class_1687.class));
    }

    @Test
    void deathResetsTheSkullCount() {
        dragon.method_6033(40);
        ticks(150);
        // Death after 150 ticks below the threshold must clear that progress, so the next dragon's
        // first skull still needs 200 ticks.
        dragon.method_5643(new class_1282("generic", null), 40);
        class_1510 next = new class_1510(world);
        world.method_8649(next);
        next.method_6033(100);
        assertOneMoreSkullAfter200Ticks(0);
    }
}
