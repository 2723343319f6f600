// Host stand-in.
package net.minecraft.world.entity.player;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class Player extends Entity {
    private final Inventory inventory = new Inventory(this);
    private final Map<String, Integer> stats = new LinkedHashMap<>();

    public Player(Level level, UUID uuid) {
        super(level, uuid);
    }

    public Inventory getInventory() { return inventory; }
    public Inventory m_150109_() { return getInventory(); }

    /**
     * Records for any Player; in the game only ServerPlayer keeps awarded stats.
     */
    public void awardStat(String stat, int amount) { stats.merge(stat, amount, Integer::sum); }
    public void m_6278_(String stat, int amount) { awardStat(stat, amount); }

    public Map<String, Integer> getStats() { return stats; }
}
