/*
 * Writes, reads and removes a single integer slot number under one fixed key in an item stack's
 * compound tag. DeathRestoreHandler uses it to mark drops and to recognise them at pickup.
 */
package com.sybeza.inventoryrestore;

import java.util.OptionalInt;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public final class DeathSlotTags {

    private static final String SLOT_KEY = "InventoryRestoreDeathSlot";

    private DeathSlotTags() {
    }

    public static void tag(ItemStack stack, int slot) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_(SLOT_KEY, slot);
    }

    public static OptionalInt read(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // 3 is the NBT int tag type
        if (tag == null || !tag.m_128425_(SLOT_KEY, 3)) {
            return OptionalInt.empty();
        }
        return OptionalInt.of(tag.m_128451_(SLOT_KEY));
    }

    public static void clear(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null) {
            return;
        }
        tag.m_128473_(SLOT_KEY);
        // If the slot key was the only entry, the whole tag is removed, so the stack ends up with
        // no tag at all.
        if (tag.m_128456_()) {
            stack.m_41751_(null);
        }
    }
}
