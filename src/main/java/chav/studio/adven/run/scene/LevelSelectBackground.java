/*
 * Full-screen level-select backdrop, a 1200 by 704 sprite centred at 600, 352, whose b draw step
 * calls c() on the GL state right after the inherited step.
 */
package chav.studio.adven.run.scene;

final class LevelSelectBackground extends org.andengine.c.e.e {
	final LevelSelectScene levelSelectScene;
	LevelSelectBackground(LevelSelectScene levelSelectScene, org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(600, 352, 1200, 704, pTextureRegion, pVertexBufferObjectManager);
		this.levelSelectScene = levelSelectScene;
	}

	@Override
	protected final void b(org.andengine.opengl.util.c pGLState, org.andengine.b.a.b pCamera) {
		super.b(pGLState, pCamera);
		pGLState.c();
	}

}
