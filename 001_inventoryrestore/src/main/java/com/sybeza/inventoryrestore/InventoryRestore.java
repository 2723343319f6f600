/*
 * Mod entry point; its constructor hooks the death-slot restore handler into the game.
 */
package com.sybeza.inventoryrestore;

import com.mojang.logging.LogUtils;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

@Mod(InventoryRestore.MODID)
public class InventoryRestore {
    public static final String MODID = "inventoryrestore";
    public static final Logger LOGGER = LogUtils.getLogger();

    public InventoryRestore(IEventBus modEventBus, ModContainer modContainer) {
        // An instance goes on the game bus, not the mod bus, so its non-static subscriber methods
        // receive player events.
        NeoForge.EVENT_BUS.register(new DeathRestoreHandler());
    }
}
