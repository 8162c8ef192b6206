package Models;

import Utils.BoundingBoxes;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;

/**
 * Both constructors fill the shared ball box, so each new ball overwrites it.
 */
public class Ball extends ModelInstance {

    public Ball(Model ballModel) {
        super(ballModel);
        calculateBoundingBox(BoundingBoxes.ballBoundingBox);
    }

    public Ball(Ball ballModel) {
        super(ballModel.model);
        calculateBoundingBox(BoundingBoxes.ballBoundingBox);
    }

    public void update(float delta){ }

    public void translate(float x, float y, float z){
        transform.trn(x,y,z);
    }
}
