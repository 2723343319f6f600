/*
 * Binds GameHost's abstract hooks to Forge. Death, drops, respawn and pickup each post one Forge
 * event on MinecraftForge.EVENT_BUS, and the keep-inventory rule goes through the GameRules that
 * the level returns from m_46469_. load constructs only the mod's single entry point and, as in
 * main and the test's @BeforeAll, runs before any event is posted.
 */
package com.sybeza.inventoryrestore;

import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** Plays Forge and the game; not in the mod jar. */
public final class ExampleHost extends GameHost {
    public static void main(String[] args) {
        load();
        System.out.println(new ExampleHost().run(args));
    }

    static void load() {
        new InventoryRestore();
    }

    void keepInventory() { level.m_46469_().set(GameRules.RULE_KEEPINVENTORY, true); }
    boolean keepsInventory() { return level.m_46469_().getBoolean(GameRules.RULE_KEEPINVENTORY); }
    void postDeath(Entity entity) { MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(entity)); }
    void postDrops(Entity entity, List<ItemEntity> drops) { MinecraftForge.EVENT_BUS.post(new LivingDropsEvent(entity, drops)); }
    void postRespawn(Player player) { MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player)); }
    /**
     * post returns true when a listener cancelled the event, and that refuses the pickup. During
     * the delay, true comes back without a post, and playerTouch's own delay check refuses
     * instead.
     */
    boolean postPickup(Player player, ItemEntity entity) {
        // Forge posts no pickup event while the pickup delay runs.
        return entity.hasPickUpDelay() || !MinecraftForge.EVENT_BUS.post(new EntityItemPickupEvent(player, entity));
    }
}
