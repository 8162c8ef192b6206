/*
 * Car model instances for the player and enemy traffic: the constructors texture the underlying
 * Model's nodes, a Body node getting a body texture and every other node the shared tyre texture,
 * and measure the car into its own carBoundingBox. Each frame update or updateEnemy pushes the car
 * along negative Z, while moveCarLeft and moveCarRight shift it sideways, tilt it and move the
 * camera by the same amount. Steering is bounded by bikePosition, a running sideways offset kept
 * within half the shared road box's width minus the car's width.
 */
package Models;

import Managers.AssetsManager;

import Utils.BoundingBoxes;
import Utils.Constants;

import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.model.NodePart;
import com.badlogic.gdx.math.Quaternion;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;

public class Car extends ModelInstance {

    /**
     * Reused by getTranslation, so callers receive the same Vector3 every time and its contents
     * change on the next call.
     */
    Vector3 translation = new Vector3();
    /**
     * Sideways offset summed from every steering step since the car was built; it is not read back
     * from the transform, so translate and setToTranslation leave it unchanged.
     */
    float bikePosition = 0;
    float distanceLimit = 0;

    /**
     * Rotations about Z by 15 and -15 degrees; the steering methods take their components and
     * scale the z part by the input.
     */
    Quaternion rightQuaternion = new Quaternion(Vector3.Z, 15);
    Quaternion leftQuaternion = new Quaternion(Vector3.Z, -15);
    Quaternion rightQuaternionC = new Quaternion(Vector3.Z, 3);
    Quaternion leftQuaternionC = new Quaternion(Vector3.Z, -3);

    /**
     * Each Car owns this box, unlike the static boxes the other models share; both constructors
     * fill it.
     */
    public BoundingBox carBoundingBox = new BoundingBox();

    /**
     * position 1 to 4 picks enemyCar1Texture to enemyCar4Texture for the body; any other value
     * leaves the materials as loaded. The textures are written into model.nodes, the Model's nodes
     * rather than this instance's own node list, and are read from AssetsManager's assets, so they
     * must already be loaded.
     */
    public Car(Car carModel, int position) {
        super(carModel.model);

        if (position == 1) {
            Texture enemyCarTyreTexture = AssetsManager.getInstance().assets.get(Constants.enemyCarTyreTexture);
            Texture enemyCarBodyTexture = AssetsManager.getInstance().assets.get(Constants.enemyCar1Texture);

            // set the textures
            for (int j = 0; j < model.nodes.size; j++) {
                // Exact match on Body; every node with any other id, not only the tyres, gets the
                // tyre texture.
                if (model.nodes.get(j).id.equals("Body")) {
                    NodePart tempMaterial0 = model.nodes.get(j).parts.get(0);
                    tempMaterial0.material.set(TextureAttribute.createDiffuse(enemyCarBodyTexture));
                } else {
                    NodePart tempMaterial0 = model.nodes.get(j).parts.get(0);
                    tempMaterial0.material.set(TextureAttribute.createDiffuse(enemyCarTyreTexture));
                }

            }
        }

        if (position == 2) {
            Texture enemyCarTyreTexture = AssetsManager.getInstance().assets.get(Constants.enemyCarTyreTexture);
            Texture enemyCarBodyTexture = AssetsManager.getInstance().assets.get(Constants.enemyCar2Texture);

            // set the textures
            for (int j = 0; j < model.nodes.size; j++) {
                if (model.nodes.get(j).id.equals("Body")) {
                    NodePart tempMaterial0 = model.nodes.get(j).parts.get(0);
                    tempMaterial0.material.set(TextureAttribute.createDiffuse(enemyCarBodyTexture));
                } else {
                    NodePart tempMaterial0 = model.nodes.get(j).parts.get(0);
                    tempMaterial0.material.set(TextureAttribute.createDiffuse(enemyCarTyreTexture));
                }

            }
        }

        if (position == 3) {
            Texture enemyCarTyreTexture = AssetsManager.getInstance().assets.get(Constants.enemyCarTyreTexture);
            Texture enemyCarBodyTexture = AssetsManager.getInstance().assets.get(Constants.enemyCar3Texture);

            // set the textures
            for (int j = 0; j < model.nodes.size; j++) {
                if (model.nodes.get(j).id.equals("Body")) {
                    NodePart tempMaterial0 = model.nodes.get(j).parts.get(0);
                    tempMaterial0.material.set(TextureAttribute.createDiffuse(enemyCarBodyTexture));
                } else {
                    NodePart tempMaterial0 = model.nodes.get(j).parts.get(0);
                    tempMaterial0.material.set(TextureAttribute.createDiffuse(enemyCarTyreTexture));
                }

            }
        }

        if (position == 4) {
            Texture enemyCarTyreTexture = AssetsManager.getInstance().assets.get(Constants.enemyCarTyreTexture);
            Texture enemyCarBodyTexture = AssetsManager.getInstance().assets.get(Constants.enemyCar4Texture);

            // set the textures
            for (int j = 0; j < model.nodes.size; j++) {
                if (model.nodes.get(j).id.equals("Body")) {
                    NodePart tempMaterial0 = model.nodes.get(j).parts.get(0);
                    tempMaterial0.material.set(TextureAttribute.createDiffuse(enemyCarBodyTexture));
                } else {
                    NodePart tempMaterial0 = model.nodes.get(j).parts.get(0);
                    tempMaterial0.material.set(TextureAttribute.createDiffuse(enemyCarTyreTexture));
                }

            }
        }


        calculateBoundingBox(carBoundingBox);
    }

    /**
     * Same texturing as position 4 of the other constructor, always using enemyCar4Texture.
     */
    public Car(Model carModel) {
        super(carModel);

        Texture enemyCarTyreTexture = AssetsManager.getInstance().assets.get(Constants.enemyCarTyreTexture);
        Texture enemyCarBodyTexture = AssetsManager.getInstance().assets.get(Constants.enemyCar4Texture);

        // set the textures
        for (int j = 0; j < model.nodes.size; j++) {
            if (model.nodes.get(j).id.equals("Body")) {
                NodePart tempMaterial0 = model.nodes.get(j).parts.get(0);
                tempMaterial0.material.set(TextureAttribute.createDiffuse(enemyCarBodyTexture));
            } else {
                NodePart tempMaterial0 = model.nodes.get(j).parts.get(0);
                tempMaterial0.material.set(TextureAttribute.createDiffuse(enemyCarTyreTexture));
            }

        }

        calculateBoundingBox(carBoundingBox);
    }

    public Vector3 getTranslation() {
        transform.getTranslation(translation);
        return translation;
    }

    /**
     * lSpeed is the signed input strength: a positive value moves the car and camera toward
     * negative X and lowers bikePosition. Example: road width 10 and car width 2 give a limit of
     * 3; with delta 0.02, carAngularSpeed 50 and lSpeed 1 each call moves 1 unit, so from 0 it
     * steps to -1, -2, -3 and then stops.
     */
    public void moveCarLeft(float delta,float lSpeed, PerspectiveCamera camera) {
        distanceLimit = BoundingBoxes.roadBoundingBox.getWidth() / 2 - carBoundingBox.getWidth();

        // While the shared road box has width 0, steering does nothing.
        if (BoundingBoxes.roadBoundingBox.getWidth() != 0) {

            // Checked before the step, so the last step may carry bikePosition past the limit by
            // up to one step.
            if (bikePosition > -distanceLimit) {
                bikePosition += -1 * delta * Constants.carAngularSpeed*lSpeed;
                transform.getTranslation(translation);
                // Rebuilds the transform from the current position and a fresh tilt, so earlier
                // tilts do not pile up, then shifts it along X by the same step added to
                // bikePosition.
                transform.set(translation.x, translation.y, translation.z, rightQuaternion.x, rightQuaternion.y, rightQuaternion.z*lSpeed, rightQuaternion.w).trn(-1 * delta * Constants.carAngularSpeed*lSpeed, 0, 0);
                // The camera gets the same X shift so its sideways offset to the car stays
                // constant.
                camera.translate(-1 * delta * Constants.carAngularSpeed*lSpeed, 0, 0);
            }
        }

    }

    /**
     * Same limit as moveCarLeft, checked against the positive side. lSpeed is the signed tilt:
     * steering right passes a negative value, which moves the car and camera toward positive X.
     */
    public void moveCarRight(float delta,float lSpeed, PerspectiveCamera camera) {
        distanceLimit = BoundingBoxes.roadBoundingBox.getWidth() / 2 - carBoundingBox.getWidth();

        if (BoundingBoxes.roadBoundingBox.getWidth() != 0) {
            if (bikePosition < distanceLimit) {
                transform.getTranslation(translation);
                bikePosition += -1 * delta * Constants.carAngularSpeed*lSpeed;
                // With lSpeed -1 the z part is -(-0.1305) times -1, which is -0.1305, and w is
                // about 0.9914, a tilt of about -15 degrees; moveCarLeft with lSpeed 1 gives
                // +0.1305, the opposite tilt.
                transform.set(translation.x, translation.y, translation.z, leftQuaternion.x, leftQuaternion.y, -leftQuaternion.z*lSpeed, leftQuaternion.w).trn(-1 * delta * Constants.carAngularSpeed*lSpeed, 0, 0);
                camera.translate(-1 * delta * Constants.carAngularSpeed*lSpeed, 0, 0);
            }
        }

    }

    /**
     * Moves delta times carLinearSpeed toward negative Z; Board.update uses the same rate.
     */
    public void update(float delta) {
        transform.trn(0, 0, -1 * delta * Constants.carLinearSpeed);
    }

    /**
     * carPosition 1 to 4 picks enemyCar1LinearSpeed to enemyCar4LinearSpeed; any other value
     * leaves the car where it is.
     */
    public void updateEnemy(float delta, int carPosition) {

        if (carPosition == 1) {
            transform.trn(0, 0, -1 * delta * Constants.enemyCar1LinearSpeed);
        }

        if (carPosition == 2) {
            transform.trn(0, 0, -1 * delta * Constants.enemyCar2LinearSpeed);
        }

        if (carPosition == 3) {
            transform.trn(0, 0, -1 * delta * Constants.enemyCar3LinearSpeed);
        }

        if (carPosition == 4) {
            transform.trn(0, 0, -1 * delta * Constants.enemyCar4LinearSpeed);
        }
    }

    public void translate(float x, float y, float z) {
        transform.trn(x, y, z);
    }

    /**
     * Replaces the whole transform with a pure translation, dropping any steering tilt, while
     * bikePosition keeps its value.
     */
    public void setToTranslation(float x, float y, float z) {
        transform.setToTranslation(x, y, z);
    }
}
