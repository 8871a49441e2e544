package app.base.common.util.support;

import android.content.Context;

import app.shared.core.text.StringCodec;
import app.shared.core.time.format.TimeFormatter;

import java.io.Serializable;

@SuppressWarnings("ALL")
public class TimeRecord implements Serializable
{
    public String label;
    public int code = 0;
    public long startMillis;
    public long endMillis;
    public long durationMillis;
    public String startFormatted;
    public String endFormatted;
    public String durationFormatted;
    public TimeRecord(Context context, String label, int code, long startMillis, long endMillis)
    {
        this.label = label;
        this.code = code;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.durationMillis = endMillis - startMillis;
        this.startFormatted = TimeFormatter.format(context, startMillis);
        this.endFormatted = TimeFormatter.format(context, endMillis);
        this.durationFormatted = TimeFormatter.format(context, durationMillis);
    }
    @Override
    public String toString() {
        return StringCodec.decode("") + code +
                StringCodec.decode("") + startMillis +
                StringCodec.decode("") + durationMillis +
                StringCodec.decode("") + endMillis +
                StringCodec.decode("") + startFormatted + "" +
                StringCodec.decode("") + durationFormatted + "" +
                StringCodec.decode("") + endFormatted + "" +
                StringCodec.decode("") + label + "";
    }
}
