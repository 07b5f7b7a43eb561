/*
 * Registers server-side Fabric event handlers that strengthen the ender dragon. When a dragon
 * loads, it is cached and its attribute base values are raised. Dragon death clears that cache and
 * the skull counter. Three ALLOW_DAMAGE handlers make the dragon ignore three damage sources, cap
 * each hit at 40, and drop a fireball on an attacking player with a per-player cooldown. A
 * per-tick handler reads the cached dragon and, while its health ratio is below 0.2, drops a
 * wither skull on the nearest player every 200 ticks.
 */
package com.seltalix.ender_dragon_enhanced;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1299;
import net.minecraft.class_1324;
import net.minecraft.class_1510;
import net.minecraft.class_1657;
import net.minecraft.class_1665;
import net.minecraft.class_1670;
import net.minecraft.class_1687;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_8111;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EnderDragonEnhanced implements ModInitializer {
    public static final String MOD_ID = "ender_dragon_enhanced";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Only the most recently loaded dragon is kept. The tick handler reads it, and dragon death
     * resets it to null.
     */
    private static class_1510 cachedDragon = null;
    /**
     * Maps each attacking player's UUID to the world time of their last fireball. Entries are
     * overwritten on each new fireball but never removed.
     */
    private static final Map<UUID, Long> lastFireballTime = new ConcurrentHashMap<>();
    /**
     * Measured in world time units. At the 20 ticks per second implied by the 200-tick, 10-second
     * interval below, this is 15 seconds.
     */
    private static final long FIREBALL_COOLDOWN = 300; // 冷却

    // 枯零之首发射
    private static int witherSkullTickCounter = 0;
    /**
     * Counted in server ticks with the dragon below the health threshold, not in world time.
     */
    private static final int WITHER_SKULL_INTERVAL = 200; // 10秒

    @Override
    public void onInitialize() {
        LOGGER.info("末影龙强化模组已加载！");

        // 1. 末影龙生成
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            if (entity instanceof class_1510 dragon) {
                cachedDragon = dragon;
                class_1324 healthAttr = dragon.method_5996(class_5134.field_23716);
                boolean loadedAgain = dragon.method_6063() == 800.0F;
                if (healthAttr != null)
                    healthAttr.method_6192(800.0);
                if (!loadedAgain)
                    dragon.method_6033(800.0F);
                class_1324 knockbackAttr = dragon.method_5996(class_5134.field_23718);
                if (knockbackAttr != null)
                    knockbackAttr.method_6192(1.0);
                class_1324 followRangeAttr = dragon.method_5996(class_5134.field_23717);
                if (followRangeAttr != null)
                    followRangeAttr.method_6192(200.0);
                LOGGER.info("末影龙基础属性强化完成");
            }
        });

        // 2. 清除缓存
        ServerLivingEntityEvents.AFTER_DEATH.register((entity, source) -> {
            if (entity instanceof class_1510) {
                cachedDragon = null;
                witherSkullTickCounter = 0;
                LOGGER.info("末影龙死亡，清除缓存");
            }
        });

        // 3. 弹射物免疫（火球/龙息/凋零弹）
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (!(entity instanceof class_1510)) {
                return true;
            }
            // Returning false cancels the whole hit. These are the three sources the section
            // header lists.
            if (source.method_49708(class_8111.field_42331) || source.method_49708(class_8111.field_42325) || source.method_49708(class_8111.field_42334)) {
                return false;
            }
            return true;
        });

        // 4. 单次伤害上限 40
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            // The hit is cancelled and re-dealt at exactly 40. That re-entry arrives with amount
            // 40, which fails the > 40 test and passes, so the recursion stops after one level.
            // For example, 120 damage becomes 40.
            if (entity instanceof class_1510 && amount > 40.0F) {
                entity.method_5643(source, 40.0F);
                return false;
            }
            return true;
        });

        // 5. 攻击检测：玩家攻击龙时，头顶生成 1 颗下落火球
        ServerLivingEntityEvents.ALLOW_DAMAGE.register((entity, source, amount) -> {
            if (!(entity instanceof class_1510)) {
                return true;
            }

            class_1657 attacker = null;
            // Melee hits come straight from the player. Arrow hits count only when the arrow's
            // owner is a player; other projectiles give no attacker.
            if (source.method_5526() instanceof class_1657 player) {
                attacker = player;
            } else {
                if (source.method_5526() instanceof class_1665 arrow && arrow.method_24921() instanceof class_1657 player) {
                    attacker = player;
                }
            }

            if (attacker != null) {
                if (attacker.method_37908() instanceof class_3218 world) {
                    UUID playerId = attacker.method_5667();
                    long currentTime = world.method_8510();
                    Long lastFireball = lastFireballTime.get(playerId);
                    // A player's first hit always fires. After a fireball at time 1000, the next
                    // one is allowed at 1300 or later.
                    if (lastFireball == null || currentTime - lastFireball >= FIREBALL_COOLDOWN) {
                        // 获取玩家头顶位置（高度 + 4）
                        class_243 playerPos = attacker.method_19538();
                        double skyX = playerPos.field_1352;
                        double skyY = playerPos.field_1351 + 4.0;
                        double skyZ = playerPos.field_1350;

                        // 生成 1 颗火球
                        class_1670 fireball = class_1299.field_6129.method_5883(world);

                        // The cooldown is recorded only when a fireball actually spawns, so a
                        // failed creation does not use up the player's turn.
                        if (fireball != null) {
                            fireball.method_5814(skyX, skyY, skyZ);
                            // 向下速度
                            fireball.method_18800(0, -1.0, 0);
                            // The dragon is set as the owner, and the immunity handler above keeps
                            // the dragon from being hurt by these damage types.
                            fireball.method_7432(entity);
                            world.method_8649(fireball);

                            // The sound plays at the player's own height, not at the fireball's
                            // spawn point 4 blocks above.
                            world.method_43128(null, skyX, playerPos.field_1351, skyZ, class_3417.field_14803, class_3419.field_15251, 1.5f, 1.0f);
                            lastFireballTime.put(playerId, currentTime);
                            LOGGER.info("玩家 {} 攻击末影龙，头顶降下火球！", attacker.method_5477().getString());
                        }
                    }
                }
            }
            return true;
        });

        // 6. 当末影龙血量低于 20% 时，每 10 秒向最近玩家发射枯零之首
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // Runs every server tick. It does nothing until a dragon has loaded and while it is
            // not alive.
            if (cachedDragon == null || !cachedDragon.method_5805()) return;

            // Current health divided by maximum. For example, 150 / 800 = 0.1875, which is in the
            // skull phase.
            double healthPercent = cachedDragon.method_6032() / cachedDragon.method_6063();
            if (healthPercent < 0.2) {
                // Counts consecutive ticks below 20%. The 200th tick fires and resets the counter,
                // giving one skull per 10 seconds.
                witherSkullTickCounter++;
                if (witherSkullTickCounter >= WITHER_SKULL_INTERVAL) {
                    witherSkullTickCounter = 0;
                    if (cachedDragon.method_37908() instanceof class_3218 world) {
                        // 寻找最近的玩家（范围 100 格）
                        class_1657 nearestPlayer = world.method_18460(cachedDragon, 100);
                        if (nearestPlayer != null) {
                            class_243 playerPos = nearestPlayer.method_19538();
                            // 发射枯零之首（原版发射实体）
                            class_1687 skull = class_1299.field_6130.method_5883(world);
                            if (skull != null) {
                                // 在玩家头顶生成
                                skull.method_5814(playerPos.field_1352, playerPos.field_1351 + 4.0, playerPos.field_1350);
                                skull.method_18800(0.0, -1.0, 0.0);
                                skull.method_7432(cachedDragon);
                                world.method_8649(skull);
                                world.method_43128(null, playerPos.field_1352, playerPos.field_1351, playerPos.field_1350,
                                        class_3417.field_14588, class_3419.field_15251, 1.0f, 1.0f);
                                LOGGER.info("末影龙向玩家 {} 发射凋零之首！", nearestPlayer.method_5477().getString());
                            }
                        }
                    }
                }
            } else {
                // Climbing back to 20% or above restarts the wait, so the next low-health phase
                // waits a full interval.
                witherSkullTickCounter = 0;
            }
        });

        LOGGER.info("末影龙强化完成！");
    }
}
