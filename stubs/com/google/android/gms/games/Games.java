// Stand-in for Google Play Games' Games entry point (Achievements, Leaderboards): records what the game reports.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Games {

    /** Test hook: forgets everything recorded so far. */
    public static void reset() {
        Achievements.unlocked.clear();
        Achievements.increments.clear();
        Leaderboards.scores.clear();
    }

    static void checkConnected(GoogleApiClient client) {
        // As in Play services, a call on a client that is not connected fails.
        if (client == null || !client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
    }

    public static final class Achievements {
        /** Achievement ids unlocked, in call order. */
        public static final List<String> unlocked = new ArrayList<String>();
        /** Achievement id -> sum of all increments. */
        public static final Map<String, Integer> increments = new LinkedHashMap<String, Integer>();

        public static void unlock(GoogleApiClient client, String id) {
            checkConnected(client);
            unlocked.add(id);
        }

        public static void increment(GoogleApiClient client, String id, int steps) {
            checkConnected(client);
            Integer old = increments.get(id);
            // The sum has no cap here; Play Games stops an incremental achievement at its total
            // steps.
            increments.put(id, (old == null ? 0 : old) + steps);
        }

        public static Intent getAchievementsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        }
    }

    public static final class Leaderboards {
        /** Leaderboard id -> every score submitted to it, in call order. */
        public static final Map<String, List<Long>> scores = new LinkedHashMap<String, List<Long>>();

        public static void submitScore(GoogleApiClient client, String leaderboardId, long score) {
            checkConnected(client);
            List<Long> list = scores.get(leaderboardId);
            if (list == null) {
                list = new ArrayList<Long>();
                scores.put(leaderboardId, list);
            }
            list.add(score);
        }

        public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
        }
    }
}
