package soldenor.solsaro.wsjsd;

import java.util.List;

/** Provides child controllers for an id. */
public interface ControllerProvider {
    /**
     * Returning null lets the next registered provider answer for the id.
     */
    List<ProviderResult> getControllers(int id);
}
