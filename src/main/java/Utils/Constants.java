/*
 * Holds shared game settings and asset paths as static fields, and groups those paths into lists
 * that loading code can walk per screen. Loading the class runs its static initializers top to
 * bottom: the speeds and paths, then the three empty lists, the font and skin read from files, a
 * stage, and last the single instance, whose private constructor fills the lists. Touching any
 * static member therefore fills the lists. Because the font and skin read through Gdx.files, the
 * class must first be used after the libGDX backend has started. The random helpers all draw from
 * one Random.
 */
package Utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

import java.util.Random;

/**
 * class Constants is singleton class and it stores variables whose values are being used by other classes too
 * for example asset paths, carLinearSpeed and carAngularSpeed etc
 */
public class Constants {
    /**
     * Name of the Preferences store that holds the high-score table; a different name opens a
     * different, separate store.
     */
    public static String preferencesString = "cityMoto";
    /**
     * One generator shared by all three random helpers below.
     */
    static Random random = new Random();

    public static float enemyCar1LinearSpeed = 40f;
    public static float enemyCar2LinearSpeed = 40f;
    public static float enemyCar3LinearSpeed = 40f;
    public static float enemyCar4LinearSpeed = 40f;

    /**
     * Can change at run time; startAnyTranslation sets it back to 100 and sets the angular speed
     * to 50.
     */
    public static float carLinearSpeed = 100f;
    public static float carAngularSpeed = 70f;
    /**
     * One shared vector, so every caller reads and changes the same instance.
     */
    public static Vector3 carTranslation = new Vector3();

    /**
     * These paths are plain strings; they are only grouped here, in the lists the constructor
     * builds.
     */
    public static String roadModel = "city/road.obj";

    public static String enemyCarModel = "beach/car/enemyCar.obj";

    public static String coinModel = "beach/coin/coin.obj";

    public static String boardModel = "city/board.obj";

    public static String carModel = "beach/car/car.obj";



    public static String background = "textures/menuScreen/background.jpg";
    public static String exitButtonTexture = "pause/exit.png";
    public static String playButtonTexture = "pause/play.png";
    public static String scoreButtonTexture = "pause/score.png";
    public static String soundOnButtonTexture = "pause/sound-on.png";
    public static String soundOffButtonTexture = "pause/sound-off.png";

    public static String building1Texture = "city/building1.png";
    public static String building2Texture = "city/building2.png";

    public static String grassTexture = "city/grass.png";

    public static String roadTexture = "city/road.png";

    public static String roadSideTexture = "city/roadSide.png";
    public static String sideGrassTexture = "city/sideGrass.png";
    public static String buildingTexture = "city/building.png";
    public static String treeTexture = "city/tree.png";
    public static String trunkTexture = "city/trunk.png";
    public static String yellowTexture = "city/yelloo.png";
    public static String woodTexture = "city/wood.jpg";
    public static String boardTexture = "city/board.jpg";
    public static String footballTexture = "city/ball.png";


    public static String carTexture = "driver/car.png";
    public static String armTexture = "driver/arm.png";

    public static String enemyCar1Texture = "beach/car/1.png";
    public static String enemyCar2Texture = "beach/car/2.png";
    public static String enemyCar3Texture = "beach/car/3.png";
    public static String enemyCar4Texture = "beach/car/4.png";
    public static String enemyCarTyreTexture = "beach/car/tyre.jpg";

    public static  String coinTexture = "beach/coin/coin.png";

    public static String padleTexture = "beach/car/padle.png";
    public static String breakTexture = "beach/car/break.png";
    public static String crashScreen = "beach/car/crash.png";
    public static String scoreBackgroundTexture = "city/scoreBackground.png";


    /**
     * Empty here; the constructor fills them, which works only because these lines run before
     * ourInstance is created.
     */
    public static Array<String> textureArrayMenuScreen = new Array<String>();
    public static Array<String> textureArrayPlayScreen = new Array<String>();
    public static Array<String> modelArrayPlayScreen = new Array<String>();

    /**
     * Both read from disk when the class loads, which needs Gdx.files to be set.
     */
    public static BitmapFont font = new BitmapFont(Gdx.files.internal("data/litho.fnt"), Gdx.files.internal("data/litho.png"), false);
    public static Skin skin = new Skin(Gdx.files.internal("skins/uiskin.json"));

    static Stage stage = new Stage();
    /**
     * Must stay below the array fields: static fields initialize top to bottom, so if this line
     * moved above them the constructor would add to arrays that are still null.
     */
    private static Constants ourInstance = new Constants();

    public static Constants getInstance() {
        return ourInstance;
    }

    private Constants() {

        textureArrayMenuScreen.add(background);
        textureArrayMenuScreen.add(exitButtonTexture);
        textureArrayMenuScreen.add(playButtonTexture);
        textureArrayMenuScreen.add(scoreButtonTexture);
        textureArrayMenuScreen.add(soundOnButtonTexture);
        textureArrayMenuScreen.add(soundOffButtonTexture);

        textureArrayPlayScreen.add(carTexture);
        textureArrayPlayScreen.add(armTexture);
        textureArrayPlayScreen.add(roadTexture);
        textureArrayPlayScreen.add(trunkTexture);
        textureArrayPlayScreen.add(enemyCar1Texture);
        textureArrayPlayScreen.add(enemyCar2Texture);
        textureArrayPlayScreen.add(enemyCar3Texture);
        textureArrayPlayScreen.add(enemyCar4Texture);
        textureArrayPlayScreen.add(enemyCarTyreTexture);
        textureArrayPlayScreen.add(coinTexture);
        textureArrayPlayScreen.add(padleTexture);
        textureArrayPlayScreen.add(breakTexture);
        textureArrayPlayScreen.add(crashScreen);
        textureArrayPlayScreen.add(building1Texture);
        textureArrayPlayScreen.add(building2Texture);
        textureArrayPlayScreen.add(grassTexture);
        textureArrayPlayScreen.add(roadSideTexture);
        textureArrayPlayScreen.add(sideGrassTexture);
        textureArrayPlayScreen.add(buildingTexture);
        textureArrayPlayScreen.add(treeTexture);
        textureArrayPlayScreen.add(yellowTexture);
        textureArrayPlayScreen.add(woodTexture);
        textureArrayPlayScreen.add(boardTexture);
        textureArrayPlayScreen.add(footballTexture);

        // Goes into the menu list, not the play list, though it follows the play-screen entries.
        textureArrayMenuScreen.add(scoreBackgroundTexture);


        // Models for the play screen, kept in their own list apart from textures.
        modelArrayPlayScreen.add(roadModel);
        modelArrayPlayScreen.add(boardModel);
        modelArrayPlayScreen.add(enemyCarModel);
        modelArrayPlayScreen.add(coinModel);
        modelArrayPlayScreen.add(carModel);


    }

    /**
     * Returns a whole number from min to max, both ends included: for min 2 and max 5, nextInt(4)
     * gives 0 to 3 and adding 2 gives 2 to 5. Equal bounds return min; if max is below min, the
     * bound passed to nextInt is zero or less and it throws IllegalArgumentException.
     */
    public static int getRandomNumberInRange(int min, int max) {

        return random.nextInt((max - min) + 1) + min;
    }

    /**
     * Scales nextFloat, which lies in [0, 1), onto the span: for min 10 and max 20, a draw of 0.25
     * gives 10 + 0.25 * 10 = 12.5.
     */
    public static float getRandomFloatInRange(float min, float max) {


        return min + random.nextFloat() * (max - min);
    }

    public static Boolean getRandomBoolean() {

        return random.nextBoolean();
    }

    /**
     * Sets the player car speeds to 100 linear and 50 angular.
     */
    public static void startAnyTranslation() {

        carLinearSpeed = 100f;
        carAngularSpeed = 50f;

    }

}
