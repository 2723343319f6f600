// Host stand-in.
package net.minecraft.stats;

import net.minecraft.world.item.Item;

public final class Stats {
    /**
     * This stat type is never registered, unlike Minecraft's.
     */
    public static final StatType<Item> ITEM_PICKED_UP = new StatType<>("picked_up");
    public static final StatType<Item> f_12984_ = ITEM_PICKED_UP;
}
