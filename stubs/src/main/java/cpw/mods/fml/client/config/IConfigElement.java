// Stand-in for FML's config screens (Minecraft 1.7.10): one element of a config screen.
package cpw.mods.fml.client.config;

import java.util.List;

public interface IConfigElement<T> {
    String getName();

    boolean isProperty();

    ConfigGuiType getType();

    List<IConfigElement> getChildElements();

    Object get();

    void set(T value);
}
