/*
 * Gson model of the chat list reply, split into group chats and one-to-one watch chats, plus the
 * Parcelable nested types they carry. Each Parcelable here writes its fields in a fixed order in
 * writeToParcel, and its Parcel constructor reads them back in that same order, so a field added
 * to one must be added at the same place in the other. Nullable Integer and Double fields go
 * through writeValue and readValue so that a null survives the round trip. GroupInfo's urls field
 * is neither written nor read, so it comes back null after the object crosses an intent.
 */
package com.lk.baselibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * Reply of getway/chatGroups/message. Its chat entries are either a family group chat
 * (GroupInfo) or a one-to-one chat with a watch (SingleChatInfo); both are Parcelable so the chat
 * screens can get them as intent extras.
 */
public class AllChatInfoResponse extends BaseResponse {
    /**
     * Gson leaves this null when the reply has no groups array, and the same holds for singles.
     */
    @Expose
    private List<GroupInfo> groups;// 群聊
    @Expose
    private List<SingleChatInfo> singles;// 与手表的单聊

    public List<GroupInfo> getGroups() {
        return groups;
    }

    public List<SingleChatInfo> getSingles() {
        return singles;
    }

    /**
     * Common type of the chat list entries.
     */
    public abstract static class ChatInfo implements Parcelable {
        /**
         * Returns 0 because none of the chat types write file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }

    /**
     * Family group chat: its devices and members, the unread count and the last message.
     */
    public static class GroupInfo extends ChatInfo {
        @Expose
        private String groupid;
        @Expose
        private String name;
        /**
         * Boxed, so null means the reply carried no count; unboxing it directly throws
         * NullPointerException.
         */
        @Expose
        private Integer msgNum;
        @Expose
        private LastMessage message;
        @Expose
        private List<GroupChatDevice> devices;
        @Expose
        private List<GroupChatMember> members;
        /**
         * Joined avatar URLs of the combined head image, kept by the list adapter; not sent.
         */
        public transient String urls;

        /**
         * A group known only by its id (the chat notification carries no more).
         */
        public GroupInfo(String groupid) {
            // All other fields stay null, including the lists and the message, so their getters
            // return null for such a group.
            this.groupid = groupid;
        }

        protected GroupInfo(Parcel in) {
            groupid = in.readString();
            name = in.readString();
            // readValue restores a null msgNum that writeValue stored, which readInt could not do.
            msgNum = (Integer) in.readValue(Integer.class.getClassLoader());
            // readParcelable returns null when writeParcelable was given a null message.
            message = in.readParcelable(LastMessage.class.getClassLoader());
            // createTypedArrayList yields null when writeTypedList got a null list; otherwise it
            // builds each element through that type's CREATOR.
            devices = in.createTypedArrayList(GroupChatDevice.CREATOR);
            members = in.createTypedArrayList(GroupChatMember.CREATOR);
        }

        /**
         * Android looks this field up by name to rebuild a GroupInfo from a parcel, so it must
         * stay public static final and be named CREATOR.
         */
        public static final Creator<GroupInfo> CREATOR = new Creator<GroupInfo>() {
            @Override
            public GroupInfo createFromParcel(Parcel in) {
                return new GroupInfo(in);
            }

            @Override
            public GroupInfo[] newArray(int size) {
                return new GroupInfo[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the reads in GroupInfo(Parcel) field by field; any
            // mismatch shifts every later value.
            dest.writeString(groupid);
            dest.writeString(name);
            dest.writeValue(msgNum);
            // message may be null; writeParcelable records that, and the reader gets null back.
            dest.writeParcelable(message, flags);
            dest.writeTypedList(devices);
            dest.writeTypedList(members);
        }

        public String getGroupid() {
            return groupid;
        }

        public String getName() {
            return name;
        }

        public Integer getMsgNum() {
            return msgNum;
        }

        public LastMessage getMessage() {
            return message;
        }

        public List<GroupChatDevice> getDevices() {
            return devices;
        }

        public List<GroupChatMember> getMembers() {
            return members;
        }
    }

    /**
     * One-to-one chat with a watch.
     */
    public static class SingleChatInfo extends ChatInfo {
        @Expose
        private String imei;
        @Expose
        private String name;
        @Expose
        private String avator;
        @Expose
        private Integer msgNum;
        @Expose
        private LastMessage message;

        /**
         * Reads imei, name, avator, msgNum and message in the order writeToParcel writes them.
         */
        protected SingleChatInfo(Parcel in) {
            imei = in.readString();
            name = in.readString();
            avator = in.readString();
            msgNum = (Integer) in.readValue(Integer.class.getClassLoader());
            message = in.readParcelable(LastMessage.class.getClassLoader());
        }

        /**
         * Rebuilds a SingleChatInfo from the parcel that writeToParcel produced.
         */
        public static final Creator<SingleChatInfo> CREATOR = new Creator<SingleChatInfo>() {
            @Override
            public SingleChatInfo createFromParcel(Parcel in) {
                return new SingleChatInfo(in);
            }

            @Override
            public SingleChatInfo[] newArray(int size) {
                return new SingleChatInfo[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as SingleChatInfo(Parcel); the two must be kept in step.
            dest.writeString(imei);
            dest.writeString(name);
            dest.writeString(avator);
            dest.writeValue(msgNum);
            dest.writeParcelable(message, flags);
        }

        public String getImei() {
            return imei;
        }

        public String getName() {
            return name;
        }

        public String getAvator() {
            return avator;
        }

        public Integer getMsgNum() {
            return msgNum;
        }

        public LastMessage getMessage() {
            return message;
        }
    }

    /**
     * A watch in a group chat.
     */
    public static class GroupChatDevice implements Parcelable {
        @Expose
        private String imei;
        @Expose
        private String avator;

        /**
         * Reads imei and then avator, the order writeToParcel uses.
         */
        protected GroupChatDevice(Parcel in) {
            imei = in.readString();
            avator = in.readString();
        }

        /**
         * GroupInfo's createTypedArrayList uses this to rebuild each device of a group.
         */
        public static final Creator<GroupChatDevice> CREATOR = new Creator<GroupChatDevice>() {
            @Override
            public GroupChatDevice createFromParcel(Parcel in) {
                return new GroupChatDevice(in);
            }

            @Override
            public GroupChatDevice[] newArray(int size) {
                return new GroupChatDevice[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(imei);
            dest.writeString(avator);
        }

        public String getImei() {
            return imei;
        }

        public String getAvator() {
            return avator;
        }
    }

    /**
     * A parent account in a group chat.
     */
    public static class GroupChatMember implements Parcelable {
        @Expose
        private String avator;

        protected GroupChatMember(Parcel in) {
            avator = in.readString();
        }

        /**
         * GroupInfo's createTypedArrayList uses this to rebuild each member.
         */
        public static final Creator<GroupChatMember> CREATOR = new Creator<GroupChatMember>() {
            @Override
            public GroupChatMember createFromParcel(Parcel in) {
                return new GroupChatMember(in);
            }

            @Override
            public GroupChatMember[] newArray(int size) {
                return new GroupChatMember[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(avator);
        }

        public String getAvator() {
            return avator;
        }
    }

    /**
     * Last message of a chat: type 1 text, 2 picture, 3 voice, 4 emoji id; timestamp in seconds.
     */
    public static class LastMessage implements Parcelable {
        @Expose
        private int type;
        @Expose
        private String content;
        /**
         * Boxed, so a missing timestamp stays null instead of reading as 0.
         */
        @Expose
        private Double timestamp;

        /**
         * type is a primitive int and goes through readInt, while the Double timestamp uses
         * readValue so that a null is kept.
         */
        protected LastMessage(Parcel in) {
            type = in.readInt();
            content = in.readString();
            timestamp = (Double) in.readValue(Double.class.getClassLoader());
        }

        public static final Creator<LastMessage> CREATOR = new Creator<LastMessage>() {
            @Override
            public LastMessage createFromParcel(Parcel in) {
                return new LastMessage(in);
            }

            @Override
            public LastMessage[] newArray(int size) {
                return new LastMessage[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Same order as LastMessage(Parcel): type, then content, then timestamp.
            dest.writeInt(type);
            dest.writeString(content);
            dest.writeValue(timestamp);
        }

        public int getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        /**
         * May be null; the value is in seconds, so 1.5E9 must become 1.5E12 before it is passed to
         * the millisecond-based DateUtils.
         */
        public Double getTimestamp() {
            return timestamp;
        }
    }
}
