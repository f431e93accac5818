/*
 * Builds a settings overlay with two sliders and a back control, all attached to a background
 * created at 0,0 with the screen's size. Each slider starts at a position read from the
 * SharedPreferences file "sound", under the keys "sound_effects" and "sound_music", each holding a
 * fraction from 0 to 1. While a drag is active, the slider's touch handler keeps it inside
 * minX..maxX and passes the fraction to the engine. Any other touch event writes the fraction back
 * to preferences. Everything comes from the GameState singleton, so GameState.init must run before
 * this scene is built.
 */
package chav.studio.adven.run.level;

import android.content.SharedPreferences;

import chav.studio.adven.run.manager.GameState;

import org.andengine.c.f.b_2;

public final class OptionsScene extends org.andengine.c.c.e {

	private org.andengine.c.b.b background;
	private b_2 musicLabel;
	private b_2 soundLabel;
	private org.andengine.c.e.c effectsSlider;
	private org.andengine.c.e.c musicSlider;
	private String valueText = "0";
	private float centerX;
	/**
	 * Base height for every placement in the constructor: the sliders sit at +280 and +115, the
	 * labels at +336 and +172, and the back control at -130.
	 */
	private float centerY = 400;
	/**
	 * Field initializers run before the constructor body assigns centerX, so these first evaluate
	 * to -200 and 200. The constructor recomputes both once centerX is known.
	 */
	int minX = (int) (centerX - 200);
	int maxX = (int) (centerX + 200);
	private org.andengine.c.c.b.a_2 previousScene;
	SharedPreferences prefs;	
	
	public OptionsScene(
			final org.andengine.opengl.d.e pVertexBufferObjectManager,
			final org.andengine.c.c.e parentScene, final org.andengine.c.c.b.a_2 previousScene) {
			this.aL = false;
			this.previousScene = previousScene;
			// Mode 0 is Context.MODE_PRIVATE. The activity comes from GameState, so it is null
			// unless GameState.init has already run.
			prefs = GameState.getInstance().activity.getSharedPreferences("sound", 0);	
			this.aM = true;
			
			final GameState gameState = GameState.getInstance();
			final float screenWidth = gameState.screenWidth;
			final float screenHeight = gameState.screenHeight;
			// With the default screenWidth of 620, centerX is 310.
			this.centerX = gameState.screenWidth / 2;
			
			
			
			this.background = new org.andengine.c.b.b(0, 0, screenWidth, screenHeight, pVertexBufferObjectManager);												
			this.background.a(org.andengine.g.a.c.a_2.b_3);
			this.background.h(0.5f);
			this.c(background);	
						
			
			// The two knobs are placed at the same centerX and heights as the effects and music
			// sliders.
			org.andengine.c.e.e dragger = new org.andengine.c.e.e(this.centerX, centerY + 280, gameState.sliderKnob, pVertexBufferObjectManager);
			org.andengine.c.e.e dragger2 = new org.andengine.c.e.e(this.centerX, centerY + 115, gameState.sliderKnob, pVertexBufferObjectManager);
						
			this.background.c(dragger);
			this.background.c(dragger2);
			
			GameState gameState2 = GameState.getInstance();
			final org.andengine.opengl.d.e vbo = gameState2.vertexBufferObjectManager;
			final org.andengine.opengl.c.c.c btnTexture = gameState2.sliderBar;
			
			org.andengine.c.e.c backBtn = new org.andengine.c.e.c(this.centerX, centerY - 130, btnTexture, vbo) {
				
				@Override
				public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
					
					super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
					GameState gameState = GameState.getInstance();
					
					// The scene switch is not done inside the touch handler. It is wrapped in a
					// Runnable and handed to engine.a, and the Runnable clears
					// MainMenuScene.helpShown before calling parentScene.a(previousScene).
					if (pSceneTouchEvent.f()) {							
						gameState.engine.a(new Runnable() {
	
							@Override
							public void run() {
								chav.studio.adven.run.scene.MainMenuScene.helpShown = false;
								parentScene.a(previousScene);								
							}
						});									
					}
					else if (pSceneTouchEvent.e()) {
						if(gameState.dialogScene != null) {
							gameState.dialogScene.e();
						}
					}
					// Returns true whichever branch ran, so the event counts as handled.
					return true;
				}
			};
			
			
			// With centerX 310, minX is 110 and maxX is 510, a range of exactly 400.
			minX = (int) (centerX - 200);
			maxX = (int) (centerX + 200);
			// Each slider spans 400 pixels, mapped to a volume between 0 and 1
			float startX = (centerX - 200) + (400 * prefs.getFloat("sound_effects", 1.0f));			
			// Example: a stored value of 0.25 gives startX = 110 + 100 = 210. A missing key
			// defaults to 1.0, which gives 510, the same as maxX.
			effectsSlider = new org.andengine.c.e.c(startX, centerY + 280, gameState2.sliderTrack, gameState2.vertexBufferObjectManager) {
				boolean dragging = false;
				
				@Override
				public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {				
					// An e() event arms the drag. g() events act only while armed. Any other event
					// disarms the drag and saves the value.
					if(pSceneTouchEvent.e()) {
						dragging = true;
					} 
					else if(pSceneTouchEvent.g()) {
						// A move applies only while the current z() is inside minX..maxX. The new
						// value is the touch a() minus 300, clamped to that range. Example: a() =
						// 900 gives 600, which is clamped to 510; a() = 500 gives 200, which is
						// used as is.
						if(dragging && z() >= minX && z() <= maxX) {						
							
							if(pSceneTouchEvent.a() - 300 < minX) {
					    		b((float) minX);
					    	}
					    	else if(pSceneTouchEvent.a() - 300 > maxX) {
					    		b((float) maxX);
					    	}
					    	else {
					    		b(pSceneTouchEvent.a() - 300);
					    	}
							// The fraction is the offset from minX over the 400-wide span.
							// Example: z() = 310 gives (310 - 110) / 400 = 0.5.
							GameState.getInstance().engine.c().a((z() - minX) / 400);							
						}
					}
					else {
						dragging = false;
						// commit() writes synchronously on the touch thread. This runs for every
						// event that is neither e() nor g(), so the current fraction is saved even
						// when no drag took place.
						prefs.edit().putFloat("sound_effects", (z() - minX) / 400).commit();						
					}
					// Unlike the back control, this returns whatever the superclass handler
					// returns.
					return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);					
				}				
			};
			
			float startX2 = (centerX - 200) + (400 * prefs.getFloat("sound_music", 1.0f));		
			// Works the same way as the effects slider, but persists under "sound_music" and
			// reports the fraction through engine.d().
			musicSlider = new org.andengine.c.e.c(startX2, centerY + 115, gameState2.sliderTrack, gameState2.vertexBufferObjectManager) {
				boolean dragging = false;
				
				@Override
				public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {				
					if(pSceneTouchEvent.e()) {
						dragging = true;
					} 
					else if(pSceneTouchEvent.g()) {
						if(dragging && z() >= minX && z() <= maxX) {
					    	
					    	if(pSceneTouchEvent.a() - 300 < minX) {
					    		b((float) minX);
					    	}
					    	else if(pSceneTouchEvent.a() - 300 > maxX) {
					    		b((float) maxX);
					    	}
					    	else {
					    		b(pSceneTouchEvent.a() - 300);
					    	}
							GameState.getInstance().engine.d().a((z() - minX) / 400);							
						}
					}
					else {
						dragging = false;
						prefs.edit().putFloat("sound_music", (z() - minX) / 400).commit();						
					}
					return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);					
				}				
			};
			
			this.background.c(effectsSlider);						
			this.background.c(musicSlider);
			
			this.a((org.andengine.c.c.d) effectsSlider);
			this.a((org.andengine.c.c.d) musicSlider);	
						
			this.background.c(backBtn);
			this.a((org.andengine.c.c.d) backBtn);
			
			org.andengine.b.a.b camera = GameState.getInstance().camera;						
			
			this.previousScene = previousScene;
			
			musicSlider.b((centerX - 200) + prefs.getFloat("sound_music", 0.3f) * 400);
			effectsSlider.b(startX);			
			
			parentScene.aM = true;
			
			camera.a((org.andengine.b.a.a.a_2) null);
			camera.p = null;
			
			org.andengine.c.f.b_2 musicTxt = new org.andengine.c.f.b_2(centerX - 160, centerY + 172, GameState.getInstance().fontManager, "Music", new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT), GameState.getInstance().vertexBufferObjectManager);
			musicTxt.g(0.55f);				
			this.musicLabel = musicTxt;
			this.background.c(musicTxt);
			
			org.andengine.c.f.b_2 soundTxt = new org.andengine.c.f.b_2(centerX - 160, centerY + 336, GameState.getInstance().fontManager, "Sound", new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT), GameState.getInstance().vertexBufferObjectManager);
			soundTxt.g(0.55f);		
			this.soundLabel = soundTxt;
			this.background.c(soundTxt);
									
			
			
			this.b(camera.m(), camera.n() + 20);					
		}
	
	
}
