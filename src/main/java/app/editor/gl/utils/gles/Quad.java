/*
 * Quadrilateral of four Vec2 corners, defaulting to the square from -1 to 1, that can be remapped,
 * scaled, measured and flattened into a float array. translate, scale and their int wrappers each
 * build a new Quad from transformed corners and leave this one untouched. computeCenter,
 * computeTopWidth and computeLeftHeight cache their results in fields, so those fields are only as
 * fresh as the last call.
 */
package app.editor.gl.utils.gles;

import android.graphics.RectF;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class Quad {
   /**
    * Filled only by computeTopWidth and computeLeftHeight; zero before those run, and not
    * refreshed when corners change.
    */
   public float topWidth;
   public float leftHeight;
   public Vec2 leftTop;
   public Vec2 rightTop;
   public Vec2 leftBottom;
   public Vec2 rightBottom;
   /**
    * Starts at the origin and changes only when computeCenter runs.
    */
   public Vec2 center;

   public Quad(Vec2 leftTop, Vec2 rightTop, Vec2 leftBottom, Vec2 rightBottom) {
      this.leftTop = leftTop;
      this.rightTop = rightTop;
      this.leftBottom = leftBottom;
      this.rightBottom = rightBottom;
      this.center = new Vec2(0.0F, 0.0F);
   }

   public Quad() {
      this((Vec2)null, (Vec2)null, (Vec2)null, (Vec2)null, 15, (DefaultConstructorMarker)null);
   }

   // Default-argument constructor: each set bit of mask replaces that corner with its unit-square default.
   public Quad(Vec2 leftTop, Vec2 rightTop, Vec2 leftBottom, Vec2 rightBottom, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? new Vec2(-1.0F, 1.0F) : leftTop,
            (mask & 2) != 0 ? new Vec2(1.0F, 1.0F) : rightTop,
            (mask & 4) != 0 ? new Vec2(-1.0F, -1.0F) : leftBottom,
            (mask & 8) != 0 ? new Vec2(1.0F, -1.0F) : rightBottom);
   }

   public final Vec2 getLeftTop() {
      return this.leftTop;
   }

   public final Vec2 getRightTop() {
      return this.rightTop;
   }

   public final Vec2 getLeftBottom() {
      return this.leftBottom;
   }

   public final Vec2 getRightBottom() {
      return this.rightBottom;
   }

   /**
    * The copy refers to the same four Vec2 objects rather than new ones.
    */
   public final Quad copy() {
      return new Quad(this.leftTop, this.rightTop, this.leftBottom, this.rightBottom);
   }

   /**
    * Maps RectF edges onto corners: left and top to leftTop, right and top to rightTop, left and
    * bottom to leftBottom, right and bottom to rightBottom.
    */
   public final void setRect(RectF rect) {
      this.leftTop = new Vec2(rect.left, rect.top);
      this.rightTop = new Vec2(rect.right, rect.top);
      this.leftBottom = new Vec2(rect.left, rect.bottom);
      this.rightBottom = new Vec2(rect.right, rect.bottom);
   }

   /**
    * Passes every corner through Vec2.toNdc with the same x and y and wraps the results in a new
    * Quad.
    */
   public final Quad translate(float x, float y) {
      return new Quad(this.leftTop.toNdc(x, y), this.rightTop.toNdc(x, y), this.leftBottom.toNdc(x, y), this.rightBottom.toNdc(x, y));
   }

   public final Quad translateBy(int x, int y) {
      return this.translate((float)x, (float)y);
   }

   public final Quad scale(float sx, float sy) {
      return new Quad(this.leftTop.scale(sx, sy), this.rightTop.scale(sx, sy), this.leftBottom.scale(sx, sy), this.rightBottom.scale(sx, sy));
   }

   public final Vec2 computeCenter() {
      Vec2 sum = this.leftTop.plus(this.rightTop).plus(this.leftBottom).plus(this.rightBottom);
      float quarter = 0.25F;
      this.center = sum.scale(quarter);
      return this.center;
   }

   /**
    * Hands width and height straight to scale as sx and sy.
    */
   public final Quad scaleToSize(int width, int height) {
      return this.scale((float)width, (float)height);
   }

   /**
    * Length of the top edge; for the default square, leftTop (-1,1) to rightTop (1,1) gives 2.
    */
   public final float computeTopWidth() {
      this.topWidth = distance(this.leftTop, this.rightTop);
      return this.topWidth;
   }

   public final float computeLeftHeight() {
      this.leftHeight = distance(this.leftTop, this.leftBottom);
      return this.leftHeight;
   }

   /**
    * Euclidean distance computed in double and narrowed to float; from (0,0) to (3,4) it returns
    * 5.
    */
   public final float distance(Vec2 from, Vec2 to) {
      return (float)Math.sqrt(Math.pow((double)(from.getX() - to.getX()), 2.0D) + Math.pow((double)(from.getY() - to.getY()), 2.0D));
   }

   /**
    * Eight floats ordered leftBottom, rightBottom, leftTop, rightTop with x before y: the bottom
    * edge then the top edge, left to right in each.
    */
   public final float[] toArray() {
      return new float[]{this.leftBottom.getX(), this.leftBottom.getY(), this.rightBottom.getX(), this.rightBottom.getY(), this.leftTop.getX(), this.leftTop.getY(), this.rightTop.getX(), this.rightTop.getY()};
   }

   @Override
   public String toString() {
      return "lt=" + this.leftTop + ",rt=" + this.rightTop + ",lb=" + this.leftBottom + ",rb=" + this.rightBottom;
   }
}
