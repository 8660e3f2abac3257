// Stand-in for Play Billing 4.0.0 (com.android.billingclient.api.Purchase): a purchase the billing stand-in made, which
// only happens after test code set it to paid (BillingClient.setPaidForTesting).
package com.android.billingclient.api;

import java.util.ArrayList;

public class Purchase {

    private final ArrayList<String> skus = new ArrayList<>();

    private final String purchaseToken;

    final String skuType;

    Purchase(String sku, String skuType, String purchaseToken) {
        skus.add(sku);
        this.skuType = skuType;
        this.purchaseToken = purchaseToken;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(skus);
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    @Override
    public String toString() {
        return "Purchase{skus=" + skus + ", purchaseToken=" + purchaseToken + "}";
    }
}
