package org.telegram.messenger;

/**
 * Push tokens from Google Play services. Play services are not part of this build, so
 * hasServices answers false and the app registers without a token.
 */
public class PlayServicesPushProvider {

    public boolean hasServices() {
        return false;
    }

    /** Asks Play services for a token; without them nothing is asked. */
    public void onRequestPushToken() {
    }
}
