package sdk.analytics.report.event;

import android.os.Bundle;

import jalrito.wslo.deassof.Api;

import jalrito.wslo.deassof.sajajailo.PerMilleSampler;

import common.util.text.codec.StringCodec;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class EventReporter {
    // Keys that are always sent when the parameter map has to be capped
    public static final String[] PRIORITY_KEYS = new String[]{
            StringCodec.decode(""),
            StringCodec.decode(""),
            StringCodec.decode("")
    };

    public static class BundleEventSender {
        public static void send(Bundle bundle) {
            EventReporter.send(84037493, bundle,
                    true);
        }
    }

    public static class ParamSender {

        // Sends a single key/value pair as its own event
        public static void sendParam(String key, String value) {
            Bundle bundle = new Bundle();
            bundle.putString(StringCodec.decode(""), key);
            bundle.putString(StringCodec.decode(""), value);
            EventReporter.send(84036725, bundle, true);
        }
    }

    public static void send(int msgTypeNo, Bundle bundle, boolean checkPerMille) {
        if (checkPerMille) {
            // drop the event unless it passes sampling
            if (!PerMilleSampler.isSampled(Api.getContext(), 1)) {
                return;
            }
        }
        Api.sendEvent(StringCodec.decode(""),
                msgTypeNo, bundle);
    }

    /**
     * Sends at most 20 parameters. When there are more, the priority keys go first,
     * then the remaining slots are filled from the other keys.
     */
    public static void logCappedParams(Map<String, String> logParams) {
        if (logParams != null && !logParams.isEmpty()) {
            if (logParams.entrySet().size() <= 20) {
                for (Map.Entry<String, String> logParamEntry : logParams.entrySet()) {
                    ParamSender.sendParam(logParamEntry.getKey(), logParamEntry.getValue());
                }
            } else {

                int remainCount = 20;

                for (String priorityKey : PRIORITY_KEYS) {
                    if (logParams.containsKey(priorityKey)) {
                        ParamSender.sendParam(priorityKey, logParams.get(priorityKey));
                        remainCount--;
                    }
                }

                List<String> underPriorityKeys = new LinkedList<>();
                for (Map.Entry<String, String> logParamEntry : logParams
                        .entrySet()) {
                    if (!isPriorityKey(logParamEntry.getKey())) {
                        underPriorityKeys.add(logParamEntry.getKey());
                    }
                }

                // the last slot is filled with a randomly chosen key
                for (int i = 0; i < remainCount; i++) {
                    if ((remainCount - i) < 2) {
                        int randomNum = (int) (Math.random() * underPriorityKeys
                                .size());
                        String key = underPriorityKeys.get(randomNum);
                        ParamSender.sendParam(key, logParams.get(key));
                        underPriorityKeys.remove(randomNum);
                    } else {
                        String key = underPriorityKeys.get(0);
                        ParamSender.sendParam(key, logParams.get(key));
                        underPriorityKeys.remove(0);
                    }
                }
            }
        }
    }

    public static boolean isPriorityKey(String key) {
        for (String priorityKey : PRIORITY_KEYS) {
            if (priorityKey.equals(key)) {
                return true;
            }
        }
        return false;
    }

}
