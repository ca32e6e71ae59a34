// Stand-in for the stores' own records (Google Play, as RevenueCat reports it to the backend):
// the purchases made by each store user id. Only a test's own call adds one (the billing stand-ins
// answer unpaid); the backend stand-in reads it on /auth_user/purchases/sync.
package app.core.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StoreLedger {
    public static final class Purchase {
        public final String transactionId;
        public final String orderId;
        public final String productId;
        public final String store;
        public final long purchasedAtMillis;
        public final long expiresAtMillis;

        public Purchase(String transactionId, String orderId, String productId, String store, long purchasedAtMillis, long expiresAtMillis) {
            this.transactionId = transactionId;
            this.orderId = orderId;
            this.productId = productId;
            this.store = store;
            this.purchasedAtMillis = purchasedAtMillis;
            this.expiresAtMillis = expiresAtMillis;
        }
    }

    private static final Map<String, List<Purchase>> purchases = new ConcurrentHashMap<>();

    private StoreLedger() {
    }

    public static void record(String storeUserId, Purchase purchase) {
        purchases.computeIfAbsent(storeUserId, k -> new ArrayList<>());
        synchronized (purchases.get(storeUserId)) {
            purchases.get(storeUserId).add(purchase);
        }
    }

    public static List<Purchase> purchasesOf(String storeUserId) {
        List<Purchase> list = purchases.get(storeUserId);
        if (list == null) return new ArrayList<>();
        synchronized (list) {
            return new ArrayList<>(list);
        }
    }

    public static void clear() {
        purchases.clear();
    }
}
