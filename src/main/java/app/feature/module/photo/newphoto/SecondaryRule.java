/*
 * Holds one scheduling rule: a type, week-day numbers, time periods, times, network and trigger
 * codes, a link, a picture string and NotifyItem entries. Every field except the primitive type
 * may be null. writeToParcel and the nested SecondaryRuleCreator must agree on field order and
 * null encoding. equals, hashCode and toString cover all nine fields. Several getters return the
 * same field under a second name, so each pair always gives the same object.
 */
package app.feature.module.photo.newphoto;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SecondaryRule implements Parcelable {
    public static final Creator<SecondaryRule> CREATOR = new SecondaryRuleCreator();

    public final int type;
    public final List<Integer> day;
    public final List<List<String>> period;
    /**
     * Unlike the other fields, time is not final, so any code holding the object can reassign this
     * public field.
     */
    public List<String> time;
    public final List<Integer> network;
    public final List<Integer> trigger;
    public final String link;
    public final String pic;
    public final List<NotifyItem> notifies;

    public SecondaryRule(int type, List<Integer> day, List<? extends List<String>> period, List<String> time, List<Integer> network, List<Integer> trigger, String link, String pic, List<NotifyItem> notifies) {
        this.type = type;
        this.day = day;
        // The raw double cast is unchecked and keeps the same list object. It lets a list typed
        // with any List<String> subtype be stored as List<List<String>>.
        this.period = (List<List<String>>) (List) period;
        this.time = time;
        this.network = network;
        this.trigger = trigger;
        this.link = link;
        this.pic = pic;
        this.notifies = notifies;
    }

    public final List<Integer> getDay() {
        return day;
    }

    public final List<List<String>> getPeriod() {
        return period;
    }

    public final List<String> getTime() {
        return time;
    }

    public final String getPic() {
        return pic;
    }

    public final int getType() {
        return type;
    }

    public final List<NotifyItem> getNotifies() {
        return notifies;
    }

    public final List<Integer> getTrigger() {
        return trigger;
    }

    public final List<Integer> getNetwork() {
        return network;
    }

    /** The week days (Calendar.DAY_OF_WEEK) the rule runs on; the same list as getDay. */
    public final List<Integer> getDays() {
        return day;
    }

    /** The time windows ([start, end] as "HH:mm") the rule runs in; the same list as getPeriod. */
    public final List<List<String>> getPeriods() {
        return period;
    }

    /** The network types the rule allows; the same list as getNetwork. */
    public final List<Integer> getNetworks() {
        return network;
    }

    /** The trigger types the rule answers; the same list as getTrigger. */
    public final List<Integer> getTypes() {
        return trigger;
    }

    /** The picture url shown with an operate notification; the same value as getPic. */
    public final String getButtonText() {
        return pic;
    }

    /** The picture url shown with an operate notification; the same value as getPic. */
    public final String getMessage() {
        return pic;
    }

    public final String getLink() {
        return link;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SecondaryRule)) {
            return false;
        }

        SecondaryRule secondaryRule = (SecondaryRule) o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals. List fields
        // therefore match only with equal elements in the same order, and period compares its
        // inner lists the same way.
        return this.type == secondaryRule.type && Intrinsics.areEqual(this.day, secondaryRule.day) && Intrinsics.areEqual(this.period, secondaryRule.period) && Intrinsics.areEqual(this.time, secondaryRule.time) && Intrinsics.areEqual(this.network, secondaryRule.network) && Intrinsics.areEqual(this.trigger, secondaryRule.trigger) && Intrinsics.areEqual(this.link, secondaryRule.link) && Intrinsics.areEqual(this.pic, secondaryRule.pic) && Intrinsics.areEqual(this.notifies, secondaryRule.notifies);
    }

    @Override
    public int hashCode() {
        // Each step adds the next field's hash (0 when null) and multiplies by 31, except
        // notifies, which is added last with no multiply. The int arithmetic wraps. For type 2
        // with all else null the total goes 62, 1922, 59582, 1847042, 57258302, 1775007362. It
        // wraps to -809346626 after link and reaches 680058370 after pic, which is returned.
        int result = this.type * 31;
        List<Integer> dayList = this.day;
        int notifiesHash = 0;
        int dayHash = (result + (dayList == null ? 0 : dayList.hashCode())) * 31;
        List<List<String>> periodList = this.period;
        int periodHash = (dayHash + (periodList == null ? 0 : periodList.hashCode())) * 31;
        List<String> timeList = this.time;
        int timeHash = (periodHash + (timeList == null ? 0 : timeList.hashCode())) * 31;
        List<Integer> networkList = this.network;
        int networkHash = (timeHash + (networkList == null ? 0 : networkList.hashCode())) * 31;
        List<Integer> triggerList = this.trigger;
        int triggerHash = (networkHash + (triggerList == null ? 0 : triggerList.hashCode())) * 31;
        String linkValue = this.link;
        int linkHash = (triggerHash + (linkValue == null ? 0 : linkValue.hashCode())) * 31;
        String picValue = this.pic;
        int picHash = (linkHash + (picValue == null ? 0 : picValue.hashCode())) * 31;
        List<NotifyItem> notifiesList = this.notifies;
        if (notifiesList != null) {
            notifiesHash = notifiesList.hashCode();
        }
        return picHash + notifiesHash;
    }

    @Override
    public String toString() {
        return "SecondaryRule(type=" + this.type + ", day=" + this.day + ", period=" + this.period + ", time=" + this.time + ", network=" + this.network + ", trigger=" + this.trigger + ", link=" + this.link + ", pic=" + this.pic + ", notifies=" + this.notifies + ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // type is written bare, with no presence int, so the reader takes the first int as type.
        out.writeInt(this.type);
        List<Integer> dayList = this.day;
        // day, network, trigger and notifies each write 0 for null, or 1, the size and the
        // elements. An Integer element must be non-null because intValue unboxes it.
        if (dayList == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(dayList.size());
            for (Integer next : dayList) {
                out.writeInt(next.intValue());
            }
        }

        List<List<String>> periodList = this.period;
        if (periodList == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(periodList.size());
            Iterator<List<String>> it = periodList.iterator();
            while (it.hasNext()) {
                // writeStringList encodes a null inner list and null strings by itself, so inner
                // period lists may be null.
                out.writeStringList(it.next());
            }
        }

        // time gets no presence int: writeStringList writes a null list as length -1, which
        // createStringArrayList turns back into null.
        out.writeStringList(this.time);
        List<Integer> networkList = this.network;
        if (networkList == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(networkList.size());
            for (Integer next : networkList) {
                out.writeInt(next.intValue());
            }
        }

        List<Integer> triggerList = this.trigger;
        if (triggerList == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(triggerList.size());
            for (Integer next : triggerList) {
                out.writeInt(next.intValue());
            }
        }

        // writeString accepts null and readString returns it, so link and pic need no marker, but
        // they must stay in this order.
        out.writeString(this.link);
        out.writeString(this.pic);
        List<NotifyItem> notifiesList = this.notifies;
        if (notifiesList == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(notifiesList.size());
            // Each NotifyItem writes its own data, which NotifyItem.CREATOR has to consume exactly
            // for the following fields to line up.
            for (NotifyItem notifyItem : notifiesList) {
                notifyItem.writeToParcel(out, flags);
            }
        }
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A list whose marker is 0
     * comes back null, while a list written with size 0 comes back empty because the loop is
     * skipped.
     */
    private static final class SecondaryRuleCreator implements Creator<SecondaryRule> {
        @Override
        public final SecondaryRule createFromParcel(Parcel parcel) {
            int type = parcel.readInt();
            ArrayList<Integer> day;
            if (parcel.readInt() == 0) {
                day = null;
            } else {
                int size = parcel.readInt();
                day = new ArrayList<>(size);
                for (int i = 0; i != size; i++) {
                    day.add(Integer.valueOf(parcel.readInt()));
                }
            }
            ArrayList<List<String>> period;
            if (parcel.readInt() == 0) {
                period = null;
            } else {
                int size = parcel.readInt();
                period = new ArrayList<>(size);
                for (int i = 0; i != size; i++) {
                    // createStringArrayList mirrors writeStringList and returns null for an inner
                    // list written as null.
                    period.add(parcel.createStringArrayList());
                }
            }
            // Read without a marker int, matching the bare writeStringList on the write side.
            ArrayList<String> time = parcel.createStringArrayList();
            ArrayList<Integer> network;
            if (parcel.readInt() == 0) {
                network = null;
            } else {
                int size = parcel.readInt();
                network = new ArrayList<>(size);
                for (int i = 0; i != size; i++) {
                    network.add(Integer.valueOf(parcel.readInt()));
                }
            }
            ArrayList<Integer> trigger;
            if (parcel.readInt() == 0) {
                trigger = null;
            } else {
                int size = parcel.readInt();
                trigger = new ArrayList<>(size);
                for (int i = 0; i != size; i++) {
                    trigger.add(Integer.valueOf(parcel.readInt()));
                }
            }
            String link = parcel.readString();
            String pic = parcel.readString();
            ArrayList<NotifyItem> notifies;
            if (parcel.readInt() == 0) {
                notifies = null;
            } else {
                int size = parcel.readInt();
                notifies = new ArrayList<>(size);
                for (int i = 0; i != size; i++) {
                    notifies.add(NotifyItem.CREATOR.createFromParcel(parcel));
                }
            }
            // period's ArrayList<List<String>> fits the wildcard parameter directly; the
            // constructor's cast then stores it as List<List<String>>.
            return new SecondaryRule(type, day, period, time, network, trigger, link, pic, notifies);
        }

        @Override
        public final SecondaryRule[] newArray(int size) {
            return new SecondaryRule[size];
        }
    }
}
