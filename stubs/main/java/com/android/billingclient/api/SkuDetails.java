// Stand-in for Google Play billing's SkuDetails (Play billing is a service these machines lack):
// only the member the examiner framework reads. The billing stand-in of the Otter issue
// supersedes this file.
package com.android.billingclient.api;

public class SkuDetails {
    private final String priceCurrencyCode;

    public SkuDetails(String priceCurrencyCode) {
        this.priceCurrencyCode = priceCurrencyCode;
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }
}
