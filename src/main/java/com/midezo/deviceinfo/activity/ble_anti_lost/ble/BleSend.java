/*
 * Builds command packets for the connected BLE device and hands each one to the BleProfileManager
 * singleton for sending. Every public method follows the same steps. It fills a small payload, or
 * passes none. BLE_L2Bean.L2Pack wraps the payload under a communication type and a command type.
 * BLE_L1Bean.MessagePack builds a header from the shared sequence counter and the L2 bytes.
 * Utils.arraycat joins the header and the L2 bytes, header first, and the result is sent. The
 * counter is then incremented, so the next packet carries the next value.
 */
package com.midezo.deviceinfo.activity.ble_anti_lost.ble;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.midezo.deviceinfo.activity.ble_anti_lost.blebean.BLE_L1Bean;
import com.midezo.deviceinfo.activity.ble_anti_lost.blebean.BLE_L2Bean;
import com.midezo.deviceinfo.activity.ble_anti_lost.tool.Utils;

import java.util.Calendar;

public class BleSend {
    /**
     * Static, so one counter is shared by all BleSend instances; it starts at 16, is read when the
     * header is built and is incremented only after the packet has been passed on for sending.
     */
    private static int sequenctId = 16;


    /**
     * 同步时间 //通讯类型2,命令类型32
     */
    public void sendSynTime(Context context) {

        // Calendar.getInstance uses the default time zone, so the device receives the phone's
        // local wall-clock time.
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so adding one gives the 1 to 12 range the payload carries.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // HOUR_OF_DAY is always 0 to 23, whatever the phone's display setting; the 12 or 24 hour
        // preference travels separately in byte 6.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int mins = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);


        // Seven-byte payload: year within its century, month, day, hour, minute, second, then the
        // hour-format flag.
        byte[] time_data = new byte[7];

        // Only year % 100 is sent, so the byte stays in the range 0 to 99.
        time_data[0] = (byte) (year % 100);
        time_data[1] = (byte) month;
        time_data[2] = (byte) day;
        time_data[3] = (byte) hour;
        time_data[4] = (byte) mins;
        time_data[5] = (byte) second;


        // TIME_12_24 can be null or empty when the user never chose a format; such a value counts
        // as 24-hour below.
        String timeFormat = Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
        boolean is24Date = "24".equals(timeFormat) || TextUtils.isEmpty(timeFormat);
        if (is24Date) {
            //24小时的
            time_data[6] = 0;
        } else {
            //12小时的
            time_data[6] = 1;
        }

        BLE_L2Bean bleL2Bean = new BLE_L2Bean();
        // Communication type 2 with command type 32 carries the time payload built above.
        byte[] L2 = bleL2Bean.L2Pack( (byte) 2,(byte) 32,time_data);

        //生成L1层，并且拼接
        BLE_L1Bean bleL1Bean = new BLE_L1Bean();

        // The header is built from both the sequence id and the finished L2 bytes, so L2 must be
        // complete before this call.
        byte[] msgBuf = bleL1Bean.MessagePack((sequenctId), L2);
        byte[] arrayCat = Utils.arraycat(msgBuf, L2);

        BleProfileManager.getInstance().sendDataToDevice(arrayCat);

        // Incrementing after the send means a failed send still uses up the id.
        sequenctId += 1;

    }


    /**
     * 获取固件信息      //通讯类型1,命令类型18
     */
    public void getFirmwareData() {

        BLE_L2Bean bleL2Bean = new BLE_L2Bean();
        // A null payload sends the command with no data bytes; the same pattern is used for other
        // pure requests further down.
        byte[] L2 = bleL2Bean.L2Pack((byte) 1, (byte) 18, null);

        //生成L1层，并且拼接
        BLE_L1Bean bleL1Bean = new BLE_L1Bean();

        byte[] msgBuf = bleL1Bean.MessagePack((sequenctId), L2);
        byte[] arrayCat = Utils.arraycat(msgBuf, L2);

        BleProfileManager.getInstance().sendDataToDevice(arrayCat);
        sequenctId += 1;
    }

    /**
     * 发送客户端类型 Android 或 iOS       //通讯类型1,命令类型23
     */
    public void sendAppPlatform() {
        // The one-byte payload is always 0; this method never sends any other value.
        byte[] user = new byte[1];
        user[0] = 0;

        BLE_L2Bean bleL2Bean = new BLE_L2Bean();
        byte[] L2 = bleL2Bean.L2Pack((byte) 1, (byte) 23, user);

        //生成L1层，并且拼接
        BLE_L1Bean bleL1Bean = new BLE_L1Bean();

        byte[] msgBuf = bleL1Bean.MessagePack((sequenctId), L2);
        byte[] arrayCat = Utils.arraycat(msgBuf, L2);

        BleProfileManager.getInstance().sendDataToDevice(arrayCat);
        sequenctId += 1;
    }

    /**
     * 同步模式      //通讯类型10,命令类型3
     */
    public void sendSyncCmd(boolean isSy) {
        // The boolean becomes 1 for true and 0 for false in the single payload byte.
        byte[] dta = new byte[1];
        if (isSy) {
            dta[0] = 1;
        } else {
            dta[0] = 0;
        }

        BLE_L2Bean bleL2Bean = new BLE_L2Bean();
        byte[] L2 = bleL2Bean.L2Pack((byte) 10, (byte) 3, dta);

        //生成L1层，并且拼接
        BLE_L1Bean bleL1Bean = new BLE_L1Bean();

        byte[] msgBuf = bleL1Bean.MessagePack((sequenctId), L2);
        byte[] arrayCat = Utils.arraycat(msgBuf, L2);

        BleProfileManager.getInstance().sendDataToDevice(arrayCat);
        sequenctId += 1;
    }

    /**
     * 同步APP信息：语言，时间制式等     //通讯类型2,命令类型39
     */
    public void getSystrmUserData(Context context) {
        //获取12小时的还是24小时的
        String timeFormat = Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
        //true->24小时
        boolean isHour24 = ("24".equals(timeFormat) || TextUtils.isEmpty(timeFormat));

        // The language string from Utils.getLanguage must not be null, because a switch on a null
        // String throws NullPointerException.
        String language = Utils.getLanguage();
        int languageInt;
        switch (language) {
            case "zh":
                languageInt = 0x00;
                break;
            case "en":
                languageInt = 0x01;
                break;
            case "ru":
                languageInt = 0x02;
                break;
            case "es":
                languageInt = 0x03;
                break;
            case "de":
                languageInt = 0x04;
                break;
            case "it":
                languageInt = 0x05;
                break;
            case "fr":
                languageInt = 0x06;
                break;
            case "pt":
                languageInt = 0x07;
                break;
            case "pl":
                languageInt = 0x08;
                break;
            case "nl":
                languageInt = 0x09;
                break;
            case "el":
                languageInt = 0x0a;
                break;
            case "tr":
                languageInt = 0x0b;
                break;
            case "ro":
                languageInt = 0x0c;
                break;
            case "ja":
                languageInt = 0x0d;
                break;
            // zh_TW and zh_HK share index 0x0e, while plain "zh" maps to 0x00.
            case "zh_TW":
                languageInt = 0x0e;
                break;
            case "zh_HK":
                languageInt = 0x0e;
                break;
            case "iw":
                languageInt = 0x0f;
                break;
            case "da":
                languageInt = 0x10;
                break;
            case "sr":
                languageInt = 0x11;
                break;
            case "sv":
                languageInt = 0x12;
                break;
            case "cs":
                languageInt = 0x13;
                break;
            case "sk":
                languageInt = 0x14;
                break;
            case "hu":
                languageInt = 0x15;
                break;
            case "ar":
                languageInt = 0x16;
                break;
            case "bg":
                languageInt = 0x17;
                break;
            case "th":
                languageInt = 0x18;
                break;
            case "uk":
                languageInt = 0x19;
                break;
            case "fi":
                languageInt = 0x1a;
                break;
            case "nb":
                languageInt = 0x1b;
                break;
            case "ko":
                languageInt = 0x1c;
                break;
            case "in":
                languageInt = 0x1d;
                break;
            // Any string not listed falls back to 0x01, the same index as "en".
            default:
                languageInt = 0x01;
        }

        // Four-byte payload: language index, hour-format flag (0 for 24-hour, 1 for 12-hour, as in
        // sendSynTime), the fixed value 60, and a fixed 0.
        byte[] user = new byte[4];
        user[0] = (byte) languageInt;
        if (isHour24) {
            user[1] = 0x00;
        } else {
            user[1] = 0x01;
        }

        user[2] = 60;
        user[3] = 0x00;
        BLE_L2Bean bleL2Bean = new BLE_L2Bean();
        byte[] L2 = bleL2Bean.L2Pack((byte) 2, (byte) 39, user);
        //生成L1层，并且拼接
        BLE_L1Bean bleL1Bean = new BLE_L1Bean();
        byte[] msgBuf = bleL1Bean.MessagePack((sequenctId), L2);
        byte[] arrayCat = Utils.arraycat(msgBuf, L2);

        BleProfileManager.getInstance().sendDataToDevice(arrayCat);
        sequenctId += 1;

    }

    /**
     * 开始固件更新  //通讯类型1,命令类型16
     */
    public void sendFirmUpdate(byte[] file_data) {
        BLE_L2Bean bleL2Bean = new BLE_L2Bean();
        // The caller's bytes go into L2Pack unchanged as the payload.
        byte[] L2 = bleL2Bean.L2Pack( (byte) 1,(byte) 16,file_data);

        //生成L1层，并且拼接
        BLE_L1Bean bleL1Bean = new BLE_L1Bean();
        byte[] msgBuf = bleL1Bean.MessagePack((sequenctId), L2);
        byte[] arrayCat = Utils.arraycat(msgBuf, L2);

        BleProfileManager.getInstance().sendDataToDevice(arrayCat);
        sequenctId += 1;

    }

    /**
     * 按键拍照  //通讯类型4,命令类型70
     */
    public void sendTakePhoto() {
        BLE_L2Bean bleL2Bean = new BLE_L2Bean();
        // Same communication and command types as sendExitTakePhoto; only the single payload byte
        // differs, 0x01 here and 0x00 there.
        byte[] L2 = bleL2Bean.L2Pack((byte) 4, (byte) 70, new byte[]{0x01});

        //生成L1层，并且拼接
        BLE_L1Bean bleL1Bean = new BLE_L1Bean();
        byte[] msgBuf = bleL1Bean.MessagePack((sequenctId), L2);
        byte[] arrayCat = Utils.arraycat(msgBuf, L2);

        BleProfileManager.getInstance().sendDataToDevice(arrayCat);
        sequenctId += 1;

    }

    /**
     * 退出拍照 //通讯类型4,命令类型70
     */
    public void sendExitTakePhoto() {
        BLE_L2Bean bleL2Bean = new BLE_L2Bean();
        byte[] L2 = bleL2Bean.L2Pack((byte) 4, (byte) 70,new byte[]{0x00});

        //生成L1层，并且拼接
        BLE_L1Bean bleL1Bean = new BLE_L1Bean();
        byte[] msgBuf = bleL1Bean.MessagePack((sequenctId), L2);
        byte[] arrayCat = Utils.arraycat(msgBuf, L2);

        BleProfileManager.getInstance().sendDataToDevice(arrayCat);
        sequenctId += 1;

    }

    /**
     * 退出拍照 //通讯类型4,命令类型72
     */
    public void sendNewExitTakePhoto() {
        BLE_L2Bean bleL2Bean = new BLE_L2Bean();
        // Uses command type 72 with payload 0x01, unlike the type-70 pair above.
        byte[] L2 = bleL2Bean.L2Pack((byte) 4, (byte) 72,new byte[]{0x01});

        //生成L1层，并且拼接
        BLE_L1Bean bleL1Bean = new BLE_L1Bean();
        byte[] msgBuf = bleL1Bean.MessagePack((sequenctId), L2);
        byte[] arrayCat = Utils.arraycat(msgBuf, L2);

        BleProfileManager.getInstance().sendDataToDevice(arrayCat);
        sequenctId += 1;

    }



    /**
     * 同步实时步数     //通讯类型10,命令类型-80(0xB0)
     */
    public void sendSyncShishiStep() {
        BLE_L2Bean bleL2Bean = new BLE_L2Bean();
        // The cast gives 0xB0 as the signed byte -80; this method builds the same packet as
        // sendRequestRealStep.
        byte[] L2 = bleL2Bean.L2Pack( (byte) 10, (byte) 0xB0, new byte[]{0x03});

        //生成L1层，并且拼接
        BLE_L1Bean bleL1Bean = new BLE_L1Bean();
        byte[] msgBuf = bleL1Bean.MessagePack((sequenctId), L2);
        byte[] arrayCat = Utils.arraycat(msgBuf, L2);

        BleProfileManager.getInstance().sendDataToDevice(arrayCat);
        sequenctId += 1;
    }


    /**
     * 查找手环  //通讯类型5,命令类型80
     */
    public void sendFindDevice() {
        BLE_L2Bean bleL2Bean = new BLE_L2Bean();
        byte[] L2 = bleL2Bean.L2Pack((byte) 5, (byte) 80, null);

        //生成L1层，并且拼接
        BLE_L1Bean bleL1Bean = new BLE_L1Bean();
        byte[] msgBuf = bleL1Bean.MessagePack((sequenctId), L2);
        byte[] arrayCat = Utils.arraycat(msgBuf, L2);

        BleProfileManager.getInstance().sendDataToDevice(arrayCat);
        sequenctId += 1;

    }

    /**
     * Overload that fixes the communication type at 0x02 and forwards the command type and data.
     */
    public void sendNotify(byte cmdType, byte[] data) {
        sendNotify((byte) 0x02, cmdType, data);
    }

    /**
     * 发送消息
     */
    public void sendNotify(byte type, byte cmdType, byte[] data) {
        BLE_L2Bean bleL2Bean = new BLE_L2Bean();
        byte[] L2 = bleL2Bean.L2Pack( type,cmdType, data);

        //生成L1层，并且拼接
        BLE_L1Bean bleL1Bean = new BLE_L1Bean();
        byte[] msgBuf = bleL1Bean.MessagePack((sequenctId), L2);
        byte[] arrayCat = Utils.arraycat(msgBuf, L2);

        BleProfileManager.getInstance().sendDataToDevice(arrayCat);
        sequenctId += 1;
    }


    /**
     * 发送文字
     */
    public void sendNotifyMsg(byte[] data) {
        BLE_L2Bean bleL2Bean = new BLE_L2Bean();
        // Communication type 0x06 with command type 0x60; the caller's bytes are sent as they are.
        byte[] L2 = bleL2Bean.L2Pack((byte) 0x06, (byte) 0x60, data);

        //生成L1层，并且拼接
        BLE_L1Bean bleL1Bean = new BLE_L1Bean();
        byte[] msgBuf = bleL1Bean.MessagePack((sequenctId), L2);
        byte[] arrayCat = Utils.arraycat(msgBuf, L2);

        BleProfileManager.getInstance().sendDataToDevice(arrayCat);
        sequenctId += 1;

    }

    /**
     * 获取手环参数显示 锁    2  0x2e
     */
    public void sendBraceletSet() {
        BLE_L2Bean bleL2Bean = new BLE_L2Bean();
        // Request with no payload under communication type 2, command type 0x2e.
        byte[] L2 = bleL2Bean.L2Pack((byte) 2, (byte) 0x2e, null);

        //生成L1层，并且拼接
        BLE_L1Bean bleL1Bean = new BLE_L1Bean();
        byte[] msgBuf = bleL1Bean.MessagePack((sequenctId), L2);
        byte[] arrayCat = Utils.arraycat(msgBuf, L2);

        BleProfileManager.getInstance().sendDataToDevice(arrayCat);
        sequenctId += 1;

    }

    /**
     * 同步运动目标数据
     *
     * @param target
     * @param type
     */
    public void syncSportTarget(int target, int type) {
        byte[] user = new byte[4];

        // The target is packed into three bytes, low byte first, and bits above 24 are dropped;
        // for example 10000 (0x2710) becomes 0x10, 0x27, 0x00.
        user[0] = (byte) (target & 0xff);
        user[1] = (byte) ((target >> 8) & 0xff);
        user[2] = (byte) ((target >> 16) & 0xff);
        // The type keeps only its low 8 bits.
        user[3] = (byte) type;

        BLE_L2Bean bleL2Bean = new BLE_L2Bean();
        byte[] L2 = bleL2Bean.L2Pack((byte) 2, (byte) 0x22, user);

        //生成L1层，并且拼接
        BLE_L1Bean bleL1Bean = new BLE_L1Bean();
        byte[] msgBuf = bleL1Bean.MessagePack((sequenctId), L2);
        byte[] arrayCat = Utils.arraycat(msgBuf, L2);

        BleProfileManager.getInstance().sendDataToDevice(arrayCat);
        sequenctId += 1;

    }


    /**
     * 获取电量 4  0x40
     */
    public void sendElectricRequest() {
        BLE_L2Bean bleL2Bean = new BLE_L2Bean();
        // Request with no payload under communication type 4, command type 0x40.
        byte[] L2 = bleL2Bean.L2Pack((byte) 4, (byte) 0x40, null);

        //生成L1层，并且拼接
        BLE_L1Bean bleL1Bean = new BLE_L1Bean();
        byte[] msgBuf = bleL1Bean.MessagePack((sequenctId), L2);
        byte[] arrayCat = Utils.arraycat(msgBuf, L2);

        BleProfileManager.getInstance().sendDataToDevice(arrayCat);
        sequenctId += 1;

    }

    /**
     * 请求设置腕上抬脸点亮屏幕
     *
     * @param isOpen
     */
    public void sendRequestTurnWristScreen(boolean isOpen) {
        byte intIsOpen;
        if (isOpen) {
            intIsOpen = 1;
        } else {
            intIsOpen = 0;
        }

        BLE_L2Bean bleL2Bean = new BLE_L2Bean();
        // Payload is a leading 0 followed by the on/off flag written twice.
        byte[] L2 = bleL2Bean.L2Pack( (byte) 4, (byte) 74, new byte[]{(byte) 0, intIsOpen, intIsOpen});

        //生成L1层，并且拼接
        BLE_L1Bean bleL1Bean = new BLE_L1Bean();
        byte[] msgBuf = bleL1Bean.MessagePack((sequenctId), L2);
        byte[] arrayCat = Utils.arraycat(msgBuf, L2);

        BleProfileManager.getInstance().sendDataToDevice(arrayCat);
        sequenctId += 1;

    }


    /**
     * 同步实时步数     //通讯类型10,命令类型-80(0xB0)
     */
    public void sendRequestRealStep() {
        BLE_L2Bean bleL2Bean = new BLE_L2Bean();
        byte[] L2 = bleL2Bean.L2Pack( (byte) 10,(byte) 0xB0, new byte[]{0x03});

        //生成L1层，并且拼接
        BLE_L1Bean bleL1Bean = new BLE_L1Bean();
        byte[] msgBuf = bleL1Bean.MessagePack((sequenctId), L2);
        byte[] arrayCat = Utils.arraycat(msgBuf, L2);

        BleProfileManager.getInstance().sendDataToDevice(arrayCat);
        sequenctId += 1;
    }

    /**
     * 同步ack     //通讯类型14,命令类型-30(0xE2)
     */
    public void sendAck() {
        BLE_L2Bean bleL2Bean = new BLE_L2Bean();
        // The cast gives 0xE2 as the signed byte -30; the acknowledgement has no payload.
        byte[] L2 = bleL2Bean.L2Pack((byte) 14, (byte) 0xE2, null);

        //生成L1层，并且拼接
        BLE_L1Bean bleL1Bean = new BLE_L1Bean();
        byte[] msgBuf = bleL1Bean.MessagePack((sequenctId), L2);
        byte[] arrayCat = Utils.arraycat(msgBuf, L2);

        BleProfileManager.getInstance().sendDataToDevice(arrayCat);
        sequenctId += 1;
    }


    /**
     * 同步实时心率     //通讯类型10,命令类型-80(0xB0)
     */
    public void sendRequestRealHeart() {
        BLE_L2Bean bleL2Bean = new BLE_L2Bean();
        // Same types as the real-time step request; payload 0x02 instead of 0x03 selects this
        // request.
        byte[] L2 = bleL2Bean.L2Pack((byte) 10, (byte) 0xB0, new byte[]{0x02});

        //生成L1层，并且拼接
        BLE_L1Bean bleL1Bean = new BLE_L1Bean();
        byte[] msgBuf = bleL1Bean.MessagePack((sequenctId), L2);
        byte[] arrayCat = Utils.arraycat(msgBuf, L2);

        BleProfileManager.getInstance().sendDataToDevice(arrayCat);
        sequenctId += 1;

    }

    /**
     * 表盘
     * type: 0:H5，1：jpg或png数据
     * date_fmt:0:阿拉伯数字，1：英文字母，2：中文
     * dial_id: app自动生成表盘id
     */

    public void sendStartDialCommand(int type, int date_fmt, int dial_id) {
        // Six bytes: type, date format, then the full 32-bit dial_id low byte first; for example
        // 0x01020304 is sent as 04 03 02 01.
        byte[] dialData = new byte[6];
        dialData[0] = (byte) type;
        dialData[1] = (byte) date_fmt;
        dialData[2] = (byte) (dial_id & 0xff);
        dialData[3] = (byte) ((dial_id >> 8) & 0xff);
        dialData[4] = (byte) ((dial_id >> 16) & 0xff);
        dialData[5] = (byte) ((dial_id >> 24) & 0xff);

        BLE_L2Bean bleL2Bean = new BLE_L2Bean();
        byte[] L2 = bleL2Bean.L2Pack((byte) 22, (byte) 0x5, dialData);

        //生成L1层，并且拼接
        BLE_L1Bean bleL1Bean = new BLE_L1Bean();
        byte[] msgBuf = bleL1Bean.MessagePack((sequenctId), L2);
        byte[] arrayCat = Utils.arraycat(msgBuf, L2);

        BleProfileManager.getInstance().sendDataToDevice(arrayCat);
        sequenctId += 1;

    }

    /**
     * 数据表盘信息
     *
     * @param dial_id 0h 00 00 表盘id
     * @param index msgbuf 绑定表盘中的第几层信息 0，1，2，3，最多三层
     * @param x msgbuf X坐标
     * @param y msgbuf Y坐标
     * @param d msgbuf 数据
     */
    public void sendDialData(int dial_id, int index, int x, int y, byte[] d) {
        // d must not be null. The eight header bytes hold four 16-bit little-endian fields in the
        // order index, dial_id, y, x, with y before x.
        byte[] dialData = new byte[d.length + 8];
        //index
        dialData[0] = (byte) (index & 0xff);
        dialData[1] = (byte) ((index >> 8) & 0xff);
        //表盘id
        dialData[2] = (byte) (dial_id & 0xff);
        // Only the low 16 bits of dial_id fit here, whereas sendStartDialCommand sends all 32.
        dialData[3] = (byte) ((dial_id >> 8) & 0xff);
        //y
        dialData[4] = (byte) (y & 0xff);
        dialData[5] = (byte) ((y >> 8) & 0xff);
        //x
        dialData[6] = (byte) (x & 0xff);
        dialData[7] = (byte) ((x >> 8) & 0xff);

        // The caller's data follows straight after the 8-byte header.
        System.arraycopy(d, 0, dialData, 8, d.length);

        // Dial data goes under communication type 20, command type 0x3.
        BLE_L2Bean bleL2Bean = new BLE_L2Bean();
        //表盘信息
        byte[] L2 = bleL2Bean.L2Pack( (byte) 20, (byte) 0x3, dialData);

        //生成L1层，并且拼接
        BLE_L1Bean bleL1Bean = new BLE_L1Bean();
        byte[] msgBuf = bleL1Bean.MessagePack((sequenctId), L2);
        byte[] arrayCat = Utils.arraycat(msgBuf, L2);

        // The only method in this class that sends through sendDataToDeviceData rather than
        // sendDataToDevice.
        BleProfileManager.getInstance().sendDataToDeviceData(arrayCat);
        sequenctId += 1;

    }
}
