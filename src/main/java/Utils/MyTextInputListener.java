/*
 * Takes the name typed after a run and writes the run's score into a five-place high-score table
 * kept in Preferences under keys p1score to p5score, with matching name keys. The caller gives the
 * score and the zero-based slot it earns. Both input and canceled push the entries at and below
 * that slot down one place, dropping the old fifth entry, and store the new score in that slot.
 * Typed text becomes the name, while canceling stores No Name. Both end with flush, which writes
 * the changes to storage.
 */
package Utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;

// 2 argument constructor of MyTextInputListener , score is current score and lastGreaterIndex is the score
// index whose value is lesser than current score
public class MyTextInputListener implements Input.TextInputListener {
    private int score;
    /**
     * Slot the new score takes, 0 for first place through 4 for fifth; any other value writes
     * nothing, though flush still runs.
     */
    private int lastGreaterIndex;

    public MyTextInputListener(int score, int lastGreaterIndex) {
        // Debug print of the incoming score to standard output.
        System.out.println("score  ads" + score);
        this.score = score;
        this.lastGreaterIndex = lastGreaterIndex;

    }

    @Override
    public void input(String text) {
        // Missing keys read as 0 for scores and as the given empty string for names.
        Preferences mypref = Gdx.app.getPreferences(Constants.preferencesString);
        // Shifts run bottom up so each entry is read before its slot is overwritten; going top
        // down would copy one value into every lower slot. For slot 0: p4 to p5, p3 to p4, p2 to
        // p3, p1 to p2, then the new score into p1.
        if (lastGreaterIndex == 0) {
            mypref.putInteger("p5score", mypref.getInteger("p4score"));
            mypref.putString("p5name", mypref.getString("p4name", ""));

            mypref.putInteger("p4score", mypref.getInteger("p3score"));
            mypref.putString("p4name", mypref.getString("p3name", ""));

            mypref.putInteger("p3score", mypref.getInteger("p2score"));
            mypref.putString("p3name", mypref.getString("p2name", ""));

            mypref.putInteger("p2score", mypref.getInteger("p1score"));
            mypref.putString("p2name", mypref.getString("p1name", ""));

            mypref.putInteger("p1score", score);
            mypref.putString("p1name", text);

        }
        // Slot 1 keeps p1 and moves only p2 to p4 down.
        if (lastGreaterIndex == 1) {
            mypref.putInteger("p5score", mypref.getInteger("p4score"));
            mypref.putString("p5name", mypref.getString("p4name", ""));

            mypref.putInteger("p4score", mypref.getInteger("p3score"));
            mypref.putString("p4name", mypref.getString("p3name", ""));

            mypref.putInteger("p3score", mypref.getInteger("p2score"));
            mypref.putString("p3name", mypref.getString("p2name", ""));

            mypref.putInteger("p2score", score);
            mypref.putString("p2name", text);



        }
        // Slot 2 keeps p1 and p2; only p3 and p4 move down.
        if (lastGreaterIndex == 2) {
            mypref.putInteger("p5score", mypref.getInteger("p4score"));
            mypref.putString("p5name", mypref.getString("p4name", ""));

            mypref.putInteger("p4score", mypref.getInteger("p3score"));
            mypref.putString("p4name", mypref.getString("p3name", ""));

            mypref.putInteger("p3score", score);
            mypref.putString("p3name", text);


        }
        // Slot 3 moves only p4 to p5.
        if (lastGreaterIndex == 3) {
            mypref.putInteger("p5score", mypref.getInteger("p4score"));
            mypref.putString("p5name", mypref.getString("p4name", ""));

            mypref.putInteger("p4score", score);
            mypref.putString("p4name", text);



        }
        // Last place: the old fifth entry is simply overwritten.
        if (lastGreaterIndex == 4) {
            mypref.putInteger("p5score", score);
            mypref.putString("p5name", text);


        }
        // Puts are held in memory until flush; without it the new table may be lost on exit.
        mypref.flush();





    }


    /**
     * Same steps as input, with No Name stored in place of typed text, so the score is kept when
     * the dialog is dismissed.
     */
    @Override
    public void canceled() {
        Preferences mypref = Gdx.app.getPreferences(Constants.preferencesString);
        if (lastGreaterIndex == 0) {
            mypref.putInteger("p5score", mypref.getInteger("p4score"));
            mypref.putString("p5name", mypref.getString("p4name", ""));

            mypref.putInteger("p4score", mypref.getInteger("p3score"));
            mypref.putString("p4name", mypref.getString("p3name", ""));

            mypref.putInteger("p3score", mypref.getInteger("p2score"));
            mypref.putString("p3name", mypref.getString("p2name", ""));

            mypref.putInteger("p2score", mypref.getInteger("p1score"));
            mypref.putString("p2name", mypref.getString("p1name", ""));

            mypref.putInteger("p1score", score);
            mypref.putString("p1name", "No Name");

        }
        if (lastGreaterIndex == 1) {
            mypref.putInteger("p5score", mypref.getInteger("p4score"));
            mypref.putString("p5name", mypref.getString("p4name", ""));

            mypref.putInteger("p4score", mypref.getInteger("p3score"));
            mypref.putString("p4name", mypref.getString("p3name", ""));

            mypref.putInteger("p3score", mypref.getInteger("p2score"));
            mypref.putString("p3name", mypref.getString("p2name", ""));

            mypref.putInteger("p2score", score);
            mypref.putString("p2name", "No Name");



        }
        if (lastGreaterIndex == 2) {
            mypref.putInteger("p5score", mypref.getInteger("p4score"));
            mypref.putString("p5name", mypref.getString("p4name", ""));

            mypref.putInteger("p4score", mypref.getInteger("p3score"));
            mypref.putString("p4name", mypref.getString("p3name", ""));

            mypref.putInteger("p3score", score);
            mypref.putString("p3name", "No Name");


        }
        if (lastGreaterIndex == 3) {
            mypref.putInteger("p5score", mypref.getInteger("p4score"));
            mypref.putString("p5name", mypref.getString("p4name", ""));

            mypref.putInteger("p4score", score);
            mypref.putString("p4name", "No Name");



        }
        if (lastGreaterIndex == 4) {
            mypref.putInteger("p5score", score);
            mypref.putString("p5name", "No Name");


        }
        mypref.flush();




    }
}
