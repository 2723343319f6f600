/*
 * Client-side entry for the same mod ID; its empty constructor adds no client setup.
 */
package com.sybeza.inventoryrestore;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

@Mod(value = InventoryRestore.MODID, dist = Dist.CLIENT)
public class InventoryRestoreClient {
    public InventoryRestoreClient(ModContainer container) {
    }
}
