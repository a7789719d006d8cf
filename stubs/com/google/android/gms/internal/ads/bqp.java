// Stand-in for the ads SDK's client factory (obfuscated name kept), with no ad server.
package com.google.android.gms.internal.ads;

public class bqp {
}
