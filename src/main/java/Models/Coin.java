/*
 * Coin instances that each measure themselves into their own coinBoundingBox when built;
 * getTranslation returns one reused vector per coin, refreshed from the transform on each call.
 */
package Models;

import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.BoundingBox;

public class Coin extends ModelInstance {
		
		public BoundingBox coinBoundingBox = new BoundingBox();
		public Vector3 translation = new Vector3();
		
		public Coin(Coin model) {
			super(model.model);
			calculateBoundingBox(coinBoundingBox);
		}

	public Coin(Model model) {
		super(model);
		calculateBoundingBox(coinBoundingBox);
		}


		/**
		 * Does nothing; coins move only through translate.
		 */
		public void update( float delta ) {
		}
		
		public void translate( float x, float y, float z ) {
			transform.trn( x, y, z );
		}

	public Vector3 getTranslation(){
			transform.getTranslation(translation);
			return translation;
	}

}
