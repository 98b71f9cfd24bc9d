/*
 * Adds a selection flag, false by default, built through the parent's empty constructor.
 */
package com.lk.baselibrary.dao;

/**
 * 通讯录列表里的一个联系人：WhiteContactInfo 加上列表的选中状态（不存表）。
 */
public class WhiteContactInfoUtli extends WhiteContactInfo {

    private boolean isSelect;// 删除模式下是否选中

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
