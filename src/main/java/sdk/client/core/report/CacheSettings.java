package sdk.client.core.report;

import infra.storage.Storage;
import jalrito.wslo.deassof.Api;

/** How many days push entries are kept (the push storage's retention_days; 0, unset: kept for good). */
public final class CacheSettings {
    private CacheSettings() {
    }

    public static int getRetentionDays() {
        String days = Storage.read(Api.getContext(), "retention_days");
        return days == null ? 0 : Integer.parseInt(days);
    }
}
