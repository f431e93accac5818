package chav.studio.adven.run.scene;

import com.badlogic.gdx.physics.box2d.BodyDef;

// Lets the platform fall once the player has landed on it.
final class DropCallback implements org.andengine.b.b.b.a_2 {
    final DropPlatform platform;

    DropCallback(DropPlatform p) {
        platform = p;
    }

    @Override
    public void a(org.andengine.b.b.b.b handler) {
        // createBody() builds the body only if the platform has none yet, so it never gets a
        // second one.
        platform.createBody();
        // Switching to a dynamic body is what lets gravity pull the platform down.
        platform.body.setType(BodyDef.BodyType.DynamicBody);
    }
}
