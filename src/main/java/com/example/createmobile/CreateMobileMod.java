package com.example.createmobile;

import com.example.createmobile.client.KeyBindings;
import com.example.createmobile.init.ModItems;
import com.example.createmobile.init.ModNetworking;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(CreateMobileMod.MODID)
public class CreateMobileMod {
    public static final String MODID = "createmobile";
    public static final Logger LOGGER = LoggerFactory.getLogger(MODID);

    public CreateMobileMod(IEventBus modEventBus) {
        ModItems.ITEMS.register(modEventBus);
        modEventBus.addListener(ModNetworking::registerPayloads);
        // Key mappings exist only on the client dist
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modEventBus.addListener(KeyBindings::register);
        }
    }
}
