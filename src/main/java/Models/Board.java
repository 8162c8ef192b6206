/*
 * Board instance that update moves toward negative Z by delta times carLinearSpeed, the same rate
 * as Car.update, so it keeps pace with the player's car.
 */
package Models;

import Utils.Constants;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;

public class Board extends ModelInstance {

    public Board(Model boardModel) {
        super(boardModel);
    }

    public Board(Board board) {
        super(board);
    }

    public void update(float delta){
        transform.trn(0,0,-1*delta* Constants.carLinearSpeed);
    }

    public void translate(float x, float y, float z){
        transform.trn(x,y,z);
    }
}
