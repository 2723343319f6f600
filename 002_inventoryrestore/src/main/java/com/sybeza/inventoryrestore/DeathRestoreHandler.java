/*
 * Tracks where each item sat in a dying player's inventory and puts it back in that slot when the
 * player picks the drop up again. On death, every slot whose stack does not satisfy m_41619_ is
 * recorded with its stack and count in a static map keyed by the player's UUID. When the drops
 * event fires, that record is removed and used to write a slot number into each matching drop. On
 * pickup, a tagged drop is inserted into its recorded slot instead of being picked up normally.
 * The death event must come before the drops event for any tagging to happen.
 */
package com.sybeza.inventoryrestore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.OptionalInt;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.GameRules;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.EntityItemPickupEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * Items dropped on death return to the same inventory slot when picked up again.
 */
public final class DeathRestoreHandler {

    /** Slot layout captured per dying player, kept on the server until the drops are tagged. */
    private static final Map<UUID, List<SlotRemainder>> PENDING_DEATH_LAYOUT = new ConcurrentHashMap<>();

    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // When game rule f_46133_ is on, nothing is recorded, so later drops get no slot tags.
        if (player.m_9236_().m_46469_().m_46207_(GameRules.f_46133_)) {
            return;
        }

        Inventory inv = player.m_150109_();
        List<SlotRemainder> layout = new ArrayList<>();
        // Records every slot index along with a stack copy whose count becomes the quota used
        // later when drops are matched.
        for (int slot = 0; slot < inv.m_6643_(); slot++) {
            ItemStack stack = inv.m_8020_(slot);
            if (!stack.m_41619_()) {
                layout.add(new SlotRemainder(slot, stack.m_41777_()));
            }
        }
        // A player with nothing recorded gets no map entry, so the drops handler finds null and
        // returns early.
        if (!layout.isEmpty()) {
            PENDING_DEATH_LAYOUT.put(player.m_20148_(), layout);
        }
    }

    @SubscribeEvent
    public void onLivingDrops(LivingDropsEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // The layout is removed rather than read, so it tags one set of drops at most; a second
        // drops event for the same player finds nothing.
        List<SlotRemainder> layout = PENDING_DEATH_LAYOUT.remove(player.m_20148_());
        if (layout == null || layout.isEmpty()) {
            return;
        }

        for (var entity : event.getDrops()) {
            ItemStack stack = entity.m_32055_();
            if (stack.m_41619_()) {
                continue;
            }
            // Each drop uses up part of the matching slot's quota, so two equal drops can be
            // assigned to different slots.
            OptionalInt tagged = tryTagDrop(stack, layout);
            if (tagged.isPresent()) {
                DeathSlotTags.tag(stack, tagged.getAsInt());
            }
        }
    }

    /** Match the drop to the first slot with the same item and enough remaining quota. */
    private static OptionalInt tryTagDrop(ItemStack drop, List<SlotRemainder> layout) {
        // A drop is only tagged when its whole count fits in one slot's remaining quota. For
        // example, if slot 3 recorded 10 of an item and drops of 6 and 6 arrive, the first goes to
        // slot 3 and leaves 4. The second does not fit there, so it moves on to a later matching
        // slot or stays untagged.
        for (SlotRemainder remainder : layout) {
            if (remainder.amount <= 0) {
                continue;
            }
            if (!ItemStack.m_150942_(remainder.template, drop)) {
                continue;
            }
            if (drop.m_41613_() <= remainder.amount) {
                remainder.amount -= drop.m_41613_();
                return OptionalInt.of(remainder.slot);
            }
        }
        return OptionalInt.empty();
    }

    @SubscribeEvent
    public void onItemPickup(EntityItemPickupEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        ItemEntity entity = event.getItem();
        ItemStack stack = entity.m_32055_();

        OptionalInt slotOpt = DeathSlotTags.read(stack);
        // Untagged items fall through to the normal pickup.
        if (slotOpt.isEmpty()) {
            return;
        }

        int slot = slotOpt.getAsInt();
        Inventory inv = player.m_150109_();
        // If the tag points outside the inventory, it is stripped and the normal pickup goes ahead
        // without being cancelled.
        if (slot < 0 || slot >= inv.m_6643_()) {
            DeathSlotTags.clear(stack);
            return;
        }

        // Cancelling stops the default pickup from inserting the item a second time.
        event.setCanceled(true);

        ItemStack incoming = stack.m_41777_();
        // The tag is removed from the copy, so the item that lands in the inventory carries no
        // slot marker.
        DeathSlotTags.clear(incoming);
        int picked = incoming.m_41613_();

        ItemStack leftover = insertIntoSlot(player, slot, incoming);
        entity.m_32045_(leftover);

        int absorbed = picked - leftover.m_41613_();
        // The stat and the sound only happen when some count actually left the entity.
        if (absorbed > 0) {
            player.m_6278_(Stats.f_12984_.m_12902_(incoming.m_41720_()), absorbed);
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_12019_,
                    SoundSource.PLAYERS,
                    0.2F,
                    ((player.m_217043_().m_188501_() - player.m_217043_().m_188501_()) * 0.7F + 1.0F) * 2.0F);
        }

        // The entity is removed when nothing is left; otherwise it gets m_32010_(10) and stays in
        // the world.
        if (leftover.m_41619_()) {
            entity.m_146870_();
        } else {
            entity.m_32010_(10);
        }
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Clears any layout the drops event never used up, so it cannot tag the drops of a
            // later death.
            PENDING_DEATH_LAYOUT.remove(player.m_20148_());
        }
    }

    /**
     * Handles three cases. An empty target slot simply takes the incoming stack. A matching stack
     * is topped up to m_41741_ and any excess goes to m_150076_. Anything else is swapped out: the
     * occupant is passed to m_150076_ and the incoming stack takes the slot. For example, with 60
     * in the slot, a limit of 64 and 10 incoming, room is 4, so the slot reaches 64 and 6 go to
     * m_150076_.
     */
    private static ItemStack insertIntoSlot(ServerPlayer player, int slot, ItemStack incoming) {
        if (incoming.m_41619_()) {
            return ItemStack.f_41583_;
        }

        Inventory inv = player.m_150109_();
        ItemStack cur = inv.m_8020_(slot);

        if (cur.m_41619_()) {
            inv.m_6836_(slot, incoming);
            inv.m_6596_();
            return ItemStack.f_41583_;
        }

        if (ItemStack.m_150942_(cur, incoming)) {
            int room = cur.m_41741_() - cur.m_41613_();
            if (room >= incoming.m_41613_()) {
                cur.m_41769_(incoming.m_41613_());
                inv.m_6836_(slot, cur);
                inv.m_6596_();
                return ItemStack.f_41583_;
            }
            if (room > 0) {
                cur.m_41769_(room);
                incoming.m_41774_(room);
                inv.m_6836_(slot, cur);
            }
            inv.m_6596_();
            if (!incoming.m_41619_()) {
                inv.m_150076_(incoming, true);
            }
            return ItemStack.f_41583_;
        }

        // Slot holds something else: restore the item there and move the occupant elsewhere.
        inv.m_6836_(slot, incoming);
        inv.m_6596_();
        inv.m_150076_(cur, true);
        return ItemStack.f_41583_;
    }

    /**
     * Holds one recorded slot: template stays fixed, while amount shrinks as drops are matched
     * against it.
     */
    private static final class SlotRemainder {
        final int slot;
        final ItemStack template;
        int amount;

        SlotRemainder(int slot, ItemStack stack) {
            this.slot = slot;
            this.template = stack;
            this.amount = stack.m_41613_();
        }
    }
}
