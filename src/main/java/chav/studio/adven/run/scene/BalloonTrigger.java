/*
 * Fires once, when the living player overlaps the balloon past a height threshold, then gives the
 * balloon a new modifier and respawns the player at it.
 */
package chav.studio.adven.run.scene;

import org.andengine.c.a.l;

final class BalloonTrigger implements org.andengine.b.b.c{
	final BalloonPath path;
	boolean shot;

	BalloonTrigger(BalloonPath balloonPath) {
		path = balloonPath;
		shot = false;
	}

	@Override
	public final void b_() {

	}

	//Once the player reaches the balloon it flies off, carrying the player along
	@Override
	public final void a_(float pSecondsElapsed) {
		// shot is set first and guards against firing again; the height test compares the player's
		// A() with the balloon's A() minus half its D().
		if(!shot && path.balloon.a(path.block.levelScene.player) && path.block.levelScene.player.A() >path.balloon.A()- path.balloon.D()/2f && !path.block.levelScene.player.dead){
			shot = true;
			final org.andengine.c.a.h moveUp = new l(2,path.balloon.A(), 900);
			path.balloon.a(moveUp);
			// The scene's cloudsEnterX, levelEndX and bonusCameraMaxX are passed through unchanged
			// to respawnAt.
			path.block.levelScene.player.respawnAt(path.balloon, path.block.levelScene.cloudsEnterX, path.block.levelScene.levelEndX, path.block.levelScene.bonusCameraMaxX);
		}
	}
}
