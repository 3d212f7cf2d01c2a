// Stand-in for Minecraft 1.7.10: a resource's domain and path ("domain:path"; minecraft when no domain is given).
package net.minecraft.util;

public class ResourceLocation {
    private final String resourceDomain;
    private final String resourcePath;

    public ResourceLocation(String domain, String path) {
        // Stored as given, unlike the real class, which maps a null or empty domain to minecraft.
        resourceDomain = domain;
        resourcePath = path;
    }

    public ResourceLocation(String location) {
        int colon = location.indexOf(':');
        resourceDomain = colon < 0 ? "minecraft" : location.substring(0, colon);
        resourcePath = colon < 0 ? location : location.substring(colon + 1);
    }

    public String func_110624_b() {
        return resourceDomain;
    }

    public String func_110623_a() {
        return resourcePath;
    }

    @Override
    public String toString() {
        return resourceDomain + ":" + resourcePath;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceLocation location && toString().equals(location.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
