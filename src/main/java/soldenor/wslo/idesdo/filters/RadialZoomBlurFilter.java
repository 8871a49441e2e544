/*
 * Radial zoom blur built on the single-input draw. Besides the base uniforms, it uploads a blur
 * size and the values of getInputTexture and getOutputTexture as uWidth and uHeight. It also
 * uploads the centre of the transform quad scaled to those sizes. Locations are found in
 * resolveUniformLocations, and the values are sent on each render from applyFlipUniforms.
 */
package soldenor.wslo.idesdo.filters;

import app.editor.gl.utils.gles.Quad;
import app.editor.gl.utils.gles.Vec2;

public class RadialZoomBlurFilter extends OneInputFilter {
    public String className = RadialZoomBlurFilter.class.getSimpleName();
    public String filterName = "RadialZoomBlur";

    public float blurSize = 0f;
    public boolean enabled;

    //uniform 变量的位置
    public int blurSizeLocation = -1;
    public int widthLocation = -1;
    public int heightLocation = -1;
    public int imageCenterXLocation = -1;
    public int imageCenterYLocation = -1;


    @Override
    public String getInputName(){
        return filterName;
    }
    @Override
    public String getSimpleName(){
        return className;
    }

    @Override
    public void setUpDownFlip(boolean value){
        enabled = value;
    }

    public final void setBlurSize(float distance){
        // Stored as given, with no clamping, unlike the pixel size in PixelationFilter.
        blurSize = distance;
    }

    @Override
    public void resolveUniformLocations(){
        super.resolveUniformLocations();

        blurSizeLocation = getUniformLocation("uBlurSize");
        widthLocation = getUniformLocation("uWidth");
        heightLocation = getUniformLocation("uHeight");
        imageCenterXLocation = getUniformLocation("uImageCenterX");
        imageCenterYLocation = getUniformLocation("uImageCenterY");
    }

    @Override
    public void applyFlipUniforms(){
        super.applyFlipUniforms();

        setUniform1f$default(this, blurSizeLocation, blurSize, null, 4,  null);
        setUniform1i$default(this, widthLocation, getInputTexture(), null, 4,  null);
        setUniform1i$default(this, heightLocation, getOutputTexture(), null, 4,  null);

        Quad trans = getTransform();
        trans = trans.scaleToSize(getInputTexture(), getOutputTexture());
        // The centre comes from the transform after scaleToSize, so it is measured in the same
        // sizes that were sent as uWidth and uHeight.
        Vec2 center = trans.computeCenter();
        setUniform1f$default(this, imageCenterXLocation, center.getX(), null, 4,  null);
        // Y is measured from the other edge: with getOutputTexture() at 1080 and a centre at y
        // 300, the shader receives 780.
        setUniform1f$default(this, imageCenterYLocation, getOutputTexture()-center.getY(), null, 4,  null);

    }

    @Override
    public boolean getUpDownFlip(){
        return enabled;
    }

}
