/*
 * Feeds two float settings to a shader: resolveUniformLocations finds uTemperature and uTint after
 * the superclass lookups, and applyFlipUniforms uploads temperature and then tint after the
 * superclass uniforms. Lookup must come before upload.
 */
package soldenor.wslo.idesdo.filters;

public class TemperatureFilter extends ShaderFilter {

    @Override
    public String getSimpleName(){
        return simpleName;
    }
    @Override
    public String getInputName(){
        return displayName;
    }
    public String simpleName = TemperatureFilter.class.getSimpleName();
    public String displayName = "Temperature";
    public boolean enabled;
    public float temperature;
     /**
      * Both temperature and tint start at 0 until their setters are called.
      */
     public float tint;

    @Override
    public void setUpDownFlip(boolean flag){
        enabled = flag;
    }
    @Override
    public boolean getUpDownFlip(){
        return enabled;
    }
    public final void setTemperature(float temperature){
        this.temperature = temperature;
    }
    public final void setTint(float tint){
        this.tint = tint;
    }

    @Override
    public void resolveUniformLocations(){
        super.resolveUniformLocations();
        temperatureLocation = getUniformLocation("uTemperature");
        tintLocation = getUniformLocation("uTint");
    }
    /**
     * Each value goes to its own location. If a uniform was not found, its location stays -1, and
     * under standard GL that upload is ignored.
     */
    @Override
    public void applyFlipUniforms(){
        super.applyFlipUniforms();
        ShaderFilter.setUniform1f$default(this, temperatureLocation, temperature, null, 4, null);
        ShaderFilter.setUniform1f$default(this, tintLocation, tint, null, 4, null);
    }
    public int temperatureLocation = -1;
    public int tintLocation = -1;


}
