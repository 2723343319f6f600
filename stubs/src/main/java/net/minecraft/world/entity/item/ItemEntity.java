// Host stand-in.
package net.minecraft.world.entity.item;

import java.util.UUID;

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

    public boolean hasPickUpDelay() { return pickupDelay > 0; }

    /** Nothing targets an item at one player here. */
    public UUID getTarget() { return null; }

    /** Vanilla pickup, once the pickup delay is over; no ticks pass here. */
    public void playerTouch(Player player) {
        // Unlike the game, this posts no pickup event, awards no picked-up stat and skips the
        // take; it only adds the stack and discards the entity.
        if (!hasPickUpDelay() && player.getInventory().add(item) && item.isEmpty()) discard();
    }
}
