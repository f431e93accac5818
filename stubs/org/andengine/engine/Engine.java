// Stand-in for AndEngine's Engine: update loop on the main Looper, scene, camera, handlers, audio managers, touch; no drawing.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.opengl.texture.TextureManager;

public class Engine {

	private static final long TICK_MS = 16;
	private static final float MAX_STEP = 0.1f;

	public final TextureManager mTextureManager = new TextureManager();
	private final org.andengine.opengl.d.e vertexBufferObjectManager = new org.andengine.opengl.d.e();
	private final org.andengine.b.a.b camera;
	private final SoundManager soundManager = new SoundManager();
	private final MusicManager musicManager = new MusicManager();
	private final List<org.andengine.b.b.c> updateHandlers = new ArrayList<>();
	private final List<Runnable> runnables = new ArrayList<>();
	private org.andengine.c.c.e scene;
	private Handler handler;
	private boolean running;
	private long lastTick;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (!running) {
				return;
			}
			long now = SystemClock.uptimeMillis();
			float dt = Math.min((now - lastTick) / 1000f, MAX_STEP);
			lastTick = now;
			onUpdate(dt);
			if (running) {
				handler.postDelayed(this, TICK_MS);
			}
		}
	};

	public Engine(org.andengine.b.a.b camera) {
		this.camera = camera;
	}

	public void start() {
		if (running) {
			return;
		}
		running = true;
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
		lastTick = SystemClock.uptimeMillis();
		handler.postDelayed(tick, TICK_MS);
	}

	public void stop() {
		running = false;
		if (handler != null) {
			handler.removeCallbacks(tick);
		}
	}

	/** One engine step: queued runnables, engine update handlers, camera, scene, HUD. */
	public void onUpdate(float secondsElapsed) {
		Runnable[] queued;
		synchronized (runnables) {
			queued = runnables.toArray(new Runnable[0]);
			runnables.clear();
		}
		for (Runnable r : queued) {
			r.run();
		}
		for (org.andengine.b.b.c h : updateHandlers.toArray(new org.andengine.b.b.c[0])) {
			if (updateHandlers.contains(h)) {
				h.a_(secondsElapsed);
			}
		}
		camera.a_(secondsElapsed);
		if (scene != null) {
			scene.onUpdate(secondsElapsed);
		}
		org.andengine.b.a.a.a_2 hud = camera.getHUD();
		if (hud != null) {
			hud.onUpdate(secondsElapsed);
		}
	}

	public void setScene(org.andengine.c.c.e scene) {
		this.scene = scene;
	}

	public org.andengine.c.c.e getScene() {
		return scene;
	}

	public org.andengine.b.a.b getCamera() {
		return camera;
	}

	public org.andengine.opengl.d.e getVertexBufferObjectManager() {
		return vertexBufferObjectManager;
	}

	public void registerUpdateHandler(org.andengine.b.b.c handler) {
		updateHandlers.add(handler);
	}

	public void unregisterUpdateHandler(org.andengine.b.b.c handler) {
		updateHandlers.remove(handler);
	}

	/** Queues the runnable; it runs at the start of the next tick. */
	public void runOnUpdateThread(Runnable runnable) {
		synchronized (runnables) {
			runnables.add(runnable);
		}
	}

	/** Obfuscated name of runOnUpdateThread. */
	public void a(Runnable runnable) {
		runOnUpdateThread(runnable);
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	public MusicManager getMusicManager() {
		return musicManager;
	}

	/** Obfuscated getSoundManager(). */
	public SoundManager c() {
		return soundManager;
	}

	/** Obfuscated getMusicManager(). */
	public MusicManager d() {
		return musicManager;
	}

	/**
	 * Maps view pixels to camera coordinates (y up) and dispatches each finger on its own (the
	 * d-pad and the jump button are pressed together): a scene with a child scene gets the event
	 * alone; otherwise the camera's HUD (camera-relative coordinates) first, then the scene.
	 */
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE) {
			boolean handled = false;
			for (int i = 0; i < event.getPointerCount(); i++) {
				handled |= dispatch(view, event, i, MotionEvent.ACTION_MOVE);
			}
			return handled;
		}
		if (action == MotionEvent.ACTION_POINTER_DOWN) {
			action = MotionEvent.ACTION_DOWN;
		} else if (action == MotionEvent.ACTION_POINTER_UP || action == MotionEvent.ACTION_CANCEL) {
			action = MotionEvent.ACTION_UP;
		}
		return dispatch(view, event, event.getActionIndex(), action);
	}

	private boolean dispatch(View view, MotionEvent event, int index, int action) {
		float w = view.getWidth();
		float h = view.getHeight();
		float x = event.getX(index);
		float y = event.getY(index);
		float relX = w > 0 ? x / w * camera.getWidth() : x;
		float relY = h > 0 ? (1f - y / h) * camera.j() : camera.j() - y;
		return onSceneTouch(relX, relY, action, event.getPointerId(index));
	}

	/** Dispatches a touch given in camera-relative coordinates (0..width, 0..height, y up). */
	public boolean onSceneTouch(float cameraRelX, float cameraRelY, int action, int pointer) {
		org.andengine.c.c.e s = scene;
		if (s != null && s.getChildScene() != null) {
			return s.a(org.andengine.e.b.a_2.obtain(camera.getXMin() + cameraRelX, camera.getYMin() + cameraRelY, action, pointer));
		}
		org.andengine.b.a.a.a_2 hud = camera.getHUD();
		if (hud != null && hud.a(org.andengine.e.b.a_2.obtain(cameraRelX, cameraRelY, action, pointer))) {
			return true;
		}
		if (s != null) {
			return s.a(org.andengine.e.b.a_2.obtain(camera.getXMin() + cameraRelX, camera.getYMin() + cameraRelY, action, pointer));
		}
		return false;
	}
}
