/*
 * Builds the store as a scene: a row of item cards in a scroller, a coin balance label and a back
 * button. Twelve items are described by parallel arrays that share one index. An item with a null
 * key is bought with coins, which are read from and written back to the "coinsCollectedGP"
 * preference; a keyed item starts a friend invite or a billing purchase. Building the scene sets
 * game.storeOpen and game.storeScene, and the back button clears both and copies the balance into
 * the level inventory. The scene's own touch handler drags the scroller, and a shared 0.3 second
 * timer tells card taps from drags.
 */
package chav.studio.adven.run.scene;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.Toast;

import chav.studio.adven.run.manager.GameState;

import com.azirlam.gumball.adventures.world.R;
import com.chavestudio.share.model.AppInviteContent;

import org.andengine.c.f.b_2;
import org.andengine.engine.Engine;

public final class StoreScene extends org.andengine.c.c.e {
    /**
     * Shared game state. Its activity, fonts, sprites and flags are used throughout; storeOpen and
     * storeScene are set here and cleared by the back button.
     */
    GameState game;
    private org.andengine.opengl.d.e vertexBuffer;
    org.andengine.b.a.a_2 camera;
    SharedPreferences playPrefs;
    /**
     * Cached copy of the stored balance. Coin purchases change it and write it back, and
     * refreshCoins reloads it after the preference changes elsewhere.
     */
    int coins;
    /**
     * When true, the back button also calls camera.o.c(0.0F) on close.
     */
    boolean fromGame;
    private org.andengine.c.a_2 scroller;
    org.andengine.c.c.e parentScene;
    b_2 coinsText;
    /**
     * One flag for the whole scene, not one per card: every press sets it true and tapTimer clears
     * it.
     */
    boolean inputEnabled = true;
    private org.andengine.b.b.b.b tapTimer;
    /**
     * Zero means no drag is in progress. The scene handler's start branch sets it to the touch x,
     * and its end branch sets it back to zero.
     */
    private float dragStart = 0.0f;
    /**
     * The scroller value when the current drag began; the drag offset is measured from it.
     */
    private float scrollStart;
    private float scrollOffset;
    private int itemCount = 12;
    /**
     * Limits for the scroller value while dragging. maxScroll is taken from the scroller when it
     * is created, and minScroll from the last card built.
     */
    private float maxScroll;
    private float minScroll;
    private Engine engine;
    private int mapPage;
    org.andengine.a.b.a_2 music;
    /**
     * Read only by the item filter in the constructor.
     */
    private boolean restrictedMode;
    /**
     * This must be initialized before the arrays below, because field initializers run in
     * declaration order and those arrays call activity.getString.
     */
    Activity activity = GameState.getInstance().activity;
    /**
     * Display titles, one per item. Index x here matches index x in every array of this group.
     */
    private String[] itemTitles = {activity.getString(R.string.store_strawberry),
            activity.getString(R.string.store_lollipop), activity.getString(R.string.store_shield),
            activity.getString(R.string.store_show_hidden), activity.getString(R.string.store_50_coins),
            activity.getString(R.string.store_100_coins), activity.getString(R.string.store_1000_coins),
            activity.getString(R.string.store_5000_coins), activity.getString(R.string.store_10000_coins),
            activity.getString(R.string.store_unlock_world2), activity.getString(R.string.store_unlock_world3),
            activity.getString(R.string.store_unlock_world4)};
    /**
     * Price labels shown on each card; the last seven are literal strings, not resources.
     */
    private String[] itemPrices = {activity.getString(R.string.store_200_coins), activity.getString(R.string.store_300_coins),
            activity.getString(R.string.store_250_coins), activity.getString(R.string.store_300_coins),
            activity.getString(R.string.store_free_invite), "1$", "3$", "9$", "13$", "3$", "6$", "9$"};
    /**
     * A null key marks a coin item. "INVITE_FRIENDS" starts the invite flow, and every other key
     * is passed as the product id to billingHelper.purchase.
     */
    String[] itemKeys = {null, null, null, null, "INVITE_FRIENDS", "buy_200_coins", "mushroom", "flower", "star", "unlock_world_2", "unlock_level_41", "unlock_world_4"};
    /**
     * Per-item value stored on the card icon; the five coin-pack entries share the value 8.
     */
    private int[] itemFrames = {1, 2, 3, 4, 8, 8, 8, 8, 8, 5, 6, 7};
    /**
     * Coin cost, read only for null-key items; the zero entries belong to items handled by their
     * key.
     */
    int[] itemCosts = {200, 300, 250, 300, 0, 0, 0, 0, 0, 0, 0, 0};
    /**
     * Flag set to true in "in_app_billing_prefs" when the matching coin item is bought. Keyed
     * items have null here and never reach that write.
     */
    String[] itemPrefKeys = {"mushroom", "flower", "star", "hidden_block", null, null, null, null, null, null, null, null};

    public StoreScene(org.andengine.b.a.a_2 camera, GameState game,
                      org.andengine.opengl.d.e vertexBufferManager, org.andengine.c.c.e parentScene,
                      Engine engine, boolean fromGame, final int mapPage,
                      org.andengine.a.b.a_2 music, boolean restrictedMode) {
        this.fromGame = fromGame;
        this.camera = camera;
        this.game = game;
        this.vertexBuffer = vertexBufferManager;
        this.parentScene = parentScene;
        this.engine = engine;
        this.mapPage = mapPage;
        this.music = music;
        game.storeOpen = true;
        playPrefs = GameState.getInstance().activity.getSharedPreferences("play_games", 0);
        // The balance starts from the saved value, or 0 if none was saved.
        coins = playPrefs.getInt("coinsCollectedGP", 0);
        this.restrictedMode = restrictedMode;

        // Final so that the buy buttons' anonymous class can write purchase flags to it.
        final SharedPreferences billingPrefs = this.game.activity.getSharedPreferences("in_app_billing_prefs", 0);
        scroller = new org.andengine.c.a_2(z(), A());
        // The scroller's value at creation is the furthest a drag may move it in the positive
        // direction.
        maxScroll = scroller.z();
        // 600 and 352 are half of the 1200 by 704 background built below.
        b(camera.m() - 600, camera.n() - 352);

        aL = false;
        org.andengine.c.e.e sceneBackground = new org.andengine.c.e.e(600, 352, 1200, 704, this.game.sceneTransitionA, this.vertexBuffer) {
            @Override
            protected void b(org.andengine.opengl.util.c pGLState,
                              org.andengine.b.a.b pShaderProgram) {
                super.b(pGLState, pShaderProgram);
                pGLState.c();
            }
        };
        c(sceneBackground);
        c(scroller);

        // The padded first string is replaced on the next line; it only makes the text given at
        // construction longer than any balance label shown later.
        coinsText = new b_2(600, 650, this.game.fontLarge, this.game.activity.getString(R.string.coins)+ " XXXXXXXXXXXXXXXXX" + String.valueOf(coins), this.game.vertexBufferObjectManager);
        coinsText.a(this.game.activity.getString(R.string.coins) + " " + String.valueOf(coins));
        c(coinsText);
        int xPos = 150;
        // With playGamesDisabled the row starts further right, and the filter below keeps only coin
        // items.
        if (this.game.playGamesDisabled) xPos = 210;
        int column = 0;
        // column counts only the items that pass the filter, so listed cards sit side by side with
        // no gaps for skipped indices. With playGamesDisabled only indices 0 to 3 pass, and in
        // restricted mode only 4 to 8 pass, so with both set no card is built.
        for (int x = 0; x < itemKeys.length; x++) {
            // restricted mode lists only the invite and the purchasable items
            if ((!this.restrictedMode ||
                    this.restrictedMode && itemKeys[x] != null && (itemKeys[x].equals("INVITE_FRIENDS") ||
                    (itemKeys[x].equals("buy_200_coins"))
                    || (itemKeys[x].equals("mushroom")) || (itemKeys[x].equals("flower")) || (itemKeys[x].equals("star"))))
                    && ((this.game.playGamesDisabled && itemKeys[x] == null)
                    || (this.game.playGamesDisabled == false))) {
                // Cards are 220 wide with a 40 gap, so listed card n sits at xPos + 260n: 150,
                // 410, 670 and so on, or 210, 470, 730 when play games are disabled.
                org.andengine.c.b.b shopItem = new org.andengine.c.b.b(xPos + column * (220 + 40), 400, 220, 400, vertexBuffer);
                shopItem.a(org.andengine.g.a.c.a_2.b_3);
                shopItem.h(0.5f);
                scroller.c(shopItem);
                // Icon, title, price and buy button sit at fixed fractions of the card height:
                // four sixths, seven eighths, three eighths and one eighth.
                org.andengine.c.e.f itemIcon = new org.andengine.c.e.f(shopItem.B() / 2, shopItem.D() / 6 * 4, this.game.hudSprite, vertexBuffer);
                itemIcon.aM = itemFrames[x];
                itemIcon.g(1.4f);
                shopItem.c(itemIcon);
                final b_2 titleText = new b_2(shopItem.B() / 2, shopItem.D() / 8 * 7, this.game.fontLarge, itemTitles[x], new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), vertexBuffer);
                titleText.g(0.7f);
                shopItem.c(titleText);
                final b_2 priceText = new b_2(shopItem.B() / 2, shopItem.D() / 8 * 3, this.game.fontLarge, itemPrices[x], new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), vertexBuffer);
                priceText.g(0.7f);
                shopItem.c(priceText);
                // Final copy of the loop index, captured by the buy button's handler to find this
                // card's entry in the arrays.
                final int index = x;

                org.andengine.c.e.c buyButton = new org.andengine.c.e.c(shopItem.B()/2, 1*(shopItem.D() / 8), this.game.coinSprite,vertexBuffer) {

                    // Per-card flag: a release counts only if this same card saw the press first.
                    boolean pressed = false;

                    @Override
                    public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent,
                                          float pTouchAreaLocalX, float pTouchAreaLocalY) {
                        // On press, the 0.3s timer is started. If the finger is still down when it
                        // fires, inputEnabled is cleared and the release is ignored. This keeps a
                        // drag of the list from buying anything.
                        if (pSceneTouchEvent.e()) {
                            pressed = true;
                            // Re-enables input that an earlier long hold left disabled.
                            inputEnabled = true;

                            // a press held longer than 0.3s no longer counts as a tap; one timer
                            // serves every card and starts again at each press
                            if (tapTimer == null) {
                                // Created on the first press of any card; every later press reuses
                                // the same object through tapTimer.
                                StoreScene.this.a(tapTimer = new org.andengine.b.b.b.b(0.3f, new org.andengine.b.b.b.a_2() {
                                    @Override
                                    public void a(org.andengine.b.b.b.b b) {
                                        inputEnabled = false;
                                    }

                                }));
                            }
                            tapTimer.b_();

                        } else if (pSceneTouchEvent.f() && pressed == true && inputEnabled == true) {
                            if (game.dialogScene != null) {
                                game.dialogScene.e();
                            }
                            // Keyed items go to the invite or billing paths; null-key items fall
                            // through to the coin branch below.
                            if (itemKeys[index] != null) {
                                if (itemKeys[index].equals("INVITE_FRIENDS")) {
                                    if (com.chavestudio.share.a.a_2.c()) {
                                        AppInviteContent.a_2 builder = new AppInviteContent.a_2();
                                        builder.a = "https://fb.me/YOUR_APP_LINK_ID";
                                        AppInviteContent content = new AppInviteContent(builder, (byte) 0);

                                        com.chavestudio.share.a.a_2 pinviteDialog = new com.chavestudio.share.a.a_2(game.activity);
                                        com.chavestudio.e settings = game.activity.settings;
                                        com.chavestudio.g<com.chavestudio.share.a.a_2.b> mCallback = new com.chavestudio.g<com.chavestudio.share.a.a_2.b>() {
                                            @Override
                                            public void a() {
                                                // Adds 50 to the balance read fresh from
                                                // preferences, not to the cached field. refreshCoins
                                                // then copies the new total into coins and the
                                                // label, so later coin purchases see it.
                                                playPrefs.edit().putInt("coinsCollectedGP", playPrefs.getInt("coinsCollectedGP", 0) + 50).commit();
                                                refreshCoins();
                                            }

                                            @Override
                                            public void b() {
                                                // Both failure callbacks post the same short toast
                                                // to the UI thread.
                                                game.activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(game.activity, "Error while inviting friend", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }

                                            @Override
                                            public void c() {
                                                game.activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toast.makeText(game.activity, "Error while inviting friend", Toast.LENGTH_SHORT).show();
                                                    }
                                                });
                                            }

                                        };
                                        // If settings is not a com.chavestudio.b.f, the exception
                                        // thrown here leaves the touch handler and no invite
                                        // dialog is shown.
                                        if (!(settings instanceof com.chavestudio.b.f)) {
                                            throw new com.chavestudio.i("Unexpected CallbackManager, " +
                                                    "please use the provided Factory.");
                                        }
                                        pinviteDialog.a((com.chavestudio.b.f) settings, mCallback);
                                        pinviteDialog.a(content);

                                    }
                                } else {
                                    // The unlock items first check a "levels" flag and show the
                                    // already-unlocked notice instead of buying: "unlock_world_2"
                                    // checks world_unlocked1, "unlock_level_41" checks
                                    // world_unlocked2 and "unlock_world_4" checks world_unlocked3.
                                    SharedPreferences prefs = GameState.getInstance().activity.getSharedPreferences(
                                            "levels", 0);

                                    if (itemKeys[index].equals("unlock_world_2")) {
                                        if (!prefs.getBoolean("world_unlocked1", false)) {
                                            game.activity.billingHelper.purchase(game.activity, itemKeys[index], game.activity.purchaseListener);
                                        } else game.activity.showAlreadyUnlocked();
                                    } else if (itemKeys[index].equals("unlock_level_41")) {
                                        if (!prefs.getBoolean("world_unlocked2", false)) {
                                            game.activity.billingHelper.purchase(game.activity, itemKeys[index], game.activity.purchaseListener);
                                        } else game.activity.showAlreadyUnlocked();

                                    } else if (itemKeys[index].equals("unlock_world_4")) {
                                        if (!prefs.getBoolean("world_unlocked3", false)) {
                                            game.activity.billingHelper.purchase(game.activity, itemKeys[index], game.activity.purchaseListener);

                                        } else game.activity.showAlreadyUnlocked();
                                    } else {
                                        // The coin packs have no ownership check and go straight
                                        // to purchase each time.
                                        game.activity.billingHelper.purchase(game.activity, itemKeys[index], game.activity.purchaseListener);
                                    }
                                }
                            } else {
                                // Example: with 250 coins, the 200-coin item at index 0 leaves 50,
                                // which is saved and shown, and its "mushroom" flag is set. The
                                // 300-coin item would show the not-enough-coins toast and change
                                // nothing.
                                if (coins >= itemCosts[index]) {
                                    coins -= itemCosts[index];

                                    // Both preference writes use commit, which writes to storage
                                    // before returning.
                                    playPrefs.edit().putInt("coinsCollectedGP", coins).commit();
                                    coinsText.a(game.activity.getString(R.string.coins) + " " + String.valueOf(coins));
                                    billingPrefs.edit().putBoolean(itemPrefKeys[index], true).commit();
                                    game.activity.runOnUiThread(new ToastRunnable(StoreScene.this, game.activity.getString(R.string.store_purchase_successfull)));
                                } else {
                                    game.activity.runOnUiThread(new ToastRunnable(StoreScene.this, game.activity.getString(R.string.store_purchase_no_coins)));
                                }
                            }
                        } else if (pSceneTouchEvent.i()) {
                            // The last two event checks both clear pressed, so a later release on
                            // this card without a fresh press buys nothing.
                            pressed = false;

                        } else if (pSceneTouchEvent.h()) {
                            pressed = false;
                        }
                        // The base handler's result is returned for every event kind.
                        return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                    }
                };
                a((org.andengine.c.c.d) buyButton);

                shopItem.c(buyButton);
                // Recomputed for each listed card, so the last card's value is kept. For example,
                // a z() of 1750 gives -(550 + 150) = -700. If no card is listed, minScroll stays
                // 0.
                minScroll = -((shopItem.z() - 1200) + 150);
                column++;
            }
        }

        org.andengine.c.e.c backButton = new org.andengine.c.e.c(600, 85, this.game.heartSprite, this.vertexBuffer) {
            @Override
            public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
                if (pSceneTouchEvent.f()) {
                    // On release, closes the store and restores the state changed on open: the store-open
                    // flags, storeScene, the music and the camera.
                    LevelSelectScene.storeOpen = false;

                    parentScene.o();
                    game.storeOpen = false;
                    if (game.dialogScene != null) {
                        game.dialogScene.e();
                    }
                    // Clearing storeScene and game.storeOpen undoes what the constructor set, so
                    // other code no longer sees an open store.
                    game.storeScene = null;
                    if (music != null) {
                        music.g();
                    }
                    // The in-game inventory receives the store balance only when it exists and
                    // outOfLevel is false.
                    if (GameState.getInstance().inventory != null && GameState.getInstance().outOfLevel == false) {
                        // The store balance overwrites the inventory's coin count. The HUD is then
                        // refreshed and the inventory saved, so coins spent or earned here carry
                        // back into the level.
                        GameState.getInstance().inventory.coins = coins;
                        GameState.getInstance().inventory.refreshHud();
                        GameState.getInstance().inventory.save();
                    }
                    if (fromGame) {
                         StoreScene.this.camera.o.c(0.0F);
                    }
                    if (game.bossFightStarted) {
                        try {
                            game.currentBossSound.g();
                        } catch (Exception e) {
                        }
                    }
                }
                // Returned for every event, not only the release.
                return true;
            }
        };
        backButton.g(0.7f);
        a((org.andengine.c.c.d) backButton);
        c(backButton);
        // Registered last, after all cards and the back button exist.
        game.storeScene = this;
        aM = true;
    }

    /**
     * Lets a horizontal drag anywhere on the scene move the scroller, kept between minScroll and
     * maxScroll, then returns the base scene's handling of the same event.
     */
    @Override
    public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent) {
        if (pSceneTouchEvent.e()) {
            // start of drag event
            dragStart = pSceneTouchEvent.a();
            scrollStart = scroller.z();
        } else if (pSceneTouchEvent.f()) {
            // end of drag event
            dragStart = 0;
        } else if (pSceneTouchEvent.g()) {
            // drag in progress, clamp the scroll position
            if (dragStart > 0) {
                // Example: a drag from x 500 to x 300 with scrollStart 0 gives -200. Leftward
                // moves are checked only against minScroll, and rightward ones only against
                // maxScroll. Since dragStart must be above zero, a press at x 0 never starts a
                // drag.
                scrollOffset = scrollStart - (dragStart - pSceneTouchEvent.a());
                if (scrollOffset < scrollStart) {
                    if (scrollOffset < minScroll) {
                        scroller.b(minScroll);
                    } else {
                        scroller.b(scrollOffset);
                    }
                } else {
                    if (scrollOffset > maxScroll) {
                        scroller.b(maxScroll);
                    } else {
                        scroller.b(scrollOffset);
                    }
                }
            }
        }
        return super.a(pSceneTouchEvent);
    }



    /**
     * Reloads the balance from preferences and redraws the label; called after the invite reward
     * changes the stored value outside this scene's field.
     */
    public void refreshCoins() {
        coins = playPrefs.getInt("coinsCollectedGP", 0);
        coinsText.a(game.activity.getString(R.string.coins) + " " + String.valueOf(coins));
    }
}
