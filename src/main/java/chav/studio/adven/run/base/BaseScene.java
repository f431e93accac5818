package chav.studio.adven.run.base;

import android.view.KeyEvent;

import chav.studio.adven.run.GameActivity;
import chav.studio.adven.run.manager.GameState;
import org.andengine.engine.Engine;

/**
 * Common base of the full-screen scenes. The shared handles are copied from GameState when the
 * scene is built, then init() builds the scene's contents.
 */
public abstract class BaseScene extends org.andengine.c.c.e {

	public GameState gameContext;
	public org.andengine.opengl.d.e bufferManager;
	/** The game camera. */
	public org.andengine.b.a.a_2 camera;
	public GameActivity activity;
	public Engine engine;

	public BaseScene() {
		// Copied once, when the scene is built: a scene built before GameState.init would hold
		// nulls.
		gameContext = GameState.getInstance();
		bufferManager = gameContext.vertexBufferObjectManager;
		camera = gameContext.camera;
		activity = gameContext.activity;
		engine = gameContext.engine;
		// Runs inside this constructor, before a subclass's field initialisers and constructor
		// body. A subclass that needs its own arguments builds in its constructor instead, as
		// GameLevelScene does.
		init();
	}

	public abstract void init();

	/** Called when the back key is pressed while this scene is shown. */
	public abstract void onShow();

	public abstract void dispose();

	public abstract boolean handleKeyEvent(int keyCode, KeyEvent event);

	public abstract int getLayer();
}
