package ads.sdk.core.api;

import android.text.TextUtils;

public class Controller {
    public Builder builder;

    public interface Condition {

        boolean check();
    }

    public Controller(Builder builder) {
        this.builder = builder;
    }

    public boolean isVisible() {
        return Builder.getVisible(builder);
    }

    public boolean isCached() {
        return Builder.getCached(builder);
    }

    public boolean isAllowed() {
        Condition condition = Builder.getCondition(builder);
        if (condition == null) {
            return true;
        }
        return Builder.getCondition(builder).check();
    }

    public String getTitle() {
        if (TextUtils.isEmpty(Builder.getTitle(builder))) {
            return "";
        }
        return Builder.getTitle(builder);
    }

    public static final class Builder {

        /**
         * 条件
         */
        public Condition condition;

        public boolean visible = true;

        public boolean cached = false;

        public String title;


        public final Builder loop(boolean loop) {
            return this;
        }

        public final Builder priority(int priority) {
            return this;
        }

        public final Builder condition(Condition condition) {
            this.condition = condition;
            return this;
        }

        public final Controller build() {
            return new Controller(this);
        }


        /**
         * 关于条件的信息
         */

        public static Condition getCondition(Builder builder) {
            return builder.condition;
        }

        public static boolean getVisible(Builder builder) {
            return builder.visible;
        }

        public static boolean getCached(Builder builder) {
            return builder.cached;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

    }
}
