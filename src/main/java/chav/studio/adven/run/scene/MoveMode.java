package chav.studio.adven.run.scene;

/**
 * How a boss or its projectile moves this frame (GameLevelScene.resolveMode): it gives up the
 * chase, or heads for the player forward (left) or in reverse (right).
 */
final class MoveMode {
	/**
	 * Plain int constants; callers compare a mode against these exact values, so they must stay
	 * distinct.
	 */
	static final int MODE_RUNAWAY = 0;
	static final int MODE_FORWARD = 1;
	static final int MODE_REVERSE = 2;

	/**
	 * Holds constants only and is never instantiated.
	 */
	private MoveMode() {
	}
}
