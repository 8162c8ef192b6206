/*
 * Checks the menu screen on GameTest's game: it opens with its four text buttons as the input
 * processor, Play queues the play assets and switches screens once they have loaded, Score shows
 * the saved rows in a dialog that closes, Sound toggles SoundManager.sound, and Exit calls the
 * platform's finish.
 */
package com.regexsoft.beachmoto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.verify;

import Managers.AssetsManager;
import Managers.ScreenManager;
import Screens.MenuScreen;
import Screens.PlayScreen;
import Utils.Constants;
import Utils.SoundManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;

public class MenuTest extends GameTest {

    private MenuScreen menu() {
        return (MenuScreen) ScreenManager.getInstance().currentScreen;
    }

    /** The menu's buttons in the order it adds them: play, score, exit, sound. */
    private Array<TextButton> buttons() {
        Array<TextButton> buttons = new Array<>();
        // Only TextButtons are kept, so other actors on the stage do not shift the indexes.
        for (Actor actor : menu().stage.getActors()) {
            if (actor instanceof TextButton) buttons.add((TextButton) actor);
        }
        return buttons;
    }

    @Test
    public void menuOpensWithItsButtons() {
        assertSame(menu().stage, inputProcessor());
        assertEquals(4, buttons().size);
        assertSame(MenuScreen.playButton, AssetsManager.getInstance().assets.get(Constants.playButtonTexture));
    }

    @Test
    public void playLoadsThePlayAssetsThenSwitchesToThePlayScreen() {
        click(buttons().get(0));
        // Right after the click the play assets are only queued; MyGdxGame.render steps their
        // loading on each frame.
        assertTrue(AssetsManager.getInstance().assets.getProgress() < 1);
        renderUntil(PlayScreen.class);
        assertTrue(ScreenManager.getInstance().currentScreen instanceof PlayScreen);
        assertTrue(PlayScreen.assetsLoaded);
        assertNotNull(AssetsManager.carModel);
    }

    @Test
    public void scoreListsTheSavedRowsInOrder() {
        Preferences prefs = Gdx.app.getPreferences(Constants.preferencesString);
        prefs.putString("p1name", "Ann").putInteger("p1score", 30).putString("p2name", "Bob").putInteger("p2score", 20).flush();
        click(buttons().get(1));
        Dialog dialog = (Dialog) menu().stage.getActors().peek();
        Array<String> rows = new Array<>();
        // Each row's text has its '%' characters and outer spaces removed, leaving only the name
        // and the score to compare.
        for (Actor row : dialog.getContentTable().getChildren()) rows.add(((Label) row).getText().toString().replace("%", "").trim());
        // Rows that were never saved show as "No name" with 0.
        assertEquals("[Ann 30, Bob 20, No name 0, No name 0, No name 0]", rows.toString());
        // The dialog's first button closes it, taking it off the stage.
        click(dialog.getButtonTable().getChildren().first());
        assertFalse(menu().stage.getActors().contains(dialog, true));
    }

    @Test
    public void soundButtonMutesAndUnmutes() {
        click(buttons().get(3));
        assertFalse(SoundManager.sound);
        // A second click on the same button turns the sound back on.
        click(buttons().get(3));
        assertTrue(SoundManager.sound);
    }

    @Test
    public void exitFinishesTheApplication() {
        click(buttons().get(2));
        verify(nativeInterface).finish();
    }
}
