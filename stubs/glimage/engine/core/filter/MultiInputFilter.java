package glimage.engine.core.filter;

import android.opengl.GLES20;

import glimage.engine.core.output.TextureOutput;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the filter-graph library's filter of several inputs: each source is registered at
 * a location; once every location has its texture for the frame the filter runs (the texture of
 * location n on unit n, as inputImageTexture(n+1) from the second on) and hands on the picture of
 * location 0. A texture from a source that has no location is dropped.
 */
public class MultiInputFilter extends BasicFilter {
    public final int numOfInputs;
    public final List<TextureOutput> filterLocations = new ArrayList<>();
    public final int[] textures;
    public final boolean[] received;

    public MultiInputFilter(int numOfInputs) {
        this.numOfInputs = numOfInputs;
        textures = new int[numOfInputs];
        received = new boolean[numOfInputs];
    }

    public void registerFilterLocation(TextureOutput filter, int location) {
        while (filterLocations.size() <= location) {
            filterLocations.add(null);
        }
        filterLocations.set(location, filter);
    }

    public void clearFilterLocations() {
        filterLocations.clear();
        java.util.Arrays.fill(received, false);
    }

    @Override
    public void uploadUniforms() {
        super.uploadUniforms();
        for (int i = 1; i < numOfInputs; i++) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glUniform1i(GLES20.glGetUniformLocation(programHandle, "inputImageTexture" + (i + 1)), i);
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }

    @Override
    public void receive(int textureId, TextureOutput source, boolean updateTimestamp) {
        int location = filterLocations.indexOf(source);
        if (location < 0 || location >= numOfInputs) {
            return;
        }
        textures[location] = textureId;
        received[location] = true;
        for (boolean got : received) {
            if (!got) {
                return;
            }
        }
        java.util.Arrays.fill(received, false);
        super.receive(textures[0], source, updateTimestamp);
    }
}
