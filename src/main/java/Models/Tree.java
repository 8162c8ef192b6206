/*
 * Tree instances; only the copy constructor measures into the static treeBoundingBox, so each copy
 * overwrites the box shared by all trees.
 */
package Models;

import Utils.BoundingBoxes;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;

public class Tree extends ModelInstance {

    public Tree(Model model) {
        super(model);
    }

    public Tree(Tree treeModel) {
        super(treeModel.model);
        calculateBoundingBox(BoundingBoxes.treeBoundingBox);
    }

    public void update(float delta){ }

    public void translate(float x, float y, float z){
        transform.trn(x,y,z);
    }
}
