/*
 * Side instances; only the copy constructor measures into the static sideBoundingBox, so each copy
 * overwrites the box shared by all sides.
 */
package Models;

import Utils.BoundingBoxes;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;

public class Side extends ModelInstance {

    public Side(Model sideModel) {
        super(sideModel);
    }

    public Side(Side sideModel) {
        super(sideModel.model);
        calculateBoundingBox(BoundingBoxes.sideBoundingBox);
    }

    public void update(float delta){ }

    public void translate(float x, float y, float z){
        transform.trn(x,y,z);
    }
}
