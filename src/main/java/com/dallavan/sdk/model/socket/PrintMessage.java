/*
 * Request model reporting a print result over the websocket: an action, a tag and a nested
 * PrintResult with the job id and state.
 */
package com.dallavan.sdk.model.socket;

import com.google.gson.annotations.SerializedName;

/**
 * 通过 websocket 回报的打印结果
 */
public class PrintMessage {

    @SerializedName("action")
    private String action;

    @SerializedName("tag")
    private String tag;

    @SerializedName("message")
    private PrintResult message;

    public void setAction(String action) {
        this.action = action;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setMessage(PrintResult message) {
        this.message = message;
    }

    public static class PrintResult {

        /**
         * Values for state; SUCCESSED and FAILED are the only two defined.
         */
        public static final int SUCCESSED = 1;

        public static final int FAILED = 0;

        @SerializedName("id")
        private Long id;

        /**
         * Primitive, so it equals FAILED (0) until setState is called.
         */
        @SerializedName("state")
        private int state;

        public void setId(Long id) {
            this.id = id;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
