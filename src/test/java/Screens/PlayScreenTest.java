/*
 * Plays real games on GameTest's headless game: each test clicks the menu's Play button, renders
 * frames of 1/60 s through MyGdxGame, and checks driving, road laying, steering limits, pedals,
 * coins, crashes, the top-five prompt and the game-over buttons. Being in the same package, it
 * reads and sets PlayScreen's package-private fields directly. Enemy placement is random, so the
 * tests that are not about crashing remove the enemies first.
 */
package Screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import Managers.ScreenManager;
import Models.Road;
import Utils.BoundingBoxes;
import Utils.Constants;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.regexsoft.beachmoto.GameTest;

import org.junit.Before;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class PlayScreenTest extends GameTest {
    private PlayScreen play;

    @Before
    public void startDriving() {
        play = play();
    }

    /** Enemy cars are placed at random: the tests that are not about crashing clear them away. */
    private void withoutTraffic() {
        play.enemyCars.clear();
    }

    private void frames(int count) {
        // Each render advances the game by the mocked 1/60 s.
        for (int i = 0; i < count; i++) game.render();
    }

    private float carX() {
        return play.car.getTranslation().x;
    }

    @Test
    public void theCarDrivesOnAndTheRoadIsLaidAheadOfIt() {
        withoutTraffic();
        frames(600);
        float carZ = play.car.getTranslation().z;
        // 600 frames are 10 s, so at the default speed the car has gone speed × 10 down the road.
        assertEquals(-Constants.carLinearSpeed * 10, carZ, 1f);
        float furthest = 0;
        for (Road road : play.roads) {
            float z = road.transform.getTranslation(new Vector3()).z;
            // No copy is left more than one length behind the car, and the furthest is at least
            // three lengths ahead, so the road was moved ahead of it.
            assertTrue(z <= carZ + play.roadLength);
            furthest = Math.min(furthest, z);
        }
        assertTrue(furthest < carZ - 3 * play.roadLength);
    }

    @Test
    public void steeringStopsAtTheRoadsEdges() {
        withoutTraffic();
        // The same limit as the outer lane in PlayScreen; 30 frames are enough to reach it, and 30
        // more show the car stays there.
        float limit = BoundingBoxes.roadBoundingBox.getWidth() / 2 - play.car.carBoundingBox.getWidth();
        when(input.isKeyPressed(Input.Keys.LEFT)).thenReturn(true);
        frames(30);
        assertEquals(-limit, carX(), 2f);
        frames(30);
        assertEquals(-limit, carX(), 2f);
        when(input.isKeyPressed(Input.Keys.LEFT)).thenReturn(false);
        when(input.isKeyPressed(Input.Keys.RIGHT)).thenReturn(true);
        // Sixty frames are enough to cross from the left limit to the right one.
        frames(60);
        assertEquals(limit, carX(), 2f);
    }

    @Test
    public void pedalsSpeedUpAndSlowDownUntilLetGo() {
        InputProcessor processor = inputProcessor();
        // Screen y counts down, so y = 600 is stage y 720 - 600 = 120, and x = 1200 lies in the
        // accelerator's 1110 to 1260.
        processor.touchDown(1200, 600, 0, Input.Buttons.LEFT);
        assertEquals(PlayScreen.ACCELERATED_SPEED, Constants.carLinearSpeed, 0);
        processor.touchUp(1200, 600, 0, Input.Buttons.LEFT);
        assertEquals(100f, Constants.carLinearSpeed, 0);
        processor.keyDown(Input.Keys.DOWN);
        assertEquals(PlayScreen.BRAKED_SPEED, Constants.carLinearSpeed, 0);
        processor.keyUp(Input.Keys.DOWN);
        assertEquals(100f, Constants.carLinearSpeed, 0);
    }

    @Test
    public void aCoinInTheCarsWayRaisesTheScore() {
        withoutTraffic();
        // A coin just ahead in the middle lane overlaps the car on the next frame.
        play.coins.first().transform.setToTranslation(0, 0, -5);
        frames(1);
        assertEquals(1, play.score);
        assertEquals("1", play.scoreLabel.getText().toString());
        // A picked coin is placed again at least AHEAD beyond the car.
        assertTrue(play.coins.first().getTranslation().z < -PlayScreen.AHEAD);
    }

    @Test
    public void runningIntoAnEnemyCarCrashes() {
        play.enemyCars.first().setToTranslation(0, 0, -8);
        frames(1);
        assertTrue(play.crashed);
        Vector3 stoppedAt = play.car.getTranslation().cpy();
        frames(10);
        // After the crash frame update no longer runs, so the car stays put.
        assertEquals(stoppedAt, play.car.getTranslation());
        assertTrue(play.stage.getActors().peek() instanceof Image);
        // After the crash the stage is the only input processor, so keys and the horn no longer
        // work.
        assertSame(play.stage, inputProcessor());
        assertFalse(play.enemyCars.isEmpty());
    }

    /** Saves five scores, ends a game that scored score with a crash, and waits for game over. */
    private void gameOverWith(int score) {
        int[] saved = {50, 40, 30, 20, 10};
        for (int i = 0; i < 5; i++) Gdx.app.getPreferences(Constants.preferencesString).putInteger("p" + (i + 1) + "score", saved[i]);
        play.score = score;
        play.enemyCars.first().setToTranslation(0, 0, -8);
        // Thirty frames beyond CRASH_SECONDS at 60 frames a second, to be sure gameOver has run.
        frames((int) (PlayScreen.CRASH_SECONDS * 60) + 30);
        assertTrue(play.gameOver);
    }

    @Test
    public void aScoreBetweenTheSecondAndThirdIsAskedAName() {
        // 35 beats 30 at index 2, so the name goes into row 3 and the old 30 moves down to row 4.
        gameOverWith(35);
        ArgumentCaptor<Input.TextInputListener> listener = ArgumentCaptor.forClass(Input.TextInputListener.class);
        verify(input).getTextInput(listener.capture(), anyString(), anyString(), anyString());
        listener.getValue().input("Mid");
        assertEquals("Mid", Gdx.app.getPreferences(Constants.preferencesString).getString("p3name"));
        assertEquals(30, Gdx.app.getPreferences(Constants.preferencesString).getInteger("p4score"));
    }

    @Test
    public void aScoreBeatingNoneAsksNothingAndTheInterstitialShowsOnce() {
        gameOverWith(5);
        // The extra frames check that gameOver ran once: verify expects exactly one interstitial.
        frames(30);
        verify(input, never()).getTextInput(any(), anyString(), anyString(), anyString());
        verify(nativeInterface).showOrLoadInterstital();
    }

    @Test
    public void gameOverOffersAFreshGameOrTheMenu() {
        gameOverWith(5);
        // The play button is added before the exit button, so it is second from the end.
        click(play.stage.getActors().get(play.stage.getActors().size - 2));
        PlayScreen again = (PlayScreen) ScreenManager.getInstance().currentScreen;
        assertTrue(again != play && again.score == 0 && !again.crashed);
        play = again;
        gameOverWith(5);
        click(play.stage.getActors().peek());
        assertTrue(ScreenManager.getInstance().currentScreen instanceof MenuScreen);
    }
}
