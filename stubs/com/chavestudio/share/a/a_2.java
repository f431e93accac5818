// Stand-in for the invite SDK's invite dialog (obfuscated com.chavestudio.share.a.a_2): no invite service here, so showing it reports an error.
package com.chavestudio.share.a;

import android.app.Activity;

import com.chavestudio.share.model.AppInviteContent;

public class a_2 {
    /** Test hook: the last dialog shown, or null. */
    public static a_2 lastShown;

    public final Activity activity;
    public AppInviteContent content;
    private com.chavestudio.g<b> callback;

    public a_2(Activity activity) {
        this.activity = activity;
    }

    /** Whether the invite dialog can be shown. */
    public static boolean c() {
        return true;
    }

    /** Registers the callback that hears the invite's result. */
    public void a(com.chavestudio.b.f callbackManager, com.chavestudio.g<b> callback) {
        this.callback = callback;
    }

    /** Shows the dialog: there is no invite service here, so it reports an error at once. */
    public void a(AppInviteContent content) {
        this.content = content;
        lastShown = this;
        if (callback != null) {
            callback.c();
        }
    }

    /** Test hook: the friend was invited; runs the registered callback's success (the game's reward). */
    public void reportSuccess() {
        if (callback != null) {
            callback.a();
        }
    }

    /** The invite's result. */
    public static final class b {
    }
}
