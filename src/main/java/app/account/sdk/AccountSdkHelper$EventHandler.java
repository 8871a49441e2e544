package app.account.sdk;

import android.os.Bundle;

import core.account.sdk.client.callback.EventListener;

public final class AccountSdkHelper$EventHandler implements EventListener {
	@Override
	public void onEvent(int errorCode, Bundle extras) {
	}

}
