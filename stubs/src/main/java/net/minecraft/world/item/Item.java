// Host stand-in.
package net.minecraft.world.item;

/**
 * This is a record here, unlike Minecraft's class.
 */
public record Item(String name, int maxStackSize) {
    @Override
    public String toString() { return name; }
}
