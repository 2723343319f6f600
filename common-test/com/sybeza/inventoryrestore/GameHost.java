/*
 * Simulates a player's death, respawn and the pickup of the drops, and leaves each loader's event
 * posting to the subclass hooks. run parses the arguments, then calls die, respawn and pickUp in
 * that order. It reports the drops' stamps, the final inventory, what is left on the ground, stats
 * and sounds. Entities, sounds and game rules all live in the one Level held in level, so they
 * carry across calls on the same host.
 */
package com.sybeza.inventoryrestore;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** The game's side of each part's ExampleHost, which posts its loader's events. */
abstract class GameHost {
    final Level level = new Level();

    abstract void keepInventory();
    abstract boolean keepsInventory();
    abstract void postDeath(Entity entity);
    abstract void postDrops(Entity entity, List<ItemEntity> drops);
    abstract void postRespawn(Player player);
    /** False when the pickup event stops vanilla pickup. */
    abstract boolean postPickup(Player player, ItemEntity entity);

    /** SLOT=ITEM*COUNT ... [--held SLOT=ITEM*COUNT ...] [--keep-inventory]; drops are picked up last first. */
    String run(String... args) {
        ServerPlayer player = player();
        List<String> held = new ArrayList<>();
        // Every argument from the first --held on, that token included, goes into held, while
        // --keep-inventory is caught wherever it stands. So 5=stone*3 --held 5=sand*2 fills slot 5
        // with stone before death and puts sand there after respawn.
        for (String arg : args) {
            if (arg.equals("--keep-inventory")) keepInventory();
            else if (arg.equals("--held") || !held.isEmpty()) held.add(arg);
            else fill(player, arg);
        }
        String out = "";
        List<ItemEntity> drops = die(player);
        // read gives an OptionalInt, printed as OptionalInt[5] for a stamp or OptionalInt.empty
        // for none.
        for (ItemEntity drop : drops) out += "drop " + drop.getItem() + " stamped " + DeathSlotTags.read(drop.getItem()) + "\n";
        ServerPlayer respawned = respawn(player, held.stream().skip(1).toArray(String[]::new));
        // With drops from slots 0, 3 and 5, the slot-5 stack is tried first and slot 0's last.
        for (int i = drops.size() - 1; i >= 0; i--) pickUp(respawned, drops.get(i));
        // The cast assumes only ItemEntity instances were added to the level.
        return out + "inventory: " + respawned.getInventory()
                + "\nground: " + level.getEntities().stream().filter(e -> !e.isRemoved()).map(e -> ((ItemEntity) e).getItem()).toList()
                + "\nstats: " + respawned.getStats() + "\nsounds: " + level.getSounds();
    }

    ServerPlayer player(String... stacks) {
        ServerPlayer player = new ServerPlayer(level, UUID.randomUUID());
        for (String stack : stacks) fill(player, stack);
        return player;
    }

    /** SLOT=ITEM*COUNT, e.g. 3=arrow*16 */
    static void fill(Player player, String stack) {
        String[] parts = stack.split("=");
        player.getInventory().setItem(Integer.parseInt(parts[0]), stack(parts[1]));
    }

    /**
     * Each call makes a new Item record with a max of 64, and records compare by value, so two
     * arrow stacks count as the same item.
     */
    static ItemStack stack(String itemCount) {
        String[] parts = itemCount.split("\\*");
        return new ItemStack(new Item(parts[0], 64), Integer.parseInt(parts[1]));
    }

    /** Death, then its drops: each stack one ItemEntity and the inventory emptied, none under keepInventory. */
    List<ItemEntity> die(Entity entity) {
        // Posted while the inventory is still full, so death listeners see each stack in its slot.
        postDeath(entity);
        List<ItemEntity> drops = new ArrayList<>();
        if (entity instanceof Player player && !keepsInventory()) {
            Inventory inv = player.getInventory();
            for (int i = 0; i < inv.getContainerSize(); i++) {
                if (!inv.getItem(i).isEmpty()) drops.add(new ItemEntity(level, inv.getItem(i)));
                // The ItemEntity holds the very stack object taken from the slot.
                inv.setItem(i, ItemStack.EMPTY);
            }
        }
        // Posted even with no drops, and before the drops join the level, so a listener that
        // removes entries from the list keeps them off the ground.
        postDrops(entity, drops);
        drops.forEach(level::addFreshEntity);
        return drops;
    }

    /** A new player with the same UUID, holding what was kept and the held stacks. */
    ServerPlayer respawn(ServerPlayer dead, String... held) {
        ServerPlayer player = new ServerPlayer(level, dead.getUUID());
        for (int i = 0; i < dead.getInventory().getContainerSize(); i++) {
            player.getInventory().setItem(i, dead.getInventory().getItem(i));
        }
        // Held stacks overwrite copied slots and are in place before the respawn event is posted.
        for (String stack : held) fill(player, stack);
        postRespawn(player);
        return player;
    }

    void pickUp(ServerPlayer player, ItemEntity entity) {
        // A removed entity or a false from postPickup leaves the player untouched.
        if (!entity.isRemoved() && postPickup(player, entity)) entity.playerTouch(player);
    }
}
