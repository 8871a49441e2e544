/*
 * Holds a user's profile: id, name, avatar, follow state, counters, sex, a linked account, and a
 * ranking list. equals, hashCode and toString all cover every one of its fourteen public, mutable
 * fields. The first constructor takes every value and rejects a null userSupa or userName. The
 * second replaces the arguments selected by a bit mask with defaults before delegating to the
 * first. Because the fields can be reassigned, changing one changes the hash of an object already
 * stored in a hashed collection.
 */
package app.account.core.session;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class UserInfo {
    public int actifacts;
    public String avatarUrl;
    public int followState;
    public int followers;
    public int following;
    public boolean hasIdentify;
    public List<Object> inRanking;
    public String insAccount;
    public boolean isSelf;
    public int likes;
    public int materials;
    public Integer sex;
    public String userName;
    public String userSupa;

    /**
     * Only userSupa and userName are null-checked; avatarUrl, sex, insAccount and inRanking may be
     * null.
     */
    public UserInfo(String userSupa, String userName, String avatarUrl, boolean hasIdentify, int followState, int followers, int following, Integer sex, String insAccount, boolean isSelf, int actifacts, int materials, int likes, List<Object> inRanking) {
        Intrinsics.checkNotNullParameter(userSupa, "userSupa");
        Intrinsics.checkNotNullParameter(userName, "userName");
        this.userSupa = userSupa;
        this.userName = userName;
        this.avatarUrl = avatarUrl;
        this.hasIdentify = hasIdentify;
        this.followState = followState;
        this.followers = followers;
        this.following = following;
        this.sex = sex;
        this.insAccount = insAccount;
        this.isSelf = isSelf;
        this.actifacts = actifacts;
        this.materials = materials;
        this.likes = likes;
        this.inRanking = inRanking;
    }

    // Substitutes the default value for every argument whose bit is set in mask.
    public UserInfo(String userSupa, String userName, String avatarUrl, boolean hasIdentify, int followState, int followers, int following, Integer sex, String insAccount, boolean isSelf, int actifacts, int materials, int likes, List inRanking, int mask, DefaultConstructorMarker marker) {
        // Bits 1 and 2 are never tested, because userSupa and userName have no default. For
        // example, mask 20 (4 plus 16) gives a null avatarUrl and a followState of 2 instead of 0,
        // and every other argument is kept as passed.
        this(userSupa, userName, (mask & 4) != 0 ? null : avatarUrl, (mask & 8) != 0 ? false : hasIdentify, (mask & 16) != 0 ? 2 : followState, (mask & 32) != 0 ? 0 : followers, (mask & 64) != 0 ? 0 : following, (mask & 128) != 0 ? null : sex, (mask & 256) != 0 ? null : insAccount, (mask & 512) != 0 ? false : isSelf, (mask & 1024) != 0 ? 0 : actifacts, (mask & 2048) != 0 ? 0 : materials, (mask & 4096) != 0 ? 0 : likes, (mask & 8192) != 0 ? null : inRanking);
    }

    public final String getUserSupa() {
        return this.userSupa;
    }

    public final String getUserName() {
        return this.userName;
    }

    /**
     * May return null, for example when the masked constructor cleared it with bit 4.
     */
    public final String getAvatarUrl() {
        return this.avatarUrl;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof UserInfo)) {
            return false;
        }
        UserInfo userInfo = (UserInfo) obj;
        // Primitive fields are compared with ==. Reference fields go through Intrinsics.areEqual.
        // Fields are checked in declaration order, and the first mismatch ends the check.
        return Intrinsics.areEqual(this.userSupa, userInfo.userSupa) && Intrinsics.areEqual(this.userName, userInfo.userName) && Intrinsics.areEqual(this.avatarUrl, userInfo.avatarUrl) && this.hasIdentify == userInfo.hasIdentify && this.followState == userInfo.followState && this.followers == userInfo.followers && this.following == userInfo.following && Intrinsics.areEqual(this.sex, userInfo.sex) && Intrinsics.areEqual(this.insAccount, userInfo.insAccount) && this.isSelf == userInfo.isSelf && this.actifacts == userInfo.actifacts && this.materials == userInfo.materials && this.likes == userInfo.likes && Intrinsics.areEqual(this.inRanking, userInfo.inRanking);
    }

    public int hashCode() {
        // userSupa and userName are hashed without a null check, relying on the constructor's
        // checks; each later step multiplies the running value by 31, and overflow simply wraps in
        // int arithmetic.
        int result = ((this.userSupa.hashCode() * 31) + this.userName.hashCode()) * 31;
        String avatarUrl = this.avatarUrl;
        // A null reference field contributes 0, and a boolean contributes 1 for true and 0 for
        // false.
        int withAvatar = (result + (avatarUrl == null ? 0 : avatarUrl.hashCode())) * 31;
        int identifyHash = this.hasIdentify ? 1 : 0;
        int withFollow = (((((((withAvatar + identifyHash) * 31) + this.followState) * 31) + this.followers) * 31) + this.following) * 31;
        Integer sex = this.sex;
        int withSex = (withFollow + (sex == null ? 0 : sex.hashCode())) * 31;
        String insAccount = this.insAccount;
        int withAccount = (withSex + (insAccount == null ? 0 : insAccount.hashCode())) * 31;
        int selfHash = this.isSelf ? 1 : 0;
        int withCounts = (((((((withAccount + selfHash) * 31) + this.actifacts) * 31) + this.materials) * 31) + this.likes) * 31;
        List<Object> inRanking = this.inRanking;
        // The last field is added without a final multiply, so two objects that differ only by 1
        // in likes differ in hash by 31, since likes is multiplied by 31 once before inRanking's
        // hash is added.
        return withCounts + (inRanking != null ? inRanking.hashCode() : 0);
    }

    public String toString() {
        String userSupa = this.userSupa;
        String userName = this.userName;
        String avatarUrl = this.avatarUrl;
        boolean hasIdentify = this.hasIdentify;
        int followState = this.followState;
        int followers = this.followers;
        int following = this.following;
        Integer sex = this.sex;
        String insAccount = this.insAccount;
        boolean isSelf = this.isSelf;
        int actifacts = this.actifacts;
        int materials = this.materials;
        int likes = this.likes;
        List<Object> inRanking = this.inRanking;
        // Null fields appear as the text null through string concatenation.
        return "UserInfo(userSupa=" + userSupa + ", userName=" + userName + ", avatarUrl=" + avatarUrl + ", hasIdentify=" + hasIdentify + ", followState=" + followState + ", followers=" + followers + ", following=" + following + ", sex=" + sex + ", insAccount=" + insAccount + ", isSelf=" + isSelf + ", actifacts=" + actifacts + ", materials=" + materials + ", likes=" + likes + ", inRanking=" + inRanking + ")";
    }

    /** The line under the user's name: the account id. */
    public final String getDesc() {
        return userSupa;
    }

    /**
     * Returns the same value as getAvatarUrl, including null.
     */
    public final String getAvatar() {
        return avatarUrl;
    }
}
