/*
 * Runs the same checks against the ExampleHost of the part it runs in, reaching the mod only
 * through that host's event hooks. ExampleHost.load runs once for the class, while each test gets
 * its own host and so its own Level and game rules. drops posts a drops event for loose
 * ItemEntities with no death of their own and reads back their slot stamps.
 */
package com.sybeza.inventoryrestore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;

/** Each part's jobs through its start and game bus, as its ExampleHost plays the host. */
class InventoryRestoreTest {
    private final GameHost host = new ExampleHost();

    @BeforeAll
    static void load() {
        ExampleHost.load();
    }

    /** Posts the drops event for these ITEM*COUNT stacks; each one's stamp, -1 for none. */
    private String drops(ServerPlayer player, String... stacks) {
        // These ItemEntities are never added to the level; only the event's listeners see them.
        List<ItemEntity> drops = Stream.of(stacks).map(s -> new ItemEntity(host.level, GameHost.stack(s))).toList();
        host.postDrops(player, drops);
        return drops.stream().map(d -> DeathSlotTags.read(d.getItem()).orElse(-1)).toList().toString();
    }

    @Test
    void loadRegistersTheHandlerThatPutsADropBack() {
        // Stone dies in slot 5 and the pickup returns it there, leaving the ground empty.
        assertTrue(host.run("5=stone*3").contains("inventory: 5=stone*3\nground: []"));
    }

    @Test
    void deathRecordsTheSlotsOfAServerPlayerWithoutKeepInventory() {
        ServerPlayer player = host.player("0=stone*1", "40=arrow*2");
        ServerPlayer empty = host.player();
        Player client = new Player(host.level, UUID.randomUUID());
        GameHost.fill(client, "0=stone*1");
        Stream.of(player, empty, client).forEach(host::postDeath);
        assertEquals("[0, 40]", drops(player, "stone*1", "arrow*2"));
        assertEquals("[-1]", drops(empty, "stone*1"));
        // A new ServerPlayer with the plain Player's UUID finds no stamp, so that Player's death
        // recorded nothing.
        assertEquals("[-1]", drops(new ServerPlayer(host.level, client.getUUID()), "stone*1"));
        host.keepInventory();
        ServerPlayer kept = host.player("0=stone*1");
        host.postDeath(kept);
        assertEquals("[-1]", drops(kept, "stone*1"));
    }

    @Test
    void eachDropTakesTheFirstSlotOfItsItemWithEnoughLeft() {
        ServerPlayer player = host.player("3=arrow*16", "7=arrow*10");
        host.postDeath(player);
        // Slot 3 has 16 arrows and slot 7 has 10. The first arrow*10 takes slot 3, leaving 6
        // there. The second needs 10, so it takes slot 7. The third finds neither and, like stone,
        // stays unstamped.
        assertEquals("[3, 7, -1, -1]", drops(player, "arrow*10", "arrow*10", "arrow*10", "stone*1"));
    }

    @Test
    void pickupPutsEachStackBackInItsSlotAndMovesWhatWasThere() {
        // Dirt, arrows and stone return to slots 5, 3 and 0. Slot 3's 60 arrows take 4 to reach
        // 64, and the other 12 land in slot 1, while the displaced sand ends in slot 2. Stats
        // follow the pickup order, dirt first.
        assertTrue(host.run("0=stone*64", "3=arrow*16", "5=dirt*1", "--held", "3=arrow*60", "5=sand*2").endsWith("""
                inventory: 0=stone*64 1=arrow*12 2=sand*2 3=arrow*64 5=dirt*1
                ground: []
                stats: {picked_up:dirt=1, picked_up:arrow=16, picked_up:stone=64}
                sounds: [entity.item.pickup, entity.item.pickup, entity.item.pickup]"""));
    }

    @Test
    void vanillaPickupTakesAStampOutsideTheInventoryAndWaitsOutTheDelay() {
        ServerPlayer player = host.player();
        ItemEntity drop = new ItemEntity(host.level, GameHost.stack("stone*1"));
        DeathSlotTags.tag(drop.getItem(), 41);
        // Slot 41 is past the inventory's slots 0 to 40, so vanilla pickup may proceed, and the
        // stamp is cleared.
        assertTrue(host.postPickup(player, drop));
        assertTrue(DeathSlotTags.read(drop.getItem()).isEmpty());
        DeathSlotTags.tag(drop.getItem(), 5);
        drop.setPickUpDelay(10);
        // A pickup delay of 10 keeps even stamped slot 5 empty, since no ticks pass to count it
        // down.
        host.pickUp(player, drop);
        assertEquals("", player.getInventory().toString());
    }

    @Test
    void respawnDropsARecordThatNoDropsEventClaimed() {
        ServerPlayer player = host.player("0=stone*1");
        host.postDeath(player);
        // Death recorded slot 0 but no drops event claimed it, so after respawn a drops event
        // finds no record and leaves -1.
        host.respawn(player);
        assertEquals("[-1]", drops(player, "stone*1"));
    }
}
