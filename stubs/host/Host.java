// Stand-in for the game that loads this mod: it builds the mod bus, constructs the @Mod class, posts the
// registration events, joins one player holding the phone, passes keys and ticks to the open screen, and
// renders that screen to a PNG. One process is both the client and its integrated server.
package host;

import com.example.createmobile.CreateMobileMod;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.lwjgl.glfw.GLFW;

public class Host {
    private static final Map<String, Integer> KEYS = Map.of("esc", GLFW.GLFW_KEY_ESCAPE, "1", GLFW.GLFW_KEY_1,
            "2", GLFW.GLFW_KEY_2, "l", GLFW.GLFW_KEY_L, "r", GLFW.GLFW_KEY_R, "up", GLFW.GLFW_KEY_UP,
            "down", GLFW.GLFW_KEY_DOWN, "left", GLFW.GLFW_KEY_LEFT, "right", GLFW.GLFW_KEY_RIGHT,
            "space", GLFW.GLFW_KEY_SPACE);

    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public final MinecraftServer server;
    public final ServerLevel level;
    public final ServerPlayer player;

    public Host(Path worldFolder, String playerName) throws IOException {
        FMLEnvironment.dist = Dist.CLIENT;
        IEventBus modBus = BusBuilder.builder().build();
        new CreateMobileMod(modBus);
        modBus.post(new RegisterEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new RegisterKeyMappingsEvent(keyMappings));
        try (InputStream lang = Host.class.getResourceAsStream("/assets/createmobile/lang/en_us.json")) {
            Language.load(lang);
        }
        server = new MinecraftServer(worldFolder);
        level = server.overworld();
        player = new ServerPlayer(level, playerName);
        Minecraft.getInstance().player = player;
        ResourceLocation phone = ResourceLocation.fromNamespaceAndPath(CreateMobileMod.MODID, "phone");
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(BuiltInRegistries.ITEM.getOptional(phone).orElseThrow()));
    }

    public Screen screen() {
        return Minecraft.getInstance().screen;
    }

    public void use() {
        player.getItemInHand(InteractionHand.MAIN_HAND).getItem().use(player.serverLevel(), player, InteractionHand.MAIN_HAND);
    }

    public void press(int key) {
        screen().keyPressed(key, 0, 0);
    }

    public void tick() {
        screen().tick();
    }

    public List<String> render(Path png) throws IOException {
        BufferedImage image = new BufferedImage(screen().width, screen().height, BufferedImage.TYPE_INT_ARGB);
        GuiGraphics graphics = new GuiGraphics(image);
        screen().render(graphics, 0, 0, 0);
        ImageIO.write(image, "png", png.toFile());
        return graphics.texts;
    }

    public void save() {
        level.getDataStorage().save();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: <worldFolder> <playerName> <action>...");
            System.exit(2);
        }
        Path world = Path.of(args[0]);
        Files.createDirectories(world);
        Host host = new Host(world, args[1]);
        for (int i = 2; i < args.length; i++) {
            String action = args[i];
            if (action.equals("use")) {
                host.use();
            } else if (action.matches("tick\\d*")) {
                int ticks = action.length() == 4 ? 1 : Integer.parseInt(action.substring(4));
                for (int t = 0; t < ticks && host.screen() != null; t++) {
                    host.tick();
                }
            } else if (KEYS.containsKey(action)) {
                if (host.screen() != null) {
                    host.press(KEYS.get(action));
                }
            } else {
                System.err.println("Unknown action: " + action);
                System.exit(2);
            }
        }
        if (host.screen() == null) {
            System.out.println("No screen is open.");
        } else {
            host.render(world.resolve("screen.png")).forEach(System.out::println);
        }
        host.save();
    }
}
