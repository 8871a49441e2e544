package jalrito.solsaro.deassof.adloader;

public abstract class AdLoaderOptions {
}
