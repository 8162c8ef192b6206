/*
 * Operations that a platform-specific implementation supplies to the game code.
 */
package Utils;

public interface NativeInterface {

    public void showOrLoadInterstital();

    public void finish();
}
