// Stand-in for the ads SDK's object wrapper (obfuscated name kept), with no ad server to hand the
// wrapped object to.
package com.google.android.gms.a;

public class b {
    public static b a(Object object) {
        return new b();
    }
}
