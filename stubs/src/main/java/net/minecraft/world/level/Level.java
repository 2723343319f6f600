// Host stand-in.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;

public class Level {
    private final net.minecraft.world.level.gamerules.GameRules gameRules = new net.minecraft.world.level.gamerules.GameRules();
    private final GameRules legacyGameRules = new GameRules();
    private final List<Entity> entities = new ArrayList<>();
    private final List<String> sounds = new ArrayList<>();

    public net.minecraft.world.level.gamerules.GameRules getGameRules() { return gameRules; }
    public GameRules m_46469_() { return legacyGameRules; }

    public void addFreshEntity(Entity entity) { entities.add(entity); }
    public List<Entity> getEntities() { return entities; }

    /**
     * Only records the sound name; position, volume, pitch and the excluded player are ignored,
     * and nothing is played.
     */
    public void playSound(Player except, double x, double y, double z, String sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }
    public void m_6263_(Player except, double x, double y, double z, String sound, SoundSource source, float volume, float pitch) {
        playSound(except, x, y, z, sound, source, volume, pitch);
    }
    public List<String> getSounds() { return sounds; }
}
