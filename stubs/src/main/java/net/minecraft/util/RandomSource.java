// Host stand-in.
package net.minecraft.util;

import java.util.Random;

/**
 * This is a class over java.util.Random, unlike Minecraft's interface.
 */
public final class RandomSource {
    private final Random random = new Random();

    public float nextFloat() { return random.nextFloat(); }
    public float m_188501_() { return nextFloat(); }
}
