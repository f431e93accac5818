// Stand-in for the ads-internals registry of Play services (zzu): only so that zzff$1 compiles; does nothing.
package com.google.android.gms.ads.internal;

import com.google.android.gms.internal.zzff;

public class zzu {
    private static final zzu INSTANCE = new zzu();

    public static zzu zzgj() {
        return INSTANCE;
    }

    public void zzb(zzff owner) {
    }
}
