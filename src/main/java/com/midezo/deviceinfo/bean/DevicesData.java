package com.midezo.deviceinfo.bean;

/**
 * Child profile of a watch as the add-watch screen collects it.
 */
public class DevicesData {
}
