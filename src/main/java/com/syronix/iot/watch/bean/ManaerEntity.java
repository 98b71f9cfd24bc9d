/*
 * Holds one icon value and one display name; both are set in the constructor and then only read,
 * since there are no setters.
 */
package com.syronix.iot.watch.bean;

/**
 * 手表管理列表的一项：图标和名称（WatchManagerAdapter）。
 */
public class ManaerEntity {
    private int managerIcon;
    private String managerName;

    public ManaerEntity(int managerIcon, String managerName) {
        this.managerIcon = managerIcon;
        this.managerName = managerName;
    }

    public int getManagerIcon() {
        return managerIcon;
    }

    public String getManagerName() {
        return managerName;
    }
}
