package app.render.gpu.image.effect.filter;

import java.io.File;

import app.media.image.effect.render.filter.LutParser;

/** Reads a filter's LUT file into the bytes that the filter keeps as its data. */
public class LutLoader {
    public final File file;

    public LutLoader(File file) {
        this.file = file;
    }

    public static LutLoader from(File file) {
        return new LutLoader(file);
    }

    /** The LUT's bytes, or null when the file is missing or unreadable. */
    public byte[] load() {
        LutParser.Lut lut = LutParser.load(file);
        return lut == null ? null : lut.getData();
    }
}
