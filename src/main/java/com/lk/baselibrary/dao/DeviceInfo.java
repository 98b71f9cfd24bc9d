/*
 * Describes one bound watch, both as a stored row and as a parsed server object. It holds identity
 * and profile strings, int feature flags whose notes give 0 as off and 1 as on, device switches,
 * three location-mode slots, and a few fields that live only in memory for list display. A Gson
 * set to read only exposed fields reads the @Expose fields, taking the key from @SerializedName
 * where present and from the field name otherwise. Detail data sits in JuHuoDeviceInfo and is
 * reached through getJuHuoDeviceInfo, which needs a DaoSession passed in through __setDaoSession
 * and caches the loaded record against the imei it was loaded for.
 */
package com.lk.baselibrary.dao;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.dao.gen.JuHuoDeviceInfoDao;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.ToOne;
import org.greenrobot.greendao.annotation.Transient;

/**
 * 本地保存的手表设备，表 DEVICE_INFO，主键 imei。字段顺序与 DeviceInfoDao 的列顺序一致，
 * 全参构造方法的参数也按这个顺序排列。服务器返回的设备 JSON 也解析到这里，键名与
 * ChatGroupDevicesInfo 相同。
 */
@Entity
public class DeviceInfo {

    /**
     * Primary key of this table and join key of the detail relation: the detail record is looked
     * up by this same string, and any change here makes the next getJuHuoDeviceInfo load again.
     */
    @Id
    @Expose
    private String imei;// 设备imei
    @Expose
    private String openid;// 绑定该设备的用户openid
    @Expose
    private int vendor;// 厂商
    @Expose
    private String name;// 设备的名称
    @Expose
    private String phone;// 设备的电话号码
    @Expose
    private String avator;// 设备头像
    /**
     * Also a column of UserInfo; each copy is written on its own.
     */
    @Expose
    private String groupid;// 群组号码
    @Expose
    private String sex;// 性别
    /**
     * Compared as a string: only the exact text "admin" marks the current user as manager of this
     * watch; any other value, including null from a missing key, does not.
     */
    @Expose
    private String identity;// 当前用户对该设备的身份，admin为管理员
    @Expose
    private String model;// 型号
    /**
     * Both counts are stored as the server sends them; nothing in this class recomputes them from
     * local rows.
     */
    @Expose
    private int accountNum;// 绑定的用户数
    @Expose
    private int chatGroupNum;// 群聊人数
    /**
     * The JSON key differs from the field name: Gson fills this from "support_video", so renaming
     * the field keeps parsing intact but changing the annotation does not. A response without the
     * key leaves 0, meaning no video call.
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
     * Read from "support_costFlow"; searching the JSON for a key like the field name will not find
     * it.
     */
    @Expose
    @SerializedName("support_costFlow")
    private int supportFlow;// 是否支持高级版流量,0为不支持，1为支持
    /**
     * Read from "support_flower", whose wording does not match the field name.
     */
    @Expose
    @SerializedName("support_flower")
    private int supportReward;// 是否支持享受返利 0 不支持， 1 支持
    @Expose
    @SerializedName("support_voucherCenter")
    private int supportRecharge;// 是否支持云充值 0 不支持， 1 支持
    @Expose
    @SerializedName("support_temperature")
    private int supportTemperature;// 是否支持测温 0 不支持， 1 支持
    @Expose
    @SerializedName("support_heartRate")
    private int supportHeartRate;// 是否支持测心率 0 不支持， 1 支持
    @Expose
    @SerializedName("support_wifi")
    private int supportWiFi;// 是否支持WIFI 0 不支持， 1 支持
    /**
     * The key "support_timingSwitch" is shortened in the field name; like the other support flags
     * it holds 0 or 1.
     */
    @Expose
    @SerializedName("support_timingSwitch")
    private int supportTiming;// 是否支持定时开关机 0 不支持， 1 支持
    @Expose
    private int videoTime;// 视频通话的时间
    @Expose
    private int waitDuration;// 视频通话的等待时间
    @Expose
    private String videoId;// 视频通话的视频号
    /**
     * A point in time rather than a length; 0, the default of a new object or of a missing key,
     * lies before any real end time.
     */
    @Expose
    private long countTimeEndMillions;// 倒计时结束的时间，单位毫秒
    @Expose
    private int opDialSwitch;// 通话开关
    @Expose
    @SerializedName("support_whiteList")
    private int supportWhiteList;// 白名单开关
    @Expose
    private int deviceType;// 设备类型
    @Expose
    @SerializedName("support_family")
    private int supportFamily;// 亲情号码
    @Expose
    @SerializedName("support_healthCode")
    private int supportHealthCode;// 健康码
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
    /**
     * The key keeps the mixed case "support_BT_Avoid_Losing"; Gson matches keys case-sensitively,
     * so a lowercase key from the server would leave 0.
     */
    @Expose
    @SerializedName("support_BT_Avoid_Losing")
    private int supportBTAvoidLosing;// 是否支持手机防丢器
    /**
     * A second health-code flag, parsed from "support_hsCode" and stored in its own column apart
     * from supportHealthCode, which comes from "support_healthCode"; the two are never merged
     * here.
     */
    @Expose
    @SerializedName("support_hsCode")
    private int supportHsCode;// 是否支持健康码,0为不支持，1为支持
    /**
     * The field and the key both spell it "schedul"; changing the spelling in the annotation would
     * stop the value being read.
     */
    @Expose
    @SerializedName("support_schedul")
    private int supportSchedul;// 是否支持课程表，0为不支持，1为支持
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
    /**
     * The annotation names the same key as the field, so it changes nothing today but keeps the
     * key "opTimeSwitch" if the field is renamed.
     */
    @Expose
    @SerializedName("opTimeSwitch")
    private int opTimeSwitch;// 对时开关
    @Expose
    @SerializedName("opGpsSwitch")
    private int opGpsSwitch;// GPS开关
    @Expose
    @SerializedName("opRejectStrangeCall")
    private int opRejectStrangeCall;// 是否拒绝陌生号码
    /**
     * Also a field of JuHuoDeviceInfo; the two copies are updated separately.
     */
    @Expose
    @SerializedName("opLocationMode")
    private int opLocationMode;// 定位模式
    /**
     * The three locationModelN strings pair by number with locationIntervalN below, slot 1 with
     * interval 1 and so on; JuHuoDeviceInfo reads the same keys into fields with underscore names.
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
     * The intervals are ints with no unit stated here; a missing key leaves 0.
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
     * Copied as received; nothing in this class refreshes it, so a stored row shows the state from
     * the last save.
     */
    @Expose
    @SerializedName("onlineStatus")
    private int onlineStatus;// 在线状态
    @Expose
    @SerializedName("support_story")
    private int supportStory;// 讲故事

    /*
     * 以下字段只在内存中使用，不保存到数据库。
     */
    @Transient
    public int battery;// 电量
    @Transient
    public boolean isSelected;// 在设备列表里是否选中
    /**
     * Holds an Android resource id; 0 is never a valid resource id and is the value until
     * something sets it.
     */
    @Transient
    public int locTypeResId;// 定位方式的图标
    @Transient
    public String locTime;// 最后定位时间
    @Transient
    public String address;// 最后定位地址

    /**
     * 按 imei 关联的 JU_HUO_DEVICE_INFO 记录，第一次 getJuHuoDeviceInfo 时才加载。
     */
    @ToOne(joinProperty = "imei")
    private JuHuoDeviceInfo juHuoDeviceInfo;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * The imei for which juHuoDeviceInfo was last loaded or set; null means it was never resolved.
     * It and daoSession are Java transient, so Gson skips both by default.
     */
    private transient String juHuoDeviceInfo__resolvedKey;

    /**
     * Takes every stored field in declaration order and leaves the in-memory fields, the session
     * and the relation cache unset, so the detail record loads lazily on first access. Most
     * parameters are adjacent ints, so swapping two of them, such as supportBlood and
     * supportOxygen, still compiles and silently stores each value in the other column.
     */
    public DeviceInfo(String imei, String openid, int vendor, String name,
            String phone, String avator, String groupid, String sex,
            String identity, String model, int accountNum, int chatGroupNum,
            int supportVideoCall, int supportStep, int supportPhoto, int supportFindDevice,
            int supportFlow, int supportReward, int supportRecharge, int supportTemperature,
            int supportHeartRate, int supportWiFi, int supportTiming, int videoTime,
            int waitDuration, String videoId, long countTimeEndMillions, int opDialSwitch,
            int supportWhiteList, int deviceType, int supportFamily, int supportHealthCode,
            int supportCallPhone, int supportMonitor, int supportAlarm, int supportDisturb,
            int supportSOS, int supportSafeArea, int supportChat, int supportBTAvoidLosing,
            int supportHsCode, int supportSchedul, int supportHHT, int supportNavigator,
            int supportDownDial, int supportBlood, int supportOxygen, int opTimeSwitch,
            int opGpsSwitch, int opRejectStrangeCall, int opLocationMode, String locationModel1,
            String locationModel2, String locationModel3, int locationInterval1, int locationInterval2,
            int locationInterval3, int onlineStatus, int supportStory) {
        this.imei = imei;
        this.openid = openid;
        this.vendor = vendor;
        this.name = name;
        this.phone = phone;
        this.avator = avator;
        this.groupid = groupid;
        this.sex = sex;
        this.identity = identity;
        this.model = model;
        this.accountNum = accountNum;
        this.chatGroupNum = chatGroupNum;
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
        this.countTimeEndMillions = countTimeEndMillions;
        this.opDialSwitch = opDialSwitch;
        this.supportWhiteList = supportWhiteList;
        this.deviceType = deviceType;
        this.supportFamily = supportFamily;
        this.supportHealthCode = supportHealthCode;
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
     * Leaves strings null and numbers 0, the same as a JSON object without those keys, so every
     * support flag reads as unsupported until it is set.
     */
    public DeviceInfo() {
    }

    public String getImei() {
        return this.imei;
    }

    /**
     * Changing the key here does not clear the cached detail record; getJuHuoDeviceInfo notices
     * that the new imei differs from juHuoDeviceInfo__resolvedKey and loads again.
     */
    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getOpenid() {
        return this.openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public int getVendor() {
        return this.vendor;
    }

    public void setVendor(int vendor) {
        this.vendor = vendor;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvator() {
        return this.avator;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public String getGroupid() {
        return this.groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getSex() {
        return this.sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIdentity() {
        return this.identity;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public String getModel() {
        return this.model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getAccountNum() {
        return this.accountNum;
    }

    public void setAccountNum(int accountNum) {
        this.accountNum = accountNum;
    }

    public int getChatGroupNum() {
        return this.chatGroupNum;
    }

    public void setChatGroupNum(int chatGroupNum) {
        this.chatGroupNum = chatGroupNum;
    }

    /**
     * Returns the raw int; only 0 and 1 have a stated meaning, so a caller testing == 1 and a
     * caller testing != 0 disagree on any other value.
     */
    public int getSupportVideoCall() {
        return this.supportVideoCall;
    }

    /**
     * Accepts any int; no check limits flags to 0 or 1.
     */
    public void setSupportVideoCall(int supportVideoCall) {
        this.supportVideoCall = supportVideoCall;
    }

    public int getSupportStep() {
        return this.supportStep;
    }

    public void setSupportStep(int supportStep) {
        this.supportStep = supportStep;
    }

    public int getSupportPhoto() {
        return this.supportPhoto;
    }

    public void setSupportPhoto(int supportPhoto) {
        this.supportPhoto = supportPhoto;
    }

    public int getSupportFindDevice() {
        return this.supportFindDevice;
    }

    public void setSupportFindDevice(int supportFindDevice) {
        this.supportFindDevice = supportFindDevice;
    }

    public int getSupportFlow() {
        return this.supportFlow;
    }

    public void setSupportFlow(int supportFlow) {
        this.supportFlow = supportFlow;
    }

    public int getSupportReward() {
        return this.supportReward;
    }

    public void setSupportReward(int supportReward) {
        this.supportReward = supportReward;
    }

    public int getSupportRecharge() {
        return this.supportRecharge;
    }

    public void setSupportRecharge(int supportRecharge) {
        this.supportRecharge = supportRecharge;
    }

    public int getSupportTemperature() {
        return this.supportTemperature;
    }

    public void setSupportTemperature(int supportTemperature) {
        this.supportTemperature = supportTemperature;
    }

    public int getSupportHeartRate() {
        return this.supportHeartRate;
    }

    public void setSupportHeartRate(int supportHeartRate) {
        this.supportHeartRate = supportHeartRate;
    }

    public int getSupportWiFi() {
        return this.supportWiFi;
    }

    public void setSupportWiFi(int supportWiFi) {
        this.supportWiFi = supportWiFi;
    }

    public int getSupportTiming() {
        return this.supportTiming;
    }

    public void setSupportTiming(int supportTiming) {
        this.supportTiming = supportTiming;
    }

    public int getVideoTime() {
        return this.videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    public int getWaitDuration() {
        return this.waitDuration;
    }

    public void setWaitDuration(int waitDuration) {
        this.waitDuration = waitDuration;
    }

    public String getVideoId() {
        return this.videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /**
     * To get the time left, subtract the current time in ms: an end of 1,000,060,000 read at
     * 1,000,000,000 leaves 60,000 ms, one minute; a result at or below 0 means the countdown is
     * over.
     */
    public long getCountTimeEndMillions() {
        return this.countTimeEndMillions;
    }

    public void setCountTimeEndMillions(long countTimeEndMillions) {
        this.countTimeEndMillions = countTimeEndMillions;
    }

    public int getOpDialSwitch() {
        return this.opDialSwitch;
    }

    public void setOpDialSwitch(int opDialSwitch) {
        this.opDialSwitch = opDialSwitch;
    }

    public int getSupportWhiteList() {
        return this.supportWhiteList;
    }

    public void setSupportWhiteList(int supportWhiteList) {
        this.supportWhiteList = supportWhiteList;
    }

    public int getDeviceType() {
        return this.deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getSupportFamily() {
        return this.supportFamily;
    }

    public void setSupportFamily(int supportFamily) {
        this.supportFamily = supportFamily;
    }

    public int getSupportHealthCode() {
        return this.supportHealthCode;
    }

    public void setSupportHealthCode(int supportHealthCode) {
        this.supportHealthCode = supportHealthCode;
    }

    public int getSupportCallPhone() {
        return this.supportCallPhone;
    }

    public void setSupportCallPhone(int supportCallPhone) {
        this.supportCallPhone = supportCallPhone;
    }

    public int getSupportMonitor() {
        return this.supportMonitor;
    }

    public void setSupportMonitor(int supportMonitor) {
        this.supportMonitor = supportMonitor;
    }

    public int getSupportAlarm() {
        return this.supportAlarm;
    }

    public void setSupportAlarm(int supportAlarm) {
        this.supportAlarm = supportAlarm;
    }

    public int getSupportDisturb() {
        return this.supportDisturb;
    }

    public void setSupportDisturb(int supportDisturb) {
        this.supportDisturb = supportDisturb;
    }

    public int getSupportSOS() {
        return this.supportSOS;
    }

    public void setSupportSOS(int supportSOS) {
        this.supportSOS = supportSOS;
    }

    public int getSupportSafeArea() {
        return this.supportSafeArea;
    }

    public void setSupportSafeArea(int supportSafeArea) {
        this.supportSafeArea = supportSafeArea;
    }

    public int getSupportChat() {
        return this.supportChat;
    }

    public void setSupportChat(int supportChat) {
        this.supportChat = supportChat;
    }

    public int getSupportBTAvoidLosing() {
        return this.supportBTAvoidLosing;
    }

    public void setSupportBTAvoidLosing(int supportBTAvoidLosing) {
        this.supportBTAvoidLosing = supportBTAvoidLosing;
    }

    public int getSupportHsCode() {
        return this.supportHsCode;
    }

    public void setSupportHsCode(int supportHsCode) {
        this.supportHsCode = supportHsCode;
    }

    public int getSupportSchedul() {
        return this.supportSchedul;
    }

    public void setSupportSchedul(int supportSchedul) {
        this.supportSchedul = supportSchedul;
    }

    public int getSupportHHT() {
        return this.supportHHT;
    }

    public void setSupportHHT(int supportHHT) {
        this.supportHHT = supportHHT;
    }

    public int getSupportNavigator() {
        return this.supportNavigator;
    }

    public void setSupportNavigator(int supportNavigator) {
        this.supportNavigator = supportNavigator;
    }

    public int getSupportDownDial() {
        return this.supportDownDial;
    }

    public void setSupportDownDial(int supportDownDial) {
        this.supportDownDial = supportDownDial;
    }

    public int getSupportBlood() {
        return this.supportBlood;
    }

    public void setSupportBlood(int supportBlood) {
        this.supportBlood = supportBlood;
    }

    public int getSupportOxygen() {
        return this.supportOxygen;
    }

    public void setSupportOxygen(int supportOxygen) {
        this.supportOxygen = supportOxygen;
    }

    public int getOpTimeSwitch() {
        return this.opTimeSwitch;
    }

    public void setOpTimeSwitch(int opTimeSwitch) {
        this.opTimeSwitch = opTimeSwitch;
    }

    public int getOpGpsSwitch() {
        return this.opGpsSwitch;
    }

    public void setOpGpsSwitch(int opGpsSwitch) {
        this.opGpsSwitch = opGpsSwitch;
    }

    public int getOpRejectStrangeCall() {
        return this.opRejectStrangeCall;
    }

    public void setOpRejectStrangeCall(int opRejectStrangeCall) {
        this.opRejectStrangeCall = opRejectStrangeCall;
    }

    public int getOpLocationMode() {
        return this.opLocationMode;
    }

    public void setOpLocationMode(int opLocationMode) {
        this.opLocationMode = opLocationMode;
    }

    public String getLocationModel1() {
        return this.locationModel1;
    }

    public void setLocationModel1(String locationModel1) {
        this.locationModel1 = locationModel1;
    }

    public String getLocationModel2() {
        return this.locationModel2;
    }

    public void setLocationModel2(String locationModel2) {
        this.locationModel2 = locationModel2;
    }

    public String getLocationModel3() {
        return this.locationModel3;
    }

    public void setLocationModel3(String locationModel3) {
        this.locationModel3 = locationModel3;
    }

    public int getLocationInterval1() {
        return this.locationInterval1;
    }

    public void setLocationInterval1(int locationInterval1) {
        this.locationInterval1 = locationInterval1;
    }

    public int getLocationInterval2() {
        return this.locationInterval2;
    }

    public void setLocationInterval2(int locationInterval2) {
        this.locationInterval2 = locationInterval2;
    }

    public int getLocationInterval3() {
        return this.locationInterval3;
    }

    public void setLocationInterval3(int locationInterval3) {
        this.locationInterval3 = locationInterval3;
    }

    public int getOnlineStatus() {
        return this.onlineStatus;
    }

    /**
     * Changes only this object; the stored row keeps the old value until the entity is saved
     * again.
     */
    public void setOnlineStatus(int onlineStatus) {
        this.onlineStatus = onlineStatus;
    }

    public int getSupportStory() {
        return this.supportStory;
    }

    public void setSupportStory(int supportStory) {
        this.supportStory = supportStory;
    }

    /** To-one relationship, resolved on first access. */
    public JuHuoDeviceInfo getJuHuoDeviceInfo() {
        // The relation key is the current imei, read fresh on every call so that a changed imei is
        // noticed.
        String __key = this.imei;
        // Loads only when nothing is cached or when the cached record belongs to another imei. A
        // lookup that finds no row still sets the resolved key, so the null result is kept and not
        // retried until imei changes; with a null imei the resolved key stays null and the lookup
        // runs on every call.
        if (juHuoDeviceInfo__resolvedKey == null || !juHuoDeviceInfo__resolvedKey.equals(__key)) {
            // 没有 session 的对象（例如 new 出来还没保存的）无法加载关联记录
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            // The lookup goes by primary key in JU_HUO_DEVICE_INFO, whose key is the same imei
            // string.
            JuHuoDeviceInfoDao targetDao = daoSession.getJuHuoDeviceInfoDao();
            JuHuoDeviceInfo juHuoDeviceInfoNew = targetDao.load(__key);
            // The query runs outside the lock; only the paired write of record and key is
            // synchronized, so the two change together with respect to setJuHuoDeviceInfo, which
            // locks on the same object.
            synchronized (this) {
                juHuoDeviceInfo = juHuoDeviceInfoNew;
                juHuoDeviceInfo__resolvedKey = __key;
            }
        }
        // May be null when no detail row exists for this imei.
        return juHuoDeviceInfo;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void setJuHuoDeviceInfo(JuHuoDeviceInfo juHuoDeviceInfo) {
        // Locks the same monitor as getJuHuoDeviceInfo, so the cached record and its key are
        // replaced in one step.
        synchronized (this) {
            this.juHuoDeviceInfo = juHuoDeviceInfo;
            // 关联键 imei 也是本表主键，不随关联记录改写：LEFT JOIN 查不到记录时这里传入 null，
            // imei 仍要保留
            juHuoDeviceInfo__resolvedKey = imei;
        }
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Must be set before getJuHuoDeviceInfo can load anything; a DeviceInfo made with new or
        // parsed by Gson has no session, and that method then throws DaoException.
        this.daoSession = daoSession;
    }
}
