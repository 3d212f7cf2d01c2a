// Stand-in for the 1.7.10 early mixin loader's coremod interface: names a coremod's mixin configuration.
package com.gtnewhorizon.gtnhmixins;

/**
 * GTNHMixins' interface also declares getMixins.
 */
public interface IEarlyMixinLoader {
    String getMixinConfig();
}
