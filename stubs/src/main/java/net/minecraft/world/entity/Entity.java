// Host stand-in.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class Entity {
    private final Level level;
    private final UUID uuid;
    private final RandomSource random = new RandomSource();
    private boolean removed;

    public Entity(Level level, UUID uuid) {
        this.level = level;
        this.uuid = uuid;
    }

    public Level level() { return level; }
    public Level m_9236_() { return level(); }
    public UUID getUUID() { return uuid; }
    public UUID m_20148_() { return getUUID(); }
    /** Nothing moves here. */
    public double getX() { return 0; }
    public double m_20185_() { return getX(); }
    public double getY() { return 0; }
    public double m_20186_() { return getY(); }
    public double getZ() { return 0; }
    public double m_20189_() { return getZ(); }
    public RandomSource getRandom() { return random; }
    public RandomSource m_217043_() { return getRandom(); }
    /**
     * Only sets the flag, so Level.getEntities still lists it; the game also takes it out of the
     * level.
     */
    public void discard() { removed = true; }
    public void m_146870_() { discard(); }
    public boolean isRemoved() { return removed; }
}
