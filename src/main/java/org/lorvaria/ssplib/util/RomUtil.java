package org.lorvaria.ssplib.util;

import android.os.Build;
import android.text.TextUtils;

import lib.text.codec.runtime.StringDecoder;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class RomUtil {
    public static String marketPackageName;
    public static String osVersionName;
    public static String currentRomName;
    public static final String EMUI = StringDecoder.decode("");
    public static final String MIUI = StringDecoder.decode("");
    public static final String VIVO = StringDecoder.decode("");
    public static final String OPPO = StringDecoder.decode("");
    public static final String SAMSUNG = StringDecoder.decode("");
    public static final String SMARTISAN = StringDecoder.decode("");
    public static final String QIONEE = StringDecoder.decode("");
    public static final String LENOVO = StringDecoder.decode("");
    public static final String ZTE = StringDecoder.decode("");
    public static final String NUBIA = StringDecoder.decode("");
    public static final String FLYME = StringDecoder.decode("");


    public static  final String HUAWEI_APPMARKET = StringDecoder.decode("");
    public static  final String XIAOMI_MARKET = StringDecoder.decode("");
    public static  final String VIVO_MARKET = StringDecoder.decode("");
    public static  final String OPPO_MARKET = StringDecoder.decode("");
    public static  final String SMARTISANOS_APPSTORE = StringDecoder.decode("");
    public static  final String GIONEE_MARKET = StringDecoder.decode("");
    public static  final String LENOVO_APPSTORE = StringDecoder.decode("");
    public static  final String SAMSUNGAPPS_MARKET = StringDecoder.decode("");
    public static  final String SAMSUNG_MARKET_MAIN = StringDecoder.decode("");
    public static  final String ZTE_MARKET = StringDecoder.decode("");
    public static  final String NUBIA_MARKET = StringDecoder.decode("");
    public static  final String MEIZU_STORE = StringDecoder.decode("");

    public static boolean checkRom(String rom){
        if (currentRomName == null) {
            getRomAndMarket ();
        }
        return currentRomName.equals(rom);
    }


    public static String getManufacturer(){
        final String manufacturer = Build.MANUFACTURER;
        return manufacturer == null ? "" : manufacturer.trim();
    }

    public static String getMarketPackageName(){
        if(marketPackageName == null){
            getRomAndMarket();
        }
        return marketPackageName;
    }


    public static String getOsVersionName(){
        if(osVersionName == null){
            getRomAndMarket();
        }
        return osVersionName;
    }


    public static String getProp(String line) {
        String result = null;
        try {
            java.lang.Process p = Runtime.getRuntime().exec(StringDecoder.decode("") + line);
            InputStream input = p.getInputStream();
            InputStreamReader ir = new InputStreamReader(input);
            try (BufferedReader br = new BufferedReader(ir, 1024)) {
                result = br.readLine();
                br.close();

            }
        } catch (Exception e) {

        }
        return result;
    }

    public static void getRomAndMarket() {
        if(!TextUtils.isEmpty( (osVersionName = getProp(StringDecoder.decode("")) )) ){
            currentRomName = EMUI;
            marketPackageName = HUAWEI_APPMARKET;
        }else if(!TextUtils.isEmpty( (osVersionName = getProp(StringDecoder.decode("")) ) )){
            currentRomName = MIUI;
            marketPackageName = XIAOMI_MARKET;
        }else if(!TextUtils.isEmpty( (osVersionName = getProp(StringDecoder.decode("")) ) )){
            currentRomName = OPPO;
            marketPackageName = OPPO_MARKET;
        }else if(!TextUtils.isEmpty( (osVersionName = getProp(StringDecoder.decode("")) ) )){
            currentRomName = VIVO;
            marketPackageName = VIVO_MARKET;
        }else if(!TextUtils.isEmpty( (osVersionName = getProp(StringDecoder.decode("")) ) )){
            currentRomName = SMARTISAN;
            marketPackageName = SMARTISANOS_APPSTORE;
        } else if(!TextUtils.isEmpty((osVersionName = getProp(StringDecoder.decode(""))) )){
            currentRomName = QIONEE;
            marketPackageName = GIONEE_MARKET;
        } else if(!TextUtils.isEmpty( (osVersionName = getProp(StringDecoder.decode("")) ) )){
            currentRomName = LENOVO;
            marketPackageName = LENOVO_APPSTORE;
        }else{
            String manufacturer = getManufacturer().toUpperCase();
            if (manufacturer.contains(SAMSUNG)) {
                currentRomName = SAMSUNG;
                marketPackageName = SAMSUNGAPPS_MARKET;
            }else if (manufacturer.contains(ZTE)){
                currentRomName = ZTE;
                marketPackageName = ZTE_MARKET;
            } else if (manufacturer.contains(NUBIA)){
                currentRomName = NUBIA;
                marketPackageName = NUBIA_MARKET;
            }else{
                String display = osVersionName = Build.DISPLAY;
                display = display.toUpperCase();
                if (display.contains(FLYME)){
                    currentRomName = FLYME;
                    marketPackageName = MEIZU_STORE;
                }else{
                    osVersionName = StringDecoder.decode("");
                    currentRomName = Build.MANUFACTURER.toUpperCase();
                    marketPackageName =  StringDecoder.decode("");
                }
            }
        }
    }


    public static String getRomName(){
        if(currentRomName == null){
            getRomAndMarket();
        }
        return currentRomName;
    }

    public static boolean isEmui() {
        return checkRom(EMUI);
    }

    public static boolean isMiui() {
        return checkRom(MIUI);
    }

    public static boolean isVivo() {
        return checkRom(VIVO);
    }

    /**
     * 是否为三星
     *
     * @return the boolean
     */
    public static boolean isSamsung() {
        return checkRom(SAMSUNG);
    }


}
