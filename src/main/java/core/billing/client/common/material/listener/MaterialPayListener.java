package core.billing.client.common.material.listener;

import android.view.View;

/**
 * Asked to sell a paid material the user tapped (the spiral list's effects); the list hands itself
 * over so that the tap can be replayed (SpiralListViewLayout.retryPendingClick) once it is paid.
 */
public interface MaterialPayListener {
    void requestPay(String materialId, View list);
}
