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
import net.minecraft.util.TriState;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gamerules.GameRules;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.player.ItemEntityPickupEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

/**
 * Records each dying player's inventory layout by slot, tags each dropped stack with the slot it
 * came from, and on pickup places each tagged stack back into that recorded slot.
 *
 * <p>Tracking and tagging are separate: {@link LivingDeathEvent} stores the intended slots,
 * {@link LivingDropsEvent} stamps each drop with its slot, and pickup restores it.
 */
public final class DeathRestoreHandler {
    /**
     * Layouts keyed by player UUID. An entry lives from death until the drops event claims it or
     * the player respawns.
     */
    private static final Map<UUID, List<SlotRemainder>> PENDING_DEATH_LAYOUT = new ConcurrentHashMap<>();

    @SubscribeEvent
    public void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // With keepInventory, nothing drops and nothing should be tagged — bail before recording.
        if (Boolean.TRUE.equals(player.level().getGameRules().get(GameRules.KEEP_INVENTORY))) return;

        Inventory inv = player.getInventory();
        List<SlotRemainder> layout = new ArrayList<>();
        for (int i = 0; i < inv.getContainerSize(); i++) {
            ItemStack s = inv.getItem(i);
            // Copied so the template keeps its count and components after the inventory is emptied
            // on death.
            if (!s.isEmpty()) layout.add(new SlotRemainder(i, s.copy()));
        }
        // A player who died with an empty inventory gets no entry, so the drops handler returns
        // early.
        if (!layout.isEmpty()) PENDING_DEATH_LAYOUT.put(player.getUUID(), layout);
    }

    @SubscribeEvent
    public void onLivingDrops(LivingDropsEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        // Claimed regardless of leftovers so stale entries don't linger.
        List<SlotRemainder> layout = PENDING_DEATH_LAYOUT.remove(player.getUUID());
        if (layout == null || layout.isEmpty()) return;

        // Each drop claims the first matching recorded remainder that still has enough count
        // left; drops that match none are left untagged.
        for (ItemEntity itemEntity : event.getDrops()) {
            ItemStack dropped = itemEntity.getItem();
            if (dropped.isEmpty()) continue;
            OptionalInt slot = tryTagDrop(dropped, layout);
            if (slot.isPresent()) DeathSlotTags.tag(dropped, slot.getAsInt());
        }
    }

    /**
     * First fit, which lowers the matched remainder's amount. A drop larger than what remains is
     * not tagged. For example, slot 3 held 16 arrows and drops of 10 and 10 arrive: the first is
     * tagged 3 (6 left), and the second needs another matching slot.
     */
    private static OptionalInt tryTagDrop(ItemStack dropped, List<SlotRemainder> layout) {
        for (SlotRemainder remainder : layout) {
            if (remainder.amount > 0
                    && ItemStack.isSameItemSameComponents(remainder.template, dropped)
                    && dropped.getCount() <= remainder.amount) {
                remainder.amount -= dropped.getCount();
                return OptionalInt.of(remainder.slot);
            }
        }
        return OptionalInt.empty();
    }

    /**
     * Pre-phase handler: cancels vanilla pickup of stamped items and inserts them directly into
     * their recorded slot, awarding the pickup stat and playing the pickup sound itself. A stamp
     * pointing outside the inventory is cleared and vanilla pickup proceeds.
     */
    @SubscribeEvent
    public void onItemPickupPre(ItemEntityPickupEvent.Pre event) {
        if (!(event.getPlayer() instanceof ServerPlayer player)) return;
        ItemEntity entity = event.getItemEntity();
        // Vanilla pickup keeps to the pickup delay and the item's target.
        if (entity.hasPickUpDelay()
                || entity.getTarget() != null && !entity.getTarget().equals(player.getUUID())) return;
        ItemStack stack = entity.getItem();
        OptionalInt tagged = DeathSlotTags.read(stack);
        if (tagged.isEmpty()) return;
        int slot = tagged.getAsInt();
        Inventory inv = player.getInventory();
        // A stamp outside the inventory is removed and vanilla pickup takes over.
        if (slot < 0 || slot >= inv.getContainerSize()) {
            DeathSlotTags.clear(stack);
            return;
        }

        event.setCanPickup(TriState.FALSE);

        // The tag is cleared on a copy so the restored stack carries no stamp. The entity's stack
        // is then replaced by the leftover.
        ItemStack incoming = stack.copy();
        DeathSlotTags.clear(incoming);
        int picked = incoming.getCount();
        ItemStack leftover = insertIntoSlot(player, slot, incoming);
        entity.setItem(leftover);
        int absorbed = picked - leftover.getCount();
        if (absorbed > 0) {
            // Vanilla pickup is cancelled, so the stat and sound must be issued here.
            player.awardStat(Stats.ITEM_PICKED_UP.get(incoming.getItem()), absorbed);
            player.level().playSound(
                    null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 0.2F,
                    ((player.getRandom().nextFloat() - player.getRandom().nextFloat()) * 0.7F + 1.0F) * 2.0F);
        }
        if (leftover.isEmpty()) {
            entity.discard();
        } else {
            // Whatever stays on the ground waits 10 ticks before the next pickup attempt.
            entity.setPickUpDelay(10);
        }
    }

    @SubscribeEvent
    public void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        // Drops the entry if the drops event never claimed it.
        PENDING_DEATH_LAYOUT.remove(event.getEntity().getUUID());
    }

    private static ItemStack insertIntoSlot(ServerPlayer player, int slot, ItemStack incoming) {
        if (incoming.isEmpty()) return ItemStack.EMPTY;
        Inventory inv = player.getInventory();
        ItemStack cur = inv.getItem(slot);
        if (cur.isEmpty()) {
            inv.setItem(slot, incoming);
            inv.setChanged();
            return ItemStack.EMPTY;
        }
        if (ItemStack.isSameItemSameComponents(cur, incoming)) {
            // Space left in the stack. For example, max 64 with 40 held leaves room 24.
            int room = cur.getMaxStackSize() - cur.getCount();
            if (room >= incoming.getCount()) {
                cur.grow(incoming.getCount());
                inv.setItem(slot, cur);
                inv.setChanged();
                return ItemStack.EMPTY;
            }
            // Partial fit: top the slot up, then let the inventory place the rest elsewhere.
            if (room > 0) {
                cur.grow(room);
                incoming.shrink(room);
                inv.setItem(slot, cur);
            }
            inv.setChanged();
            if (!incoming.isEmpty()) {
                inv.placeItemBackInInventory(incoming, true);
            }
            return ItemStack.EMPTY;
        }
        // Restore the recorded stack to its slot, then place the displaced occupant elsewhere.
        inv.setItem(slot, incoming);
        inv.setChanged();
        // Only the tagged stack keeps its recorded slot. The previous occupant goes wherever the
        // inventory puts it.
        inv.placeItemBackInInventory(cur, true);
        return ItemStack.EMPTY;
    }

    /**
     * amount is how many items of this slot's recorded stack have not yet been claimed by a tagged
     * drop.
     */
    private static final class SlotRemainder {
        final int slot;
        final ItemStack template;
        int amount;

        SlotRemainder(int slot, ItemStack initial) {
            this.slot = slot;
            this.template = initial;
            this.amount = initial.getCount();
        }
    }
}
