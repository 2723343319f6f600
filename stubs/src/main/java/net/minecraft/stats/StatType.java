// Host stand-in.
package net.minecraft.stats;

/** A stat is named TYPE:VALUE. */
public record StatType<T>(String name) {
    public String get(T value) { return name + ":" + value; }
    public String m_12902_(T value) { return get(value); }
}
