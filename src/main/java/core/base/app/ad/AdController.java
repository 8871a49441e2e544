package core.base.app.ad;

/** The home's ad controller; its listener hears of the ads it shows. */
public class AdController {
    public interface Listener {
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
