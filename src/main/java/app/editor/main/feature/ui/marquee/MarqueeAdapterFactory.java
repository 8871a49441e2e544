package app.editor.main.feature.ui.marquee;

import adffjo.lsaof.idesdo.deassof;
import adffjo.lsaof.sssiswod.lesfeijdf_2;

public final class MarqueeAdapterFactory extends lesfeijdf_2<MarqueeAdapter> implements deassof<MarqueeAdapter> {
    public static final MarqueeAdapterFactory INSTANCE = new MarqueeAdapterFactory();

    public MarqueeAdapterFactory() {
        super(0);
    }

    @Override
    public final MarqueeAdapter invoke() {
        return new MarqueeAdapter();
    }
}
