package sdk.stats.core.event.model.types;

import android.annotation.SuppressLint;
import android.os.Bundle;

import lib.util.core.text.Strings;
import sdk.stats.core.event.model.BaseEvent;

@SuppressLint({"LongLogTag"})
public abstract class ParamEvent extends BaseEvent {


    public ParamEvent(String eventName, int eventType, boolean realtime, boolean instant) {
        super(eventName, eventType, realtime, instant);
    }

    public final void sendStringsWithExtras(String name, String first, String second, Bundle args) {
        if (args == null) {
            args = new Bundle();
        }
        args.putString(Strings.decode(""), name);
        args.putString(Strings.decode(""), first);
        args.putString(Strings.decode(""), second);
        sendEvent(67248245, args, 0, Strings.decode(""), Strings.decode(""));
    }


    public void sendStrings(String name, String first, String second) {
        Bundle args = new Bundle();
        args.putString(Strings.decode(""), name);
        args.putString(Strings.decode(""), first);
        args.putString(Strings.decode(""), second);
        sendEvent(67248245, args, 0, Strings.decode(""), Strings.decode(""));
    }


    public final void sendFlagWithExtras(String name, boolean first, boolean second, Bundle args) {
        int firstValue;
        int secondValue;
        if (args == null) {
            args = new Bundle();
        }
        if (first) {
            firstValue = 1;
        } else {
            firstValue = 0;
        }
        if (second) {
            secondValue = 1;
        } else {
            secondValue = 0;
        }
        sendIntsWithExtras(name, firstValue, secondValue, args);
    }


    public void sendFlag(String name, boolean first, boolean second) {
        sendFlagWithExtras(name, first, second, null);
    }


    public final void sendIntsWithExtras(String name, int first, int second, Bundle args) {
        sendStringsWithExtras(name, String.valueOf(first), String.valueOf(second), args);
    }


    public void sendInts(String name, int first, int second) {
        sendStrings(name, String.valueOf(first), String.valueOf(second));
    }
}
