// Stand-in for the anjlab in-app billing library's TransactionDetails: the record of a paid
// purchase, which the app receives but does not read.
package com.anjlab.android.iab.v3;

public class TransactionDetails {
}
