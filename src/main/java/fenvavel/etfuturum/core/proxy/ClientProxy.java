package fenvavel.etfuturum.core.proxy;

/**
 * The client side's proxy: registers the renderers and acts on the client-bound messages.
 */
public class ClientProxy extends CommonProxy {
}
