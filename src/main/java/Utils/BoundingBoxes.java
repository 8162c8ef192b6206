package Utils;

import com.badlogic.gdx.math.collision.BoundingBox;

/**
 * class BoundingBoxes is singleton class to store BoundingBox of different Object like road, side, ball, chair, tree
 * these BoundingBoxes will be helpful to calculate intersection of this bounding box with bounding Box of car.
 */
public class BoundingBoxes {
    private static BoundingBoxes ourInstance = new BoundingBoxes();

    public static BoundingBoxes getInstance() {
        return ourInstance;
    }



    private BoundingBoxes() {

    }

    /**
     * All boxes are static and mutable, so every caller shares the same objects; the instance from
     * getInstance holds none of them.
     */
    public static BoundingBox roadBoundingBox = new BoundingBox();
    public static BoundingBox sideBoundingBox = new BoundingBox();
    public static BoundingBox ballBoundingBox = new BoundingBox();
    public static BoundingBox chairBoundingBox = new BoundingBox();

    public static  BoundingBox treeBoundingBox = new BoundingBox();

}
