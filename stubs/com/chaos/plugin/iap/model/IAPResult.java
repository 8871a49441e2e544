// Stand-in for com.chaos.plugin.iap.model.IAPResult (IAP page plugin, served by no registry): the
// answer of a purchase action, success or failure with a message.
package com.chaos.plugin.iap.model;

public class IAPResult {
    private final boolean success;
    private final String message;

    private IAPResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public static IAPResult success() {
        return new IAPResult(true, "");
    }

    public static IAPResult fail(String message) {
        return new IAPResult(false, message);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
