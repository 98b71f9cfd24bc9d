/*
 * Gson-mapped response with unread counters and the most recent message in LastData, whose
 * getDescription turns raw fields into display text. getDescription first replaces name with the
 * device name stored locally for the same imei. It then maps type to a numeric flag and builds
 * description and title, plus description2 for one case. getTitle and getDescription2 only return
 * those built values, so they hold something only after getDescription has run.
 */
package com.midezo.deviceinfo.rxretrofit.response;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;
import com.lk.baselibrary.dao.gen.DeviceInfoDao;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.LogUtil;

public class MessageCountResponse extends BaseResponse {

    /**
     * Boxed Integer fields stay null when a key is absent from the JSON, where a primitive would
     * read 0.
     */
    @Expose
    private Integer count;
    @Expose
    private Integer attentionCount;//未处理关注信息
    @Expose
    private Integer notificationCount;//未处理的管理员转让信息与系统消息
    @Expose
    private Integer messageCount;//未读消息

    @Expose
    private LastData lastData;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(Integer attentionCount) {
        this.attentionCount = attentionCount;
    }

    public Integer getNotificationCount() {
        return notificationCount;
    }

    public void setNotificationCount(Integer notificationCount) {
        this.notificationCount = notificationCount;
    }

    public Integer getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(Integer messageCount) {
        this.messageCount = messageCount;
    }

    public LastData getLastData() {
        return lastData;
    }

    public void setLastData(LastData lastData) {
        this.lastData = lastData;
    }

    public static class LastData {

        @Expose
        public String id;

        @Expose
        public String type;
        private String description;

        @Expose
        public String openid;
        @Expose
        public String phone;
        @Expose
        public String messageType;
        @Expose
        public String action;
        @Expose
        public String name;
        @Expose
        public String imei;
        @Expose
        public String battery;
        @Expose
        public Integer read;
        /**
         * The timestamp is parsed as a Double, not a long.
         */
        @Expose
        public Double timestamp;
        @Expose
        public String content;
        @Expose
        public String address;
        @Expose
        public String railName;

        private String title;
        private String description2;

        public String getTitle() {
            return title;
        }

        public String getDescription2() {
            return description2;
        }

        public String getDescription() {
            int flag = -1;
            try {
                // When no single row matches the imei, the lookup throws and the catch leaves name
                // as the server sent it.
                this.name = GreenDaoManager.getInstance().getSession().getDeviceInfoDao().queryBuilder()
                        .where(DeviceInfoDao.Properties.Imei.eq(imei)).build().unique().getName();
            } catch (Exception e) {
                LogUtil.e("本地获取名称出错");
            }
            // Each known type string maps to a flag from 0 to 11. Any other value gives -1, which
            // the second switch leaves untouched, so description and title keep whatever they held
            // before, null on first use.
            switch (type) {
                case "identityTransfered"://管理员转让给我
                    flag = 1;
                    break;
                case "systemUpdate"://系统更新
                    flag = 2;
                    break;
                case "unbind"://解绑定设备
                    flag = 3;
                    break;
                case "applicationRrecord"://申请关注设备记录
                    flag = 4;
                    break;
                case "checkResults"://管理员审核关注设备申请结果
                    flag = 5;
                    break;
                case "checkedResults"://关注设备申请的审核结果
                    flag = 6;
                    break;
                case "applicationOvertime"://申请过期
                    flag = 7;
                    break;
                case "lowBattery"://低电报警
                    flag = 8;
                    break;
                case "rail"://区域报警
                    flag = 9;
                    break;
                case "sms"://新短信
                    flag = 10;
                    break;
                case "sos"://新sos
                    flag = 11;
                    break;
                case "identityTransfer"://转移记录
                    flag = 0;
                    break;
                default:
                    flag = -1;
                    break;
            }
            // Example: type lowBattery with name Watch and battery 20 gives flag 8, description
            // 【Watch】设备当前电量20% and title 低电报警.
            switch (flag) {
                case 0:
                    description = "您将 " + name + " (" + imei + ") 的管理员转让给用户 (" + phone + ")";
                    title = "管理员转让记录";
                    break;
                case 1:
                    description = name + " (" + imei + ") 的管理员 (" + phone + ") 把管理员转让给你";
                    title = "管理员转让记录";
                    break;
                case 2:
                    description = content;//无imei
                    title = "系统通知";
                    break;
                case 3:
                    description = name + " (" + imei + ") 的管理员将您对 (" + name + ")的关注删除了";
                    title = "系统通知";
                    break;
                case 4:
                    description = "用户 (" + phone + ") 申请关注【" + name + "】设备";
                    title = "申请关注设备记录";
                    break;
                case 5:
                    description = "用户 (" + phone + ") 申请关注【" + name + "】设备";
                    // Only this case fills description2. An action of agree picks the agreed
                    // wording; any other value, null included, picks the refused one.
                    if ("agree".equals(action)) {
                        description2 = "您已同意用户 (" + phone + ") 关注设备";
                    } else {
                        description2 = "您已拒绝用户 (" + phone + ") 关注设备";
                    }
                    title = "申请关注设备记录";
                    break;
                case 6:
                    // As above, anything but agree counts as a refusal; this text names the imei
                    // rather than the device name.
                    if ("agree".equals(action)) {
                        description = "设备 (" + imei + ") 的管理员同意您关注设备";
                    } else {
                        description = "设备 (" + imei + ") 的管理员拒绝您关注设备";
                    }
                    title = "申请关注设备记录";
                    break;
                case 7:
                    description = "用户 (" + phone + ") 申请关注【" + name + "】设备,记录未及时处理,已失效";
                    title = "申请记录失效";
                    break;
                case 8://低电报警
                    description = "【" + name + "】设备当前电量" + battery + "%";
                    title = "低电报警";
                    break;
                case 9://区域报警
                    // Only the exact action enter reads as entering; every other value, null
                    // included, reads as leaving.
                    if ("enter".equals(action)) {
                        description = "【" + name + "】设备进入安全区域【" + railName + "】";
                    } else {
                        description = "【" + name + "】设备离开安全区域【" + railName + "】";
                    }
                    title = "区域报警";
                    break;
                case 10://新短信信息
                    description = "【" + name + "】设备收到短信【" + content + "】";
                    title = "新短信";
                    break;
                case 11://SOS报警
                    description = "【" + name + "】设备触发SOS！\n当前位置：" + address;
                    title = "SOS报警";
                    break;
                default:
                    break;
            }
            // Returns the field, so the text is whatever the last call with a known type built.
            return description;
        }
    }
}
