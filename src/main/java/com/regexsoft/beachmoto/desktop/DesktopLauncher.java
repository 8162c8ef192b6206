package com.regexsoft.beachmoto.desktop;

import Utils.NativeInterface;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.regexsoft.beachmoto.MyGdxGame;

/**
 * Starts the game in a desktop window and is the desktop platform's NativeInterface.
 */
public class DesktopLauncher implements NativeInterface {

    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("City Road");
        config.setWindowedMode(1280, 720);
        new Lwjgl3Application(new MyGdxGame(new DesktopLauncher()), config);
        System.exit(0);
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
