/*
 * Pixelation filter built on the single-input draw: it adds a pixel-size value plus the four
 * corners and the centre of the current transform quad as uniforms. resolveUniformLocations looks
 * up their locations once the program exists. applyFlipUniforms uploads their values on each
 * render, after the base class has bound the program. The up/down flip flag is kept in this
 * class's own enabled field.
 */
package soldenor.wslo.idesdo.filters;

import app.editor.gl.utils.gles.Quad;
import app.editor.gl.utils.gles.Vec2;

//像素化滤镜
public class PixelationFilter extends OneInputFilter {
    /**
     * Shadows the parent's className and filterName fields; the overridden getters return these.
     */
    public String className = PixelationFilter.class.getSimpleName();
    public String filterName = "Pixelation";

    public float pixelSize = 0f;
    public boolean enabled;

    //uniform 变量的位置
    public int pixelationLocation = -1;
    public int widthLocation = -1;
    public int heightLocation = -1;
    public int leftTopXLocation = -1;
    public int leftTopYLocation = -1;
    public int leftBottomXLocation = -1;
    public int leftBottomYLocation = -1;
    public int rightTopXLocation = -1;
    public int rightTopYLocation = -1;
    public int rightBottomXLocation = -1;
    public int rightBottomYLocation = -1;
    public int centerXLocation = -1;
    public int centerYLocation = -1;


    @Override
    public String getSimpleName(){
        return className;
    }

    @Override
    public String getInputName(){
        return filterName;
    }

    @Override
    public boolean getUpDownFlip(){
        return enabled;
    }


    @Override
    public void setUpDownFlip(boolean value){
        enabled = value;
    }

    public final void setPixelSize(float size){
        // Negative sizes clamp to zero, so setPixelSize(-3) stores 0, while 2.5 is kept as is.
        pixelSize = size < 0f ? 0f : size;
    }

    @Override
    public void resolveUniformLocations(){
        super.resolveUniformLocations();

        pixelationLocation = getUniformLocation("uPixelation");
        widthLocation = getUniformLocation("uWidth");
        heightLocation = getUniformLocation("uHeight");
        leftTopXLocation = getUniformLocation("uLeftTopX");
        leftTopYLocation = getUniformLocation("uLeftTopY");
        leftBottomXLocation = getUniformLocation("uLeftBottomX");
        leftBottomYLocation = getUniformLocation("uLeftBottomY");
        rightTopXLocation = getUniformLocation("uRightTopX");
        rightTopYLocation = getUniformLocation("uRightTopY");
        rightBottomXLocation = getUniformLocation("uRightBottomX");
        rightBottomYLocation = getUniformLocation("uRightBottomY");
        centerXLocation = getUniformLocation("uCenterX");
        centerYLocation = getUniformLocation("uCenterY");
    }

    //用于在渲染图像前，通过执行一些OpenGL ES调用来处理图像。
    @Override
    public void applyFlipUniforms(){
       super.applyFlipUniforms();
        // The trailing 4 is a default-argument mask. As in BaseFilter.render, bit 4 stands for the
        // third parameter, so the null passed there is replaced by its default.
        setUniform1f$default(this, pixelationLocation, pixelSize, null, 4,  null);
        // uWidth gets getInputTexture() and uHeight gets getOutputTexture(); the same pair sizes
        // the transform below.
        setUniform1i$default(this, widthLocation, getInputTexture(), null, 4,  null);
        setUniform1i$default(this, heightLocation, getOutputTexture(), null, 4,  null);

        Quad trans = getTransform();
        // scaleToSize returns the quad used from here on, and the corners and centre are all read
        // from it.
        trans = trans.scaleToSize(getInputTexture(), getOutputTexture());    //按当前宽高缩放
        Vec2 lefttop = trans.getLeftTop();
        Vec2 leftbottom = trans.getLeftBottom();
        Vec2 righttop = trans.getRightTop();
        Vec2 rightbottom = trans.getRightBottom();
        Vec2 center = trans.computeCenter();

        setUniform1f$default(this, leftTopXLocation, lefttop.getX(), null, 4,  null);
        // Each Y is sent as getOutputTexture() minus the quad's Y, while X values pass unchanged.
        // With 1080 and a corner at y 200, the shader receives 880.
        setUniform1f$default(this, leftTopYLocation, getOutputTexture()-lefttop.getY(), null, 4,  null);
        setUniform1f$default(this, leftBottomXLocation, leftbottom.getX(), null, 4,  null);
        setUniform1f$default(this, leftBottomYLocation, getOutputTexture()-leftbottom.getY(), null, 4,  null);
        setUniform1f$default(this, rightTopXLocation, righttop.getX(), null, 4,  null);
        setUniform1f$default(this, rightTopYLocation, getOutputTexture()-righttop.getY(), null, 4,  null);
        setUniform1f$default(this, rightBottomXLocation, rightbottom.getX(), null, 4,  null);
        setUniform1f$default(this, rightBottomYLocation, getOutputTexture()-rightbottom.getY(), null, 4,  null);
        setUniform1f$default(this, centerXLocation, center.getX(), null, 4, null);
        setUniform1f$default(this, centerYLocation, getOutputTexture()-center.getY(), null, 4,  null);

    }//FINALLY EXECUTE BEFORE DRAWING

}
