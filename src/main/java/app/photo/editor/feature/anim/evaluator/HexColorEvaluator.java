/*
 * Interpolates between two colors written as "#RRGGBBAA" strings, for a property animation.
 * Instead of blending all channels at once, it moves one channel at a time in the order red,
 * green, blue, alpha. The fraction is spread over the sum of all four channel distances. The
 * public fields carry the current color from one evaluate call to the next.
 */
package app.photo.editor.feature.anim.evaluator;

import android.animation.TypeEvaluator;

public class HexColorEvaluator implements TypeEvaluator {

    /**
     * Current channel values kept across calls. A value of -1 marks a channel not yet seeded, and
     * the first evaluate copies the start value into it.
     */
    public int red = -1;
    public int green = -1;
    public int blue = -1;
    public int alpha = -1;

    @Override
    public Object evaluate(float fraction, Object startObject, Object endObject) {
        String startValue = (String) startObject;
        String endValue = (String) endObject;

        int startRed = Integer.valueOf(startValue.substring(1, 3), 16);
        int startGreen = Integer.valueOf(startValue.substring(3, 5), 16);
        int startBlue = Integer.valueOf(startValue.substring(5, 7), 16);
        int startAlpha = Integer.valueOf(startValue.substring(7, 9), 16);

        int endRed = Integer.valueOf(endValue.substring(1, 3), 16);
        int endGreen = Integer.valueOf(endValue.substring(3, 5), 16);
        int endBlue = Integer.valueOf(endValue.substring(5, 7), 16);
        int endAlpha = Integer.valueOf(endValue.substring(7, 9), 16);

        if (red == -1) {
            red = startRed;
        }
        if (green == -1) {
            green = startGreen;
        }
        if (blue == -1) {
            blue = startBlue;
        }
        if (alpha == -1){
            alpha = startAlpha;
        }

        int redDiff = Math.abs(startRed - endRed);
        int greenDiff = Math.abs(startGreen - endGreen);
        int blueDiff = Math.abs(startBlue - endBlue);
        int colorDiff = Math.abs(startAlpha - endAlpha);

        // Total path length, so fraction * sumDiff says how far along the whole path the color is.
        // Example: from #00000000 to #10100000, redDiff 16 plus greenDiff 16 gives 32. Once red
        // has reached 16, fraction 0.75 gives green 0 + (24 - 16) = 8.
        int sumDiff = redDiff + greenDiff + blueDiff + colorDiff;

        // 按顺序逐个分量过渡，前一个分量到达终值后才处理下一个
        if (red != endRed) {
            red = interpolate(startRed, endRed, sumDiff, 0, fraction);
        } else if (green != endGreen) {
            green = interpolate(startGreen, endGreen, sumDiff, redDiff, fraction);
        } else if (blue != endBlue) {
            blue = interpolate(startBlue, endBlue, sumDiff, redDiff + greenDiff, fraction);
        } else if (alpha != endAlpha){
            alpha = interpolate(startAlpha, endAlpha, sumDiff, redDiff + greenDiff + blueDiff, fraction);
        }

        return "#" + toHexByte(red) + toHexByte(green) + toHexByte(blue) + toHexByte(alpha);
    }

    /**
     * Pads a single hex digit, so 0..255 always yields two characters, e.g. 10 becomes "0a".
     */
    public final String toHexByte(int color) {
        String result = Integer.toHexString(color);
        if (result.length() == 1) {
            return "0" + result;
        } else {
            return result;
        }
    }

    /**
     * offset is the distance used up by earlier channels, so this channel moves only after
     * fraction * sumDiff passes it. The result is clamped so it never overshoots end in either
     * direction.
     */
    public final int interpolate(int start, int end, int sumDiff, int offset, float fraction) {
        int endColor;
        if (start > end) {
            endColor = (int) (start - (fraction * sumDiff - offset));
            if (endColor < end) {
                endColor = end;
            }
        } else {
            endColor = (int) (start + (fraction * sumDiff - offset));
            if(endColor > end) {
                endColor = end;
            }
        }
        return endColor;
    }
}
