/*
 * Shape filter built on the two-input draw. Setters store a shape code, a centre point, an angle,
 * a radius and a test flag. Once resolveUniformLocations has found their locations,
 * applyFlipUniforms uploads these values together with the frame sizes on each render. The
 * location fields start at negative placeholders until that lookup runs.
 */
package soldenor.wslo.idesdo.filters;

import android.opengl.GLES31;

//形状滤镜
public class ShapeFilter extends TwoInputFilter {
    public String tag = ShapeFilter.class.getSimpleName();
    public String filterName = "Shape";

    /**
     * Despite its name, this value is what applyFlipUniforms sends as uShape.
     */
    public int width = 0;        //the shape to be processed
    public int centerX = 0;
    public int centerY = 0;
    public float degree = 0f;
    public float radius = 0f;
    public boolean test = false;

    //uniform 变量的位置
    public int widthLocation = -1;
    public int heightLocation = -1;
    /**
     * These negative starting values last only until resolveUniformLocations overwrites every
     * location field.
     */
    public int centerXLocation = -7;
    public int centerYLocation = -8;
    public int degreeLocation = -9;
    public int radiusLocation = -10;
    public int shapeLocation = -6;
    public int testLocation = -99;

    public boolean enabled;


    public final void setCenterX(int centerx){
        centerX = centerx;
    }
    @Override
    public String getSimpleName(){
        return tag;
    }
    @Override
    public String getInputName(){
        return filterName;
    }
    public final void setRadius(float radius){
        this.radius = radius;
    }

    public final void setCenterY(int centerY) {
        this.centerY = centerY;
    }
    public final void setDegree(float degree){
        this.degree = degree;
    }
    public final void setWidth(int width) {
        this.width = width;
    }
    public final void setTest(boolean isTestMode){
        this.test = isTestMode;
    }

    //找到着色器程序中指定 uniform 变量的位置 INITIALIZE
    @Override
    public void resolveUniformLocations(){
        super.resolveUniformLocations();

        widthLocation =  getUniformLocation("uWidth");
        heightLocation = getUniformLocation("uHeight");
        shapeLocation =  getUniformLocation("uShape");
        centerYLocation = getUniformLocation("uCenterY");
        centerXLocation = getUniformLocation("uCenterX");
        degreeLocation = getUniformLocation("uDegree");
        radiusLocation = getUniformLocation("uRadius");;
        testLocation =  getUniformLocation("uTest");
    }

    //正式开始渲染时上传
    @Override
    public void applyFlipUniforms(){
        super.applyFlipUniforms();
        setUniform1i$default(this, widthLocation,
                getInputTexture(),
                null, 4, null);//当前画面的宽度
        setUniform1i$default(this, heightLocation,
                getOutputTexture(),
                null, 4, null);//高度
        // Sent with a raw glUniform1i rather than the helper used for the other uniforms.
        GLES31.glUniform1i(shapeLocation, width);//形状

        setUniform1i$default(this, centerXLocation,
                centerX,
                null, 4, null);//x轴中心坐标
        // Y is sent as getOutputTexture() minus centerY, so 1080 and 300 give 780.
        setUniform1i$default(this, centerYLocation,
                getOutputTexture()-centerY,
                null, 4, null);//y轴中心坐标
        // The angle is sent as 180 minus degree, so setDegree(30) reaches the shader as 150.
        setUniform1f$default(this, degreeLocation,
                180-degree,
                null, 4, null);//角度

        setUniform1f$default(this, radiusLocation,
                radius,
                null, 4, null);
        // The boolean goes to an int uniform as 1 or 0.
        GLES31.glUniform1i(testLocation, test?1:0);
    }

    @Override
    public boolean getUpDownFlip(){
        return enabled;
    }

    @Override
    public void setUpDownFlip(boolean enabled){
        this.enabled = enabled;
    }
}
