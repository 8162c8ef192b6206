/*
 * Road instances; the copy constructor also builds a separate instance of just the node with id
 * road and measures it into the shared roadBoundingBox, whose width bounds Car steering.
 */
package Models;

import Utils.BoundingBoxes;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;

public class Road extends ModelInstance {

    ModelInstance roadModel;

    public Road(Model model) {
        super(model);
    }

    public Road(Road road) {
        super(road.model);

        roadModel = new ModelInstance(model,"road",false);
        roadModel.calculateBoundingBox(BoundingBoxes.getInstance().roadBoundingBox);

    }

    public void update(float delta){ }

    public void translate(float x, float y, float z){
        transform.trn(x,y,z);
    }
}
