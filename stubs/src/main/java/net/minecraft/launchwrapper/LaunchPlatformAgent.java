// Stand-in for FML's side of the served mixin library (Minecraft 1.7.10): the platform agent that tells the library the
// side the game was launched as, so the configurations' "client" or "server" mixins apply. FML names the side by its
// launch (client or dedicated server); the stand-in takes it from -Dfml.side (CLIENT or SERVER), the dedicated server's
// by default.
package net.minecraft.launchwrapper;

import org.spongepowered.asm.launch.platform.IMixinPlatformServiceAgent;
import org.spongepowered.asm.launch.platform.MixinPlatformAgentAbstract;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;

import java.util.Collection;
import java.util.Collections;

public class LaunchPlatformAgent extends MixinPlatformAgentAbstract implements IMixinPlatformServiceAgent {
    @Override
    public void init() {
    }

    @Override
    public String getSideName() {
        return System.getProperty("fml.side", "SERVER");
    }

    @Override
    public Collection<IContainerHandle> getMixinContainers() {
        return Collections.emptyList();
    }
}
