// Host stand-in.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.CompoundTag;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    public static final ItemStack f_41583_ = EMPTY;

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();
    private CompoundTag tag;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean isEmpty() { return item == null || count <= 0; }
    public boolean m_41619_() { return isEmpty(); }

    public ItemStack copy() {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.components.putAll(components);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }
    public ItemStack m_41777_() { return copy(); }

    public Item getItem() { return item; }
    public Item m_41720_() { return getItem(); }

    public int getCount() { return count; }
    public int m_41613_() { return getCount(); }

    public void grow(int amount) { count += amount; }
    public void m_41769_(int amount) { grow(amount); }

    public void shrink(int amount) { count -= amount; }
    public void m_41774_(int amount) { shrink(amount); }

    /**
     * An empty stack with no item throws NullPointerException here; in the game every stack, empty
     * ones too, returns a size.
     */
    public int getMaxStackSize() { return item.maxStackSize(); }
    public int m_41741_() { return getMaxStackSize(); }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return Objects.equals(a.item, b.item) && a.components.equals(b.components) && Objects.equals(a.tag, b.tag);
    }
    public static boolean m_150942_(ItemStack a, ItemStack b) { return isSameItemSameComponents(a, b); }

    public <T> T getOrDefault(DataComponentType<T> type, T fallback) { return (T) components.getOrDefault(type, fallback); }
    public <T> void set(DataComponentType<T> type, T value) { components.put(type, value); }
    public void remove(DataComponentType<?> type) { components.remove(type); }

    public CompoundTag getTag() { return tag; }
    public CompoundTag m_41783_() { return getTag(); }

    public CompoundTag getOrCreateTag() { return tag == null ? tag = new CompoundTag() : tag; }
    public CompoundTag m_41784_() { return getOrCreateTag(); }

    public void setTag(CompoundTag tag) { this.tag = tag; }
    public void m_41751_(CompoundTag tag) { setTag(tag); }

    /**
     * Prints ITEM*COUNT; the game's stack prints the count, a space, then the item.
     */
    @Override
    public String toString() { return item + "*" + count; }
}
