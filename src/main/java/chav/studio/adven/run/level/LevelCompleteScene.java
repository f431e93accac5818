/*
 * Records the player's result for a finished level and builds the results panel shown over the
 * level scene. The constructor reads the screen size, Play Games client and activity from the
 * GameState singleton. showResults then updates the level's score and star entry in the "levels"
 * preferences and adds this run to the running totals in the "play_games" preferences. When a
 * connected client exists, it submits those totals to leaderboards and increments achievements. It
 * then creates the title texts and touch-driven buttons for replay, map, next level, achievements
 * and leaderboards, and hands them to the level scene. The ready flag, set at the start of
 * showResults, must be true before any navigation button acts.
 */
package chav.studio.adven.run.level;

import android.app.Activity;
import android.content.SharedPreferences;

import com.azirlam.gumball.adventures.world.R;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import org.andengine.c.f.b_2;

import chav.studio.adven.run.manager.GameState;
import chav.studio.adven.run.manager.SceneManager;
import chav.studio.adven.run.scene.GameLevelScene;

public final class LevelCompleteScene extends org.andengine.c.b.b {

    private org.andengine.c.e.f overlay;
    private float centerX;
    /**
     * Play Games client copied from GameState when the panel is built. Score submits and the
     * achievements screen use this copy, while the leaderboard button reads GameState's current
     * client each time.
     */
    GoogleApiClient apiClient;
    /**
     * Best saved score for the level, as text. It is reset to "0" on every showResults call and
     * replaced by the stored value only when the level was cleared before.
     */
    private String bestScore = "0";
    private Activity activity;
    /**
     * Stays false until showResults runs. The replay, map and next-level handlers check it, so
     * those buttons do nothing before the results have been saved.
     */
    boolean ready = false;
    /**
     * GameState must already hold the screen size, Google client and activity, because they are
     * read here and not again.
     */
    public LevelCompleteScene(org.andengine.opengl.d.e pVBO) {
        super(0, 0, GameState.getInstance().screenWidth, GameState.getInstance().screenWidth, pVBO);
        this.a(org.andengine.g.a.c.a_2.i);
        this.apiClient = GameState.getInstance().googleClient;
        this.activity = GameState.getInstance().activity;
        float width = GameState.getInstance().screenWidth;
        float height = GameState.getInstance().screenHeight;
        // Half the screen width, used as the horizontal anchor for the texts and buttons. With a
        // width of 1200 it is 600, so replay, map and next level sit at 400, 600 and 800.
        this.centerX = width / 2;

        org.andengine.c.b.b overlay = new org.andengine.c.b.b(this.B() / 2, this.D() / 2, width, height, pVBO);
        overlay.a(org.andengine.g.a.c.a_2.b_3);
        overlay.h(0.5f);
        c(overlay);

        this.h(0f);

    }

    /**
     * Saving happens in a fixed order: local preferences are committed, then Play Games is
     * reported to, then the panel is built. Progress is therefore stored even when the client is
     * missing or offline. levelNumber is 1-based: levels 1 to 20 use page 0, and level 23 uses
     * page 1.
     */
    public void showResults(final GameLevelScene levelScene, org.andengine.b.a.b camera, final int levelNumber, int score, int maxScore, int earnedGold, int earnedKilled, int earnedHit, int earnedHidden) {
        ready = true;
        GameState.getInstance().outOfLevel = true;
        bestScore = "0";

        // Levels are stored in pages of 20, each entry as "score,stars;"
        SharedPreferences prefsStarts = GameState.getInstance().activity.getSharedPreferences("levels", 0);
        // The key is "points" plus the page index; an unsaved page reads as the empty string.
        String str = prefsStarts.getString("points" + (levelNumber - 1) / 20, "");

        // An empty page still splits into one empty element, so points is never empty; the
        // firstClear check below handles that case.
        final String[] points = str.split(";");
        SharedPreferences prefsPlayGames = GameState.getInstance().activity.getSharedPreferences("play_games", 0);
        SharedPreferences.Editor editor = prefsPlayGames.edit();
        // Each running total adds this run to its stored value. For example, a stored total score
        // of 1200 plus a score of 300 saves and submits 1500.
        int allScore = prefsPlayGames.getInt("totalScoreGP", 0) + score;
        int allKilled = prefsPlayGames.getInt("enemiesKilledGP", 0) + earnedKilled;
        int allBlocks = prefsPlayGames.getInt("blocksDestroyedGP", 0) + earnedHit;
        int allHid = prefsPlayGames.getInt("hiddenBlocksGP", 0) + earnedHidden;

        int finishedLevels = 0;
        // Counts finished levels across pages 0 to 3 only, so at most 80 levels are counted. The
        // page read above is written back only at the end of this method, so a first clear, which
        // adds an entry there, is counted here too.
        for (int i = 0; i < 4; i++) {
            String starsInfo = prefsStarts.getString("points" + i, "");
            if (!starsInfo.equals("")) {
                finishedLevels += starsInfo.split(";").length;
            }
        }
        int currLevel = (levelNumber - 1) % 20 + 1;
        // currLevel is the 1-based slot within the page. For level 23 it is 3. A page holding
        // "500,2;700,3;" splits into two entries, 2 < 3, so this is a first clear; an empty page
        // is caught by the second test.
        boolean firstClear = points.length < currLevel || points[0].equals("");
        if (firstClear) finishedLevels++;
        new StringBuilder().append(finishedLevels);
        editor.putInt("levelsFinishedGP", finishedLevels);
        editor.putInt("totalScoreGP", allScore);
        // Coins are stored and submitted as given, unlike the other totals, which add to the
        // stored value: the level's coin count starts from the stored total.
        editor.putInt("coinsCollectedGP", earnedGold);
        editor.putInt("enemiesKilledGP", allKilled);
        editor.putInt("blocksDestroyedGP", allBlocks);
        editor.putInt("hiddenBlocksGP", allHid);
        // commit writes synchronously, so the totals are on disk before any network call below.
        editor.commit();
        // With no client, or a client that is not connected, nothing is reported. The totals are
        // still saved locally and are sent in full on a later connected run.
        if ((apiClient != null) && (apiClient.isConnected())) {
            //Reporte a google play games
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_total_score), allScore);
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_collected_coins), earnedGold);
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_destroyed_blocks), allBlocks);
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_killed_enemies), allKilled);
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_finished_levels), finishedLevels);
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_hidden_blocks_found), allHid);

            // Each tier of an achievement gets the same increment, so all tiers advance together.
            // Only positive counts are sent.
            if (earnedGold > 0) {
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_100_coins_collected), earnedGold);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_1000_coins_collected), earnedGold);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_10000_coins_collected), earnedGold);
            }

            if (earnedKilled > 0) {
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_10_enemies_killed), earnedKilled);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_100_enemies_killed), earnedKilled);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_1000_enemies_killed), earnedKilled);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_5000_enemies_killed), earnedKilled);
            }

            if (earnedHidden > 0) {
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_5_hidden_blocks_found), earnedHidden);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_10_hidden_blocks_found), earnedHidden);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_25_hidden_blocks_found), earnedHidden);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_50_hidden_blocks_found), earnedHidden);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_100_hidden_blocks_found), earnedHidden);
            }
        }

        // A clear always earns at least one star. Only a first clear or a new best score can
        // replace the stored entry.
        String stars = "1";

        if (firstClear) {
            // The threshold is computed in float, so it is not truncated. With maxScore 1005 the
            // two-star mark is 603.0; a score of 650 earns two stars, and 804 would be needed for
            // three.
            if (score >= maxScore * 6.0F / 10.0F) {
                stars = "2";
                if (score >= maxScore * 8.0F / 10.0F) {
                    stars = "3";
                }
            }
            // The new entry is appended after the page's existing entries, in the same
            // "score,stars;" form, so its slot is the page's current entry count.
            str += score + "," + stars + ";";
        } else {
            // Index (levelNumber - 1) % 20 equals currLevel - 1. A stored score that is not an
            // integer makes Integer.valueOf throw NumberFormatException.
            bestScore = points[(levelNumber - 1) % 20].split(",")[0];
            // Equal or lower scores leave str unchanged, so the write below stores the page as it
            // was.
            if (score > Integer.valueOf(bestScore)) {
                if (score >= maxScore * 6.0F / 10.0F) {
                    stars = "2";
                    // Three stars need 80% of maxScore, as on a first clear.
                    if (score >= maxScore * 8.0F / 10.0F) {
                        stars = "3";
                    }
                }
                // Only the improved entry is replaced. The loop then rebuilds the page with a ";"
                // after every entry, matching the appended format.
                points[(levelNumber - 1) % 20] = score + "," + stars;
                str = "";
                for (String s : points) {
                    str += s + ";";
                }
            }
        }
        // Writes back to the same page key that was read at the start of the method.
        prefsStarts.edit().putString("points" + (levelNumber - 1) / 20, str).commit();

        b_2 b_gameFinished = new b_2(centerX, 400, GameState.getInstance().fontManager, GameState.getInstance().activity.getString(R.string.game_finished_title), new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), GameState.getInstance().vertexBufferObjectManager);
        b_gameFinished.g(0.75f);
        c(b_gameFinished);

        b_2 headerText = new b_2(centerX, 220, GameState.getInstance().fontManager, GameState.getInstance().activity.getString(R.string.game_finished), new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), GameState.getInstance().vertexBufferObjectManager);
        headerText.g(0.6F);
        c(headerText);

        final GameState gState = GameState.getInstance();
        final org.andengine.opengl.d.e vbo = GameState.getInstance().vertexBufferObjectManager;
        final org.andengine.c.e.c replayButton = new org.andengine.c.e.c(centerX - 200, -20, gState.keyIcon, vbo) {
            // Set by the first branch of the handler and never cleared, so the second branch can
            // act only after the first has run at least once.
            boolean pressed = false;

            @Override
            public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.e()) {
                    // Any open dialog scene is handed the same call before the button records the
                    // press.
                    if (GameState.getInstance().dialogScene != null) {
                        GameState.getInstance().dialogScene.e();
                    }
                    pressed = true;
                } else if (pSceneTouchEvent.f()) {
                    if (pressed && ready) {
                        gState.camera.a(0, 1200, 704);
                        gState.camera.p = null;
                        gState.camera.a(600, 352);
                        levelScene.dispose2();
                        // The tutorial flag is reset before the level restarts with the same
                        // levelNumber.
                        GameState.getInstance().tutorialShown = false;
                        SceneManager.getInstance().startLevel(gState.engine, levelNumber);
                    }
                }
                return true;
            }
        };

        final org.andengine.c.e.c mapButton = new org.andengine.c.e.c(centerX, -20, gState.crownSprite, vbo) {
            boolean pressed = false;

            @Override
            public boolean a(org.andengine.e.b.a_2 sceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                super.a(sceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (sceneTouchEvent.e()) {
                    if (GameState.getInstance().dialogScene != null) {
                        GameState.getInstance().dialogScene.e();
                    }
                    pressed = true;
                } else if (sceneTouchEvent.f()) {
                    if (pressed && ready) {
                        gState.camera.a((org.andengine.b.a.a.a_2) null);
                        gState.camera.a(0, 1200, 704);
                        gState.camera.p = null;
                        gState.camera.a(600, 240);
                        // The world index uses the same division as the page key, so finishing
                        // level 23 opens world 1 on the map.
                        GameState.getInstance().selectedWorld = (levelNumber - 1) / 20;
                        // GameState.prepare() runs before the level scene's dispose2 and the
                        // switch to the map; the next-level handler keeps the same order.
                        GameState.prepare();
                        levelScene.dispose2();
                        GameState.getInstance().tutorialShown = false;
                        SceneManager.getInstance().showMap(gState.engine);
                    }
                }
                return true;
            }
        };

        final org.andengine.c.e.c nextLevelButton= new org.andengine.c.e.c(centerX + 200, -20, gState.amuletSprite, vbo) {
          boolean pressed = false;

          @Override
          public boolean a(org.andengine.e.b.a_2 sceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
              super.a(sceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
              if (sceneTouchEvent.e()) {
                  if (GameState.getInstance().dialogScene != null) {
                      GameState.getInstance().dialogScene.e();
                  }
                  pressed = true;
              } else if (sceneTouchEvent.f()) {
                  if (pressed && ready) {
                      gState.camera.a(0, 1200, 704);
                      gState.camera.p = null;
                      gState.camera.a(600, 352);
                      GameState.prepare();
                      levelScene.dispose2();
                      GameState.getInstance().tutorialShown = false;
                      // Loads levelNumber + 1 with the same camera and cleanup steps as replay,
                      // plus GameState.prepare().
                      SceneManager.getInstance().loadLevel(gState.engine, levelNumber + 1);
                  }
              }
              return true;
          }
      };

        // The achievement and leaderboard buttons sit 60 either side of centerX, on their own row
        // away from the navigation buttons.
        float achievementsX = centerX - 60;
        float leaderboardsX = centerX + 60;

        // Move the Play Games buttons off screen when they are disabled
        if (GameState.getInstance().playGamesDisabled) {
            achievementsX = -1000;
            leaderboardsX = -1000;
        }

        final org.andengine.c.e.c achiButton = new org.andengine.c.e.c(achievementsX, 520, gState.gridSprite, vbo) {
            boolean pressed = false;

            @Override
            public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.e()) {
                    if (GameState.getInstance().dialogScene != null) {
                        GameState.getInstance().dialogScene.e();
                    }
                    pressed = true;
                } else if (pSceneTouchEvent.f()) {
                    // Unlike the navigation buttons, these two do not check ready.
                    if (pressed) {
                        // Connection is checked on GameState's client, while the intent is built
                        // from the copy held in apiClient.
                        if (GameState.getInstance().googleClient.isConnected()) {
                            GameState.getInstance().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(apiClient), 1234567);
                        } else {
                            // GoogleApiClient.connect is asynchronous, so this tap only starts
                            // connecting. A later tap, once connected, opens the achievements
                            // screen.
                            GameState.getInstance().googleClient.connect();
                        }
                    }
                }
                return true;
            }
        };

        final org.andengine.c.e.c leaderboardButton = new org.andengine.c.e.c(leaderboardsX, 520, gState.chestSprite, vbo) {
            boolean pressed = false;

            @Override
            public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.e()) {
                    if (GameState.getInstance().dialogScene != null) {
                        GameState.getInstance().dialogScene.e();
                    }
                    pressed = true;
                } else if (pSceneTouchEvent.f()) {
                    if (pressed) {
                        if (GameState.getInstance().googleClient.isConnected()) {
                            GameState.getInstance().activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(GameState.getInstance().googleClient), 123456);
                        } else {
                            // Same as the achievements button: a tap while disconnected only
                            // starts the connection.
                            GameState.getInstance().googleClient.connect();
                        }
                    }
                }
                return true;
            }
        };

        // The replay and map buttons are attached and registered for touch. The next-level
        // button is built but not added, as this panel follows the last level.
        c(replayButton);
        c(mapButton);
        achiButton.g(0.6F);
        leaderboardButton.g(0.6F);
        c(achiButton);
        c(leaderboardButton);

        // The level scene receives all four panel buttons, including the Play Games ones even when
        // they are placed at -1000.
        levelScene.a((org.andengine.c.c.d) replayButton);
        levelScene.a((org.andengine.c.c.d) mapButton);
        levelScene.a((org.andengine.c.c.d) achiButton);
        levelScene.a((org.andengine.c.c.d) leaderboardButton);

        camera.a((org.andengine.b.a.a.a_2) null);
        camera.p = null;
        new StringBuilder().append(camera.m()).append("  ").append(camera.n());
        // Places this panel relative to the camera's position, 80 units higher.
        this.b(camera.m(), camera.n() + 80);

        levelScene.c(this);

    }
}
