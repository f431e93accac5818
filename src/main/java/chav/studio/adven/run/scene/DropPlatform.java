/*
 * A platform that falls after the player lands on it. onUpdate detects the landing and schedules a
 * DropCallback, which builds the body if needed and switches it to a dynamic type.
 */
package chav.studio.adven.run.scene;

import chav.studio.adven.run.actor.PlayerSprite;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import chav.studio.adven.run.actor.BodySprite;
import org.andengine.extension.physics.box2d.PhysicsWorld;

final class DropPlatform extends BodySprite {
    final GameLevelScene scene;
    boolean dropping;

    DropPlatform(GameLevelScene level, float x, float y,
                 org.andengine.opengl.c.c.c texture, org.andengine.opengl.d.e vbo, PhysicsWorld world,
                 BodyDef.BodyType type, FixtureDef fixture, org.andengine.b.a.a_2 camera,
                 PlayerSprite player, int levelNumber) {
        super(x, y, texture, vbo, world, type, fixture, camera, 2, player, 0.0f, levelNumber);
        scene = level;
    }

    /**
     * Runs every frame and starts the 0.05 s timer once, on the first frame the landing test
     * passes.
     */
    @Override
    public void onUpdate() {
        if (scene.player.a(this)) {
            // In the landing test, playerBottom is the player's A() minus half its D(). For
            // example, a player A() of 100 and D() of 40 give 80. With a platform D() of 20, 80 +
            // 10 + 5 = 95 must exceed the platform's A(), and velocity y must not be positive.
            float playerBottom = scene.player.A() - scene.player.D() / 2.0f;
            if (playerBottom + D() / 2.0f + 5.0f > A() &&
                    scene.player.body.getLinearVelocity().y <= 0.0f &&
                    !scene.player.dead && !dropping) {
                // The flag is set before scheduling, so later frames that still pass the test do
                // not queue more DropCallbacks.
                dropping = true;
                a(new org.andengine.b.b.b.b(0.05f, new DropCallback(this)));
            }
        }
    }
}
