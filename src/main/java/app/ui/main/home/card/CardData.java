package app.ui.main.home.card;

import app.common.core.util.StringCipher;
import stdlib.text.TextFunctions;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class CardData {
    public final float scale;
    public final int width;
    public final int height;
    public final String validity;
    public final float weight;
    public final String startDate;
    public final String endDate;
    public final String keyword;
    public final String label;
    public final int type;

    public CardData(float weight, float scale, int width, int height, String validity, String startDate, String endDate, int type, String keyword, String label) {
        this.weight = weight;
        this.scale = scale;
        this.width = width;
        this.height = height;
        this.validity = validity;
        this.startDate = startDate;
        this.endDate = endDate;
        this.type = type;
        this.keyword = keyword;
        this.label = label;
    }

    public final float getWeight() {
        return this.weight;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final String getLabel() {
        return this.label;
    }

    public final float getScale() {
        return this.scale;
    }

    public final String getValidity() {
        return this.validity;
    }

    public final String getKeyword() {
        return this.keyword;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Valid when the weight is non-zero, the type and keyword match, and the current time
     * lies after the start date and before the end date.
     */
    public final boolean isValid() {
        long millis;
        if (this.weight == 0.0f) {
            return false;
        }
        int i = this.type;
        if (i != 1 && i != 0) {
            return false;
        }
        if (this.type == 1 && !TextFunctions.contains(this.keyword, StringCipher.decode(""), false, 2, null)) {
            return false;
        }
        if (this.type == 0 && !TextFunctions.contains(this.keyword, StringCipher.decode(""), false, 2, null)) {
            return false;
        }
        if (this.validity.length() == 0) {
            return false;
        }
        if (!TextFunctions.contains(this.validity, StringCipher.decode(""), false, 2, null)) {
            return false;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(StringCipher.decode(""), Locale.getDefault());
        long j = 0;
        try {
            Date parse = simpleDateFormat.parse(TextFunctions.replace(TextFunctions.replace(TextFunctions.replace(this.startDate, StringCipher.decode(""), StringCipher.decode(""), false, 4, null), StringCipher.decode(""), StringCipher.decode(""), false, 4, null), " ", " ", false, 4, null), new ParsePosition(0));
            millis = parse == null ? 0 : parse.getTime();
        } catch (Exception unused) {
            millis = 0;
        }
        try {
            Date parse2 = simpleDateFormat.parse(TextFunctions.replace(TextFunctions.replace(TextFunctions.replace(this.endDate, StringCipher.decode(""), StringCipher.decode(""), false, 4, null), StringCipher.decode(""), StringCipher.decode(""), false, 4, null), " ", " ", false, 4, null), new ParsePosition(0));
            if (parse2 != null) {
                j = parse2.getTime();
            }
        } catch (Exception unused2) {
        }
        long currentTimeMillis = System.currentTimeMillis();
        if (millis + 1 > currentTimeMillis || currentTimeMillis >= j) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CardData)) {
            return false;
        }
        CardData cardData = (CardData) obj;
        return Objects.equals(Float.valueOf(this.weight), Float.valueOf(cardData.weight)) && Objects.equals(Float.valueOf(this.scale), Float.valueOf(cardData.scale)) && this.width == cardData.width && this.height == cardData.height && Objects.equals(this.validity, cardData.validity) && Objects.equals(this.startDate, cardData.startDate) && Objects.equals(this.endDate, cardData.endDate) && this.type == cardData.type && Objects.equals(this.keyword, cardData.keyword) && Objects.equals(this.label, cardData.label);
    }

    @Override
    public int hashCode() {
        return (((((((((((((((((Float.floatToIntBits(this.weight) * 31) + Float.floatToIntBits(this.scale)) * 31) + this.width) * 31) + this.height) * 31) + this.validity.hashCode()) * 31) + this.startDate.hashCode()) * 31) + this.endDate.hashCode()) * 31) + this.type) * 31) + this.keyword.hashCode()) * 31) + this.label.hashCode();
    }

    @Override
    public String toString() {
        return StringCipher.decode("") + this.weight + StringCipher.decode("") + this.scale + StringCipher.decode("") + this.width + StringCipher.decode("") + this.height + StringCipher.decode("") + this.validity + StringCipher.decode("") + this.startDate + StringCipher.decode("") + this.endDate + StringCipher.decode("") + this.type + StringCipher.decode("") + this.keyword + StringCipher.decode("") + this.label + ")";
    }
}
