package app.ads.core.session;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import common.text.crypto.decode.StringDecoder;

public final class LoggedEvent {

    public final AdScope scope;

    public final KeyValue extra;

    public LoggedEvent(AdScope scope, KeyValue extra) {

        Intrinsics.checkNotNullParameter(scope, StringDecoder.decode(""));

        this.scope = scope;

        this.extra = extra;

    }

    public final AdScope getScope() {

        return this.scope;

    }

    public final KeyValue getExtra() {

        return this.extra;

    }

    // 按位掩码把省略的参数置为 null
    public LoggedEvent(AdScope scope, KeyValue extra, int mask, DefaultConstructorMarker defaultConstructorMarker) {

        this(scope, (mask & 2) != 0 ? null : extra);

    }

    @Override

    public boolean equals(Object obj) {

        if (this == obj) return true;

        if (!(obj instanceof LoggedEvent)) return false;

        LoggedEvent other = (LoggedEvent) obj;

        if (this.scope != other.scope) return false;

        if (!Intrinsics.areEqual(this.extra, other.extra)) return false;

        return true;

    }

    @Override

    public int hashCode() {

        int hashCode = this.scope.hashCode() * 31;

        KeyValue keyValue = this.extra;

        int extraHash = 0;

        if (keyValue != null) {

            extraHash = keyValue.hashCode();

        }

        return hashCode + extraHash;

    }

    @Override

    public String toString() {

        return StringDecoder.decode("") + scope + StringDecoder.decode("") + extra + "";

    }

}
