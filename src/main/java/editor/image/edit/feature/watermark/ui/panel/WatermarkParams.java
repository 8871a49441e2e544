/*
 * Holds one watermark setting (style type, size, blur angle, center, radius and angle) and
 * supports a JSON round trip, copy and copyFrom. Equality depends on the type: each type compares
 * only the fields it uses.
 */
package editor.image.edit.feature.watermark.ui.panel;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class WatermarkParams {
    /**
     * Per-instance default of 10, used for the initial size and by fromJson and copyFrom(null).
     */
    public int defaultSize = 10;
    public int type = 0;
    public int size = defaultSize;
    public int blurAngle;
    public int centerX;
    public int centerY;
    public int radius;
    public float angle;

    /**
     * Returns null for a null object. Missing keys give type 0, size 10, zero for the int fields,
     * and NaN for angle, which is optDouble's default.
     */
    public static WatermarkParams fromJson(JSONObject jsonObject) {
        if (jsonObject == null) return null;
        WatermarkParams params = new WatermarkParams();
        params.type = jsonObject.optInt("type", 0);
        params.size = jsonObject.optInt("size", params.defaultSize);
        params.blurAngle = jsonObject.optInt("blur_angle");
        params.centerX = jsonObject.optInt("c_x");
        params.centerY = jsonObject.optInt("c_y");
        params.radius = jsonObject.optInt("radius");
        params.angle = (float) jsonObject.optDouble("angle");
        return params;
    }

    /**
     * Builds a fresh instance, so its defaultSize is the initial 10 rather than a copied value.
     */
    public WatermarkParams copy() {
        WatermarkParams params = new WatermarkParams();
        params.size = size;
        params.type = type;
        params.blurAngle = blurAngle;
        params.centerX = centerX;
        params.centerY = centerY;
        params.radius = radius;
        params.angle = angle;
        return params;
    }

    // Type 0 counts as equal to null; which fields are compared depends on the type
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        else if (this.type == 0 && obj == null) return true;
        else if (obj == null || WatermarkParams.class != obj.getClass()) return false;
        else {
            WatermarkParams params = (WatermarkParams) obj;
            // Type 2 also compares blurAngle; types 101 and 102 compare center, radius and angle;
            // any other type compares only type and size. Example: two type 1 params of size 10
            // with different centerX are equal. Float.compare makes two NaN angles equal.
            if (this.type != 2) {
                if (this.type != 101 && this.type != 102)
                    return this.type == params.type && this.size == params.size;
                else return this.size == params.size && this.type == params.type &&
                        this.centerX == params.centerX && this.centerY == params.centerY &&
                        this.radius == params.radius && Float.compare(params.angle, this.angle) == 0;
            } else {
                return this.type == params.type && this.size == params.size && this.blurAngle == params.blurAngle;
            }
        }
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.size, this.type, this.centerX, this.centerY, this.radius, this.angle);
    }

    public void copyFrom(WatermarkParams params) {
        // A null source resets only size and type; blurAngle, center, radius and angle keep their
        // current values.
        if (params == null) {
            this.size = this.defaultSize;
            this.type = 0;
        } else {
            this.size = params.size;
            this.type = params.type;
            this.blurAngle = params.blurAngle;
            this.centerX = params.centerX;
            this.centerY = params.centerY;
            this.radius = params.radius;
            this.angle = params.angle;
        }
    }

    public JSONObject toJson() {
        JSONObject object = new JSONObject();
        // The keys match those read by fromJson. If a put throws, for instance on a NaN angle, the
        // remaining puts are skipped; angle is written last, so the other six keys are still
        // present.
        try {
            object.put("type", this.type);
            object.put("size", this.size);
            object.put("blur_angle", this.blurAngle);
            object.put("c_x", this.centerX);
            object.put("c_y", this.centerY);
            object.put("radius", this.radius);
            object.put("angle", this.angle);
        } catch (JSONException e) {

        }
        return object;
    }

    @Override
    public String toString() {
        // Returns Object's default class-and-hash string, not the field values.
        return super.toString();
    }
}
