// Stand-in for the anjlab in-app billing library's TransactionDetails: the record of a paid
// purchase, holding only which product was bought.
package com.anjlab.android.iab.v3;

public class TransactionDetails {

    final String productId;

    TransactionDetails(String productId) {
        this.productId = productId;
    }
}
