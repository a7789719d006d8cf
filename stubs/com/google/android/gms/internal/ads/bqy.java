// Stand-in for the ads SDK's client factory holder (obfuscated name kept), with no ad server.
package com.google.android.gms.internal.ads;

public class bqy {
    public static bqp b() {
        return new bqp();
    }
}
