/*
 * Opens the store from the map with a chosen coin balance in the "play_games" preferences, then
 * checks purchases through the visible coin text, toasts and stored flags. Coin items are charged
 * locally. Paid items go through the activity's billingHelper, which grants an item only when a
 * test reports it as paid, and the invite card is rewarded only through the invite dialog's
 * success hook. The last test checks that a held press buys nothing and that a purchase inside a
 * level comes out of that level's coins.
 */
package chav.studio.adven.run;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import chav.studio.adven.run.scene.LevelSelectScene;
import chav.studio.adven.run.scene.StoreScene;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	/**
	 * Set by openStore, which each test calls first; coinsText reads through it.
	 */
	private GameDriver game;

	/** Opens the store from the map with the given coin balance; returns its buy buttons in card order. */
	private List<org.andengine.c.e.c> openStore(int coins) {
		game = GameDriver.start();
		// Written before the map opens, so the store shows this balance.
		game.activity.getSharedPreferences("play_games", 0).edit().putInt("coinsCollectedGP", coins).commit();
		game.tap(600, 130);
		game.waitFor(1);
		game.tap(1080, 120);
		assertTrue(game.top() instanceof StoreScene);
		List<org.andengine.c.e.c> buttons = game.find(game.top(), org.andengine.c.e.c.class);
		// Drops the last entity found, so the list holds the buy buttons indexed by card.
		buttons.remove(buttons.size() - 1);
		return buttons;
	}

	private String coinsText() {
		// Returns the first text that begins with "COINS", or null if the store shows none.
		for (org.andengine.c.f.b_2 text : game.find(game.top(), org.andengine.c.f.b_2.class)) {
			if (text.getText().toString().startsWith("COINS")) {
				return text.getText().toString();
			}
		}
		return null;
	}

	@Test
	public void coinItemsAreBoughtOnlyWithEnoughCoinsAndUsedByTheNextLevel() {
		List<org.andengine.c.e.c> buy = openStore(450);
		game.tapOn(buy.get(0));
		// Card 0 costs 200 here: 450 - 200 = 250, and the "mushroom" flag is stored.
		assertEquals("COINS 250", coinsText());
		assertEquals("Purchase successful!", ShadowToast.getTextOfLatestToast());
		assertTrue(game.activity.getSharedPreferences("in_app_billing_prefs", 0).getBoolean("mushroom", false));
		game.tapOn(buy.get(1));
		// Card 1 costs more than the 250 left, so the text and the stored balance stay the same.
		assertEquals("COINS 250", coinsText());
		assertEquals(250, game.activity.getSharedPreferences("play_games", 0).getInt("coinsCollectedGP", 0));
		assertEquals(game.activity.getString(com.azirlam.gumball.adventures.world.R.string.store_purchase_no_coins), ShadowToast.getTextOfLatestToast());
		// Closing returns to the map; the strawberry makes the next level start big, once.
		game.tap(600, 85);
		assertTrue(game.top() instanceof LevelSelectScene);
		// The next level starts with powerLevel 1, and the flag is cleared afterwards, so it
		// applies once.
		assertEquals(1, game.playLevel(1).player.powerLevel);
		assertFalse(game.activity.getSharedPreferences("in_app_billing_prefs", 0).getBoolean("mushroom", false));
	}

	@Test
	public void paidItemsGoThroughBillingWhichAnswersUnpaid() {
		List<org.andengine.c.e.c> buy = openStore(0);
		// Swipes the cards from x 1100 to x 100 before tapping the later cards.
		game.drag(1100, 450, 100, 450);
		game.tapOn(buy.get(5));
		// purchase reports unpaid, so the balance stays at 0.
		assertEquals("Purchase not completed", ShadowToast.getTextOfLatestToast());
		assertEquals("COINS 0", coinsText());
		// Only a report of a paid purchase grants the coin pack or the world.
		game.activity.billingHelper.reportPaidForTest("buy_200_coins", game.activity.purchaseListener);
		// A reported paid "buy_200_coins" purchase raises the shown balance from 0 to 100.
		assertEquals("COINS 100", coinsText());
		SharedPreferences levels = game.activity.getSharedPreferences("levels", 0);
		game.tapOn(buy.get(9));
		// Before any paid report, tapping card 9 leaves world 2 locked.
		assertFalse(levels.getBoolean("world_unlocked1", false));
		game.activity.billingHelper.reportPaidForTest("unlock_world_2", game.activity.purchaseListener);
		assertTrue(levels.getBoolean("world_unlocked1", false));
		game.tapOn(buy.get(9));
		// Once the world is unlocked, the same card answers "Already unlocked".
		assertEquals("Already unlocked", ShadowToast.getTextOfLatestToast());
		// Back on the map the second world's first level is open.
		game.tap(600, 85);
		// Closes the store, goes back to the menu and reopens the map, so the map is built again
		// with the new flag.
		game.back();
		game.waitFor(1);
		game.tap(600, 130);
		game.waitFor(1);
		assertEquals(0, ((LevelSelectScene) game.state().engine.getScene()).levelButtons[1].aM);
	}

	@Test
	public void inviteReportsTheMissingServiceAndRewardsOnlyASuccess() {
		List<org.andengine.c.e.c> buy = openStore(0);
		game.tapOn(buy.get(4));
		// Showing the invite dialog runs its error callback, so no coins are given; reportSuccess
		// then adds 50.
		assertEquals("Error while inviting friend", ShadowToast.getTextOfLatestToast());
		assertEquals("COINS 0", coinsText());
		com.chavestudio.share.a.a_2.lastShown.reportSuccess();
		assertEquals("COINS 50", coinsText());
	}

	@Test
	public void aHeldPressBuysNothingAndTheStoreInALevelKeepsTheLevelsCoins() {
		List<org.andengine.c.e.c> buy = openStore(450);
		// The centre of the first buy button in scene coordinates; a 0.5 s hold there must buy
		// nothing.
		float[] at = buy.get(0).convertLocalToSceneCoordinates(buy.get(0).getWidth() / 2, buy.get(0).getHeight() / 2);
		game.hold(at[0], at[1], 0.5f);
		assertEquals("COINS 450", coinsText());
		game.tap(600, 85);
		chav.studio.adven.run.scene.GameLevelScene level = game.playLevel(1);
		// A coin from level 1's coin block, then the store from the pause panel.
		game.teleport(672, 171);
		game.tap(1100, 90);
		game.waitFor(1);
		game.tap(1130, 640);
		// The time text is saved on pause so it can be compared after the trip to the store.
		String time = level.timeText.getText().toString();
		game.tap(720, 602);
		assertTrue(game.top() instanceof StoreScene);
		// The balance shows the stored 450 plus the 1 coin from the level.
		assertEquals("COINS 451", coinsText());
		game.tapOn(game.find(game.top(), org.andengine.c.e.c.class).get(0));
		game.tap(600, 85);
		// 451 - 200 = 251: the purchase came out of the level's coins, the HUD follows, and the
		// time text is unchanged.
		assertEquals(251, level.coins);
		assertEquals("x 251", game.find(level.hudScene, org.andengine.c.f.b_2.class).get(1).getText().toString());
		assertEquals(time, level.timeText.getText().toString());
	}
}
