/*
 * Shows the level-complete overlay and records the result. showResults updates the per-world score
 * string in the "levels" preferences and the lifetime counters in "play_games", and submits those
 * counters to leaderboards and achievements when the shared client is connected. It then adds the
 * score texts, a counting timer and five buttons. Each world's string holds one "score,stars;"
 * entry per level under the key "points" plus (level - 1) / 20. The buttons get b(false) when
 * built and b(true) from a delayed timer, which also sets the inputEnabled flag that the restart,
 * level-select and next-level buttons check.
 */
package chav.studio.adven.run.level;

import android.app.Activity;
import android.content.SharedPreferences;

import com.azirlam.gumball.adventures.world.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import chav.studio.adven.run.manager.GameState;
import chav.studio.adven.run.scene.GameLevelScene;

import org.andengine.c.f.b_2;

public final class LevelResultScene extends org.andengine.c.b.b {

    private float halfWidth;
    /**
     * Stored best score of the level being shown, as text; the counting timer parses it once the
     * count reaches the score, so it must hold digits by then.
     */
    private String highScore = "0";

    private org.andengine.c.e.f star1, star2, star3;
    private org.andengine.c.e.c restartButton, levelSelectButton, nextLevelButton, achievementsButton, leaderboardsButton;
    /**
     * Stays false from the start of showResults until that call's delayed timer runs.
     */
    boolean inputEnabled = false;
    private Activity activity;
    /**
     * Copied from GameState once at construction; showResults and AchievementsButton use this
     * copy.
     */
    GoogleApiClient googleApiClient;

    // ---------------------------------------------
    // CONSTRUCTOR
    // ---------------------------------------------

    public LevelResultScene(final org.andengine.opengl.d.e pVBO) {
        super(0.0f, 0.0f, GameState.getInstance().screenWidth, GameState.getInstance().screenWidth, pVBO);
        a(org.andengine.g.a.c.a_2.i);

        googleApiClient = GameState.getInstance().googleClient;
        activity = GameState.getInstance().activity;

        final float screenWidth = GameState.getInstance().screenWidth;
        final float screenHeight = GameState.getInstance().screenHeight;

        halfWidth = screenWidth / 2;

        // color overlay
        final org.andengine.c.b.b backgroundE = new org.andengine.c.b.b(B() / 2, D() / 2, screenWidth, screenHeight, pVBO);
        backgroundE.a(org.andengine.g.a.c.a_2.b_3);
        backgroundE.h(0.5f);
        c(backgroundE);

        h(1.0f - 1.0f);

        // stars
        star1 = new org.andengine.c.e.f(350.0f, 250.0f, GameState.getInstance().iconSpriteB, pVBO);
        star2 = new org.andengine.c.e.f(450.0f, 250.0f, GameState.getInstance().iconSpriteB, pVBO);
        star3 = new org.andengine.c.e.f(550.0f, 250.0f, GameState.getInstance().iconSpriteB, pVBO);

        c(star1);
        c(star2);
        c(star3);
    }

    // ---------------------------------------------
    // METHODS
    // ---------------------------------------------

    public final void showResults(final GameLevelScene levelScene, final org.andengine.b.a.b pCamera, final int currentLevel, final int score, final int maxScore, final int coins, final int enemiesKilled, final int blocksDestroyed, final int hiddenBlocksFound) {

        // Reset first so a repeated call keeps the buttons inert until its own timer fires.
        inputEnabled = false;

        // The callback reads the five button fields, which are assigned further down in this
        // method, so they must exist before it first runs.
        a(new org.andengine.b.b.b.b(2.5f, new org.andengine.b.b.b.a_2() {
            @Override
            public final void a(org.andengine.b.b.b.b pTimerHandler) {
                GameState.getInstance().activity.setMenuVisible(false);
                restartButton.b(true);
                levelSelectButton.b(true);
                nextLevelButton.b(true);
                achievementsButton.b(true);
                leaderboardsButton.b(true);
                inputEnabled = true;
            }
        }));

        levelScene.levelFinished = true;

        // Reset so that a first clear compares against zero.
        highScore = "0";
        final SharedPreferences levelPrefs = GameState.getInstance().activity.getSharedPreferences("levels", android.content.Context.MODE_PRIVATE);

        // The world index is (level - 1) / 20 and the slot is (level - 1) % 20: level 23 reads key
        // "points1", slot 2. An empty stored string splits into one empty element, which the
        // firstClear test checks for.
        String worldData = levelPrefs.getString("points" + ((currentLevel - 1) / 20), "");
        String[] data = worldData.split(";");

        String newPoints = "";

        /* Play Games & achievements */

        final SharedPreferences googlePlayGamesPrefs = GameState.getInstance().activity.getSharedPreferences("play_games", android.content.Context.MODE_PRIVATE);
        final SharedPreferences.Editor googlePlayGamesEditor =  googlePlayGamesPrefs.edit();

        // Add to total score
        final int totalScore = googlePlayGamesPrefs.getInt("totalScoreGP", 0) + score;

        // Add to enemies killed
        final int totalEnemiesKilled = googlePlayGamesPrefs.getInt("enemiesKilledGP", 0) + enemiesKilled;

        // Add to blocks destroyed
        final int totalBlocksDestroyed = googlePlayGamesPrefs.getInt("blocksDestroyedGP", 0) + blocksDestroyed;

        // Add to hidden blocks found
        final int totalHiddenBlocksFound = googlePlayGamesPrefs.getInt("hiddenBlocksGP", 0) + hiddenBlocksFound;

        // Calculate total levels finished
        int totalLevelsFinished = 0;

        // Only worlds 0 to 3 are counted. split drops trailing empty strings, so "500,2;300,1;"
        // counts as 2 levels.
        for (int i = 0; i < 4; i++) {
            final String worldLevels = levelPrefs.getString("points" + i, "");

            if (!worldLevels.equals("")) {
                final String[] levelsData = worldLevels.split(";");
                totalLevelsFinished = totalLevelsFinished + levelsData.length;
            }
        }

        // This count is read before this level's entry is written below, so a first clear, which
        // appends that entry, is added here.
        final boolean firstClear = data.length < (((currentLevel - 1) % 20) + 1) || data[0].equals("");
        // firstClear holds when the world string is empty or has fewer entries than this level's
        // slot: level 3 against "500,2;300,1;" finds 2 < 3 entries.
        if (firstClear) totalLevelsFinished++;
        googlePlayGamesEditor.putInt("levelsFinishedGP", totalLevelsFinished);
        googlePlayGamesEditor.putInt("totalScoreGP", totalScore);
        // Coins are stored as given, not added like the other counters: the level's coin count
        // starts from the stored total.
        googlePlayGamesEditor.putInt("coinsCollectedGP", coins);
        googlePlayGamesEditor.putInt("enemiesKilledGP", totalEnemiesKilled);
        googlePlayGamesEditor.putInt("blocksDestroyedGP", totalBlocksDestroyed);
        googlePlayGamesEditor.putInt("hiddenBlocksGP", totalHiddenBlocksFound);
        // commit writes the counters synchronously, so they are saved whether or not the
        // submissions below run.
        googlePlayGamesEditor.commit();

        // Push Leaderboards & Achievements
        if (googleApiClient != null && googleApiClient.isConnected()) {

            // Leaderboards
            Games.Leaderboards.submitScore(googleApiClient, activity.getString(R.string.leaderboard_total_score), totalScore);
            Games.Leaderboards.submitScore(googleApiClient, activity.getString(R.string.leaderboard_collected_coins), coins);
            Games.Leaderboards.submitScore(googleApiClient, activity.getString(R.string.leaderboard_destroyed_blocks), totalBlocksDestroyed);
            Games.Leaderboards.submitScore(googleApiClient, activity.getString(R.string.leaderboard_killed_enemies), totalEnemiesKilled);
            Games.Leaderboards.submitScore(googleApiClient, activity.getString(R.string.leaderboard_finished_levels), totalLevelsFinished);
            Games.Leaderboards.submitScore(googleApiClient, activity.getString(R.string.leaderboard_hidden_blocks_found), totalHiddenBlocksFound);

            // Achievements
            if (coins > 0) {
                Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_100_coins_collected), coins);
                Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_1000_coins_collected), coins);
                Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_10000_coins_collected), coins);
            }

            if (enemiesKilled > 0) {
                Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_10_enemies_killed), enemiesKilled);
                Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_100_enemies_killed), enemiesKilled);
                Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_1000_enemies_killed), enemiesKilled);
                Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_5000_enemies_killed), enemiesKilled);
            }

            if (hiddenBlocksFound > 0) {
                Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_5_hidden_blocks_found), hiddenBlocksFound);
                Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_10_hidden_blocks_found), hiddenBlocksFound);
                Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_25_hidden_blocks_found), hiddenBlocksFound);
                Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_50_hidden_blocks_found), hiddenBlocksFound);
                Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_100_hidden_blocks_found), hiddenBlocksFound);
            }
        }

        /* End */

        if (!firstClear) {

            // The first field of the slot is the stored score: "500,2" gives "500".
            highScore = data[(currentLevel - 1) % 20].split(",")[0];

            // Only a strictly higher score rewrites the slot; an equal or lower one leaves the
            // string as it was.
            if (score > Integer.valueOf(highScore)) {

                String stars = "1";

                // Stars: at least 60 % of maxScore gives 2, and at least 80 % gives 3. With
                // maxScore 1000, 599 gives 1, 600 and 799 give 2, and 800 gives 3.
                if (score >= (maxScore * 6f / 10)) {
                    stars = "2";

                    if (score >= (maxScore * 8f / 10)) {
                        stars = "3";
                    }
                }

                data[(currentLevel - 1) % 20] = score + "," + stars;

                // Rejoining with ";" after each entry restores the stored format, trailing
                // separator included.
                for (final String d : data) {
                    newPoints += d + ";";
                }

            } else {
                newPoints = worldData;
            }

        } else {
            String stars = "1";

            if (score >= (maxScore * 6f / 10)) {
                stars = "2";

                if (score >= (maxScore * 8f / 10)) {
                    stars = "3";
                }
            }

            // A first clear appends its entry to the end of the world string.
            newPoints = worldData + score + "," + stars + ";";
        }

        // The whole world string is written back, even when it is unchanged.
        levelPrefs.edit().putString("points" + ((currentLevel - 1) / 20), newPoints).commit();

        star1.aM = 0;
        star2.aM = 1;
        star3.aM = 1;

        final b_2 levelCompleteText = new b_2(halfWidth, 400, GameState.getInstance().fontManager, GameState.getInstance().activity.getString(R.string.levelcomplete), new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), GameState.getInstance().vertexBufferObjectManager);
        levelCompleteText.g(0.85f);
        c(levelCompleteText);

        final b_2 scoreText = new b_2(halfWidth - 150, 260, GameState.getInstance().fontManager, "00000000000000000000", new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT), GameState.getInstance().vertexBufferObjectManager);
        scoreText.g(0.85f);
        scoreText.a("0");
        c(scoreText);

        final b_2 highScoreText = new b_2(halfWidth, 130, GameState.getInstance().fontManager, "00000000000000000000", new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT), GameState.getInstance().vertexBufferObjectManager);
        highScoreText.g(0.7f);
        highScoreText.a("");
        c(highScoreText);

        // With score 1000 the step is 25. When maxScore is also 1000, s passes 600 on tick 24 and
        // 800 on tick 32. It equals 1000 on tick 40, then overshoots to 1025 and is clamped on
        // tick 41.
        scoreText.a(new org.andengine.b.b.b.b(0.05f, true, new org.andengine.b.b.b.a_2() {
            // Counts up in 40 steps of 0.05 s, about two seconds; a score under 40 counts one a step.
            int step = Math.max(1, score / 40);
            int s = 0;

            @Override
            public final void a(org.andengine.b.b.b.b pTimerHandler) {
                s += step;

                if (s >= (maxScore * 6f / 10)) {
                    star2.aM = 0;

                    if (s >= (maxScore * 8f / 10)) {
                        star3.aM = 0;
                    }
                }

                // This branch runs on the first tick where s passes score; with score 0 that is
                // the very first tick, since the step is at least 1.
                if (s > score) {
                    s = score;

                    // highScore is "0" after a first clear, so any positive score shows the
                    // new-high text and schedules the sound.
                    if(score > Integer.parseInt(highScore)) {
                        LevelResultScene.this.a(new org.andengine.b.b.b.b(0.5f, new org.andengine.b.b.b.a_2() {
                            @Override
                            public final void a(org.andengine.b.b.b.b pTimerHandler) {
                                if (GameState.getInstance().highScoreSound != null) {
                                    GameState.getInstance().highScoreSound.e();
                                }
                            }
                        }));

                        highScoreText.a(GameState.getInstance().activity.getString(R.string.newhigh));
                    } else {
                        highScoreText.a(GameState.getInstance().activity.getString(R.string.highscore) + " " + Integer.parseInt(highScore));
                    }

                    scoreText.Q();
                }

                // Runs on every tick, including the clamping one, so the final text shows exactly
                // score.
                scoreText.a(GameState.getInstance().activity.getString(R.string.score) + "\t\t\t\n" + s);
            }
        }));

        final GameState theGS = GameState.getInstance();
        final org.andengine.opengl.d.e vbo = theGS.vertexBufferObjectManager;

        // The three navigation buttons sit 200 apart around halfWidth; the two Play Games buttons
        // sit 60 on either side of it.
        restartButton = new RestartButton(this, halfWidth - 200, theGS.keyIcon, vbo, theGS, levelScene, currentLevel);
        levelSelectButton = new LevelSelectButton(this, halfWidth, theGS.crownSprite, vbo, theGS, currentLevel, levelScene);
        nextLevelButton = new NextLevelButton(this, halfWidth + 200, theGS.amuletSprite, vbo, theGS, levelScene, currentLevel);

        float achievementsX = halfWidth - 60;
        float leaderboardsX = halfWidth + 60;

        // With playGamesDisabled the Play Games buttons are moved off screen to x = -1000 rather than
        // removed.
        if(GameState.getInstance().playGamesDisabled) {
            achievementsX = -1000;
            leaderboardsX = -1000;
        }

        achievementsButton = new AchievementsButton(this, achievementsX, theGS.gridSprite, vbo);
        leaderboardsButton = new LeaderboardsButton(this, leaderboardsX, theGS.chestSprite, vbo);

        // All five buttons start with b(false); the timer set up at the top of this method passes
        // true to them later.
        restartButton.b(false);
        levelSelectButton.b(false);
        nextLevelButton.b(false);
        achievementsButton.b(false);
        leaderboardsButton.b(false);

        c(restartButton);
        c(levelSelectButton);
        c(nextLevelButton);

        achievementsButton.g(0.6f);
        leaderboardsButton.g(0.6f);

        c(achievementsButton);
        c(leaderboardsButton);

        // All five buttons are passed to levelScene rather than to this scene.
        levelScene.a((org.andengine.c.c.d) restartButton);
        levelScene.a((org.andengine.c.c.d) levelSelectButton);
        levelScene.a((org.andengine.c.c.d) nextLevelButton);
        levelScene.a((org.andengine.c.c.d) achievementsButton);
        levelScene.a((org.andengine.c.c.d) leaderboardsButton);

        pCamera.a((org.andengine.b.a.a.a_2) null);

        pCamera.p = null;

        b(pCamera.m(), pCamera.n() + 80);

        levelScene.a((org.andengine.c.c.d) star1);

        // This scene is handed to levelScene last, after every child and button has been set up.
        levelScene.c(this);
    }
}
