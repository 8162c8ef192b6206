/*
 * Runs one game of driving. show builds the camera, lights, road copies, enemy cars, coins and the
 * score and pedal overlay, and must run before render, since every field it uses is made there.
 * Each frame, render calls update until a crash, waits CRASH_SECONDS, calls gameOver once, and
 * draws the 3D scene with the stage on top. update steers and moves the car, moves the camera by
 * the same speed, and moves roads, enemies and coins that fall behind back ahead. The static
 * Constants.carLinearSpeed and Constants.carTranslation are shared state: the pedals and keys set
 * the speed, and update records the car's position for placeAhead to read.
 */
package Screens;

import Managers.AssetsManager;
import Managers.ScreenManager;

import Models.Board;
import Models.Car;
import Models.Coin;
import Models.Road;

import Utils.BoundingBoxes;
import Utils.Constants;
import Utils.MyTextInputListener;
import Utils.SoundManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.regexsoft.beachmoto.MyGdxGame;

/**
 * The driving screen: the player's car drives forward on road copies laid end to end, steers
 * between the road's edges, passes enemy cars and picks up coins until it runs into an enemy. The
 * game is over shortly after the crash.
 */
public class PlayScreen implements Screen {
    /**
     * The menu test expects this to be true once the play screen has taken over.
     */
    public static boolean assetsLoaded = false;

    /**
     * Copies are laid one road length apart, and a copy that falls behind jumps forward by all of
     * them, so the same five always cover the road ahead.
     */
    static final int ROAD_COPIES = 5;
    /**
     * Coins are reused by placeAhead rather than created, so this many exist for the whole game.
     */
    static final int COIN_COUNT = 4;
    /** Enemy cars and coins are placed at least this far ahead of the car, and up to twice it. */
    static final float AHEAD = 300f;
    /** How far behind the car an enemy or a coin is before it is placed ahead again. */
    static final float PASSED = 30f;
    /**
     * Units per second while the accelerator is held; at 60 frames a second the camera moves 160 /
     * 60 ≈ 2.67 units a frame.
     */
    static final float ACCELERATED_SPEED = 160f;
    static final float BRAKED_SPEED = 50f;
    /** How long the crash is shown, and its sound heard, before the game is over. */
    static final float CRASH_SECONDS = 1.5f;

    PerspectiveCamera camera;
    ModelBatch modelBatch;
    Environment environment;

    Car car;
    Board board;
    Array<Road> roads = new Array<Road>();
    Array<Car> enemyCars = new Array<Car>();
    Array<Coin> coins = new Array<Coin>();
    /**
     * The depth of the road's bounding box, used both to lay the copies and to decide when one has
     * fallen behind.
     */
    float roadLength;
    float laneWidth;

    int score = 0;
    /**
     * Once set, render stops calling update, so the car, camera and traffic freeze where they were
     * hit.
     */
    boolean crashed = false;
    /**
     * Grows only after the crash, and stops growing once gameOver is set, because of the
     * short-circuit in render.
     */
    float crashTime = 0;
    /**
     * Keeps gameOver from running more than once, so one prompt and one interstitial are shown per
     * game.
     */
    boolean gameOver = false;

    Stage stage;
    Label scoreLabel;

    /**
     * Scratch objects reused every frame so collision and road checks allocate nothing; otherBox
     * holds each enemy's and then each coin's box in turn.
     */
    private final BoundingBox carBox = new BoundingBox();
    private final BoundingBox otherBox = new BoundingBox();
    private final Vector3 roadTranslation = new Vector3();

    @Override
    public void show() {
        modelBatch = new ModelBatch();
        environment = new Environment();
        environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.6f, 0.6f, 0.6f, 1f));
        environment.add(new DirectionalLight().set(0.8f, 0.8f, 0.8f, -0.5f, -1f, -0.5f));

        // Behind and above the car, looking down the road.
        camera = new PerspectiveCamera(67, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        camera.position.set(0, 12, 25);
        camera.lookAt(0, 2, -20);
        // A far plane of 800 still shows objects placed up to twice AHEAD, 600 units, ahead of the
        // car.
        camera.near = 1f;
        camera.far = 800f;

        // The player's car gets 0; enemies get 1 to 4, the same numbers later passed to
        // updateEnemy.
        car = new Car(AssetsManager.carModel, 0);
        // carTranslation is static, so without this the enemies and coins below would be placed
        // relative to where the previous game's car stopped.
        Constants.carTranslation.set(car.getTranslation());
        board = new Board(AssetsManager.boardModel);
        board.translate(0, 0, -AHEAD);

        for (int i = 0; i < ROAD_COPIES; i++) {
            Road road = new Road(AssetsManager.roadModel);
            roadLength = BoundingBoxes.roadBoundingBox.getDepth();
            // Copy i starts i lengths down the road: with a length of 100 the copies sit at 0,
            // -100, -200, -300 and -400.
            road.translate(0, 0, -i * roadLength);
            roads.add(road);
        }
        // Lanes at the middle, and one and two lane widths to each side, the outer ones at the
        // furthest the car can steer.
        laneWidth = (BoundingBoxes.roadBoundingBox.getWidth() / 2 - car.carBoundingBox.getWidth()) / 2;

        for (int position = 1; position <= 4; position++) {
            Car enemyCar = new Car(AssetsManager.enemyCar1, position);
            placeAhead(enemyCar);
            enemyCars.add(enemyCar);
        }
        for (int i = 0; i < COIN_COUNT; i++) {
            Coin coin = new Coin(AssetsManager.coinModel);
            placeAhead(coin);
            coins.add(coin);
        }

        stage = new Stage();
        Image scoreBackground = new Image((Texture) AssetsManager.getInstance().assets.get(Constants.scoreBackgroundTexture));
        // Stage y counts up from the bottom: on a 720-high screen the box spans 630 to 700,
        // leaving 20 above it.
        scoreBackground.setBounds(20, Gdx.graphics.getHeight() - 90, 260, 70);
        stage.addActor(scoreBackground);
        Label scoreTitle = new Label("Score", AssetsManager.labelStyleYellow);
        scoreTitle.setPosition(40, Gdx.graphics.getHeight() - 70);
        stage.addActor(scoreTitle);
        scoreLabel = new Label("0", AssetsManager.labelStyleWhite);
        scoreLabel.setPosition(170, Gdx.graphics.getHeight() - 70);
        stage.addActor(scoreLabel);

        addPedal(Constants.breakTexture, 20, false);
        // The accelerator sits at width - 170 and is 150 wide, so it ends 20 from the right edge,
        // as the brake starts 20 from the left.
        addPedal(Constants.padleTexture, Gdx.graphics.getWidth() - 170, true);

        // The stage takes the pedals; a click anywhere else sounds the horn, and the up and down
        // keys work the pedals too.
        Gdx.input.setInputProcessor(new InputMultiplexer(stage, new InputAdapter() {
            @Override
            public boolean touchDown(int screenX, int screenY, int pointer, int button) {
                SoundManager.getInstance().playHorn();
                return true;
            }

            @Override
            public boolean keyDown(int keycode) {
                // Up works the accelerator and down the brake; every key returns true, so nothing
                // after this processor sees keys.
                if (keycode == Input.Keys.UP || keycode == Input.Keys.DOWN) pressPedal(keycode == Input.Keys.UP);
                return true;
            }

            @Override
            public boolean keyUp(int keycode) {
                // Either key's release restores the speed, even if the other key is still held.
                if (keycode == Input.Keys.UP || keycode == Input.Keys.DOWN) releasePedal();
                return true;
            }
        }));

        SoundManager.getInstance().playEngine();
    }

    private void addPedal(String texture, float x, final boolean accelerator) {
        Image pedal = new Image((Texture) AssetsManager.getInstance().assets.get(texture));
        // Returning true from touchDown below makes the stage send this pointer's touchUp to the
        // same listener, and keeps the touch from reaching the horn.
        pedal.setBounds(x, 20, 150, 220);
        pedal.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pressPedal(accelerator);
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                releasePedal();
            }
        });
        stage.addActor(pedal);
    }

    /**
     * The camera reads this speed each frame in update, so a press changes the driving speed from
     * the next frame on.
     */
    void pressPedal(boolean accelerator) {
        if (accelerator) {
            Constants.carLinearSpeed = ACCELERATED_SPEED;
            SoundManager.getInstance().playAccelerate();
        } else {
            Constants.carLinearSpeed = BRAKED_SPEED;
            SoundManager.getInstance().playBrake();
        }
    }

    void releasePedal() {
        // The pedal test expects the speed to be back at 100 after a release.
        Constants.startAnyTranslation();
        SoundManager.getInstance().stopAccelerate();
    }

    /**
     * Moves an enemy car or a coin to a random lane ahead of the player's car.
     */
    void placeAhead(ModelInstance instance) {
        // A random whole number of lane widths, mirrored to the left at random. With the car at z
        // = -1000, the new z falls between -1300 and -1600. setToTranslation also clears any
        // rotation the instance had.
        float lane = Constants.getRandomNumberInRange(0, 2) * laneWidth;
        instance.transform.setToTranslation(Constants.getRandomBoolean() ? lane : -lane, 0,
                Constants.carTranslation.z - AHEAD - Constants.getRandomFloatInRange(0, AHEAD));
    }

    /**
     * The order matters: the car moves first and carTranslation is recorded, and only then are
     * roads, enemies and coins compared with that position, so every check uses this frame's car.
     */
    void update(float delta) {
        // The arrow keys stand in for a phone's tilt: positive to the left, negative to the right.
        if (Gdx.input.isKeyPressed(Input.Keys.LEFT)) {
            car.moveCarLeft(delta, 1, camera);
        } else if (Gdx.input.isKeyPressed(Input.Keys.RIGHT)) {
            car.moveCarRight(delta, -1, camera);
        } else {
            // Straightens the car out of the steering tilt.
            Vector3 translation = car.getTranslation();
            car.setToTranslation(translation.x, translation.y, translation.z);
        }
        car.update(delta);
        // The camera follows only in z, by the same distance the speed gives the car, so the car
        // stays at the same place on screen.
        camera.translate(0, 0, -1 * delta * Constants.carLinearSpeed);
        board.update(delta);
        Constants.carTranslation.set(car.getTranslation());

        for (Road road : roads) {
            // A copy more than one length behind the car moves ahead by all copies: with length
            // 100 and the car at -150, the copy at 0 is past -50 and goes to -500.
            if (road.transform.getTranslation(roadTranslation).z > Constants.carTranslation.z + roadLength) {
                road.translate(0, 0, -ROAD_COPIES * roadLength);
            }
        }

        // The boxes are in model space: each is moved by its instance's transform to compare.
        carBox.set(car.carBoundingBox).mul(car.transform);
        for (int i = 0; i < enemyCars.size; i++) {
            Car enemyCar = enemyCars.get(i);
            // Each enemy gets the same number, 1 to 4, that it was created with.
            enemyCar.updateEnemy(delta, i + 1);
            // A passed enemy is moved before its collision test, so the test below uses its new
            // place.
            if (enemyCar.getTranslation().z > Constants.carTranslation.z + PASSED) placeAhead(enemyCar);
            if (otherBox.set(enemyCar.carBoundingBox).mul(enemyCar.transform).intersects(carBox)) {
                crash();
                // Returning at once skips the coins for this frame and stops any further crash
                // calls.
                return;
            }
        }
        for (Coin coin : coins) {
            // A hit coin is placed ahead at once, so it cannot score again on the next frame while
            // it still overlaps.
            if (otherBox.set(coin.coinBoundingBox).mul(coin.transform).intersects(carBox)) {
                SoundManager.getInstance().playCoin();
                score++;
                scoreLabel.setText(score);
                placeAhead(coin);
            } else if (coin.getTranslation().z > Constants.carTranslation.z + PASSED) {
                placeAhead(coin);
            }
        }
    }

    /**
     * Called once, from update; setting crashed stops update on the next frame, and render then
     * counts crashTime toward gameOver.
     */
    void crash() {
        crashed = true;
        SoundManager.getInstance().playCrash();
        SoundManager.getInstance().stopEngine();
        SoundManager.getInstance().stopAccelerate();
        // The speed goes back to its default, so a pedal held at the crash does not carry into the
        // next game.
        Constants.startAnyTranslation();
        scoreLabel.setStyle(AssetsManager.labelStyleRed);

        Image crashImage = new Image((Texture) AssetsManager.getInstance().assets.get(Constants.crashScreen));
        crashImage.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // Added last, the full-screen image is drawn over everything on the stage and is hit first
        // by touches.
        stage.addActor(crashImage);
        // The crash image covers the pedals, and the keys and the horn stop.
        Gdx.input.setInputProcessor(stage);
    }

    void gameOver() {
        gameOver = true;
        SoundManager.getInstance().stopAllMusic();

        // p1score is the best. The first saved score this one beats is where its name goes.
        Preferences prefs = Gdx.app.getPreferences(Constants.preferencesString);
        // Worked example: saved scores 50, 40, 30, 20, 10 and a score of 35 fail at indexes 0 and
        // 1 and beat 30 at index 2, so the listener gets (35, 2). A tie does not count, and an
        // unsaved slot reads 0, so any positive score beats it.
        for (int lastGreaterIndex = 0; lastGreaterIndex < 5; lastGreaterIndex++) {
            if (score > prefs.getInteger("p" + (lastGreaterIndex + 1) + "score")) {
                // The dialog answers later, so its listener writes the table after this method has
                // returned.
                Gdx.input.getTextInput(new MyTextInputListener(score, lastGreaterIndex), "Top five! Your name:", "", "Name");
                break;
            }
        }
        MyGdxGame.nativeInterface.showOrLoadInterstital();

        // The buttons go on the stage, which has been the only input processor since the crash, so
        // they take clicks. The play button loads a new play screen, as the game-over test shows.
        addGameOverButton(MenuScreen.playButton, 0.55f, ScreenManager.PLAY_SCREEN);
        addGameOverButton(MenuScreen.exitButton, 0.35f, ScreenManager.MENU_SCREEN);
    }

    private void addGameOverButton(Texture texture, float heightShare, final int screen) {
        Image button = new Image(texture);
        // Centred: on a 1280-wide screen the 300-wide button starts at 640 - 150 = 490.
        button.setBounds(Gdx.graphics.getWidth() / 2f - 150, Gdx.graphics.getHeight() * heightShare, 300, 100);
        button.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                ScreenManager.getInstance().loadScreen(screen);
            }
        });
        stage.addActor(button);
    }

    @Override
    public void render(float delta) {
        if (!crashed) {
            update(delta);
        } else if (!gameOver && (crashTime += delta) > CRASH_SECONDS) {
            gameOver();
        }

        Gdx.gl.glClearColor(0.55f, 0.75f, 0.95f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

        // Needed after update moved the camera, or the view would still show the previous
        // position.
        camera.update();
        modelBatch.begin(camera);
        modelBatch.render(roads, environment);
        modelBatch.render(board, environment);
        modelBatch.render(coins, environment);
        modelBatch.render(enemyCars, environment);
        modelBatch.render(car, environment);
        modelBatch.end();

        // The stage is drawn after the 3D scene, so the score, pedals and crash image sit on top
        // of it.
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        // Frees the batch and stage that show created.
        modelBatch.dispose();
        stage.dispose();
    }
}
