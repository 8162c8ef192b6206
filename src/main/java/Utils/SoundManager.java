/*
 * Plays and stops the game's sounds through one shared instance, with every track loaded from
 * files when the class loads. Each method acts only while the static sound flag is true. Turning
 * the flag off silences later play calls, but it also turns stop calls into no-ops for tracks
 * already playing.
 */
package Utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;

/**
 * class SoundManager - loads the sound files and provide different sounds to different callers as pre required
 */

public class SoundManager {
/**
 * Public switch checked by every method below.
 */
public static boolean sound = true;
    /**
     * Created at class load, so this class must not be touched before Gdx.audio and Gdx.files
     * exist.
     */
    static Music music = Gdx.audio.newMusic(Gdx.files.internal("sounds/music.mp3"));
    static Music crash = Gdx.audio.newMusic(Gdx.files.internal("sounds/crash.mp3"));
    static Music engine = Gdx.audio.newMusic(Gdx.files.internal("sounds/engine.mp3"));
    static Music accelerate = Gdx.audio.newMusic(Gdx.files.internal("sounds/accelerate.mp3"));
    /**
     * A Sound rather than Music, so each play starts a new short instance that can overlap earlier
     * ones.
     */
    static Sound coin = Gdx.audio.newSound(Gdx.files.internal("sounds/coin.mp3"));
    static Music horn = Gdx.audio.newMusic(Gdx.files.internal("sounds/horn.mp3"));
    static Music brake = Gdx.audio.newMusic(Gdx.files.internal("sounds/brake.mp3"));



    /**
     * Made on the first getInstance call; it holds no state of its own, since all tracks are
     * static.
     */
    public static SoundManager instance = null;
    public static SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }
    // play music on repeate when the game is playing
    public  void playGameMusic(){
        if (sound){
            // Looping is set before play, so the track repeats until stopGameMusic.
            music.setLooping(true);
        music.play();

    }}

    public  void stopGameMusic(){
        // Calls stop only on a track that is playing.
        if (sound&&music.isPlaying())
        music.stop();
    }
    public  void playCrash(){
        if (sound){
        crash.play();
        }
    }
    public  void stopCrash(){
        if (sound&&crash.isPlaying())
        crash.stop();
    }
    public  void playEngine(){
        if (sound){
            engine.setLooping(true);
            engine.play();}
    }
    public  void stopEngine(){
        if (sound&&engine.isPlaying()){
            engine.stop();
        }

    }
    public  void playAccelerate(){
        if (sound) {
            accelerate.setLooping(true);
            accelerate.play();
        }
    }
    public void playCoin(){
        if(sound){
        // Plays at half volume.
        coin.play(0.5f);}

    }
    public  void stopAccelerate(){
        if (sound&&accelerate.isPlaying()){
            accelerate.stop();
        }

    }

    // stop all music at the time of game ending
    public void stopAllMusic(){
        // Stops accelerate, crash, engine and game music only; horn, brake and coin are left
        // alone.
        if (sound){
        stopAccelerate();
        stopCrash();
        stopEngine();
        stopGameMusic();}
    }

    public void playHorn(){
        if (sound)
           horn.play();
    }

    public void stopHorn(){
        if (sound&&horn.isPlaying())
            horn.stop();
    }

    public void playBrake(){
        if (sound)
            brake.play();
    }

    public void stopBrake(){
        if (sound&&brake.isPlaying())
            brake.stop();
    }


}
