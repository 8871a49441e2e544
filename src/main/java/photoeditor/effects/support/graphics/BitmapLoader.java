/*
 * Decodes a bitmap from a file whose location PathResolver resolves from the given path, and
 * offers a helper that XORs each character of a string with a key.
 */
package photoeditor.effects.support.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.zip.InflaterInputStream;

import photoeditor.storage.PathResolver;

public class BitmapLoader {
    public static Bitmap loadBitmap(Context context, String path, BitmapFactory.Options options){
        InputStream inputStream;
        Bitmap bitmap=null;
        try{
            // The file contents pass through InflaterInputStream, so they must be zlib-deflated
            // image data. An IOException is printed and null is returned. A null PathResolver
            // instance throws NullPointerException, which is not caught here.
            inputStream=new FileInputStream(Objects.requireNonNull(PathResolver.getInstance()).resolve(path));
            bitmap=BitmapFactory.decodeStream(new InflaterInputStream(inputStream),null,options);
            try{
                inputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Each char is XORed with the low 16 bits of key, so applying the method twice with the same
     * key returns the input.
     */
    public static String xorTransform(String str, int key) {
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            charArray[i] = (char) (charArray[i] ^ key);
        }
        return String.valueOf(charArray);
    }
}
