/*
 * Timer callback that decides whether a ChaserEnemy falls. When all three player checks pass, it
 * keeps the block marked landed, records its start height once, runs a 0.05 second shake repeated
 * five times and starts a FallingBlockTimer. Otherwise it clears landed so the enemy's updateState
 * can arm again. As built by ChaserEnemy, enemy and fallingBlock are the same object.
 */
package chav.studio.adven.run.scene;

import chav.studio.adven.run.actor.FallingBlock;
import chav.studio.adven.run.actor.FallingBlockShake;
import chav.studio.adven.run.actor.FallingBlockTimer;
import chav.studio.adven.run.actor.PlayerSprite;

final class ChaserEnemyTrigger implements org.andengine.b.b.b.a_2 {
	final ChaserEnemy enemy;
	final FallingBlock fallingBlock;
	ChaserEnemyTrigger(ChaserEnemy enemy, FallingBlock fallingBlock) {
		this.enemy = enemy;
		this.fallingBlock = fallingBlock;
	}
	@Override
	public void a(org.andengine.b.b.b.b pTimerHandler) {
		if (enemy.levelScene.player.a(fallingBlock)
				&& enemy.levelScene.player.A() > fallingBlock.A() + fallingBlock.D()
				&& Math.abs(enemy.levelScene.player.z() - fallingBlock.z()) < 50) {
			enemy.landed = true;
			final PlayerSprite player = enemy.levelScene.player;
			// remember where the block started the first time it shakes
			if (enemy.restY == -99.0f) {
				enemy.restY = enemy.body.getPosition().y;
			}
			enemy.a(new org.andengine.c.a.i(new org.andengine.c.a.c(0.05f, new FallingBlockShake(enemy)), 5));
			enemy.b(new long[]{0L, 50L, 200L}, new FallingBlockTimer(enemy, player));
		} else {
			enemy.landed = false;
		}
	}
	
}
