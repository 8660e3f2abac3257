// Stand-in for Play Billing 4.0.0 (com.android.billingclient.api.SkuDetails): a product of the local catalogue. Every
// SKU asked for is listed. A subscription lasts n months when its SKU holds "_<n>_month" (else one month) and costs
// $1.99 a month less 5% per month beyond the first (at most 40%); an in-app product costs $1.99. No free trial and no
// introductory price.
package com.android.billingclient.api;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SkuDetails {

    private static final Pattern MONTHS = Pattern.compile("_(\\d{1,2})_month");

    private static final long MONTH_PRICE_CENTS = 199;

    private final String sku;

    private final String type;

    private final long priceAmountMicros;

    private final String title;

    private final String subscriptionPeriod;

    private SkuDetails(String sku, String type, long priceAmountMicros, String title, String subscriptionPeriod) {
        this.sku = sku;
        this.type = type;
        this.priceAmountMicros = priceAmountMicros;
        this.title = title;
        this.subscriptionPeriod = subscriptionPeriod;
    }

    static SkuDetails fromCatalogue(String sku, String type) {
        if (!BillingClient.SkuType.SUBS.equals(type)) {
            return new SkuDetails(sku, type, MONTH_PRICE_CENTS * 10_000, sku, "");
        }
        Matcher matcher = MONTHS.matcher(sku);
        int months = matcher.find() ? Integer.parseInt(matcher.group(1)) : 1;
        long discountPercent = Math.min(5L * (months - 1), 40L);
        // Play takes prices from the store, but here they are computed. "_6_month" gives 25% off:
        // 199 × 6 × 75 / 100 = 895 cents, "$8.95", "P6M". 12 months caps the discount at 40% and
        // yields 1432 cents, "P1Y".
        long cents = MONTH_PRICE_CENTS * months * (100 - discountPercent) / 100;
        String period = months % 12 == 0 ? "P" + months / 12 + "Y" : "P" + months + "M";
        String title = "Subscription for " + months + (months == 1 ? " month" : " months");
        return new SkuDetails(sku, type, cents * 10_000, title, period);
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return String.format(Locale.US, "$%.2f", priceAmountMicros / 1_000_000.0);
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    /**
     * Always "USD", unlike Play's store currency.
     */
    public String getPriceCurrencyCode() {
        return "USD";
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return "";
    }

    public String getSubscriptionPeriod() {
        return subscriptionPeriod;
    }

    public String getFreeTrialPeriod() {
        return "";
    }

    public String getIntroductoryPrice() {
        return "";
    }

    public long getIntroductoryPriceAmountMicros() {
        return 0;
    }

    public String getIntroductoryPricePeriod() {
        return "";
    }

    public int getIntroductoryPriceCycles() {
        return 0;
    }

    @Override
    public String toString() {
        return "SkuDetails{sku=" + sku + ", type=" + type + ", price=" + getPrice() + ", title=" + title
                + ", subscriptionPeriod=" + subscriptionPeriod + "}";
    }
}
