/*
 * Stand-in for the Google Mobile Ads SDK, which no reachable registry serves with the API this app
 * calls: only the members the app calls. A paid event's value, in micros of the currency.
 */
package com.google.android.gms.ads;

public class AdValue {
    private final int precisionType;
    private final long valueMicros;

    public AdValue(int precisionType, long valueMicros) {
        this.precisionType = precisionType;
        this.valueMicros = valueMicros;
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public long getValueMicros() {
        return valueMicros;
    }
}
