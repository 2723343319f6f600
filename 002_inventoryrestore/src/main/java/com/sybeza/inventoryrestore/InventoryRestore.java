/*
 * Entry point for the mod. Its constructor registers one DeathRestoreHandler on the Forge event
 * bus so that the handler's subscribed methods receive events.
 */
package com.sybeza.inventoryrestore;

import com.mojang.logging.LogUtils;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;

import org.slf4j.Logger;

@Mod(InventoryRestore.MODID)
public class InventoryRestore {
    public static final String MODID = "inventoryrestore";
    public static final Logger LOGGER = LogUtils.getLogger();
    public InventoryRestore() {
        MinecraftForge.EVENT_BUS.register(new DeathRestoreHandler());
    }
}
