/*
 * Fetches the subscription offers of one product, turns them into priced SKUs keyed by catalog
 * entry, and hands that map or null to the gateway through ResultUtil.deliver. Control starts in
 * onBillingSetupFinished, which builds a product query and passes a new instance of this class to
 * the gateway's query call. onQueryResult then filters each offer against ProductCatalog. A failed
 * response code delivers null instead of a map, and so does a disconnect while the session still
 * reports connected. The two constructors differ only in argument order.
 */
package app.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class BillingPurchaseListener implements ProductQueryListener, BillingListener {
    public final BillingSession client;
    public final BillingGateway listener;

    @Override
    public final void onQueryResult(BillingStatus billingResult, PurchaseQuery purchaseQuery) {
        List<Offer> list;
        billingResult.getClass();
        BillingSession billingClient = this.client;
        BillingGateway resultCallback = this.listener;
        // Any response code other than 0 ends the query with a null result.
        if (billingResult.responseCode != 0) {
            ResultUtil.deliver(resultCallback, billingClient, null);
            return;
        }
        List<ProductDetails> list2 = purchaseQuery.purchases;
        list2.getClass();
        JsonParams params = JsonFactory.newParams();
        for (ProductDetails purchaseRecord : list2) {
            // Only subscription products that have an offer list are looked at; all others are
            // skipped.
            if (Intrinsics.areEqual(purchaseRecord.productType, "subs") && (list = purchaseRecord.offers) != null) {
                for (Offer offer : list) {
                    PricingInfo pricingInfo = offer.pricing;
                    String str = offer.planId;
                    ArrayList arrayList = pricingInfo.phases;
                    arrayList.getClass();
                    // An offer is used only if it has exactly one pricing phase; offers with none
                    // or several are skipped.
                    PricingPhase2 pricingPhase2 = (PricingPhase2) (arrayList.size() == 1 ? arrayList.get(0) : null);
                    if (pricingPhase2 == null) {
                        continue;
                    }
                    // Each offer is tested against every catalog entry, so one offer can fill
                    // several keys.
                    for (Map.Entry entry : ProductCatalog.PRODUCTS.entrySet()) {
                        String str2 = (String) entry.getKey();
                        int intValue = ((Number) entry.getValue()).intValue();
                        // Joins product id and plan id with a colon: product "p" with plan "m"
                        // gives "p:m".
                        String productKey = (purchaseRecord.productId + ":" + str);
                        LinkedHashMap linkedHashMap = ProductCatalog.catalog;
                        str.getClass();
                        // matches receives the key, whether the offer has no trial, whether
                        // billingMode equals 3, and the cycle count.
                        if (!ProductCatalog.matches(str2, productKey, str, offer.trial == null, pricingPhase2.billingMode == 3, pricingPhase2.cycles)) {
                            continue;
                        }
                        // requireNonNull throws if the phase lacks an offer token or currency
                        // code, which aborts the whole callback rather than skipping that offer.
                        params.put(str2, new Sku(productKey, Objects.requireNonNull(pricingPhase2.offerToken), new PriceInfo(productKey, intValue, Objects.requireNonNull(pricingPhase2.currencyCode), pricingPhase2.formattedPrice), 0));
                    }
                }
            }
        }
        // The map is delivered even when no offer matched.
        ResultUtil.deliver(resultCallback, billingClient, JsonFactory.toMap(params));
    }

    @Override
    public final void onBillingServiceDisconnected() {
        BillingSession billingClient = this.client;
        if (billingClient.isConnected()) {
            ResultUtil.deliver(this.listener, billingClient, null);
        }
    }

    @Override
    public final void onBillingSetupFinished(BillingStatus billingResult) {
        billingResult.getClass();
        BillingSession billingClient = this.client;
        // Setup results are ignored unless the session reports connected.
        if (billingClient.isConnected()) {
            BillingGateway resultCallback = this.listener;
            if (billingResult.responseCode != 0) {
                ResultUtil.deliver(resultCallback, billingClient, null);
                return;
            }
            QueryParamsBuilder queryParams = new QueryParamsBuilder(27, false);
            ProductQueryBuilder productBuilder = new ProductQueryBuilder(0, false);
            productBuilder.productId = "nornerix_unlimited";
            productBuilder.productType = "subs";
            queryParams.add(CollectionsKt.listOf(productBuilder.build()));
            // The query runs only if the builder produced a product list; otherwise the failure is
            // reported and nothing is delivered.
            if (((OptionalValue) queryParams.products) != null) {
                BillingRequest billingRequest = new BillingRequest(queryParams);
                BillingSession billingClient2 = this.client;
                resultCallback.query(billingRequest, new BillingPurchaseListener(resultCallback, billingClient2));
                return;
            }
            Failures.reportFailure("Product list must be set to a non empty list.");
        }
    }

    public BillingPurchaseListener(BillingGateway billingGateway, BillingSession billingSession) {
        this.listener = billingGateway;
        this.client = billingSession;
    }

    public BillingPurchaseListener(BillingSession billingSession, BillingGateway billingGateway) {
        this.client = billingSession;
        this.listener = billingGateway;
    }
}
