package com.regexsoft.beachmoto.desktop;

import Utils.NativeInterface;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.regexsoft.beachmoto.MyGdxGame;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Starts the game in a desktop window and is the desktop platform's NativeInterface. Its
 * interstitial is a stand-in: the desktop has no ad network.
 */
public class DesktopLauncher implements NativeInterface {

    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("City Road");
        config.setWindowedMode(1280, 720);
        new Lwjgl3Application(new MyGdxGame(new DesktopLauncher()), config) {
            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                return new DesktopInput(window);
            }
        };
        // Swing's threads, started by the name dialog, would keep the process alive.
        System.exit(0);
    }

    /**
     * The backend's input has no text input of its own: this one asks in a Swing dialog and hands
     * the answer to the listener on the render thread.
     */
    static class DesktopInput extends DefaultLwjgl3Input {
        DesktopInput(Lwjgl3Window window) {
            super(window);
        }

        @Override
        public void getTextInput(final TextInputListener listener, final String title, final String text, String hint, OnscreenKeyboardType type) {
            SwingUtilities.invokeLater(() -> {
                final String name = JOptionPane.showInputDialog(null, title, text);
                Gdx.app.postRunnable(() -> {
                    if (name == null) listener.canceled();
                    else listener.input(name);
                });
            });
        }
    }

    /**
     * Stand-in for the ad network's interstitial: the desktop has no ads, so it only logs.
     */
    @Override
    public void showOrLoadInterstital() {
        Gdx.app.log("DesktopLauncher", "interstitial ad (stand-in: no ad network on the desktop)");
    }

    @Override
    public void finish() {
        Gdx.app.exit();
    }
}
