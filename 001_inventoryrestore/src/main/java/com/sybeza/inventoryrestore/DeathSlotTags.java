package com.sybeza.inventoryrestore;

import java.util.OptionalInt;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/** Keeps the slot in the stack's custom data, a value: each change sets a new one. */
public final class DeathSlotTags {

    /**
     * A distinctive key keeps the slot number apart from other custom data.
     */
    private static final String SLOT_KEY = "InventoryRestoreDeathSlot";

    private DeathSlotTags() {
    }

    public static void tag(ItemStack stack, int slot) {
        CompoundTag tag = copyTag(stack);
        tag.putInt(SLOT_KEY, slot);
        stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
    }

    public static OptionalInt read(ItemStack stack) {
        CompoundTag tag = copyTag(stack);
        // 3 is the NBT int tag type
        if (!tag.contains(SLOT_KEY, 3)) {
            return OptionalInt.empty();
        }
        return OptionalInt.of(tag.getInt(SLOT_KEY));
    }

    public static void clear(ItemStack stack) {
        CompoundTag tag = copyTag(stack);
        tag.remove(SLOT_KEY);
        // Without other custom data the component goes, so the stack equals one never stamped.
        if (tag.isEmpty()) {
            stack.remove(DataComponents.CUSTOM_DATA);
        } else {
            stack.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        }
    }

    private static CompoundTag copyTag(ItemStack stack) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
    }
}
