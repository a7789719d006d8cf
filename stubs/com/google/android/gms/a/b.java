// Stand-in for the ads SDK's object wrapper (obfuscated name kept): holds the object it wraps.
package com.google.android.gms.a;

public class b {
    public final Object wrapped;

    private b(Object wrapped) {
        this.wrapped = wrapped;
    }

    public static b a(Object object) {
        return new b(object);
    }
}
