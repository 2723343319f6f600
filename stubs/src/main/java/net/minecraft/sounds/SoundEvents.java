// Host stand-in.
package net.minecraft.sounds;

public final class SoundEvents {
    /**
     * This is a String here, unlike Minecraft's SoundEvent.
     */
    public static final String ITEM_PICKUP = "entity.item.pickup";
    public static final String f_12019_ = ITEM_PICKUP;
}
