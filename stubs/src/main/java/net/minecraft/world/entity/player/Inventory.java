// Host stand-in.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

/** 36 main slots, then 4 armour slots and the offhand. */
public class Inventory {
    private static final int MAIN_SIZE = 36;
    private final ItemStack[] items = new ItemStack[41];
    private final Player player;

    public Inventory(Player player) {
        this.player = player;
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public int getContainerSize() { return items.length; }
    public int m_6643_() { return getContainerSize(); }

    public ItemStack getItem(int slot) { return items[slot]; }
    public ItemStack m_8020_(int slot) { return getItem(slot); }

    public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
    public void m_6836_(int slot, ItemStack stack) { setItem(slot, stack); }

    public void setChanged() { }
    public void m_6596_() { setChanged(); }

    /** Tops up main slots of the same item and data, then fills free ones; true if it took any. */
    public boolean add(ItemStack stack) {
        int before = stack.getCount();
        // Tops up main slots in index order only; the game tries the selected hotbar slot and the
        // offhand first.
        for (int i = 0; i < MAIN_SIZE && !stack.isEmpty(); i++) {
            ItemStack cur = items[i];
            if (!cur.isEmpty() && ItemStack.isSameItemSameComponents(cur, stack)) {
                int moved = Math.min(stack.getCount(), cur.getMaxStackSize() - cur.getCount());
                cur.grow(moved);
                stack.shrink(moved);
            }
        }
        // Puts the whole rest in one free slot, even past max stack size; the game caps each slot
        // at that size.
        for (int i = 0; i < MAIN_SIZE && !stack.isEmpty(); i++) {
            if (items[i].isEmpty()) {
                items[i] = stack.copy();
                stack.shrink(stack.getCount());
            }
        }
        return stack.getCount() < before;
    }

    /** As add; the rest is dropped. */
    public void placeItemBackInInventory(ItemStack stack, boolean sendPacket) {
        add(stack);
        if (!stack.isEmpty()) player.level().addFreshEntity(new ItemEntity(player.level(), stack));
    }
    public void m_150076_(ItemStack stack, boolean sendPacket) { placeItemBackInInventory(stack, sendPacket); }

    @Override
    public String toString() {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (!items[i].isEmpty()) out.append(out.isEmpty() ? "" : " ").append(i).append('=').append(items[i]);
        }
        return out.toString();
    }
}
