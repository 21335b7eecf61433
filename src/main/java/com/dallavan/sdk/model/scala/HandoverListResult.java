/*
 * Gson model of a list of handovers, each with a primitive id, a boxed staff id and a time;
 * handovers stays null when absent.
 */
package com.dallavan.sdk.model.scala;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * 交班记录列表
 */
public class HandoverListResult {

    @SerializedName("handovers")
    public List<Handover> handovers;

    /**
     * 一次交班，id 即 printHandoverRequest 的参数
     */
    public static class Handover {

        @SerializedName("id")
        public long id;

        /**
         * Reads the JSON key staff, not staff_id.
         */
        @SerializedName("staff")
        public Long staffId;

        /**
         * A Date, so parsing depends on the Gson date format in use, such as GsonFactory's
         * yyyy-MM-dd HH:mm:ss.
         */
        @SerializedName("time")
        public Date time;
    }
}
