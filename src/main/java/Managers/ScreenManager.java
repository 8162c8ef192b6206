/*
 * Keeps one current libGDX Screen and switches between the menu and play screens, disposing the
 * screen being left before the new one is built and shown.
 */
package Managers;

import Screens.MenuScreen;
import Screens.PlayScreen;

import com.badlogic.gdx.Screen;

public class ScreenManager {
    private static ScreenManager ourInstance = new ScreenManager();
    public Screen currentScreen;

    /**
     * The values that loadScreen takes.
     */
    public static int MENU_SCREEN = 1;
    public static int PLAY_SCREEN = 2;

    public static ScreenManager getInstance() {
        return ourInstance;
    }

    private ScreenManager() {
    }

    /**
     * Returns whichever screen is current afterwards. MENU_SCREEN reuses an existing menu screen
     * and calls show on it again, while PLAY_SCREEN always builds a fresh PlayScreen, even from a
     * PlayScreen, which restarts play. Any other value changes nothing.
     */
    public Screen loadScreen(int screen){

        if(screen == MENU_SCREEN){
            if(currentScreen == null){
                currentScreen = new MenuScreen();
            }else if (currentScreen instanceof PlayScreen){
                currentScreen.dispose();
                currentScreen = new MenuScreen();
            }

            currentScreen.show();

        }else if(screen == PLAY_SCREEN){
            // Expects a screen to be current already, so MENU_SCREEN is loaded before the first
            // PLAY_SCREEN.
            if(currentScreen instanceof MenuScreen){
                currentScreen.dispose();
                currentScreen = new PlayScreen();
            }else if(currentScreen instanceof  PlayScreen){
                currentScreen.dispose();
                currentScreen = new PlayScreen();
            }

            currentScreen.show();
        }

        return currentScreen;
    }
}
