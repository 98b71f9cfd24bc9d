package com.lk.baselibrary.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * desc: String Format
 */
public class TimestampUtil {
    /**
     * One instance is shared by every getChatTimes call. SimpleDateFormat keeps state between
     * calls, so calls from several threads need outside locking.
     */
    static SimpleDateFormat sdf=new SimpleDateFormat("HH:mm", Locale.getDefault()) ;

    /**
     * @description 获取自定义格式的时间文本
     */
    public static String getTimes(double seconds){
        SimpleDateFormat sdf =new SimpleDateFormat("MM月dd日HH时mm分") ;
        // The cast applies to seconds alone, so fractional seconds are dropped before scaling,
        // e.g. 1.9 becomes 1000 ms.
        return sdf.format(new Date((int)seconds*1000L)) ;
    }

    /**
     * @description 获取当前时间戳
     */
    public static double getTimeStamp(){
        // The division is done on longs, so the result is always whole seconds.
        return (System.currentTimeMillis())/1000;
    }

    /**
     * @description 获取yyyyMMddHHmmss格式的当前时间
     */
    public static String getCurrentDate(){
        SimpleDateFormat sdf =new SimpleDateFormat("yyyyMMddHHmmss",Locale.getDefault()) ;
        return sdf.format(new Date());
    }

    /**
     * @description 获取中文的当前时间
     */
    public static String getChineseCurrentDate(){
        SimpleDateFormat sdf =new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒",Locale.getDefault()) ;
        return sdf.format(new Date());
    }

    /**
     * @description 格式化录音时长（秒）并返回文本
     */
    public static String getFmtRecordTime(int seconds){
        // Minutes are always "00" and seconds print as given, e.g. 5 gives "00:05".
        return String.format(Locale.getDefault() ,"00:%02d" ,seconds) ;
    }

    /**
     * @description 将秒级时间戳转换为HH:mm格式时间
     */
    public static String getChatTimes(double seconds){
        return sdf.format(new Date((int)seconds*1000L)) ;
    }
}
