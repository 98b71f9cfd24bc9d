/*
 * Month sign-in reply: data holds the list of signed dates plus two counts.
 */
package com.dorrelix.mine.retrofit.response;

import com.lk.baselibrary.base.BaseResponse;

import java.util.List;

/**
 * 某月的签到记录（GET API/accounts/sign）
 */
public class SignListResponse extends BaseResponse {
    private Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        /**
         * One entry per signed day, each carrying its date string.
         */
        private List<Sign> signList;
        private int total;
        private int keepSignDays;

        public List<Sign> getSignList() {
            return signList;
        }

        public int getTotal() {
            return total;
        }

        public int getKeepSignDays() {
            return keepSignDays;
        }
    }

    public static class Sign {
        private String date;

        public String getDate() {
            return date;
        }
    }
}
