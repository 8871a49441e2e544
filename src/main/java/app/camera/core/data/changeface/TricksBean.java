/*
 * Immutable value holding a template URL, an integer coefficient and a result id, with equality
 * and hashing over all three fields.
 */
package app.camera.core.data.changeface;

import kotlin.jvm.internal.Intrinsics;

/**
 * 模板数据
 */

public final class TricksBean {
    public final String url;
    public final int coeff;
    public final String resultId;

    public TricksBean(String url, int coeff, String resultId) {
        super();
        this.url = url;
        this.coeff = coeff;
        this.resultId = resultId;
    }

    public final int getCoeff() {
        return coeff;
    }

    public final String getUrl() {
        return url;
    }

    public final String getResultId() {
        return resultId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TricksBean)) {
            return false;
        }
        TricksBean other = (TricksBean) o;
        // Strings are compared through Intrinsics.areEqual, which treats two nulls as equal.
        if (!Intrinsics.areEqual(url, other.url)) {
            return false;
        }
        if (coeff != other.coeff) {
            return false;
        }
        if (!Intrinsics.areEqual(resultId, other.resultId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with multiplier 31, so equal beans hash alike; e.g. url "a" (97),
        // coeff 2 and resultId "b" (98) give (97*31+2)*31+98 = 93377.
        return (url.hashCode() * 31 + coeff) * 31 + resultId.hashCode();
    }

    @Override
    public String toString() {
        return "TricksBean(url=" + url + ", coeff=" + coeff + ", resultId=" + resultId + ")";
    }
}
