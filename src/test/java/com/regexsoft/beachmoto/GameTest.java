/*
 * Runs MyGdxGame on the headless backend. One application, mock GL and mock Graphics are made on
 * the first test and kept, since Gdx's statics live for the whole run. Before every test a fresh
 * mock Input, cleared preferences, sound on and the default speed are set, and a new game is
 * created at the menu. click and play drive the game through whichever input processor was set
 * last.
 */
package com.regexsoft.beachmoto;

import static org.mockito.Mockito.RETURNS_DEFAULTS;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import Managers.ScreenManager;
import Screens.MenuScreen;
import Screens.PlayScreen;
import Utils.Constants;
import Utils.NativeInterface;
import Utils.SoundManager;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.nio.IntBuffer;
import java.util.List;

import org.junit.Before;
import org.mockito.ArgumentCaptor;

/**
 * Runs MyGdxGame on the headless backend with a mock GL whose shaders report compiled, a
 * 1280x720 screen, and a mock Input whose input processor receives the clicks.
 */
public abstract class GameTest {
    protected MyGdxGame game;
    protected NativeInterface nativeInterface;
    protected Input input;

    @Before
    public void startGame() {
        // Gdx.app stays set after the first test, so later tests reuse the application and its
        // mocks.
        if (Gdx.app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            config.updatesPerSecond = -1;
            config.preferencesDirectory = ".prefs/beachmoto-tests/";
            // The application's own listener is empty; the tests call game.render themselves.
            new HeadlessApplication(new ApplicationAdapter() { }, config);
            List<Integer> answeredWith16 = List.of(GL20.GL_COMPILE_STATUS, GL20.GL_LINK_STATUS, GL20.GL_MAX_TEXTURE_IMAGE_UNITS);
            Gdx.gl = Gdx.gl20 = mock(GL20.class, invocation -> {
                Object[] args = invocation.getArguments();
                // Status and limit queries fill their IntBuffer with 16, a non-zero answer the
                // shaders read as compiled and linked.
                if (args.length > 1 && args[args.length - 1] instanceof IntBuffer && answeredWith16.contains(args[args.length - 2])) {
                    ((IntBuffer) args[args.length - 1]).put(0, 16);
                }
                // Shaders, programs, buffers and textures get a non-zero handle, as a real GL gives.
                boolean creates = invocation.getMethod().getName().matches("glCreate.*|glGen[A-Z].*[a-z]");
                return creates && invocation.getMethod().getReturnType() == int.class ? 1 : RETURNS_DEFAULTS.answer(invocation);
            });
            Graphics graphics = mock(Graphics.class);
            when(graphics.getWidth()).thenReturn(1280);
            when(graphics.getHeight()).thenReturn(720);
            // Every render then counts as 1/60 s, which the frame counts in the tests rely on.
            when(graphics.getDeltaTime()).thenReturn(1 / 60f);
            Gdx.graphics = graphics;
        }
        input = mock(Input.class);
        Gdx.input = input;
        // Clearing and flushing keeps saved scores from one test out of the next.
        Gdx.app.getPreferences(Constants.preferencesString).clear();
        Gdx.app.getPreferences(Constants.preferencesString).flush();
        SoundManager.sound = true;
        // The speed is static, so a pedal or crash in one test would otherwise carry into the
        // next.
        Constants.startAnyTranslation();
        // Without this, create would find the previous test's screen still current.
        ScreenManager.getInstance().currentScreen = null;
        nativeInterface = mock(NativeInterface.class);
        game = new MyGdxGame(nativeInterface);
        game.create();
    }

    protected InputProcessor inputProcessor() {
        ArgumentCaptor<InputProcessor> processor = ArgumentCaptor.forClass(InputProcessor.class);
        // Every call is captured, and getValue returns the last, which is the processor now in
        // use.
        verify(input, atLeastOnce()).setInputProcessor(processor.capture());
        return processor.getValue();
    }

    /** Presses and releases the mouse over the middle of the actor, as the window would. */
    protected void click(Actor actor) {
        Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        InputProcessor processor = inputProcessor();
        // Stage y counts up and screen y down, so the 720-high screen flips it.
        processor.touchDown((int) centre.x, 720 - (int) centre.y, 0, Input.Buttons.LEFT);
        processor.touchUp((int) centre.x, 720 - (int) centre.y, 0, Input.Buttons.LEFT);
    }

    /** Clicks the menu's Play button and renders until the play screen has taken over. */
    protected PlayScreen play() {
        click(((MenuScreen) ScreenManager.getInstance().currentScreen).stage.getActors().get(1));
        renderUntil(PlayScreen.class);
        return (PlayScreen) ScreenManager.getInstance().currentScreen;
    }

    protected void renderUntil(Class<?> screenClass) {
        // At most 1000 frames, so a screen that never appears ends the loop rather than hanging
        // the test.
        for (int frame = 0; frame < 1000 && !screenClass.isInstance(ScreenManager.getInstance().currentScreen); frame++) {
            game.render();
        }
    }
}
