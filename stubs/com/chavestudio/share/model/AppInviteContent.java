// Stand-in for the invite SDK's invite content (AppInviteContent with its builder a_2): holds the app link.
package com.chavestudio.share.model;

public final class AppInviteContent {
    public final String applinkUrl;

    public AppInviteContent(a_2 builder, byte unused) {
        this.applinkUrl = builder.a;
    }

    public static final class a_2 {
        /** The app link URL. */
        public String a;
    }
}
