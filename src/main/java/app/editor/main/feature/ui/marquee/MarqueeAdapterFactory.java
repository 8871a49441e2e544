package app.editor.main.feature.ui.marquee;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MarqueeAdapterFactory extends Lambda<MarqueeAdapter> implements Function0<MarqueeAdapter> {
    public static final MarqueeAdapterFactory INSTANCE = new MarqueeAdapterFactory();

    public MarqueeAdapterFactory() {
        super(0);
    }

    @Override
    public final MarqueeAdapter invoke() {
        return new MarqueeAdapter();
    }
}
