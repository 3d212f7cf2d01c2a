// Stand-in for FML (Minecraft 1.7.10): a failure while loading mods.
package cpw.mods.fml.common;

public class LoaderException extends RuntimeException {
    public LoaderException(Throwable cause) {
        super(cause);
    }
}
