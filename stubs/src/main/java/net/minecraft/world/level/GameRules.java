// Host stand-in.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public final class GameRules {
    public static final Key RULE_KEEPINVENTORY = new Key("keepInventory");
    public static final Key f_46133_ = RULE_KEEPINVENTORY;

    private final Map<Key, Boolean> values = new HashMap<>();

    /**
     * Unset keys read false; the game gives each rule its own default.
     */
    public boolean getBoolean(Key key) { return values.getOrDefault(key, false); }
    public boolean m_46207_(Key key) { return getBoolean(key); }

    public void set(Key key, boolean value) { values.put(key, value); }

    public record Key(String id) {
    }
}
