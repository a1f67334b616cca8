package com.anjlab.android.iab.v3;

/** Lets tests make the billing stand-in answer paid (or unpaid again). */
public class TestStore {

    public static void setPaid(boolean paid) {
        BillingProcessor.store = productId -> paid;
    }
}
