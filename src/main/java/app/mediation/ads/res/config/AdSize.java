package app.mediation.ads.res.config;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AdSize {
    public final int type;
    public final int count;
    public final int width;
    public final int height;

    public AdSize(int type, int count, int width, int height) {
        this.type = type;
        this.count = count;
        this.width = width;
        this.height = height;
    }

    public final int getType() {
        return type;
    }

    public final int getHeight() {
        return height;
    }

    public final int getWidth() {
        return width;
    }

    public final int getCount() {
        return count;
    }

    public AdSize(int type, int count, int width, int height, DefaultConstructorMarker marker) {
        this(type, count, width, height);
    }
}
