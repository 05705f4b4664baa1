// Stand-in for Google's ad SDK, which can't be had here: only the members this app calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
