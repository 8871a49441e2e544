/*
 * Holds a user's id, nickname, phone and follow status, built either from short JSON keys or from
 * a Parcel, and written back to a Parcel in the same field order.
 */
package com.app.main.square.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

public class UserInfo implements Parcelable {
    public String userId;
    public String nickname;
    public String phone;
    /**
     * 2 is the default both for the no-argument constructor and when the JSON lacks followStatus.
     */
    public int followStatus = 2;

    public UserInfo() {
    }

    public UserInfo(JSONObject jsonObject) {
        // optString yields an empty string for a missing key, so these fields are never null when
        // built from JSON.
        this.userId = jsonObject.optString("id");
        this.nickname = jsonObject.optString("nm");
        this.phone = jsonObject.optString("hp");
        this.followStatus = jsonObject.optInt("followStatus", 2);
    }

    public boolean isValid() {
        // Rejects a null or empty id and the literal id "0".
        return !TextUtils.isEmpty(userId) && !TextUtils.equals("0", userId);
    }

    public UserInfo(Parcel in) {
        userId = in.readString();
        nickname = in.readString();
        phone = in.readString();
        followStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the Parcel constructor's read order, or values land in the wrong fields.
        dest.writeString(userId);
        dest.writeString(nickname);
        dest.writeString(phone);
        dest.writeInt(followStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            return new UserInfo[size];
        }
    };

    @Override
    public String toString() {
        return super.toString();
    }
}
