/*
 * A Runnable that, when run, passes the zzff instance captured at construction to zzu.zzgj().zzb.
 */
package com.google.android.gms.internal;

import com.google.android.gms.ads.internal.zzu;

class zzff$1 implements Runnable {
    /**
     * Set once in the constructor and read by run().
     */
    final zzff val$zzbjh;

    zzff$1(zzff owner) {
        this.val$zzbjh = owner;
    }

    @Override
    public void run() {
        zzu.zzgj().zzb(this.val$zzbjh);
    }
}
