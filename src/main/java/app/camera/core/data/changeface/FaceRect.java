/*
 * Immutable integer face box given by two corners, with value equality, a centre-x helper and a
 * JSON form keyed x1, x2, y1, y2.
 */
package app.camera.core.data.changeface;

import org.json.JSONObject;

public final class FaceRect {
    public final int x1;
    public final int x2;
    public final int y1;
    public final int y2;

    /**
     * Arguments come in the order x1, y1, x2, y2, unlike the field order.
     */
    public FaceRect(int x1, int y1, int x2, int y2) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    public int getX1() {
        return x1;
    }

    public int getY1() {
        return y1;
    }

    public int getX2() {
        return x2;
    }

    public int getY2() {
        return y2;
    }

    /** Centre of the box on x, halfway between x1 and x2. */
    public int getCenterX() {
        // Integer division truncates: x1 = 3 and x2 = 8 give 5.
        return (x1 + x2) / 2;
    }

    @Override
    public String toString() {
        return "[x1 = " + x1 + ", y1 = " + y1 + ", x2 = " + x2 + ", y2 = " + y2 + "]";
    }

    public JSONObject toJson() {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("x1", x1);
            jsonObject.put("x2", x2);
            jsonObject.put("y1", y1);
            jsonObject.put("y2", y2);
            return jsonObject;
        } catch (Exception e) {
            // Any exception from put yields an empty object instead of a partial one.
            return new JSONObject();
        }
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof FaceRect)) {
            return false;
        }
        FaceRect faceRect = (FaceRect) object;
        if (x1 != faceRect.x1) {
            return false;
        }
        if (y1 != faceRect.y1) {
            return false;
        }
        if (x2 != faceRect.x2) {
            return false;
        }
        return y2 == faceRect.y2;
    }

    public int hashCode() {
        // Folds x1, y1, x2, y2 with 31, the same fields equals compares.
        int result = x1;
        return 31 * ((((result * 31) + y1) * 31) + x2) + y2;
    }
}
