package chav.studio.adven.run;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import chav.studio.adven.run.manager.GameState;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Plays the game as the host does: touches in camera coordinates, the back key, time. */
public final class GameDriver {
	public final GameActivity activity;
	private final View surface;
	private final java.util.List<float[]> fingers = new java.util.ArrayList<float[]>();
	/**
	 * Toasts already reported, so screen() lists each toast once.
	 */
	private int toasts;

	private GameDriver(GameActivity activity) {
		this.activity = activity;
		this.surface = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Launches the game and waits past the splash to the main menu. */
	public static GameDriver start() {
		// setup() takes the activity through create, start and resume before the 2 s wait.
		GameDriver game = new GameDriver(Robolectric.buildActivity(GameActivity.class).setup().get());
		game.waitFor(2);
		return game;
	}

	public GameState state() {
		return GameState.getInstance();
	}

	public void waitFor(double seconds) {
		// Fractions of a millisecond are dropped by the cast.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	public void tap(float x, float y) {
		press(x, y);
		waitFor(0.05);
		release(x, y);
		waitFor(0.05);
	}

	/** A finger goes down and stays; another one may tap meanwhile. */
	public void press(float x, float y) {
		fingers.add(new float[] { x, y });
		// The first finger down sends ACTION_DOWN; any further one sends ACTION_POINTER_DOWN for
		// its index.
		touch(fingers.size() == 1 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_POINTER_DOWN, fingers.size() - 1);
	}

	/** The finger that pressed at (x, y) lifts. */
	public void release(float x, float y) {
		for (int i = 0; i < fingers.size(); i++) {
			// Fingers are matched by exact coordinates; a release with no match sends nothing.
			if (fingers.get(i)[0] == x && fingers.get(i)[1] == y) {
				// The finger is removed only after the event, because the up event must still list
				// the pointer that lifts.
				touch(fingers.size() == 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_POINTER_UP, i);
				fingers.remove(i);
				return;
			}
		}
	}

	/** Touches at (x, y), holds for the given time, then lets go. */
	public void hold(float x, float y, double seconds) {
		press(x, y);
		waitFor(seconds);
		release(x, y);
		waitFor(0.05);
	}

	public void drag(float x1, float y1, float x2, float y2) {
		press(x1, y1);
		// The finger just pressed is moved in place, so every later event sees its new spot.
		float[] finger = fingers.get(fingers.size() - 1);
		for (int i = 1; i <= 10; i++) {
			waitFor(0.02);
			finger[0] = x1 + (x2 - x1) * i / 10;
			finger[1] = y1 + (y2 - y1) * i / 10;
			// Index 0 is sent with the move; the array still carries every finger's current spot.
			touch(MotionEvent.ACTION_MOVE, 0);
		}
		release(x2, y2);
		waitFor(0.05);
	}

	public void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		waitFor(0.05);
	}

	/** Presses the showing dialog's button that reads the given text. */
	public void dialogButton(String text) {
		android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// -3, -2 and -1 are the neutral, negative and positive button ids; there is no break, so
		// every button reading the text is pressed.
		for (int which = -3; dialog != null && dialog.isShowing() && which < 0; which++) {
			if (dialog.getButton(which) != null && text.equals(dialog.getButton(which).getText().toString())) {
				dialog.getButton(which).performClick();
			}
		}
		waitFor(0.05);
	}

	public chav.studio.adven.run.scene.GameLevelScene level() {
		return state().inventory;
	}

	/** The scene on top: the engine's scene or its innermost child scene. */
	public org.andengine.c.c.e top() {
		org.andengine.c.c.e scene = state().engine.getScene();
		// Descends until a scene has no child, returning the engine scene itself when no child is
		// open.
		while (scene.getChildScene() != null) {
			scene = scene.getChildScene();
		}
		return scene;
	}

	/** Taps the middle of an entity of the scenes (not the HUD). */
	public void tapOn(org.andengine.c.a_2 entity) {
		float[] at = entity.convertLocalToSceneCoordinates(entity.getWidth() / 2, entity.getHeight() / 2);
		org.andengine.b.a.b camera = state().engine.getCamera();
		// Scene coordinates minus the camera's lower corner give the camera coordinates tap
		// expects.
		tap(at[0] - camera.getXMin(), at[1] - camera.getYMin());
	}

	/** Every entity of the given type under the root, depth first. */
	public <T> java.util.List<T> find(org.andengine.c.a_2 root, Class<T> type) {
		java.util.List<T> found = new java.util.ArrayList<T>();
		// The root itself is never included, and a parent comes before its children in the result.
		for (int i = 0; i < root.getChildCount(); i++) {
			org.andengine.c.a_2 child = (org.andengine.c.a_2) root.getChildByIndex(i);
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			found.addAll(find(child, type));
		}
		return found;
	}

	/** Starts level n from the map, as a tap on its button does, and waits past the count-down. */
	public chav.studio.adven.run.scene.GameLevelScene playLevel(int n) {
		// Leaves the main menu for the map before the level is loaded directly.
		tap(600, 130);
		waitFor(1);
		chav.studio.adven.run.manager.SceneManager.getInstance().loadLevel(state().engine, n);
		// Five seconds covers loading and the count-down before play.
		waitFor(5);
		return level();
	}

	/** Puts the player at a spot of the level. */
	public void teleport(float x, float y) {
		// Box2D positions are in metres at 32 px each, so x 3400 px becomes 106.25 m.
		level().player.body.setTransform(x / 32, y / 32, 0);
		// Velocity is zeroed so motion from before the jump does not carry over.
		level().player.body.setLinearVelocity(0, 0);
		waitFor(0.05);
	}

	/** One event with every finger down, camera coordinates (y up) turned into the surface's pixels. */
	private void touch(int action, int index) {
		float w = surface.getWidth(), h = surface.getHeight();
		MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[fingers.size()];
		MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[fingers.size()];
		for (int i = 0; i < fingers.size(); i++) {
			ids[i] = new MotionEvent.PointerProperties();
			ids[i].id = i;
			at[i] = new MotionEvent.PointerCoords();
			// The camera is 1200 by 704; an unmeasured surface (width or height 0) gets the camera
			// values as they are.
			at[i].x = w > 0 ? fingers.get(i)[0] / 1200 * w : fingers.get(i)[0];
			// Camera y grows upward and screen y downward: y 80 on a 704 px surface becomes 624.
			at[i].y = h > 0 ? (704 - fingers.get(i)[1]) / 704 * h : 704 - fingers.get(i)[1];
		}
		long now = SystemClock.uptimeMillis();
		int masked = action == MotionEvent.ACTION_POINTER_DOWN || action == MotionEvent.ACTION_POINTER_UP
				? action | index << MotionEvent.ACTION_POINTER_INDEX_SHIFT : action;
		MotionEvent event = MotionEvent.obtain(now, now, masked, fingers.size(), ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
		surface.dispatchTouchEvent(event);
		// Recycled once dispatched, as MotionEvent.obtain requires.
		event.recycle();
	}

	/** What the screen holds: the scenes shown, their texts and buttons inside the view, a showing dialog, new toasts and started screens. */
	public String screen() {
		StringBuilder out = new StringBuilder();
		org.andengine.b.a.b camera = state().engine.getCamera();
		org.andengine.c.c.e scene = state().engine.getScene();
		for (org.andengine.c.c.e s = scene; s != null; s = s.getChildScene()) {
			out.append("scene ").append(s instanceof org.andengine.c.c.b.a_2 ? "menu" : name(s)).append('\n');
			// Level scenes report only texts, buttons and items; their sprites are too many to
			// list.
			describe(s, camera, camera.getXMin(), !(s instanceof chav.studio.adven.run.scene.GameLevelScene), out);
		}
		if (camera.getHUD() != null) {
			out.append("hud\n");
			// The HUD moves with the camera, so its positions are not shifted by the camera's left
			// edge.
			describe(camera.getHUD(), camera, 0, false, out);
		}
		if (state().inventory != null && state().inventory.player != null) {
			chav.studio.adven.run.scene.GameLevelScene level = state().inventory;
			out.append(String.format("player at (%.0f, %.0f) power %d, score %d, coins %d, time %d%s%n", level.player.getX(),
					level.player.getY(), level.player.powerLevel, level.score, level.coins, level.timeLeft,
					level.player.dead ? ", dead" : ""));
		}
		android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			out.append("dialog \"").append(shadowOf(dialog).getTitle()).append("\": ").append(shadowOf(dialog).getMessage()).append('\n');
			for (int which = -3; which < 0; which++) {
				if (dialog.getButton(which) != null && dialog.getButton(which).getVisibility() == View.VISIBLE) {
					out.append("  button ").append(dialog.getButton(which).getText()).append('\n');
				}
			}
		}
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			out.append("toast \"").append(ShadowToast.getTextOfLatestToast()).append("\"\n");
		}
		// Started activities are consumed as they are listed, so each shows up once.
		for (android.content.Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null;) {
			out.append("started ").append(started.getAction()).append(started.getData() != null ? " " + started.getData() : "").append('\n');
		}
		return out.toString();
	}

	/** Texts, buttons and menu items; in the menus, panels and results also the sprites (the level has too many). */
	private void describe(org.andengine.c.a_2 entity, org.andengine.b.a.b camera, float left, boolean sprites, StringBuilder out) {
		for (int i = 0; i < entity.getChildCount(); i++) {
			org.andengine.c.a_2 child = (org.andengine.c.a_2) entity.getChildByIndex(i);
			// Child scenes are skipped here; screen() walks them in its own loop.
			if (!child.isVisible() || child instanceof org.andengine.c.c.e) {
				continue;
			}
			float[] at = child.convertLocalToSceneCoordinates(child.getWidth() / 2, child.getHeight() / 2);
			// A 100 px margin on either side keeps entities near the edges in the report.
			boolean inView = at[0] - left > -100 && at[0] - left < camera.getWidth() + 100;
			String where = String.format(" at (%.0f, %.0f)", at[0] - left, at[1] - camera.getYMin());
			if (child instanceof org.andengine.c.f.b_2 && inView) {
				out.append("  text \"").append(((org.andengine.c.f.b_2) child).getText().toString().replace('\n', ' ').replace('\t', ' '))
						.append('"').append(where).append('\n');
			} else if (child instanceof org.andengine.c.e.c && inView) {
				out.append("  button ").append(name(child)).append(where).append(" tile ")
						.append(((org.andengine.c.e.c) child).aM).append('\n');
			} else if (child instanceof org.andengine.c.c.b.b.a_2 && inView) {
				out.append("  item ").append(((org.andengine.c.c.b.b.a_2) child).b()).append(where).append('\n');
			} else if (child instanceof org.andengine.c.e.e && sprites && inView) {
				out.append("  sprite ").append(((org.andengine.c.e.e) child).getTextureRegion().getSource()).append(where)
						.append(child instanceof org.andengine.c.e.f ? " tile " + ((org.andengine.c.e.f) child).aM : "").append('\n');
			}
			// Inside a results scene sprites are listed even when the scene above hides them.
			describe(child, camera, left, sprites || child instanceof chav.studio.adven.run.level.LevelResultScene, out);
		}
	}

	private static String name(Object o) {
		String n = o.getClass().getName();
		return n.substring(n.lastIndexOf('.') + 1);
	}
}
