// Stand-in for the ads SDK's initialization listener (obfuscated name kept), with no ad server.
package com.google.android.gms.internal.ads;

public class kl {
}
