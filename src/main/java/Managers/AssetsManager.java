/*
 * Loads the game's textures and 3D models through a libGDX AssetManager held in the assets field,
 * then patches the loaded models' materials and publishes ready-made templates and label styles as
 * static fields for other classes to read. The calls must come in order: loadMenuScreenAssets
 * creates assets, blocks until the menu textures are in and builds the label styles;
 * loadPlayScreenAssets only queues the play-screen textures and models; applyTextures then reads
 * them back with get, so that queue has to be finished first. Everything is reached through the
 * single instance returned by getInstance.
 */
package Managers;

import Models.Ball;
import Models.Board;
import Models.Car;
import Models.Chair;
import Models.Coin;
import Models.Road;
import Models.Side;
import Models.Tree;

import Utils.Constants;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.model.NodePart;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class AssetsManager extends AssetManager {

    /**
     * Built when the class is first used, so the constructor reads Constants.font at that moment;
     * bfont keeps that reference even if Constants.font is later reassigned.
     */
    private static AssetsManager ourInstance = new AssetsManager();

    /**
     * Separate AssetsManager created by loadMenuScreenAssets; every load and get in this class,
     * and the texture lookups in Car, go through it rather than through the singleton itself. It
     * stays null until loadMenuScreenAssets has run, so loadPlayScreenAssets, applyTextures and
     * getModel depend on that call coming first.
     */
    public AssetManager assets;
    BitmapFont bfont;
    /**
     * Set by applyTextures; carModel and enemyCar1 are both built through Car(Model), which gives
     * Body nodes enemyCar4Texture and every other node the tyre texture.
     */
    public static Car carModel;
    public static Car enemyCar1;
    public static Board boardModel;
    public static Road roadModel;
    public static Coin coinModel;
    public static Chair chairModel;
    public static Tree treeModel;
    public static Ball ballModel;
    public static Side sideModel;

    public static ModelInstance cityModel;

    /**
     * Filled by prepareFontAndLabels; all four share one BitmapFont object and differ only in
     * colour, so any change to that font shows in every one of them.
     */
    public static Label.LabelStyle labelStyleGreen;
    public static Label.LabelStyle labelStyleWhite;
    public static Label.LabelStyle labelStyleRed;
    public static Label.LabelStyle labelStyleYellow;

    public static AssetsManager getInstance() {
        return ourInstance;
    }

    /**
     * Private, yet loadMenuScreenAssets calls it too, so the inner assets manager also picks up
     * Constants.font.
     */
    private AssetsManager() {
        bfont = Constants.font;
    }



    /**
     * setScale sets an absolute scale of 2 rather than multiplying, so repeated calls leave the
     * font the same size. New LabelStyle objects replace the static ones each time, so labels
     * built earlier keep holding the previous styles.
     */
    private void prepareFontAndLabels(){
        bfont.getData().setScale(2);

        labelStyleGreen = new Label.LabelStyle();
        labelStyleGreen.font = bfont;
        labelStyleGreen.fontColor = Color.GREEN;

        labelStyleWhite = new Label.LabelStyle();
        labelStyleWhite.font = bfont;
        labelStyleWhite.fontColor = Color.WHITE;

        labelStyleRed = new Label.LabelStyle();
        labelStyleRed.font = bfont;
        labelStyleRed.fontColor = Color.RED;

        labelStyleYellow = new Label.LabelStyle();
        labelStyleYellow.font = bfont;
        labelStyleYellow.fontColor = Color.YELLOW;
        
    }

    public void loadMenuScreenAssets() {
        // Created only once, so a second call reuses the same manager and the textures it already
        // holds.
        if(assets ==null){
            assets = new AssetsManager();
        }

        for (int i = 0; i< Constants.textureArrayMenuScreen.size; i++){
            assets.load(Constants.textureArrayMenuScreen.get(i),Texture.class);
        }
        // Blocks the calling thread until every queued asset is loaded, so the menu textures can
        // be fetched with get as soon as this returns.
        assets.finishLoading();

        prepareFontAndLabels();
    }

    /**
     * Only queues the play-screen textures and models and returns at once; they cannot be fetched
     * with get until loading completes, for example by calling update until it returns true or by
     * calling finishLoading, and applyTextures relies on that.
     */
    public void loadPlayScreenAssets(){

        for (int i = 0; i< Constants.textureArrayPlayScreen.size; i++){
            assets.load(Constants.textureArrayPlayScreen.get(i),Texture.class);
        }

        for(int i = 0; i < Constants.modelArrayPlayScreen.size; i++){
            assets.load(Constants.modelArrayPlayScreen.get(i),Model.class);
        }

    }

    public void applyTextures(){

        // Standard alpha blending: the source is weighted by its alpha and the destination by one
        // minus that alpha, with opacity 1, so only the texture's own alpha makes a surface
        // see-through. This one attribute object is set on several materials below.
        BlendingAttribute transparency = new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, 1f);

        Texture tempRoadTexture = assets.get(Constants.roadTexture);
        // Repeat lets UV coordinates beyond 0 to 1 tile the texture instead of stretching its edge
        // pixels; a UV of 2.5 samples the same texel as 0.5.
        tempRoadTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

        Texture tempRoadSideTexture = assets.get(Constants.roadSideTexture);
        tempRoadSideTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

        Texture tempGrassTexture = assets.get(Constants.grassTexture);
        tempGrassTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

        Texture tempSideGrassTexture = assets.get(Constants.sideGrassTexture);
        // MirroredRepeat flips every second tile, so a UV of 1.25 samples the same texel as 0.75
        // and neighbouring tiles meet edge to edge without a seam.
        tempSideGrassTexture.setWrap(Texture.TextureWrap.MirroredRepeat, Texture.TextureWrap.MirroredRepeat);

        Texture tempWoodTexture = assets.get(Constants.woodTexture);
        tempWoodTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

        Texture tempBuildingTexture = assets.get(Constants.buildingTexture);
        tempBuildingTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

        Texture tempBuilding2Texture = assets.get(Constants.building2Texture);
        tempBuilding2Texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

        Texture tempBuilding1Texture = assets.get(Constants.building1Texture);
        tempBuilding1Texture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

        Texture tempTreeTexture = assets.get(Constants.treeTexture);
        tempTreeTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

        Texture tempTrunkTexture = assets.get(Constants.trunkTexture);
        tempTrunkTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

        Texture tempFootballTexture = assets.get(Constants.footballTexture);
        tempFootballTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

        Texture tempYellowTexture = assets.get(Constants.yellowTexture);
        tempYellowTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

        Texture tempSlideTexture = assets.get(Constants.footballTexture);
        tempSlideTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

        // Walks every queued model path and picks its template by comparing the path with each
        // known constant; a path matching none of them is loaded but gets no template here.
        for(int i = 0; i < Constants.modelArrayPlayScreen.size; i++){
            Model tempModel = assets.get(Constants.modelArrayPlayScreen.get(i));

            if(Constants.modelArrayPlayScreen.get(i).equals(Constants.roadModel)){
                roadModel = new Road(tempModel);

                // Node ids are compared exactly with a fixed list of names; only the first
                // NodePart of a matched node is retextured, and nodes with other ids keep the
                // material they were loaded with. A matched node with no parts would throw on
                // parts.get(0).
                for(int j=0; j< tempModel.nodes.size; j++){

                    if(tempModel.nodes.get(j).id.equals("trunk")){
                        NodePart tempMaterial0 = tempModel.nodes.get(j).parts.get(0);
                        // The trunk, roadgrass and buildings nodes also receive the shared
                        // blending attribute so their textures' alpha shows through; no other node
                        // gets blending from this loop.
                        tempMaterial0.material.set(transparency);
                        tempMaterial0.material.set(TextureAttribute.createDiffuse(tempTrunkTexture));
                    }

                    if(tempModel.nodes.get(j).id.equals("seasaw")){
                        NodePart tempMaterial0 = tempModel.nodes.get(j).parts.get(0);
                        tempMaterial0.material.set(TextureAttribute.createDiffuse(tempFootballTexture));
                    }

                    if(tempModel.nodes.get(j).id.equals("roadgrass")){
                        NodePart tempMaterial0 = tempModel.nodes.get(j).parts.get(0);
                        tempMaterial0.material.set(TextureAttribute.createDiffuse(tempSideGrassTexture));
                        tempMaterial0.material.set(transparency);
                    }

                    if(tempModel.nodes.get(j).id.equals("road")){
                        NodePart tempMaterial0 = tempModel.nodes.get(j).parts.get(0);
                        tempMaterial0.material.set(TextureAttribute.createDiffuse(tempRoadTexture));
                    }

                    if(tempModel.nodes.get(j).id.equals("bush1")){
                        NodePart tempMaterial0 = tempModel.nodes.get(j).parts.get(0);
                        tempMaterial0.material.set(TextureAttribute.createDiffuse(tempTreeTexture));
                    }

                    if(tempModel.nodes.get(j).id.equals("building1")){
                        NodePart tempMaterial0 = tempModel.nodes.get(j).parts.get(0);
                        tempMaterial0.material.set(TextureAttribute.createDiffuse(tempBuilding1Texture));
                    }

                    if(tempModel.nodes.get(j).id.equals("buildings")){
                        NodePart tempMaterial0 = tempModel.nodes.get(j).parts.get(0);
                        tempMaterial0.material.set(TextureAttribute.createDiffuse(tempBuildingTexture));
                        tempMaterial0.material.set(transparency);
                    }

                    if(tempModel.nodes.get(j).id.equals("ball")){
                        NodePart tempMaterial0 = tempModel.nodes.get(j).parts.get(0);
                        tempMaterial0.material.set(TextureAttribute.createDiffuse(tempFootballTexture));
                    }

                    if(tempModel.nodes.get(j).id.equals("grass")){
                        NodePart tempMaterial0 = tempModel.nodes.get(j).parts.get(0);
                        tempMaterial0.material.set(TextureAttribute.createDiffuse(tempGrassTexture));
                    }

                    if(tempModel.nodes.get(j).id.equals("building2")){
                        NodePart tempMaterial0 = tempModel.nodes.get(j).parts.get(0);
                        tempMaterial0.material.set(TextureAttribute.createDiffuse(tempBuilding2Texture));
                    }

                    if(tempModel.nodes.get(j).id.equals("slide")){
                        NodePart tempMaterial0 = tempModel.nodes.get(j).parts.get(0);
                        tempMaterial0.material.set(TextureAttribute.createDiffuse(tempSlideTexture));
                    }

                    if(tempModel.nodes.get(j).id.equals("yellow")){
                        NodePart tempMaterial0 = tempModel.nodes.get(j).parts.get(0);
                        tempMaterial0.material.set(TextureAttribute.createDiffuse(tempYellowTexture));
                    }

                    if(tempModel.nodes.get(j).id.equals("wood")){
                        NodePart tempMaterial0 = tempModel.nodes.get(j).parts.get(0);
                        tempMaterial0.material.set(TextureAttribute.createDiffuse(tempWoodTexture));
                    }

                    if(tempModel.nodes.get(j).id.equals("roadsidepath")){
                        NodePart tempMaterial0 = tempModel.nodes.get(j).parts.get(0);
                        tempMaterial0.material.set(TextureAttribute.createDiffuse(tempRoadSideTexture));
                    }
                }

            }

            if(Constants.modelArrayPlayScreen.get(i).equals(Constants.boardModel)){
                // Unlike the road, the board texture is set on the new instance's first material
                // rather than on the Model's nodes.
                boardModel = new Board(tempModel);
                Texture tempBoardTexture = assets.get(Constants.boardTexture);
                tempBoardTexture.setWrap(Texture.TextureWrap.MirroredRepeat, Texture.TextureWrap.MirroredRepeat);
                boardModel.materials.get(0).set(TextureAttribute.createDiffuse(tempBoardTexture));
            }

            if(Constants.modelArrayPlayScreen.get(i).equals(Constants.carModel)){
                carModel = new Car(tempModel);
            }

            if(Constants.modelArrayPlayScreen.get(i).equals(Constants.enemyCarModel)){
                enemyCar1 = new Car(tempModel);
            }

            if(Constants.modelArrayPlayScreen.get(i).equals(Constants.coinModel)){
                // Every node of the coin model, whatever its id, gets the coin texture on its
                // first part.
                coinModel = new Coin(tempModel);
                Texture tempCoinTexture = assets.get(Constants.coinTexture);
                tempCoinTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

                for(int j=0; j< tempModel.nodes.size; j++){
                    NodePart tempMaterial0 = tempModel.nodes.get(j).parts.get(0);
                    tempMaterial0.material.set(TextureAttribute.createDiffuse(tempCoinTexture));
                }

            }
        }
    }

    /**
     * Looks up an already loaded model by its path; AssetManager.get throws if that path has not
     * finished loading.
     */
    public Model getModel(String modelName){
        return assets.get(modelName);
    }
}
