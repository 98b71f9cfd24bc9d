/*
 * Joins items with commas using each item's toString, and writes a null item as an empty field.
 */
package com.midezo.deviceinfo.utils;

/**
 * Joins array items with commas, e.g. {1, 2, ""} gives "1,2,".
 */
public class ArrayUtils {

    public static String toString(Object[] array) {
        StringBuilder sb = new StringBuilder();
        // An empty array gives "", and a null array throws NullPointerException.
        for (int i = 0; i < array.length; i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(array[i] == null ? "" : array[i]);
        }
        return sb.toString();
    }
}
