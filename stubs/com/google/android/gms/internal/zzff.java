// Stand-in for an ads-internals class of Play services (zzff): only so that zzff$1 compiles; no ads here.
package com.google.android.gms.internal;

public class zzff {
}
