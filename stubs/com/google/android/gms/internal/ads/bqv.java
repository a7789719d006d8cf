// Stand-in for the ads SDK's settings-manager creator (obfuscated name kept), with no ad server:
// it creates a settings manager that does nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.a.b;

public class bqv {
    public bqv(bqp clientFactory, Context context) {
    }

    public Object a(Context context, boolean remote) {
        return new bsi() {
            public void a() {
            }

            public void a(kl initializationListener) {
            }

            public void a(String appId, b callback) {
            }
        };
    }
}
