// Stand-in for the loader's DeferredRegister: item entries created and registered on RegisterEvent.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister {
    public static Items createItems(String modid) {
        return new Items(modid);
    }

    public static class Items {
        private final String modid;
        private final Map<ResourceLocation, Supplier<? extends Item>> entries = new LinkedHashMap<>();

        private Items(String modid) {
            this.modid = modid;
        }

        public <I extends Item> DeferredItem<I> register(String name, Supplier<? extends I> factory) {
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath(modid, name);
            entries.put(id, factory);
            return new DeferredItem<>(id);
        }

        public void register(IEventBus bus) {
            // Registers every entry on any RegisterEvent, while the game's version registers only
            // when the event is for the item registry.
            bus.addListener(RegisterEvent.class, event -> entries.forEach((id, factory) -> BuiltInRegistries.ITEM.register(id, factory.get())));
        }
    }
}
