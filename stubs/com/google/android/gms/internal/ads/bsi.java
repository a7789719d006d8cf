// Stand-in for the ads SDK's settings manager interface (obfuscated name kept), with no ad server.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.a.b;

public interface bsi {
    void a() throws RemoteException;

    void a(kl initializationListener) throws RemoteException;

    void a(String appId, b callback) throws RemoteException;
}
