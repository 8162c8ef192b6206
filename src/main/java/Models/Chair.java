/*
 * Chair instances; only the copy constructor measures into the static chairBoundingBox, so each
 * copy overwrites the box shared by all chairs.
 */
package Models;

import Utils.BoundingBoxes;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;

public class Chair extends ModelInstance {

    public Chair(Model model) {
        super(model);
    }

    public Chair(Chair chairModel) {
        super(chairModel.model);
        calculateBoundingBox(BoundingBoxes.chairBoundingBox);
    }

    public void update(float delta){ }

    public void translate(float x, float y, float z){
        transform.trn(x,y,z);
    }
}
