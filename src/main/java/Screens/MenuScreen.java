/*
 * Builds the libGDX main menu: a full-screen background plus start, score, exit and sound-toggle
 * buttons on a scene2d stage. Pressing start queues the play-screen assets; render() then draws a
 * progress bar and loading text and polls the asset manager each frame, switching to the play
 * screen when progress reaches 1. show() must run before render() or dispose(), because it creates
 * the batch, stage, camera and bar they use. The button textures are static, so the nested
 * ShowScore dialog can reuse the play texture once show() has filled them.
 */
package Screens;

import Managers.AssetsManager;
import Managers.ScreenManager;

import Utils.Constants;
import Utils.SoundManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ProgressBar;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.regexsoft.beachmoto.MyGdxGame;

public class MenuScreen implements Screen{
	/**
	 * Filled from the asset manager in show(); addMenus() and ShowScore read them, so both must
	 * run after show().
	 */
	public static Texture exitButton,playButton,scoreButton,soundOnButton,soundOffButton;
	
	private Image backgroundImage;
	private TextureRegion backgroundTextureRegion;
	
	public SpriteBatch batch;
	
	public Stage stage;
	
	public OrthographicCamera camera;
	
	/**
	 * Gates the loading overlay in render(); only the start button's press sets it true.
	 */
	private boolean showLoading = false;
	private BitmapFont loadingFont;
	private GlyphLayout loadingGlyph;
	
	/**
	 * Seconds accumulated while the overlay is shown, cycled through 0–4 to animate the dots.
	 */
	float deltaT =0;
	
	Skin skinBar;
	ProgressBar bar;
	ProgressBar.ProgressBarStyle barStyle;
	Drawable textureBar;
	
	
	@Override
	public void show() {
		// This is the same object as Constants.font, so the scale and colour set in render() also
		// affect every other user of that font.
		loadingFont = Constants.font;
		loadingGlyph = new GlyphLayout();
		loadingGlyph.setText(loadingFont, "Loading  ");
		
		showLoading = false;
			
		SoundManager.getInstance().playGameMusic();
		
		// These assets must already be loaded in the asset manager when the menu is shown.
		exitButton = AssetsManager.getInstance().assets.get(Constants.exitButtonTexture);
		playButton = AssetsManager.getInstance().assets.get(Constants.playButtonTexture);
		scoreButton = AssetsManager.getInstance().assets.get(Constants.scoreButtonTexture);
		soundOnButton = AssetsManager.getInstance().assets.get(Constants.soundOnButtonTexture);
		soundOffButton = AssetsManager.getInstance().assets.get(Constants.soundOffButtonTexture);
		
		batch = new SpriteBatch();
		
		stage = new Stage();
		// The stage receives all input; catching the back key keeps the Android back button from
		// going to the system.
		Gdx.input.setInputProcessor(stage);
		Gdx.input.setCatchBackKey(true);
		// The cast holds because a Stage built with no arguments uses an orthographic camera.
		camera = (OrthographicCamera) stage.getCamera();
		camera.update();
		
		backgroundTextureRegion = new TextureRegion((Texture) AssetsManager.getInstance().assets.get(Constants.background));
		backgroundImage = new Image(backgroundTextureRegion);
		// Sized once to the current screen; resize() is empty, so later size changes do not update
		// it.
		backgroundImage.setSize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		stage.addActor(backgroundImage);
		// Buttons are added after the background so the stage draws them on top.
		addMenus();
		
		skinBar = new Skin();
		// A 10x10 white pixmap becomes the "white" texture, tinted dark grey as the bar
		// background; the pixmap can be disposed once the texture is made.
		Pixmap pix = new Pixmap(10, 10, Pixmap.Format.RGBA8888);
		pix.setColor(Color.WHITE);
		pix.fill();
		skinBar.add("white", new Texture(pix));
		pix.dispose();
		Texture texture = new Texture(Gdx.files.internal("barGreen_horizontalMid.png"));
		// The skin holds both bar textures, so disposing it releases them.
		skinBar.add("barGreen", texture);
		textureBar = new TextureRegionDrawable(new TextureRegion(texture));
		// textureBar is the bar's knob; render() widens its minimum width to show load progress.
		barStyle = new ProgressBar.ProgressBarStyle(skinBar.newDrawable("white", Color.DARK_GRAY), textureBar);
		bar = new ProgressBar(0f, 30f, 0.5f, false,barStyle);
		// Centres the 500-pixel bar: on a 1280-wide screen x = 640 - 250 = 390, with y at 42% of
		// the height.
		bar.setPosition(((-250 + Gdx.graphics.getWidth()/2)), Gdx.graphics.getHeight()*0.42f);
		bar.setSize(500, bar.getPrefHeight());
		bar.setAnimateDuration(2f);
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		camera.update();
		// The overlay batch uses the stage camera, so its text shares the stage's coordinates.
		batch.setProjectionMatrix(camera.combined);
		
		stage.act(delta);
		// The stage is drawn first so the loading text lands on top of the menu and bar.
		stage.draw();
		
		if(showLoading){
		batch.begin();
		
		deltaT+=delta;

		// Progress (0–1) times 500 matches the bar's 500-pixel width, e.g. 0.4 gives a 200-pixel
		// knob.
		textureBar.setMinWidth((AssetsManager.getInstance().assets.getProgress()*100)*5);
		// The int cast truncates the percentage: progress 0.457 shows 45.
		loadingGlyph.setText(loadingFont, "Loading     "+(int)(AssetsManager.getInstance().assets.getProgress()*100));
		loadingFont.getData().setScale(1f);
		loadingFont.setColor(Color.BLACK);

		// Centred horizontally at 48% height, just above the bar at 42%.
		loadingFont.draw(batch, loadingGlyph,
				-(loadingGlyph.width/2)+Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()*0.48f);

		// With strict comparisons, deltaT 0–1 draws only the percentage line, each later second
		// adds one dotted variant, and past 4 it resets, giving a four-second cycle.
		if(deltaT > 1 && deltaT < 2)
			loadingFont.draw(batch, "Loading.    ",
						-(loadingGlyph.width/2)+Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()*0.48f);
		if(deltaT > 2 && deltaT < 3)
			loadingFont.draw(batch, "Loading...  ",
					-(loadingGlyph.width/2)+Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()*0.48f);

		if(deltaT > 3 && deltaT < 4)
			loadingFont.draw(batch, "Loading.... ",
					-(loadingGlyph.width/2)+Gdx.graphics.getWidth()/2, Gdx.graphics.getHeight()*0.48f);
		if(deltaT > 4)
			deltaT = 0;
		
		batch.end();
		
		// Checked after batch.end(), so no batch is active when the screen switches; the flag is
		// set and textures applied before the play screen loads.
		if(AssetsManager.getInstance().assets.getProgress() == 1){
			PlayScreen.assetsLoaded = true;
			AssetsManager.getInstance().applyTextures();
			ScreenManager.getInstance().loadScreen(ScreenManager.PLAY_SCREEN);
			System.out.println("loading play screen ...");
		}
		}
		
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
		batch.dispose();
		stage.dispose();
		// Disposing the skin also releases the white and green bar textures.
		skinBar.dispose();
	}
	
	@SuppressWarnings("static-access")
	private void addMenus(){
		// Each style's up drawable wraps one static texture; the sound button starts with the
		// sound-off texture and swaps to the other style on press.
		TextButton.TextButtonStyle textButtonStyleExit = new TextButton.TextButtonStyle();
		textButtonStyleExit.font = Constants.font;
		textButtonStyleExit.up = new TextureRegionDrawable(new TextureRegion(this.exitButton));
		
		TextButton.TextButtonStyle textButtonStylePlay = new TextButton.TextButtonStyle();
		textButtonStylePlay.font = Constants.font;
		textButtonStylePlay.up = new TextureRegionDrawable(new TextureRegion(this.playButton));
		
		TextButton.TextButtonStyle textButtonStyleScore = new TextButton.TextButtonStyle();
		textButtonStyleScore.font = Constants.font;
		textButtonStyleScore.up = new TextureRegionDrawable(new TextureRegion(this.scoreButton));
		
		final TextButton.TextButtonStyle textButtonStyleSound = new TextButton.TextButtonStyle();
		textButtonStyleSound.font = Constants.font;
		textButtonStyleSound.up = new TextureRegionDrawable(new TextureRegion(this.soundOffButton));
		
		final TextButton.TextButtonStyle textButtonStyleSoundOn = new TextButton.TextButtonStyle();
		textButtonStyleSoundOn.font = Constants.font;
		textButtonStyleSoundOn.up = new TextureRegionDrawable(new TextureRegion(this.soundOnButton));
		
		final TextButton startButton = new TextButton("", textButtonStylePlay);
		startButton.setSize(300, 100);
		startButton.setBackground(new TextureRegionDrawable(new TextureRegion(this.playButton)));
		// Centred horizontally (x = width/2 - 150) at 75% of the screen height.
		startButton.setPosition((Gdx.graphics.getWidth()*0.5f)-(startButton.getWidth()/2), (Gdx.graphics.getHeight()*0.75f));
		startButton.getLabel().setFontScale(1.1f);
		stage.addActor(startButton);
		
		startButton.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				
				// Loading begins on press, not release; each press repeats these steps.
				showLoading = true;
				stage.addActor(bar);
				startButton.setSize(350, 100);
				AssetsManager.getInstance().loadPlayScreenAssets();
				// The result of ClickListener.touchDown must be returned so the listener tracks
				// the press and touchUp is delivered, which shrinks the button back from 350 to
				// 300.
				return super.touchDown(event, x, y, pointer, button);
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				startButton.setSize(300, 100);
				super.touchUp(event, x, y, pointer, button);

			}
		});


		final TextButton scoreButton = new TextButton("", textButtonStyleScore);
		scoreButton.setSize(300, 100);
		// Placed 1.3 button heights (130 pixels) below the start button; the exit button sits
		// twice that distance, 260 pixels, below it.
		scoreButton.setPosition((Gdx.graphics.getWidth()*0.5f)-(scoreButton.getWidth()/2), (Gdx.graphics.getHeight()*0.75f)-(startButton.getHeight()*1.3f));
		scoreButton.setBackground(new TextureRegionDrawable(new TextureRegion(this.scoreButton)));
		scoreButton.getLabel().setFontScale(1.1f);
		stage.addActor(scoreButton);
		
		scoreButton.addListener(new ClickListener(){
			
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
                scoreButton.setSize(350, 100);
				return super.touchDown(event, x, y, pointer, button);
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				scoreButton.setSize(300, 100);
				super.touchUp(event, x, y, pointer, button);
				// A new dialog, with its own background texture, is built and shown on every
				// release.
				ShowScore score = new ShowScore("", Constants.skin);
				score.show(stage);
			}
		});	


		final TextButton exitButton = new TextButton("", textButtonStyleExit);
		exitButton.setSize(300, 100);
		exitButton.setPosition((Gdx.graphics.getWidth()*0.5f)-(exitButton.getWidth()/2), (Gdx.graphics.getHeight()*0.75f)-(startButton.getHeight()*1.3f*2));
		exitButton.setBackground(new TextureRegionDrawable(new TextureRegion(this.exitButton)));
		exitButton.getLabel().setFontScale(1.1f);
		stage.addActor(exitButton);

		exitButton.addListener(new ClickListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				exitButton.setSize(350, 100);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				exitButton.setSize(300, 100);
				MyGdxGame.nativeInterface.finish();
				super.touchUp(event, x, y, pointer, button);
			}
		});	

		
		final TextButton soundButton = new TextButton("", textButtonStyleSound);
		soundButton.setSize(100, 100);
		// Square 100-pixel button at 20% of the width and 30% of the height, grown to 125 while
		// held.
		soundButton.setPosition((Gdx.graphics.getWidth()*0.2f), (Gdx.graphics.getHeight()*0.3f));
		soundButton.getLabel().setFontScale(1.1f);
		stage.addActor(soundButton);

		soundButton.addListener(new ClickListener(){

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				soundButton.setSize(125, 125);
				// When sound is on, a press shows the sound-on texture, stops all music and clears
				// the flag; otherwise it shows the sound-off texture, sets the flag and restarts
				// the game music.
				if(SoundManager.sound){
					soundButton.setStyle(textButtonStyleSoundOn);
					SoundManager.getInstance().stopAllMusic();
					SoundManager.sound = false;
				}
				else{
					soundButton.setStyle(textButtonStyleSound);
					SoundManager.sound = true;
					SoundManager.getInstance().playGameMusic();
				}
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				soundButton.setSize(100, 100);
				super.touchUp(event, x, y, pointer, button);
			}
		});	
	}
	

	/**
	 * Modal score dialog: reads five name/score pairs from preferences keys p1 to p5 and shows one
	 * coloured row per entry, with a single button that closes it.
	 */
	public static class ShowScore extends Dialog {

		private Texture backgroundTexture;

		public ShowScore (String title, Skin skin) {
			super(title, skin);
		
			Preferences prefs = Gdx.app.getPreferences(Constants.preferencesString);
			
			BitmapFont bfont = Constants.font;
			// bfont is the shared Constants.font object, so scaling it here to 2 and then 1.5
			// persists after the dialog closes.
			bfont.getData().setScale(2);

			Label.LabelStyle labelStyleYellow = new Label.LabelStyle();
			labelStyleYellow.font = bfont;
			labelStyleYellow.fontColor = Color.YELLOW;
			
			Label.LabelStyle labelStyleWhite = new Label.LabelStyle();
			labelStyleWhite.font = Constants.font;
			
			TextButton.TextButtonStyle textButtonStyle = new TextButton.TextButtonStyle();
			textButtonStyle.up = new TextureRegionDrawable(new TextureRegion(MenuScreen.playButton));
			textButtonStyle.down = new TextureRegionDrawable(new TextureRegion(MenuScreen.playButton));
			// These drawables need a "white" region in Constants.skin.
			textButtonStyle.checked = Constants.skin.newDrawable("white", Color.BLUE);
			textButtonStyle.over = Constants.skin.newDrawable("white", Color.LIGHT_GRAY);
			textButtonStyle.font = bfont;

			backgroundTexture = new Texture(Gdx.files.internal("pause/bgpause.png"));
			background(new TextureRegionDrawable(new TextureRegion(backgroundTexture)));
			
			bfont.getData().setScale(1.5f);
			// Registers the font under "defaultfont" in the dialog's skin, which is the name the
			// rows below look up.
			getSkin().add("defaultfont", bfont);

			Table contentTable = this.getContentTable();
			
			// Each row joins a fixed prefix, the stored name ("No name" if missing) and the stored
			// score (0 if missing).
			contentTable.add("%%%%% "+prefs.getString("p1name", "No name")+" "+prefs.getInteger("p1score", 0) , "defaultfont", Color.YELLOW);
			contentTable.row();
			contentTable.add("%%%%  "+prefs.getString("p2name", "No name")+" "+prefs.getInteger("p2score", 0) , "defaultfont", Color.CYAN);
			contentTable.row();
			contentTable.add("%%%   "+prefs.getString("p3name", "No name")+" "+prefs.getInteger("p3score", 0) , "defaultfont", Color.GREEN);
			contentTable.row();
			contentTable.add("%%    "+prefs.getString("p4name", "No name")+" "+prefs.getInteger("p4score", 0) , "defaultfont", Color.WHITE);
			contentTable.row();
			contentTable.add("%     "+prefs.getString("p5name", "No name")+" "+prefs.getInteger("p5score", 0) , "defaultfont", Color.RED);
			contentTable.row();

			// The button's result object is null, so pressing it calls result(null).
			button("", null, textButtonStyle);
		}
		
		@Override
		protected void result(Object object) {
			// The dialog is taken off the stage, and its background texture released, before the
			// base handling runs.
			remove();
			backgroundTexture.dispose();
			super.result(object);
		}
		
		@Override
		public float getPrefWidth() {
			// Half the screen width and the full screen height.
			return Gdx.graphics.getWidth()*0.5f;
		}
		
		@Override
		public float getPrefHeight() {
			return Gdx.graphics.getHeight();
		}
	}	
}
