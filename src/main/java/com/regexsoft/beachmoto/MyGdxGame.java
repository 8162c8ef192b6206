package com.regexsoft.beachmoto;

import Managers.AssetsManager;
import Managers.ScreenManager;

import Utils.NativeInterface;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;

/**
 * The game's entry point for every platform. The platform that starts it hands in its own
 * NativeInterface, which the screens reach through the static nativeInterface.
 */
public class MyGdxGame implements ApplicationListener {

    public static NativeInterface nativeInterface;

    public MyGdxGame(NativeInterface nativeInterface) {
        MyGdxGame.nativeInterface = nativeInterface;
    }

    @Override
    public void create() {
        AssetsManager.getInstance().loadMenuScreenAssets();
        ScreenManager.getInstance().loadScreen(ScreenManager.MENU_SCREEN);
    }

    /**
     * Also steps the asset loading queued by loadPlayScreenAssets, which the menu's loading bar
     * waits on.
     */
    @Override
    public void render() {
        AssetsManager.getInstance().assets.update();
        ScreenManager.getInstance().currentScreen.render(Gdx.graphics.getDeltaTime());
    }

    @Override
    public void resize(int width, int height) {
        ScreenManager.getInstance().currentScreen.resize(width, height);
    }

    @Override
    public void pause() {
        ScreenManager.getInstance().currentScreen.pause();
    }

    @Override
    public void resume() {
        ScreenManager.getInstance().currentScreen.resume();
    }

    @Override
    public void dispose() {
        ScreenManager.getInstance().currentScreen.dispose();
    }
}
