/*
 * Binds GameHost's abstract hooks to NeoForge. Death, drops, respawn and pickup each post one
 * NeoForge event on NeoForge.EVENT_BUS, and the keep-inventory rule is set and read in the level's
 * net.minecraft.world.level.gamerules.GameRules table. load builds the mod's common and client
 * entry points and must run before any event is posted, which main does before printing the report
 * that GameHost.run builds from the command-line arguments.
 */
package com.sybeza.inventoryrestore;

import java.util.List;

import net.minecraft.util.TriState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.gamerules.GameRules;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/** Plays NeoForge and the game; not in the mod jar. */
public final class ExampleHost extends GameHost {
    public static void main(String[] args) {
        load();
        System.out.println(new ExampleHost().run(args));
    }

    /** The loader constructs both entry points. */
    static void load() {
        new InventoryRestore(BusBuilder.builder().build(), new ModContainer());
        new InventoryRestoreClient(new ModContainer());
    }

    void keepInventory() { level.getGameRules().set(GameRules.KEEP_INVENTORY, true); }
    boolean keepsInventory() { return level.getGameRules().get(GameRules.KEEP_INVENTORY); }
    void postDeath(Entity entity) { NeoForge.EVENT_BUS.post(new LivingDeathEvent(entity)); }
    void postDrops(Entity entity, List<ItemEntity> drops) { NeoForge.EVENT_BUS.post(new LivingDropsEvent(entity, drops)); }
    void postRespawn(Player player) { NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player)); }
    boolean postPickup(Player player, ItemEntity entity) {
        // TRUE and DEFAULT both let the pickup go ahead; only a listener's FALSE makes this return
        // false, which is GameHost's signal to skip vanilla pickup.
        return NeoForge.EVENT_BUS.post(new ItemEntityPickupEvent.Pre(player, entity)).canPickup() != TriState.FALSE;
    }
}
