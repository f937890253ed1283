/*
 * Formats numbers for display: byte sizes in binary units, whole numbers with dot grouping, and
 * counts with short suffixes and a comma as the decimal mark.
 */
package com.zenrivo.blackpearl.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberFormatter {
    
    public static String formatBytes(Long bytes) {
        String value = "";
        DecimalFormat df = new DecimalFormat("#.00");

        // Null and zero give 0B; otherwise the unit steps up at each power of 1024, so 1536
        // becomes 1536 / 1024.0 = 1.5 and prints as 1.50KB, always with two decimals in the
        // default locale's format.
        if (bytes == null || bytes == 0) {
            value = "0B";
        } else if (bytes < 1024) {
            value = df.format((double) bytes) + "B";
        } else if (bytes < (1024 * 1024)) {
            value = df.format((double) (bytes / 1024.0)) + "KB";
        } else if (bytes < (1024 * 1024 * 1024)) {
            value = df.format((double) (bytes / (1.0 * 1024 * 1024))) + "MB";
        } else {
            value = df.format((double) (bytes / (1.0 * 1024 * 1024 * 1024))) + "GB";
        }
        return value;

    }

    public static String formatDecimal(Double value){
        if (value == null|| value == 0) return "0";
        String result;
        // Floors first, so 1234567.8 becomes 1234567, which is formatted as 1,234,567 and then has
        // its commas turned into dots, giving 1.234.567; -12.3 floors to -13.
        value = Math.floor(value);
        if (value > 999 || value < -999) {
            String formatted =  value.toString();
            double newVal = Double.parseDouble(formatted);
            //  Format to string
            result = new DecimalFormat("####,000").format(newVal);

        } else {
            result = value.intValue() + "";
        }

        result = result.replace(",",".");
        return result;
    }

    public static String formatCount(Long value) {
        if (value == null || value <= 0) {
            return "0";
        } else {
            DecimalFormat df = new DecimalFormat("#.#");
            df.setRoundingMode(RoundingMode.HALF_EVEN);
            StringBuilder finalStr = new StringBuilder();
            if (value < 1000L) {
                finalStr.append(value);
            } else if (value < 1000000L) {
                // Rounds to one decimal with HALF_EVEN: 1250 gives 1.25, which rounds to 1.2 and
                // becomes 1,2 Rb once the dot is replaced by a comma; 2000000 gives 2 Jt.
                finalStr.append(df.format(value / 1000.0)).append(" Rb");
            } else if (value < 1000000000L) {
                finalStr.append(df.format(value / 1000000.0)).append(" Jt");
            } else {
                finalStr.append(df.format(value / 1000000000.0)).append(" Milyar");
            }
            return finalStr.toString().replace('.', ',');
        }

    }


}
