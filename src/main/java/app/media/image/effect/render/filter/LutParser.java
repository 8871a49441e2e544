/*
 * Reads a text colour lookup table into bytes. load opens a file and hands the stream to parseLut,
 * which scans the lines for a "#LUT data points" marker. Every three-number line after the marker
 * becomes three bytes, scaled from 0..1 to 0..255. I/O failures are printed rather than thrown, so
 * callers get null from load or a Lut whose data may be null.
 */
package app.media.image.effect.render.filter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedList;
import java.util.List;

public class LutParser {
    public static Lut load(File lutFile) {
        // A null or missing file returns null without opening anything.
        if (lutFile == null || !lutFile.exists()) {
            return null;
        }
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(lutFile);
            return parseLut(inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the stream whether parsing returned or failed.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    public static Lut parseLut(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        BufferedReader reader = null;
        Lut lut = null;
        try {
            lut = new Lut();
            inputStreamReader = new InputStreamReader(inputStream);
            reader = new BufferedReader(inputStreamReader);
            String line;
            boolean dataSection = false;
            List<Float> floatList = new LinkedList<>();

            while ((line = reader.readLine()) != null) {
                if (dataSection) {
                    String[] numbers = line.split(" ");
                    // Lines that do not split into exactly three tokens on single spaces, such as
                    // blanks or tab-separated values, are skipped.
                    if (numbers != null && numbers.length == 3) {
                        floatList.add(Float.parseFloat(numbers[0]));
                        floatList.add(Float.parseFloat(numbers[1]));
                        floatList.add(Float.parseFloat(numbers[2]));
                    }
                } else {
                    // The marker line itself carries no data; only the lines after it are read as
                    // points.
                    if ("#LUT data points".equals(line)) {
                        dataSection = true;
                    }
                    if (line.startsWith("LUT_3D_SIZE")) {
                        String[] numbers = line.split(" ");
                        if (numbers != null && numbers.length == 2) {
                            // the size is only checked to be a number, it is not stored
                            Integer.parseInt(numbers[1]);
                        }
                    }
                }
            }

            Float[] floatsArray = new Float[floatList.size()];
            floatList.toArray(floatsArray);
            lut.data = new byte[floatsArray.length];
            for (int i = 0; i < floatsArray.length; i++) {
                // The float is cut down to an int and then narrowed to a byte: 0.5 gives 127,
                // while 1.0 gives 255, stored as the signed byte -1.
                lut.data[i] = (byte) (floatsArray[i] * 255f);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if (inputStreamReader != null){
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (reader != null){
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // After an IOException the Lut is still returned, with data null if reading failed before
        // the copy loop.
        return lut;
    }

    public static class Lut {
        /**
         * Three bytes per data point, in file order.
         */
        public byte[] data;

        public byte[] getData(){
            return data;
        }
    }

}
