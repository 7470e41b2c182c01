package org.telegram.messenger;

import java.util.List;

/** Told when the store reports the purchases of the user (the billing result and the list). */
public interface PurchasesListener {

    void onPurchasesUpdated(e5.g_2 result, List purchases);
}
