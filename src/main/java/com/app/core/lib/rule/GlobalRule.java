/*
 * Immutable rule value holding a list of active integers, three int settings and a list of
 * NotifyItem entries, and passed between components as a Parcelable. writeToParcel and the nested
 * creator share one layout: a presence flag for active followed by its size and ints, then
 * continued, topLimit and interval, then a presence flag for notifies followed by its size and
 * items. Any field change must be made in both places in the same order. Null lists come back as
 * null and empty lists as empty. getDays exposes the same active list through the AppConfig
 * interface.
 */
package com.app.core.lib.rule;

import android.os.Parcel;
import android.os.Parcelable;

import app.feature.module.photo.newphoto.NotifyItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class GlobalRule implements Parcelable, com.app.core.module.nudge.AppConfig {
    /**
     * Assigned once in the static block to the local creator class.
     */
    public static final Parcelable.Creator<GlobalRule> CREATOR;
    public final List<Integer> active;
    public final int continued;
    public final int topLimit;
    public final int interval;
    public final List<NotifyItem> notifies;

    static {
        final class GlobalRuleCreator implements Parcelable.Creator<GlobalRule> {
            @Override
            public final GlobalRule createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // For active = [3, 7], the writer emits 1, 2, 3, 7: the reader sees flag 1, reads
                // size 2, then reads the two ints.
                int hasActive = parcel.readInt();
                ArrayList<NotifyItem> notifies = null;
                int i = 0;
                ArrayList<Integer> active;
                // A flag of 0 means the list was null, which keeps null distinct from an empty
                // list after the round trip.
                if (hasActive == 0) {
                    active = null;
                } else {
                    int activeSize = parcel.readInt();
                    active = new ArrayList<>(activeSize);
                    for (int j = 0; j != activeSize; j++) {
                        active.add(Integer.valueOf(parcel.readInt()));
                    }
                }
                int continued = parcel.readInt();
                int topLimit = parcel.readInt();
                int interval = parcel.readInt();
                // Same presence-flag scheme as active: 0 leaves notifies null.
                if (parcel.readInt() != 0) {
                    int notifiesSize = parcel.readInt();
                    notifies = new ArrayList<>(notifiesSize);
                    for (; i != notifiesSize; i++) {
                        // Each item reads itself back in the order that NotifyItem.writeToParcel
                        // wrote it.
                        notifies.add(NotifyItem.CREATOR.createFromParcel(parcel));
                    }
                }
                return new GlobalRule(active, continued, topLimit, interval, notifies);
            }

            @Override
            public final GlobalRule[] newArray(int size) {
                return new GlobalRule[size];
            }
        }
        CREATOR = new GlobalRuleCreator();
    }

    public GlobalRule(List<Integer> active, int continued, int topLimit, int interval, List<NotifyItem> notifies) {
        this.active = active;
        this.continued = continued;
        this.topLimit = topLimit;
        this.interval = interval;
        this.notifies = notifies;
    }

    /** The day counts (since the first start) on which the notices are active; the same list as getActive. */
    @Override
    public final List<Integer> getDays() {
        return active;
    }

    public final List<Integer> getActive() {
        return active;
    }

    public final int getTopLimit() {
        return topLimit;
    }

    public final List<NotifyItem> getNotifies() {
        return notifies;
    }

    public final int getInterval() {
        return interval;
    }

    public final int getContinued() {
        return continued;
    }

    @Override
    public int describeContents() {
        // 0 declares no special objects, such as file descriptors, in the written data.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GlobalRule)) {
            return false;
        }
        GlobalRule other = (GlobalRule) o;
        // areEqual is null-safe: two null lists are equal, and non-null lists compare element by
        // element.
        if (!Intrinsics.areEqual(active, other.active)) {
            return false;
        }
        if (continued != other.continued) {
            return false;
        }
        if (topLimit != other.topLimit) {
            return false;
        }
        if (interval != other.interval) {
            return false;
        }
        if (!Intrinsics.areEqual(notifies, other.notifies)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<Integer> active = this.active;
        // Uses the usual 31-multiplier chain over the same fields equals compares, with 0 for a
        // null list, so equal rules give equal hashes.
        int result = ((((active == null ? 0 : active.hashCode()) * 31 + continued) * 31 + topLimit) * 31 + interval) * 31;
        List<NotifyItem> notifies = this.notifies;
        return result + (notifies != null ? notifies.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "GlobalRule(active=" + active + ", continued=" + continued + ", topLimit=" + topLimit + ", interval="
                + interval + ", notifies=" + notifies + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        List<Integer> active = this.active;
        // Presence flag 0 for null and 1 for present, matching the creator's check.
        if (active == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(active.size());
            // Elements are unboxed as they are written, so the list must hold no null entries.
            for (Number number : active) {
                out.writeInt(number.intValue());
            }
        }
        out.writeInt(continued);
        out.writeInt(topLimit);
        out.writeInt(interval);
        List<NotifyItem> notifies = this.notifies;
        if (notifies == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(notifies.size());
            for (NotifyItem item : notifies) {
                // Flags are passed through to each item unchanged.
                item.writeToParcel(out, flags);
            }
        }
    }
}
