/*
 * Holds a Bitmap and uploads it into a GL texture lazily. setBitmap records the bitmap and its
 * size and raises the dirty flag. onBindTexture uploads only while that flag is set and then
 * clears it, so each accepted bitmap is sent once rather than on every bind. The buffer given to
 * setVertexBuffer is the same object getTextureCoordBuffer returns.
 */
package soldenor.wslo.idesdo.filters;

import android.graphics.Bitmap;
import android.util.Log;

import app.editor.gl.utils.gles.TextureUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class BitmapTexture extends OneInputFilter {
   public Bitmap bitmap;
   public boolean dirty;
   public int width;
   public int height;
   public String className;
   public FloatBuffer vertexBuffer;

   @Override
   public void setVertexBuffer(FloatBuffer vertexBuffer) {
      this.vertexBuffer = vertexBuffer;
   }

   @Override
   public FloatBuffer getTextureCoordBuffer() {
      return this.vertexBuffer;
   }

   public BitmapTexture() {
      String simpleName = BitmapTexture.class.getSimpleName();
      this.className = simpleName;
      BitmapTexture.class.getName();
      // Direct, native-order storage as GL calls need, sized 32 bytes for eight floats, the same
      // count Quad.toArray yields.
      ByteBuffer byteBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder());
      this.vertexBuffer = byteBuffer.asFloatBuffer();
   }

   @Override
   public String getSimpleName() {
      return this.className;
   }

   public Bitmap getBitmap() {
      return this.bitmap;
   }

   @Override
   public void onBindTexture(int textureId) {
      // The flag is cleared even when no bitmap is held, so later binds do nothing until setBitmap
      // accepts a new one.
      if (isDirty()) {
         Bitmap bitmap = this.getBitmap();
         if (bitmap != null) {
            // Alpha-only bitmaps are converted to ARGB before upload.
            if (Bitmap.Config.ALPHA_8 == bitmap.getConfig()) {
               uploadAsArgb(textureId, bitmap);
            } else {
               TextureUtils.updateTexture$default(TextureUtils.INSTANCE, textureId, bitmap, false, 4, null);
            }
         }

         setDirty(false);
      }
   }

   public void setBitmap(Bitmap bmp) {
      // A null bitmap is stored, but the dirty flag and recorded size keep their old values.
      if (bmp == null) {
         if (isDebugMode()) {
            Log.e(getLogTag(), getLogTag() + " " + getSimpleName() + " bmp == null");
         }

         this.bitmap = bmp;
      } else if (bmp.isRecycled()) {
         // A recycled bitmap is not stored; the previous bitmap, size and dirty flag all stay as
         // they were.
         if (isDebugMode()) {
            Log.e(getLogTag(), getLogTag() + " " + getSimpleName() + " bmp is recycled");
         }

      } else {
         setWidth(bmp.getWidth());
         setHeight(bmp.getHeight());
         if (isDebugMode()) {
            Log.e(getLogTag(), getLogTag() + " " + getSimpleName() + " bitmap0 = " + getWidth() + "," + getHeight());
         }

         this.bitmap = bmp;
         setDirty(true);
      }
   }

   public boolean isDirty() {
      return this.dirty;
   }

   public void setDirty(boolean dirty) {
      this.dirty = dirty;
   }

   public int getWidth() {
      return this.width;
   }

   public void setWidth(int width) {
      this.width = width;
   }

   public int getHeight() {
      return this.height;
   }

   public void setHeight(int height) {
      this.height = height;
   }

   /**
    * Makes an immutable ARGB_8888 copy on every call and uploads that copy instead of the
    * original.
    */
   public final void uploadAsArgb(int textureId, Bitmap bmp) {
      Bitmap argbBitmap = bmp.copy(Bitmap.Config.ARGB_8888, false);
      TextureUtils.updateTexture$default(TextureUtils.INSTANCE, textureId, argbBitmap, false, 4, null);
   }
}
