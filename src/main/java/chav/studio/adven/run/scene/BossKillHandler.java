/*
 * Boss enemy that resolves its mode against the player through GameLevelScene.resolveMode, takes
 * hits from the scene's bullet pool, and on death records world progress, unlocks achievements and
 * shows the results. Its attack passes an eight-entry pattern and a BossCallback, which later
 * spawns BossSpawnBody shots that share this boss's moving flag. The boss number given at
 * construction picks the boss achievement and, for boss 8, the final results scene.
 */
package chav.studio.adven.run.scene;

import android.content.SharedPreferences;

import chav.studio.adven.run.GameActivity;
import chav.studio.adven.run.actor.PlayerSprite;
import chav.studio.adven.run.enemy.Enemy;
import chav.studio.adven.run.level.LevelCompleteScene;
import chav.studio.adven.run.manager.GameState;

import com.azirlam.gumball.adventures.world.R;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.android.gms.games.Games;

import org.andengine.c.b_2;
import org.andengine.extension.physics.box2d.PhysicsWorld;

final class BossKillHandler extends Enemy{
	/**
	 * moving is written both here and by each BossSpawnBody, and is fed back into resolveMode on
	 * the next call.
	 */
	boolean moving = false;
	final GameLevelScene scene;
	final int bossNumber;

	BossKillHandler(GameLevelScene gameLevelScene, final float pX, final float pY, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferManager, PhysicsWorld physicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera, int atkType, PlayerSprite player, GameLevelScene levelScene, int bossID) {
		super(pX, pY, region, vertexBufferManager, physicsWorld, bodyType, fixtureDef, camera, atkType, player, levelScene);

		scene = gameLevelScene;
		bossNumber = bossID;
	}

	@Override
	public final void updateBehaviour(){
		// Runaway mode clears moving, forward and reverse set it, and any other mode leaves it as
		// it was.
		final int mode = GameLevelScene.resolveMode(scene,scene.player, this,moving,true);
		switch(mode){
		case MoveMode.MODE_RUNAWAY: moving = false; break;
		case MoveMode.MODE_FORWARD: moving = true; break;
		case MoveMode.MODE_REVERSE: moving = true; break;
		}

		// dead is checked for every bullet, so once onHurt leaves the boss dead, the remaining
		// bullets in this pass are neither counted nor spent.
		for(int i=0;i<scene.bulletPool.size();i++){
			if(!dead && scene.bulletPool.get(i).body.isActive() &&a((b_2) scene.bulletPool.get(i))){
				onHurt();
				scene.bulletPool.get(i).spend();
			}
		}
	}

	@Override
	public final void onDeath(){
		scene.levelFinished = true;

		final GameActivity activity = GameState.getInstance().activity;

		int resId = 0;
		int resId2 = 0;

		final SharedPreferences prefs = activity.getSharedPreferences("levels", 0);

		//Each world holds 21 levels
		final int worldNumber = (scene.levelNumber)/21 +1;
		prefs.edit().putBoolean("world_unlocked" + worldNumber, true).commit();
		// World 1 maps to the world 2 achievement, world 2 to world 3 and world 3 to world 4; any
		// other world leaves resId at 0.
		if(worldNumber==1){
			resId = R.string.achievement_world_2_unlocked;
		}else if(worldNumber==2){
			resId = R.string.achievement_world_3_unlocked;
		}else if(worldNumber==3){
			resId = R.string.achievement_world_4_unlocked;
		}

		// Boss numbers 1 to 8 each pick their own achievement; any other number leaves resId2 at
		// 0, so no boss achievement is sent.
		switch(bossNumber){
		case 1:
			resId2 = R.string.achievement_1st_boss_killed;
			break;
		case 2:
			resId2 = R.string.achievement_2nd_boss_killed;
			break;
		case 3:
			resId2 = R.string.achievement_3rd_boss_killed;
			break;
		case 4:
			resId2 = R.string.achievement_4th_boss_killed;
			break;
		case 5:
			resId2 = R.string.achievement_5th_boss_killed;
			break;
		case 6:
			resId2 = R.string.achievement_6th_boss_killed;
			break;
		case 7:
			resId2 = R.string.achievement_7th_boss_killed;
			break;
		case 8:
			resId2 = R.string.achievement_8th_boss_killed;
			break;
		}

		// Both unlocks are skipped when the games client is not connected, and nothing here
		// retries them later.
		if (GameState.getInstance().googleClient.isConnected()){
			// From world 4 onward there is no world achievement left, but the boss one is still sent.
			if(resId!=0){
				Games.Achievements.unlock(GameState.getInstance().googleClient,GameState.getInstance().activity.getString(resId));
			}
			if(resId2!=0){
				Games.Achievements.unlock(GameState.getInstance().googleClient,GameState.getInstance().activity.getString(resId2));
			}
		}

		scene.levelDecided = true;

		// Both branches add 7000 points, stop the player and music, play the victory sound, add
		// the jump bonus, show results, save bullets and call c(true); only boss 8 builds a new
		// LevelCompleteScene and unlocks the game-finished achievement instead of using the
		// scene's resultsPanel.
		if(bossNumber==8){
			final LevelCompleteScene levelComplete = new LevelCompleteScene(scene.bufferManager);

			if (GameState.getInstance().googleClient.isConnected())
				Games.Achievements.unlock(GameState.getInstance().googleClient,GameState.getInstance().activity.getString(R.string.achievement_game_finished));

			scene.addScore(7000);
			scene.player.stopMoving();

			if(scene.music!=null) scene.music.f();
			if(scene.gameContext.victorySound!=null) scene.gameContext.victorySound.e();

			scene.player.busy = true;
			// The jump bonus goes straight into score rather than through addScore, e.g. three
			// jumps left adds 1500 on top of the 7000.
			scene.score +=scene.player.jumpsLeft*500;

			levelComplete.showResults(scene, scene.camera, scene.levelNumber, scene.score, scene.maxScore, scene.coins, scene.enemiesKilled, scene.blocksDestroyed, scene.hiddenBlocksFound);

			// The bullet count is saved under "bullets" in the same "levels" preferences that hold
			// the world flags.
			prefs.edit().putInt("bullets",scene.bullets).commit();

			c(true);
		}else{
			scene.addScore(7000);
			scene.player.stopMoving();

			if(scene.music!=null) scene.music.f();
			if(scene.gameContext.victorySound!=null) scene.gameContext.victorySound.e();

			scene.player.busy = true;
			scene.score +=scene.player.jumpsLeft*500;

			scene.resultsPanel.showResults(scene, scene.camera, scene.levelNumber, scene.score, scene.maxScore, scene.coins, scene.enemiesKilled, scene.blocksDestroyed, scene.hiddenBlocksFound);

			prefs.edit().putInt("bullets",scene.bullets).commit();

			c(true);
		}
	}

	@Override
	public final void attack(){
		// active is cleared before the pattern is handed to b(), together with a BossCallback that
		// spawns the shot at index 6.
		active = false;
		final long pattern[] = {0,0,150,150,150,150,150,150};
		b(pattern, new BossCallback(this));
	}

}
