// Host stand-in.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only int values; the game's tag also holds strings, lists, nested compounds and other
 * types.
 */
public record CompoundTag(Map<String, Integer> entries) {
    public CompoundTag() {
        this(new HashMap<>());
    }

    public void putInt(String key, int value) { entries.put(key, value); }
    public void m_128405_(String key, int value) { putInt(key, value); }

    public int getInt(String key) { return entries.getOrDefault(key, 0); }
    public int m_128451_(String key) { return getInt(key); }

    /** Only int entries, type 3, are held. */
    public boolean contains(String key, int type) { return type == 3 && entries.containsKey(key); }
    public boolean m_128425_(String key, int type) { return contains(key, type); }

    public void remove(String key) { entries.remove(key); }
    public void m_128473_(String key) { remove(key); }

    public boolean isEmpty() { return entries.isEmpty(); }
    public boolean m_128456_() { return isEmpty(); }

    public CompoundTag copy() { return new CompoundTag(new HashMap<>(entries)); }
}
