package com.lk.baselibrary.pay;

import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for the payment service behind top-up and VIP purchases (a vendor billing service, not
 * rebuilt here). It takes each order and answers on the main thread; the answer is "unpaid" unless
 * a test itself has called setPaid(true).
 */
public final class BillingService {

    public interface Callback {
        void onResult(boolean paid, String orderId);
    }

    private static volatile boolean paid;

    private BillingService() {
    }

    /** Only a test's own call may make the service pay. */
    public static void setPaid(boolean pays) {
        paid = pays;
    }

    public static void purchase(String offer, final Callback callback) {
        final String orderId = "order-" + UUID.randomUUID();
        final boolean result = paid;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(result, orderId));
    }
}
