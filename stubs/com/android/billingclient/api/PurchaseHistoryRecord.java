// Stand-in for Play Billing 4.0.0 (com.android.billingclient.api.PurchaseHistoryRecord): the record of a purchase the
// billing stand-in made (consumed ones included).
package com.android.billingclient.api;

import java.util.ArrayList;

public class PurchaseHistoryRecord {

    private final Purchase purchase;

    PurchaseHistoryRecord(Purchase purchase) {
        this.purchase = purchase;
    }

    public ArrayList<String> getSkus() {
        return purchase.getSkus();
    }

    public String getPurchaseToken() {
        return purchase.getPurchaseToken();
    }

    @Override
    public String toString() {
        return "PurchaseHistoryRecord{skus=" + getSkus() + ", purchaseToken=" + getPurchaseToken() + "}";
    }
}
