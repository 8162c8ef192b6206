package Models;

import Utils.BoundingBoxes;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;

/**
 * Only the copy constructor fills the shared ball box, so each copy overwrites it.
 */
public class Ball extends ModelInstance {

    public Ball(Model enemyCarModel) {
        super(enemyCarModel);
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
