package com.dorrelix.mine.utils;

/**
 * 与 lk 基础库的 DialogUtils 同一套对话框（showNormalDialog 等）
 */
public class DialogUtils extends com.lk.baselibrary.utils.dialog.DialogUtils {
}
