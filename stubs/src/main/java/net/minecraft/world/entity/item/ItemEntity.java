// Host stand-in.
package net.minecraft.world.entity.item;

import java.util.UUID;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item;
    private int pickupDelay;

    public ItemEntity(Level level, ItemStack item) {
        super(level, UUID.randomUUID());
        this.item = item;
    }

    public ItemStack getItem() { return item; }
    public ItemStack m_32055_() { return getItem(); }

    public void setItem(ItemStack item) { this.item = item; }
    public void m_32045_(ItemStack item) { setItem(item); }

    public void setPickUpDelay(int ticks) { pickupDelay = ticks; }
    public void m_32010_(int ticks) { setPickUpDelay(ticks); }

    /** Vanilla pickup; no ticks pass here, so there is no delay. */
    public void playerTouch(Player player) {
        int before = item.getCount();
        if (!player.getInventory().add(item)) return;
        player.awardStat(Stats.ITEM_PICKED_UP.get(item.getItem()), before - item.getCount());
        level().playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.ITEM_PICKUP,
                SoundSource.PLAYERS, 0.2F, 1.0F);
        if (item.isEmpty()) discard();
    }
}
