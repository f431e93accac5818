/*
 * Builds the level-select screen in init. A fixed page layer holds the backdrop, back and store
 * buttons and worldScene. worldScene lays each 20-level world side by side 1200 units apart, so
 * paging slides only worldScene. Lock state and star ratings come from the "levels" preferences,
 * where "points"+world holds one semicolon-separated entry per finished level. World unlock flags
 * come from either that file or the billing preferences. The start page is
 * gameContext.selectedWorld when set, otherwise the world after the last finished one.
 */
package chav.studio.adven.run.scene;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import chav.studio.adven.run.base.BaseScene;
import chav.studio.adven.run.manager.GameState;
import chav.studio.adven.run.manager.SceneManager;
import chav.studio.adven.run.scene.MenuScene;

import com.azirlam.gumball.adventures.world.R;
import com.google.android.gms.games.Games;

import org.andengine.c.f.b_2;

public final class LevelSelectScene extends BaseScene {
	/**
	 * One slot per world, holding that world's row 0, column 0 button.
	 */
	public org.andengine.c.e.c[] levelButtons;
	private org.andengine.c.a_2 pageLayer;
	public boolean pageChanging = true;
	public SharedPreferences prefs;
	public org.andengine.c.a_2 worldScene;
	private MenuScene coinPurse;
	int currentPage;
	/**
	 * Static and set by StartGameButton, so onShow skips the trip to the main menu after the store
	 * opens.
	 */
	public static boolean storeOpen = false;
	private org.andengine.c.e.e pageBackground;
	@Override
	public void init() 
	{
		prefs = gameContext.activity.getSharedPreferences( "in_app_billing_prefs", Activity.MODE_PRIVATE);
		currentPage = 0;
		
		
		gameContext.outOfLevel = true;
		
		this.pageLayer = new org.andengine.c.a_2();
		coinPurse = new MenuScene(bufferManager, this, pageLayer);
		// init background
		pageBackground = new LevelSelectBackground(this, gameContext.sceneTransitionB, bufferManager);
		this.c(pageBackground);
		this.worldScene = new org.andengine.c.a_2();
		
		
		// add back button
		
		BackButton backButton = new BackButton(this, gameContext.buttonSpriteB, bufferManager);
		pageLayer.c(backButton);
		a((org.andengine.c.c.d) backButton);
		// buy button
		StartGameButton buyButton = new StartGameButton(this, gameContext.buttonSpriteA, bufferManager);
		pageLayer.c(buyButton);
		a((org.andengine.c.c.d) buyButton);
		final SharedPreferences preferences = GameState.getInstance().activity.getSharedPreferences("levels", Activity.MODE_PRIVATE);
		final int levelCount = Integer.parseInt(gameContext.activity.getString(R.string.show_levels_count));
		// Rounds up: 45 levels give 2 full worlds plus 1 for the remaining 5, so 3 worlds.
		final int worlds = levelCount/20 + ((levelCount%20 > 0) ? 1 : 0);
		
		levelButtons =
				new org.andengine.c.e.c[worlds];
		final boolean unlockAll = gameContext.activity.getString(R.string.unlock_all_levels).equals("true");
		int newPage = 0;
		// Counts down across all worlds, so the last world gets only the leftover buttons, 5 in
		// the 45-level example.
		int currLevel = levelCount;
		final int worldSpread = 1200;
		for (int i = 0; i < worlds; i++) {
			// previous page button
			if (i > 0) {
				PreviousPageButton prevPage = new PreviousPageButton(this, i*worldSpread + 80, gameContext.buttonSpriteC, bufferManager);
				worldScene.c(prevPage);
				a((org.andengine.c.c.d) prevPage);
				
			}
			// next page button
			if (i<worlds-1) {
				org.andengine.c.e.c nextPage = new NextPageButton(this, i*worldSpread + 1120, gameContext.buttonSpriteC, bufferManager);
				nextPage.d(true);
				worldScene.c(nextPage);
				a((org.andengine.c.c.d) nextPage);
				
			}
			b_2 heading = new b_2(i*worldSpread + 385, 640, gameContext.fontManager, 
					"" + (i*20 + 1) + " - " + (i*20 + 20), bufferManager);
			heading.g(.75f);
			
			// Splitting an empty string yields one empty element, which the lock test below treats
			// as no progress.
			String[] points = preferences.getString("points" + i, "").split(";");
			
			// A world with 20 or more entries counts as finished and moves the start page past it.
			// The last world is excluded, so the page never goes beyond the end.
			if (i != worlds - 1 && gameContext.selectedWorld < 0 && points.length >= 20) {
				newPage = i + 1;
			}
			for (int r = 0; r < 4; r++) {
				for (int c = 0; c < 5; c++) {
					if (currLevel > 0) {
						
						LevelButton button = new LevelButton(this, i * worldSpread + 300 + c * 150, 590 - r * 150, 
								gameContext.bannerSprite, bufferManager, i, c, r);
						
						if (r == 0 && c == 0) {
							levelButtons[i] = button;
						}
						
						worldScene.c(button);
						
						// With n = i*20 + c+1 + r*5 as the level number, a level is locked in
						// three cases. It has no progress and is not its world's first level. It
						// lies beyond the finished count plus one: 3 entries in world 0 leave
						// levels 1 to 4 open and 5 locked. Or it is outside the first world, which
						// is unlocked in neither file. unlock_all_levels set to "true" disables
						// all three.
						if (i*20 + (c + 1) + r*5 != i*20 + 1 && points.length == 1 && points[0].equals("") && !unlockAll
								&& i*20 + (c + 1) + r*5 > 0
								|| points.length + i*20 + 1 < i*20 + (c + 1) + r*5 && !unlockAll && i*20 + (c + 1) + r*5 > 0
								|| i != 0 && !preferences.getBoolean("world_unlocked"+i, false)
								&& !prefs.getBoolean("world_unlocked"+i, false) && !unlockAll) {
							// locked button
							button.aM = 2;
						} else {
							// Only unlocked buttons are registered for touches; locked ones get aM
							// 2 and no number, icon or rating.
							a((org.andengine.c.c.d) button);
						 	
							// Levels 10, 20, 30 and so on get the castle icon instead of their
							// number.
							if ((i*20 + (c + 1) + r*5)%20 != 0 && (i*20 + (c + 1) + r*5)%20 != 10) {
							
								b_2 levelText = new b_2(button.z(), button.A() - 5, gameContext.fontManager, 
										String.valueOf(i*20 + (c + 1) + r*5), bufferManager);
								levelText.g(.75f);
								worldScene.c(levelText);
							} else {
								org.andengine.c.e.e milestone = new org.andengine.c.e.e(button.z(), button.A(), gameContext.castleIconSprite, bufferManager); 
								worldScene.c(milestone);
							}
							// A rating shows only for levels within the finished count. Entry r*5
							// + c is split on commas, and its second field "1", "2" or "3" sets aM
							// to 0, 1 or 2; any other value leaves aM unchanged.
							if (points.length + i*20 >= i*20 + (c + 1) + r*5 
									&& !points[0].equals("")) {
								final org.andengine.c.e.f starRating = new org.andengine.c.e.f(
										button.z(), button.A() - 50, 
										gameContext.buttonSpriteD, bufferManager);
								final String[] ps = points[r*5 + c].split(",");
								String x = ps[1];
								if (x.equals("1")) {
									starRating.aM = 0;
								} else if (x.equals("2")) {
									starRating.aM = 1;
								} else if (x.equals("3")) {
									starRating.aM = 2;
								}
								worldScene.c(starRating);
							}
						}
						currLevel--;
					}
				}
			}
		}
		if (gameContext.selectedWorld < 0) {
			// Shifting left one page width per world puts the chosen world in view.
			this.worldScene.b(worldScene.z() - newPage*worldSpread);
			currentPage = newPage;
			new StringBuilder("curr ").append(currentPage);
		} else if (gameContext.selectedWorld >= 0) {
			new StringBuilder("dd").append(gameContext.selectedWorld);
			this.worldScene.b(worldScene.z() - gameContext.selectedWorld*worldSpread);
			currentPage = gameContext.selectedWorld;
		}
		// Reset so the next build uses the progress-based page unless selectedWorld is set again.
		gameContext.selectedWorld = -1;
		
		pageLayer.c(worldScene);
		this.c(pageLayer);
		this.aM = true;
		// achievement
		if (GameState.getInstance().googleClient != null && GameState.getInstance().googleClient.isConnected()) {
			Games.Achievements.unlock(GameState.getInstance().googleClient, 
					GameState.getInstance().activity.getString(R.string.achievement_world_1_unlocked));
		}
		
		// record this as current level
		gameContext.levelSelectScene = this;
	}
	

	@Override
	public void onShow() {
		// Shows the main menu unless the store button set storeOpen.
		if (!storeOpen) {
			if (gameContext.dialogScene != null) { 
				gameContext.dialogScene.e();
			}
			GameState.getInstance().clearMemory();
			SceneManager.getInstance().showMainMenu(engine);
		}
	}

	@Override
	public int getLayer() {
		return SceneManager.ScreenType.LEVEL_SELECT;
	}

	@Override
	public void dispose() {
	}

	

	@Override
	public boolean handleKeyEvent(int keyCode, KeyEvent event) {
		return false;
	}
	
	
}
