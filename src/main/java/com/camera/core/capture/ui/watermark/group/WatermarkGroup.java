package com.camera.core.capture.ui.watermark.group;

import android.content.Context;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

import app.editor.photo.edit.common.gl.GlUtil;
import app.media.image.effect.render.filter.FilterInfo;
import com.camera.core.capture.ui.watermark.base.ViewGroupBase;
import app.editor.core.media.effect.filter.FilterManager;

/**
 * The layers over the camera frame (chosen filter, watermark style). Drawing puts the filtered
 * frame (an offscreen texture) on the surface; the group is shown, hidden and faded as a whole.
 * GL work (setup, draw, release) runs on the GL thread.
 */
public class WatermarkGroup extends ViewGroupBase {
    public static final String KIND_FILTER = "filter";
    public static final String KIND_STYLE = "style";
    public static final String VERTEX = "attribute vec4 aPosition;\n"
            + "attribute vec2 aTexCoord;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "  gl_Position = aPosition;\n"
            + "  vTexCoord = aTexCoord;\n"
            + "}\n";
    public static final String FRAGMENT = "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform sampler2D uTexture;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(uTexture, vTexCoord);\n"
            + "}\n";

    public boolean visible;
    public float alpha = 1f;
    public int program = -1;
    public int inputTexture = -1;

    public boolean isActive() {
        return visible && !items.isEmpty();
    }

    public void show() {
        visible = true;
    }

    public void hide() {
        visible = false;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setup() {
        if (program == -1) {
            program = GlUtil.createProgram(VERTEX, FRAGMENT);
        }
    }

    /** Style n of the watermark goes on (replacing another style). */
    public void loadStyle(Context context, int style) {
        setup();
        Item item = findItem(KIND_STYLE);
        if (item == null) {
            items.add(new Item(KIND_STYLE, style));
        } else {
            item.value = style;
        }
        visible = true;
    }

    /** The filter's layer; the default filter (or none) takes the layer away. */
    public void applyFilter(Context context, FilterInfo filter) {
        setup();
        Item item = findItem(KIND_FILTER);
        if (item != null) {
            items.remove(item);
        }
        if (filter != null && filter.id != FilterManager.INSTANCE.originalFilter().id) {
            items.add(new Item(KIND_FILTER, filter));
            FilterManager.INSTANCE.currentFilter = filter;
        } else {
            FilterManager.INSTANCE.currentFilter = null;
        }
    }

    public void setInputTexture(int texture) {
        inputTexture = texture;
    }

    public void draw(int texture, FloatBuffer vertices, FloatBuffer texCoords) {
        setup();
        GLES20.glUseProgram(program);
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        vertices.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertices);
        GLES20.glEnableVertexAttribArray(position);
        texCoords.position(0);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    public void release() {
        if (program != -1) {
            GLES20.glDeleteProgram(program);
            program = -1;
        }
        items.clear();
        inputTexture = -1;
    }
}
