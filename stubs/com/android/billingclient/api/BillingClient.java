// Stand-in for Play Billing 4.0.0 (com.android.billingclient.api.BillingClient): there is no Play Store here. It
// connects at once, lists every SKU asked for from the local catalogue (SkuDetails) and answers unpaid: a purchase
// flow ends with USER_CANCELED and no purchase, owned purchases and purchase history are empty. Only test code may
// switch it to paid (setPaidForTesting); then a purchase flow buys the product, which shows up among the owned
// purchases and the history until it is consumed or the switch is set back. Answers come on the main thread, as
// Play's do.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.VisibleForTesting;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    private static boolean paid;

    private static int purchaseCount;

    private static final List<Purchase> owned = new ArrayList<>();

    private static final List<Purchase> history = new ArrayList<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final PurchasesUpdatedListener purchasesUpdatedListener;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    /**
     * The one way to make the stand-in paid, for test code only: nothing in src/main or stubs/ calls it. Setting it
     * back to unpaid also forgets every purchase made meanwhile. The switch is process-wide, so a test that sets it
     * sets it back.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    public static synchronized void setPaidForTesting(boolean paid) {
        BillingClient.paid = paid;
        if (!paid) {
            owned.clear();
            history.clear();
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {

        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public void startConnection(BillingClientStateListener listener) {
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void endConnection() {
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> skuDetailsList = new ArrayList<>();
        for (String sku : params.skus) {
            skuDetailsList.add(SkuDetails.fromCatalogue(sku, params.skuType));
        }
        BillingResult result = new BillingResult(BillingResponseCode.OK);
        mainHandler.post(() -> listener.onSkuDetailsResponse(result, skuDetailsList));
    }

    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        List<Purchase> purchases = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Purchase purchase : owned) {
                if (purchase.skuType.equals(skuType)) purchases.add(purchase);
            }
        }
        mainHandler.post(() -> listener.onQueryPurchasesResponse(new BillingResult(BillingResponseCode.OK), purchases));
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        List<PurchaseHistoryRecord> records = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (Purchase purchase : history) {
                if (purchase.skuType.equals(skuType)) records.add(new PurchaseHistoryRecord(purchase));
            }
        }
        mainHandler.post(() -> listener.onPurchaseHistoryResponse(new BillingResult(BillingResponseCode.OK), records));
    }

    /**
     * The flow is launched (OK); how it ended reaches the PurchasesUpdatedListener.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        Purchase purchase = null;
        synchronized (BillingClient.class) {
            if (paid) {
                purchaseCount++;
                purchase = new Purchase(params.skuDetails.getSku(), params.skuDetails.getType(),
                        "local-purchase-token-" + purchaseCount);
                owned.add(purchase);
                history.add(purchase);
            }
        }
        if (purchase == null) {
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.USER_CANCELED), null));
        } else {
            List<Purchase> purchases = new ArrayList<>();
            purchases.add(purchase);
            mainHandler.post(() -> purchasesUpdatedListener.onPurchasesUpdated(
                    new BillingResult(BillingResponseCode.OK), purchases));
        }
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        int responseCode = BillingResponseCode.ITEM_NOT_OWNED;
        synchronized (BillingClient.class) {
            for (Iterator<Purchase> it = owned.iterator(); it.hasNext(); ) {
                if (it.next().getPurchaseToken().equals(params.purchaseToken)) {
                    it.remove();
                    responseCode = BillingResponseCode.OK;
                }
            }
        }
        BillingResult result = new BillingResult(responseCode);
        mainHandler.post(() -> listener.onConsumeResponse(result, params.purchaseToken));
    }
}
