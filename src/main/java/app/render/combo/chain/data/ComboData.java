package app.render.combo.chain.data;

import imaging.core.render.filters.blend.BlendMode;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A combo layer's settings as its filter chain reads them: the shape drawn around the layer, the
 * region of the texture shown in it, and how the result blends over the input.
 */
public final class ComboData {
    public String name;
    public Config config;

    public ComboData(String name, Config config) {
        this.name = name;
        this.config = config;
    }

    // Each bit set in mask replaces the matching argument with its default.
    public ComboData(String name, Config config, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? "" : name, (mask & 2) != 0 ? new Config() : config);
    }

    public Config getConfig() {
        return config;
    }

    /** A deep copy, so later edits of this data leave the copy alone. */
    public ComboData copy() {
        Config copy = new Config();
        copy.layout.shape = new Region(config.layout.shape);
        copy.layout.textureRegion = new Region(config.layout.textureRegion);
        copy.blend.mode = config.blend.mode;
        copy.blend.opacity = config.blend.opacity;
        return new ComboData(name, copy);
    }

    public static final class Config {
        public Layout layout = new Layout();
        public Blend blend = new Blend();

        public Layout getLayout() {
            return layout;
        }

        public Blend getBlend() {
            return blend;
        }
    }

    public static final class Layout {
        public Region shape = new Region(null);
        public Region textureRegion = new Region(null);

        public Region getShape() {
            return shape;
        }

        public Region getTextureRegion() {
            return textureRegion;
        }
    }

    /** A rectangle in pixels by its centre and size; as a shape also its colour and style. */
    public static final class Region {
        public boolean enabled;
        public int centerX, centerY, width, height, color, style;

        public Region(Region from) {
            if (from != null) {
                enabled = from.enabled;
                centerX = from.centerX;
                centerY = from.centerY;
                width = from.width;
                height = from.height;
                color = from.color;
                style = from.style;
            }
        }

        public boolean isEnabled() {
            return enabled;
        }

        public int getCenterX() {
            return centerX;
        }

        public int getCenterY() {
            return centerY;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getColor() {
            return color;
        }

        public int getStyle() {
            return style;
        }
    }

    public static final class Blend {
        public BlendMode mode = BlendMode.Normal;
        public float opacity = 1f;

        public BlendMode getMode() {
            return mode;
        }

        public float getOpacity() {
            return opacity;
        }
    }
}
