// Stand-in for Minecraft 1.7.10's dedicated server: loads the mods as FML does, creates the overworld, the Nether and
// the End from a seed, ticks them 20 times a second and runs a console that takes server commands on standard input.
// Tests boot the same start in-process with boot(...), then run commands and ticks on it.
package net.minecraft.server;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.event.FMLInitializationEvent;
import cpw.mods.fml.common.event.FMLPostInitializationEvent;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.event.FMLServerStartedEvent;
import cpw.mods.fml.common.event.FMLServerStartingEvent;
import cpw.mods.fml.common.event.FMLServerStoppedEvent;
import cpw.mods.fml.common.event.FMLServerStoppingEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;

import net.minecraft.command.CommandHandler;
import net.minecraft.command.ICommandManager;
import net.minecraft.command.ICommandSender;
import net.minecraft.launchwrapper.Launch;
import net.minecraft.launchwrapper.LaunchClassLoader;
import net.minecraft.server.management.ServerConfigurationManager;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class MinecraftServer implements ICommandSender {
    private static MinecraftServer instance;

    public WorldServer[] field_71305_c;
    private final CommandHandler commandManager = new CommandHandler();
    private final ServerConfigurationManager configurationManager = new ServerConfigurationManager();
    private StringBuilder captured;
    private boolean running = true;

    public static MinecraftServer func_71276_C() {
        return instance;
    }

    /** The dedicated server: {@code --gameDir DIR} (default run/) and {@code --seed N}. */
    public static void main(String[] args) throws ReflectiveOperationException, IOException, InterruptedException {
        // Like LaunchWrapper, the game itself runs in the class loader that applies the coremods' mixins.
        if (!(MinecraftServer.class.getClassLoader() instanceof LaunchClassLoader)) {
            LaunchClassLoader loader = new LaunchClassLoader(MinecraftServer.class.getClassLoader());
            Thread.currentThread().setContextClassLoader(loader);
            loader.loadClass(MinecraftServer.class.getName()).getMethod("main", String[].class).invoke(null, (Object) args);
            return;
        }
        File gameDir = new File("run");
        long seed = 0;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--gameDir"))
                gameDir = new File(args[i + 1]);
            else if (args[i].equals("--seed"))
                seed = Long.parseLong(args[i + 1]);
        }
        MinecraftServer server = boot(gameDir, seed, Side.SERVER);
        System.out.println("Done: the server is running. Type a command, or stop.");
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread console = new Thread(() -> {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null)
                    lines.add(line);
            } catch (IOException error) {
                error.printStackTrace();
            }
            // End of input stops the server here; the host's console thread just ends.
            lines.add("stop");
        }, "Server console handler");
        console.setDaemon(true);
        console.start();
        while (server.running) {
            long start = System.nanoTime();
            String line;
            while ((line = lines.poll()) != null) {
                // Stop is handled here and never reaches the command handler, unlike the host,
                // where it is a registered command.
                if (line.trim().equals("stop"))
                    server.running = false;
                else if (!line.isBlank())
                    server.commandManager.func_71556_a(server, line);
            }
            if (server.running)
                server.tick();
            // A late tick is not made up here; the host runs extra ticks to catch up.
            TimeUnit.NANOSECONDS.sleep(Math.max(0, 50_000_000L - (System.nanoTime() - start)));
        }
        server.func_71263_m();
        System.out.println("Stopped the server.");
    }

    /** Starts the server once per process: the mods' lifecycle, the three worlds, the server-starting event. */
    public static synchronized MinecraftServer boot(File gameDir, long seed, Side side) {
        if (instance != null)
            return instance;
        gameDir.mkdirs();
        Launch.minecraftHome = gameDir;
        FMLCommonHandler.instance().setSide(side);
        instance = new MinecraftServer();
        // On the client the game exists before any mod loads (its proxy reaches it in init).
        if (side.isClient() && net.minecraft.client.Minecraft.func_71410_x() == null)
            new net.minecraft.client.Minecraft();
        // The host's bootstrap: the vanilla blocks and items are registered before any mod loads.
        java.util.Objects.requireNonNull(net.minecraft.init.Blocks.field_150350_a);
        java.util.Objects.requireNonNull(net.minecraft.init.Items.field_151055_y);
        Loader loader = Loader.instance();
        loader.loadMods(side, gameDir);
        loader.dispatch(new FMLPreInitializationEvent());
        loader.dispatch(new FMLInitializationEvent());
        loader.dispatch(new FMLPostInitializationEvent());
        // The dedicated server's settings: whether monsters and animals spawn naturally.
        java.util.Properties settings = new java.util.Properties();
        try (java.io.Reader reader = new java.io.FileReader(new File(gameDir, "server.properties"), StandardCharsets.UTF_8)) {
            settings.load(reader);
        } catch (IOException missing) {
        }
        int[] dimensions = {0, -1, 1};
        instance.field_71305_c = new WorldServer[dimensions.length];
        for (int i = 0; i < dimensions.length; i++) {
            WorldServer world = new WorldServer(instance, DimensionManager.createProviderFor(dimensions[i]), seed);
            instance.field_71305_c[i] = world;
            world.func_72891_a(!"false".equals(settings.getProperty("spawn-monsters")), !"false".equals(settings.getProperty("spawn-animals")));
            DimensionManager.setWorld(dimensions[i], world);
            MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
        }
        loader.dispatch(new FMLServerStartingEvent(instance));
        loader.dispatch(new FMLServerStartedEvent());
        return instance;
    }

    /** One server tick: the server tick events around every world's tick. */
    public void tick() {
        FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (WorldServer world : field_71305_c)
            world.func_72835_b();
        FMLCommonHandler.instance().bus().post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    public void tick(int count) {
        for (int i = 0; i < count; i++)
            tick();
    }

    /** Runs a console command and returns the chat it printed. */
    public String runCommand(String line) {
        captured = new StringBuilder();
        try {
            commandManager.func_71556_a(this, line);
            return captured.toString();
        } finally {
            captured = null;
        }
    }

    /** Stops the server: the stopping event, every world unloaded, the stopped event. */
    public void func_71263_m() {
        // Nothing is saved here; the host's stop saves the players and every world before
        // unloading them.
        Loader.instance().dispatch(new FMLServerStoppingEvent());
        for (WorldServer world : field_71305_c) {
            MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(world));
            DimensionManager.setWorld(world.field_73011_w.field_76574_g, null);
        }
        Loader.instance().dispatch(new FMLServerStoppedEvent());
    }

    public ICommandManager func_71187_D() {
        return commandManager;
    }

    public ServerConfigurationManager func_71203_ab() {
        return configurationManager;
    }

    public WorldServer func_71218_a(int dimension) {
        WorldServer world = DimensionManager.getWorld(dimension);
        // An unloaded dimension gives the overworld here; Forge's server initialises that
        // dimension and returns it.
        return world != null ? world : field_71305_c[0];
    }

    public boolean func_71262_S() {
        return FMLCommonHandler.instance().getSide().isServer();
    }

    /** Whether this is a client's own (integrated) server. */
    public boolean func_71264_H() {
        return !func_71262_S();
    }

    @Override
    public String func_70005_c_() {
        return "Server";
    }

    @Override
    public void func_145747_a(IChatComponent message) {
        String text = message.func_150260_c().replaceAll("\u00a7.", "");
        if (captured != null)
            captured.append(text).append('\n');
        else
            System.out.println(text);
    }

    @Override
    public boolean func_70003_b(int permissionLevel, String command) {
        return true;
    }

    @Override
    public ChunkCoordinates func_82114_b() {
        return new ChunkCoordinates(0, 0, 0);
    }

    @Override
    public World func_130014_f_() {
        return field_71305_c[0];
    }
}
