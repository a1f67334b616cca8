// Stand-in for the anjlab in-app billing library's BillingProcessor: a store that is always there
// and never charges. Every callback is posted to the main thread. Creating one initializes it at
// once (onBillingInitialized). A purchase asks the package-private static field store, which by
// default declines, so the purchase ends in onBillingError(UNPAID, null); a store that accepts
// makes it end in onProductPurchased(productId, details) instead. Only tests placed in this
// package (com.anjlab.android.iab.v3) can set store: the app's code, in other packages, cannot.
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class BillingProcessor {

    /** Response code of a purchase the store declined (a general error). */
    static final int UNPAID = 6;

    /** Decides whether a purchase is paid; by default none is. */
    static Store store = new Store() {
        @Override
        public boolean charge(String productId) {
            return false;
        }
    };

    private final IBillingHandler handler;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
        post(new Runnable() {
            @Override
            public void run() {
                BillingProcessor.this.handler.onBillingInitialized();
            }
        });
    }

    /** Starts a purchase, which is always heard of later; returns true. */
    public boolean purchase(Activity activity, final String productId) {
        final boolean paid = store.charge(productId);
        post(new Runnable() {
            @Override
            public void run() {
                if (paid) {
                    handler.onProductPurchased(productId, new TransactionDetails());
                } else {
                    handler.onBillingError(UNPAID, null);
                }
            }
        });
        return true;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface IBillingHandler {

        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }

    interface Store {

        boolean charge(String productId);
    }
}
