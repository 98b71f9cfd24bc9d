/*
 * Holds one device's profile within a chat group and maps it to and from JSON through Gson:
 * identity strings, a long run of int capability flags keyed by support_* names, video-call
 * settings, op* switches and three numbered location model and interval fields. Every field
 * carries @Expose, so the same fields are read and written whether or not the Gson instance is
 * limited to exposed fields. Objects come from Gson through the empty constructor, or from one of
 * four argument constructors that fill progressively larger subsets of fields. Any field that a
 * constructor or the JSON leaves out keeps its Java default, 0 or null; by the field comments, 0
 * on a flag reads as unsupported. The getters and setters only read and write single fields, and
 * instances share no state.
 */
package com.lk.baselibrary.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChatGroupDevicesInfo {

    @Expose
    private int vendor;// 厂商
    @Expose
    private String name;// 用户的姓名
    @Expose
    private String avator;// 用户头像
    @Expose
    private String imei;// 用户imei
    @Expose
    private String groupid;// 群组号码
    @Expose
    private String identity;// 用户的身份
    @Expose
    private String sex;// 性别
    /**
     * The Java name differs from its key support_video, so match payloads by the key; a missing
     * key leaves 0, the value the comment gives for unsupported.
     */
    @Expose
    @SerializedName("support_video")
    private int supportVideoCall;// 是否支持视频通话，0为不支持，1为支持
    @Expose
    @SerializedName("support_step")
    private int supportStep;// 是否支持查看计步,0为不支持，1为支持
    @Expose
    @SerializedName("support_photo")
    private int supportPhoto;// 是否支持拍照,0为不支持，1为支持
    @Expose
    @SerializedName("support_find")
    private int supportFindDevice;// 是否支持查找设备,0为不支持，1为支持

    /**
     * Key support_costFlow maps to supportFlow; the Java and JSON names do not match, so look up
     * the key when tracing a payload.
     */
    @Expose
    @SerializedName("support_costFlow")
    private int supportFlow;// 是否支持高级版流量,0为不支持，1为支持
    /**
     * Key support_flower maps to supportReward, another pair whose Java and JSON names differ.
     */
    @Expose
    @SerializedName("support_flower")
    private int supportReward;//是否支持享受返利 0 不支持， 1 支持
    /**
     * Key support_voucherCenter maps to supportRecharge.
     */
    @Expose
    @SerializedName("support_voucherCenter")
    private int supportRecharge;//是否支持云充值 0 不支持， 1 支持
    @Expose
    @SerializedName("support_temperature")
    private int supportTemperature;//是否支持测温 0 不支持， 1 支持
    @Expose
    @SerializedName("support_heartRate")
    private int supportHeartRate;//是否支持测心率 0 不支持， 1 支持
    @Expose
    @SerializedName("support_wifi")
    private int supportWiFi;//是否支持WIFI 0 不支持， 1 支持
    @Expose
    @SerializedName("support_timingSwitch")
    private int supportTiming;//是否支持定时开关机 0 不支持， 1 支持
    /**
     * videoTime, waitDuration and videoId are stored exactly as given, with no unit or range check
     * here, so callers decide how to read them.
     */
    @Expose
    private int videoTime;// 视频通话的时间
    @Expose
    private int waitDuration;// 视频通话的等待时间
    @Expose
    private String videoId;// 视频通话的视频号
    @Expose
    private String phone;//电话号码

    /**
     * Every constructor that takes arguments sets model, but its position differs: last in the
     * first three, ninth in the largest.
     */
    @Expose
    private String model;// 型号
    @Expose
    private int opDialSwitch;// 通话开关
    @Expose
    @SerializedName("support_whiteList")
    private int supportWhiteList;// 白名单开关
    @Expose
    @SerializedName("support_family")
    private int supportFamily;// 亲情号码
    /**
     * support_healthCode and the later support_hsCode are separate keys held in separate fields;
     * setting one never changes the other.
     */
    @Expose
    @SerializedName("support_healthCode")
    private int supportHealthCode;// 健康码
    @Expose
    private int deviceType;// 设备类型
    @Expose
    @SerializedName("support_callPhone")
    private int supportCallPhone;// 是否支持拨打电话（是否支持接听通话）
    @Expose
    @SerializedName("support_monitor")
    private int supportMonitor;// 是否支持监听
    @Expose
    @SerializedName("support_alarm")
    private int supportAlarm;// 是否支持闹钟
    @Expose
    @SerializedName("support_disturb")
    private int supportDisturb;// 是否支持勿扰模式
    @Expose
    @SerializedName("support_sos")
    private int supportSOS;// 是否支持SOS提醒
    @Expose
    @SerializedName("support_safeArea")
    private int supportSafeArea;// 是否支持安全区域设置
    @Expose
    @SerializedName("support_chat")
    private int supportChat;// 是否支持微聊
    @Expose
    @SerializedName("support_BT_Avoid_Losing")
    private int supportBTAvoidLosing;// 是否支持手机防丢器

    @Expose
    @SerializedName("support_hsCode")
    private int supportHsCode;// 是否支持健康码,0为不支持，1为支持
    @Expose
    @SerializedName("support_schedul")
    private int supportSchedul;// 是否支持课程表，0为不支持，1为支持
    /**
     * Like the other flags, this is an int that stays 0 when its key is absent.
     */
    @Expose
    @SerializedName("support_hht")
    private int supportHHT;
    @Expose
    @SerializedName("support_navigator")
    private int supportNavigator;// 是否支持导航，0为不支持，1为支持
    @Expose
    @SerializedName("support_downDial")
    private int supportDownDial;// 是否支持安装表盘，0为不支持，1为支持
    @Expose
    @SerializedName("support_blood")
    private int supportBlood;// 是否支持血压，0为不支持，1为支持
    @Expose
    @SerializedName("support_oxygen")
    private int supportOxygen;// 是否支持血氧，0为不支持，1为支持

    @Expose
    @SerializedName("opTimeSwitch")
    private int opTimeSwitch;// 对时开关
    @Expose
    @SerializedName("opGpsSwitch")
    private int opGpsSwitch;// GPS开关
    @Expose
    @SerializedName("opRejectStrangeCall")
    private int opRejectStrangeCall;// 是否拒绝陌生号码
    @Expose
    @SerializedName("opLocationMode")
    private int opLocationMode;// 定位模式
    /**
     * Numbered 1 to 3 alongside locationInterval1 to 3; nothing in this class links a model to an
     * interval, and only the largest constructor sets these, so the other constructors leave them
     * null.
     */
    @Expose
    @SerializedName("location_model1")
    private String locationModel1;
    @Expose
    @SerializedName("location_model2")
    private String locationModel2;
    @Expose
    @SerializedName("location_model3")
    private String locationModel3;
    /**
     * Defaults to 0 when its key is absent; this class enforces no unit or lower bound.
     */
    @Expose
    @SerializedName("location_interval1")
    private int locationInterval1;
    @Expose
    @SerializedName("location_interval2")
    private int locationInterval2;
    @Expose
    @SerializedName("location_interval3")
    private int locationInterval3;
    /**
     * Holds whatever value was last written by Gson, a setter or the largest constructor; this
     * object does not refresh it by itself.
     */
    @Expose
    @SerializedName("onlineStatus")
    private int onlineStatus;// 在线状态
    /**
     * supportStory is the last parameter of the largest constructor, and no other constructor sets
     * it.
     */
    @Expose
    @SerializedName("support_story")
    private int supportStory;// 讲故事

    /**
     * The accessors below validate nothing: a setter stores the given reference or int as is,
     * including null, and a getter returns the stored value.
     */
    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getVendor() {
        return vendor;
    }

    public void setVendor(int vendor) {
        this.vendor = vendor;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvator() {
        return avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getIdentity() {
        return identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    /**
     * Flag getters return the raw int, which nothing here limits to 0 or 1, so a value such as 2
     * read from JSON passes through unchanged.
     */
    public int getSupportVideoCall() {
        return supportVideoCall;
    }

    public void setSupportVideoCall(int supportVideoCall) {
        this.supportVideoCall = supportVideoCall;
    }

    public int getSupportStep() {
        return supportStep;
    }

    public void setSupportStep(int supportStep) {
        this.supportStep = supportStep;
    }

    public int getSupportPhoto() {
        return supportPhoto;
    }

    public void setSupportPhoto(int supportPhoto) {
        this.supportPhoto = supportPhoto;
    }

    public int getSupportFindDevice() {
        return supportFindDevice;
    }

    public void setSupportFindDevice(int supportFindDevice) {
        this.supportFindDevice = supportFindDevice;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public int getWaitDuration() {
        return waitDuration;
    }

    public void setWaitDuration(int waitDuration) {
        this.waitDuration = waitDuration;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * Reads the field filled from key support_costFlow, not a key named after the getter.
     */
    public int getSupportFlow() {
        return supportFlow;
    }

    public void setSupportFlow(int supportFlow) {
        this.supportFlow = supportFlow;
    }


    public int getSupportReward() {
        return supportReward;
    }

    public void setSupportReward(int supportReward) {
        this.supportReward = supportReward;
    }

    public int getSupportRecharge() {
        return supportRecharge;
    }

    public void setSupportRecharge(int supportRecharge) {
        this.supportRecharge = supportRecharge;
    }

    public int getSupportTemperature() {
        return supportTemperature;
    }

    public void setSupportTemperature(int supportTemperature) {
        this.supportTemperature = supportTemperature;
    }

    public int getSupportHeartRate() {
        return supportHeartRate;
    }

    public void setSupportHeartRate(int supportHeartRate) {
        this.supportHeartRate = supportHeartRate;
    }

    public int getSupportWiFi() {
        return supportWiFi;
    }

    public void setSupportWiFi(int supportWiFi) {
        this.supportWiFi = supportWiFi;
    }

    public int getSupportTiming() {
        return supportTiming;
    }

    public void setSupportTiming(int supportTiming) {
        this.supportTiming = supportTiming;
    }

    public int getSupportWhiteList() {
        return supportWhiteList;
    }

    public void setSupportWhiteList(int supportWhiteList) {
        this.supportWhiteList = supportWhiteList;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getSupportCallPhone() {
        return supportCallPhone;
    }

    public void setSupportCallPhone(int supportCallPhone) {
        this.supportCallPhone = supportCallPhone;
    }

    public int getSupportMonitor() {
        return supportMonitor;
    }

    public void setSupportMonitor(int supportMonitor) {
        this.supportMonitor = supportMonitor;
    }

    public int getSupportAlarm() {
        return supportAlarm;
    }

    public void setSupportAlarm(int supportAlarm) {
        this.supportAlarm = supportAlarm;
    }

    public int getSupportDisturb() {
        return supportDisturb;
    }

    public void setSupportDisturb(int supportDisturb) {
        this.supportDisturb = supportDisturb;
    }

    public int getSupportSOS() {
        return supportSOS;
    }

    public void setSupportSOS(int supportSOS) {
        this.supportSOS = supportSOS;
    }

    public int getSupportSafeArea() {
        return supportSafeArea;
    }

    public void setSupportSafeArea(int supportSafeArea) {
        this.supportSafeArea = supportSafeArea;
    }

    public int getSupportChat() {
        return supportChat;
    }

    public void setSupportChat(int supportChat) {
        this.supportChat = supportChat;
    }

    public int getOpDialSwitch() {
        return opDialSwitch;
    }

    public void setOpDialSwitch(int opDialSwitch) {
        this.opDialSwitch = opDialSwitch;
    }

    public int getSupportFamily() {
        return supportFamily;
    }

    public void setSupportFamily(int supportFamily) {
        this.supportFamily = supportFamily;
    }

    /**
     * Returns only the support_healthCode value; the support_hsCode value comes from
     * getSupportHsCode.
     */
    public int getSupportHealthCode() {
        return supportHealthCode;
    }

    public void setSupportHealthCode(int supportHealthCode) {
        this.supportHealthCode = supportHealthCode;
    }

    public int getSupportBTAvoidLosing() {
        return supportBTAvoidLosing;
    }

    public void setSupportBTAvoidLosing(int supportBTAvoidLosing) {
        this.supportBTAvoidLosing = supportBTAvoidLosing;
    }

    /**
     * Independent of getSupportHealthCode; the two can disagree if the JSON gives different
     * values.
     */
    public int getSupportHsCode() {
        return supportHsCode;
    }

    public void setSupportHsCode(int supportHsCode) {
        this.supportHsCode = supportHsCode;
    }

    public int getSupportSchedul() {
        return supportSchedul;
    }

    public void setSupportSchedul(int supportSchedul) {
        this.supportSchedul = supportSchedul;
    }

    public int getSupportNavigator() {
        return supportNavigator;
    }

    public void setSupportNavigator(int supportNavigator) {
        this.supportNavigator = supportNavigator;
    }

    public int getSupportHHT() {
        return supportHHT;
    }

    public void setSupportHHT(int supportHHT) {
        this.supportHHT = supportHHT;
    }

    public int getSupportDownDial() {
        return supportDownDial;
    }

    public void setSupportDownDial(int supportDownDial) {
        this.supportDownDial = supportDownDial;
    }

    public int getSupportBlood() {
        return supportBlood;
    }

    public void setSupportBlood(int supportBlood) {
        this.supportBlood = supportBlood;
    }

    public int getSupportOxygen() {
        return supportOxygen;
    }

    public void setSupportOxygen(int supportOxygen) {
        this.supportOxygen = supportOxygen;
    }

    public int getOpTimeSwitch() {
        return opTimeSwitch;
    }

    public void setOpTimeSwitch(int opTimeSwitch) {
        this.opTimeSwitch = opTimeSwitch;
    }

    public int getOpGpsSwitch() {
        return opGpsSwitch;
    }

    public void setOpGpsSwitch(int opGpsSwitch) {
        this.opGpsSwitch = opGpsSwitch;
    }

    public int getOpRejectStrangeCall() {
        return opRejectStrangeCall;
    }

    public void setOpRejectStrangeCall(int opRejectStrangeCall) {
        this.opRejectStrangeCall = opRejectStrangeCall;
    }

    public int getOpLocationMode() {
        return opLocationMode;
    }

    public void setOpLocationMode(int opLocationMode) {
        this.opLocationMode = opLocationMode;
    }

    /**
     * Returns null when the object came from any constructor but the largest and neither a setter
     * nor the JSON supplied a value.
     */
    public String getLocationModel1() {
        return locationModel1;
    }

    public void setLocationModel1(String locationModel1) {
        this.locationModel1 = locationModel1;
    }

    public String getLocationModel2() {
        return locationModel2;
    }

    public void setLocationModel2(String locationModel2) {
        this.locationModel2 = locationModel2;
    }

    public String getLocationModel3() {
        return locationModel3;
    }

    public void setLocationModel3(String locationModel3) {
        this.locationModel3 = locationModel3;
    }

    public int getLocationInterval1() {
        return locationInterval1;
    }

    public void setLocationInterval1(int locationInterval1) {
        this.locationInterval1 = locationInterval1;
    }

    public int getLocationInterval2() {
        return locationInterval2;
    }

    public void setLocationInterval2(int locationInterval2) {
        this.locationInterval2 = locationInterval2;
    }

    public int getLocationInterval3() {
        return locationInterval3;
    }

    public void setLocationInterval3(int locationInterval3) {
        this.locationInterval3 = locationInterval3;
    }

    /**
     * Returns 0 both when the JSON said 0 and when the key was absent; this class cannot tell the
     * two apart.
     */
    public int getOnlineStatus() {
        return onlineStatus;
    }

    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public int getSupportStory() {
        return supportStory;
    }

    public void setSupportStory(int supportStory) {
        this.supportStory = supportStory;
    }

    /**
     * Fills only the identity fields and model; every support_*, op*, video and location field
     * stays 0 or null. For example, an object built with vendor 1 and any strings returns 0 from
     * getSupportChat and null from getVideoId.
     */
    public ChatGroupDevicesInfo(String imei, String avator, String name, int vendor, String phone, String groupid,
                                String identity, String sex, String model) {
        this.imei = imei;
        this.avator = avator;
        this.name = name;
        this.vendor = vendor;
        this.phone = phone;
        this.groupid = groupid;
        this.identity = identity;
        this.sex = sex;
        this.model = model;
    }

    /**
     * Adds the first seven capability flags and the video-call fields, with model moved to last.
     * supportVideoCall through waitDuration are nine ints in a row, so swapping two of them still
     * compiles and silently shifts values into the wrong flags. The temperature, heart rate, WiFi
     * and timing flags, and everything from opDialSwitch on, stay 0 or null.
     */
    public ChatGroupDevicesInfo(String imei, String avator, String name, int vendor, String phone, String groupid,
                                String identity, String sex, int supportVideoCall,
                                int supportStep, int supportPhoto, int supportFindDevice, int supportFlow,
                                int supportReward, int supportRecharge, int videoTime, int waitDuration, String videoId,
                                String model) {
        this.imei = imei;
        this.avator = avator;
        this.name = name;
        this.vendor = vendor;
        this.phone = phone;
        this.groupid = groupid;
        this.identity = identity;
        this.sex = sex;
        this.supportVideoCall = supportVideoCall;
        this.supportStep = supportStep;
        this.supportPhoto = supportPhoto;
        this.supportFindDevice = supportFindDevice;
        this.supportFlow = supportFlow;
        this.supportReward = supportReward;
        this.supportRecharge = supportRecharge;
        this.videoTime = videoTime;
        this.waitDuration = waitDuration;
        this.videoId = videoId;
        this.model = model;
    }

    /**
     * Same as the 19-argument form, but with supportTemperature, supportHeartRate, supportWiFi and
     * supportTiming inserted before videoTime. That makes 13 consecutive int parameters, from
     * supportVideoCall to waitDuration, so dropping or repeating one shifts every later value
     * without a compile error. Fields from opDialSwitch on still stay 0 or null.
     */
    public ChatGroupDevicesInfo(String imei, String avator, String name, int vendor, String phone, String groupid,
                                String identity, String sex, int supportVideoCall,
                                int supportStep, int supportPhoto, int supportFindDevice, int supportFlow,
                                int supportReward, int supportRecharge, int supportTemperature, int supportHeartRate, int supportWiFi,
                                int supportTiming, int videoTime, int waitDuration, String videoId,
                                String model) {
        this.imei = imei;
        this.avator = avator;
        this.name = name;
        this.vendor = vendor;
        this.phone = phone;
        this.groupid = groupid;
        this.identity = identity;
        this.sex = sex;
        this.supportVideoCall = supportVideoCall;
        this.supportStep = supportStep;
        this.supportPhoto = supportPhoto;
        this.supportFindDevice = supportFindDevice;
        this.supportFlow = supportFlow;
        this.supportReward = supportReward;
        this.supportRecharge = supportRecharge;
        this.supportTemperature = supportTemperature;
        this.supportHeartRate = supportHeartRate;
        this.supportWiFi = supportWiFi;
        this.supportTiming = supportTiming;
        this.videoTime = videoTime;
        this.waitDuration = waitDuration;
        this.videoId = videoId;
        this.model = model;
    }

    /**
     * Sets every field. model comes right after sex here rather than last, so argument lists
     * copied from a shorter overload need reordering. After videoId come 24 consecutive ints, from
     * opDialSwitch to opLocationMode, then three location strings and five more ints, so any
     * positional slip inside those runs assigns values to the wrong flags with no compile error.
     */
    public ChatGroupDevicesInfo(String imei, String avator, String name, int vendor, String phone, String groupid,
                                String identity, String sex, String model, int supportVideoCall,
                                int supportStep, int supportPhoto, int supportFindDevice, int supportFlow,
                                int supportReward, int supportRecharge, int supportTemperature, int supportHeartRate, int supportWiFi,
                                int supportTiming, int videoTime, int waitDuration, String videoId, int opDialSwitch, int supportWhiteList,
                                int supportFamily, int supportHealthCode, int deviceType, int supportCallPhone, int supportMonitor,
                                int supportAlarm, int supportDisturb, int supportSOS, int supportSafeArea, int supportChat,
                                int supportBTAvoidLosing, int supportHsCode, int supportSchedul,int supportHHT,
                                int supportNavigator,int supportDownDial,int supportBlood,int supportOxygen,
                                int opTimeSwitch, int opGpsSwitch, int opRejectStrangeCall, int opLocationMode, String locationModel1,
                                String locationModel2, String locationModel3, int locationInterval1, int locationInterval2,
                                int locationInterval3, int onlineStatus, int supportStory) {
        this.imei = imei;
        this.avator = avator;
        this.name = name;
        this.vendor = vendor;
        this.phone = phone;
        this.groupid = groupid;
        this.identity = identity;
        this.sex = sex;
        this.model = model;

        // Sets the same fields, in the same order, as the 23-argument constructor.
        this.supportVideoCall = supportVideoCall;
        this.supportStep = supportStep;
        this.supportPhoto = supportPhoto;
        this.supportFindDevice = supportFindDevice;
        this.supportFlow = supportFlow;
        this.supportReward = supportReward;
        this.supportRecharge = supportRecharge;
        this.supportTemperature = supportTemperature;
        this.supportHeartRate = supportHeartRate;
        this.supportWiFi = supportWiFi;
        this.supportTiming = supportTiming;
        this.videoTime = videoTime;
        this.waitDuration = waitDuration;
        this.videoId = videoId;

        // No other argument constructor sets the fields assigned from here on; every other
        // construction path leaves them at 0 or null until Gson or a setter writes them.
        this.opDialSwitch = opDialSwitch;
        this.supportWhiteList = supportWhiteList;
        this.supportFamily = supportFamily;
        this.supportHealthCode = supportHealthCode;
        this.deviceType = deviceType;
        this.supportCallPhone = supportCallPhone;
        this.supportMonitor = supportMonitor;
        this.supportAlarm = supportAlarm;
        this.supportDisturb = supportDisturb;
        this.supportSOS = supportSOS;
        this.supportSafeArea = supportSafeArea;
        this.supportChat = supportChat;
        this.supportBTAvoidLosing = supportBTAvoidLosing;
        this.supportHsCode = supportHsCode;
        this.supportSchedul = supportSchedul;
        this.supportHHT = supportHHT;
        this.supportNavigator = supportNavigator;
        this.supportDownDial = supportDownDial;
        this.supportBlood = supportBlood;
        this.supportOxygen = supportOxygen;
        this.opTimeSwitch = opTimeSwitch;
        this.opGpsSwitch = opGpsSwitch;
        this.opRejectStrangeCall = opRejectStrangeCall;
        this.opLocationMode = opLocationMode;
        this.locationModel1 = locationModel1;
        this.locationModel2 = locationModel2;
        this.locationModel3 = locationModel3;
        this.locationInterval1 = locationInterval1;
        this.locationInterval2 = locationInterval2;
        this.locationInterval3 = locationInterval3;
        this.onlineStatus = onlineStatus;
        this.supportStory = supportStory;
    }

    /**
     * Empty constructor Gson can use before filling fields by reflection; any key absent from the
     * JSON leaves its field at 0 or null.
     */
    public ChatGroupDevicesInfo() {
    }
}
