package app.client.base.control.dl.check;

import app.account.core.session.TotalControlSwitch;
import jalrito.dosf.deassof.RemoteConfig;

/** Remote block of the total control: the switch's prop file sets "block" to 1 to turn the gated features off. */
public final class BlockCheck {
    public static final BlockCheck INSTANCE = new BlockCheck();

    private BlockCheck() {
    }

    public boolean shouldBlock() {
        return RemoteConfig.getIntWithDefault(TotalControlSwitch.CONFIG_FILE_NAME, "block", 0) == 1;
    }
}
