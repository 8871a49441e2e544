package ads.sdk.core.api;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.google.common.base.Optional;

public class AdSlotManager {

    public AdSlotHost slot;

    public static AdSlotManager getInstance(){
        return AdSlotManager.InstanceHolder.getInstance();
    }

    /**
     * Returns the slot host, if one is set.
     */
    @NonNull
    @CheckResult
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public Optional<AdSlotHost> getSlot() {
        return Optional.fromNullable(slot);
    }


    /**
     * Holds the shared instance.
     */
    public static class InstanceHolder {
        public static final AdSlotManager instance = new AdSlotManager();

        public static AdSlotManager getInstance() {
            return instance;
        }
    }
}
