/*
 * Checks how MyTextInputListener writes a name and score into the five saved rows "pN name" and
 * "pN score". table fills the rows with names built from their scores, so any shift shows, and
 * rows prints them in order. A name at an index shifts the rows below it down; a dismissed dialog
 * records "No Name"; an index outside 0 to 4 changes nothing.
 */
package Utils;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.regexsoft.beachmoto.GameTest;

import org.junit.Test;

public class MyTextInputListenerTest extends GameTest {

    private Preferences table(int... scores) {
        Preferences prefs = Gdx.app.getPreferences(Constants.preferencesString);
        for (int i = 0; i < scores.length; i++) {
            prefs.putString("p" + (i + 1) + "name", "n" + scores[i]).putInteger("p" + (i + 1) + "score", scores[i]);
        }
        prefs.flush();
        return prefs;
    }

    private String rows(Preferences prefs) {
        StringBuilder rows = new StringBuilder();
        for (int i = 1; i <= 5; i++) rows.append(prefs.getString("p" + i + "name")).append(':').append(prefs.getInteger("p" + i + "score")).append(' ');
        return rows.toString().trim();
    }

    @Test
    public void aNameAtTheTopOrBottomShiftsTheRowsBelowIt() {
        Preferences prefs = table(50, 40, 30, 20, 10);
        new MyTextInputListener(60, 0).input("Top");
        assertEquals("Top:60 n50:50 n40:40 n30:30 n20:20", rows(prefs));
        // After the first entry the table holds 60, 50, 40, 30, 20; 25 at index 4 takes the last
        // row and the 20 drops off.
        new MyTextInputListener(25, 4).input("Low");
        assertEquals("Top:60 n50:50 n40:40 n30:30 Low:25", rows(prefs));
    }

    @Test
    public void aDismissedDialogRecordsNoName() {
        Preferences prefs = table(50, 40, 30, 20, 10);
        new MyTextInputListener(35, 2).canceled();
        assertEquals("n50:50 n40:40 No Name:35 n30:30 n20:20", rows(prefs));
    }

    @Test
    public void anIndexOutsideTheTableWritesNothing() {
        Preferences prefs = table(50, 40, 30, 20, 10);
        // Indexes 5 and -1 both fall outside the five rows.
        new MyTextInputListener(5, 5).input("Nobody");
        new MyTextInputListener(5, -1).canceled();
        assertEquals("n50:50 n40:40 n30:30 n20:20 n10:10", rows(prefs));
    }
}
