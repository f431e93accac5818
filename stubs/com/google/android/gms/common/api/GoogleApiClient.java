// Stand-in for Google Play services' GoogleApiClient: a sign-in service that never signs in here; only a test connects it.
package com.google.android.gms.common.api;

/**
 * This class is concrete, while in Play services GoogleApiClient is abstract.
 */
public class GoogleApiClient {
    private boolean connected;
    /** How many times the game asked to sign in (connect() was called). */
    public int connectCalls;

    public boolean isConnected() {
        return connected;
    }

    /** Asks to sign in. There is no sign-in service here, so the client stays as it is. */
    public void connect() {
        connectCalls++;
    }

    /** Test hook: the sign-in succeeded (true) or the player signed out (false). */
    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    /** Makes the client, as Play services' GoogleApiClient.Builder does. */
    public static final class Builder {
        public Builder(android.content.Context context) {
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
