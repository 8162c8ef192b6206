package Screens;

import com.badlogic.gdx.Screen;

public class PlayScreen implements Screen {
    public static boolean assetsLoaded = false;

    @Override public void show() { }
    @Override public void render(float delta) { }
    @Override public void resize(int width, int height) { }
    @Override public void pause() { }
    @Override public void resume() { }
    @Override public void hide() { }
    @Override public void dispose() { }
}
