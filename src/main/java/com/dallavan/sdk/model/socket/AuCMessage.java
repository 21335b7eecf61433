/*
 * Request model for websocket auth and echo messages. It holds an action string and a nested
 * Message with terminal code, version, version type and ip, all filled through setters.
 */
package com.dallavan.sdk.model.socket;

import com.google.gson.annotations.SerializedName;

/**
 * websocket 的认证（auth）和心跳（echo）消息
 */
public class AuCMessage {

    @SerializedName("action")
    private String action;

    @SerializedName("message")
    private Message message;

    public void setAction(String action) {
        this.action = action;
    }

    public void setMessage(Message message) {
        this.message = message;
    }

    public static class Message {

        @SerializedName("pos")
        private String pos;

        @SerializedName("version")
        private String version;

        /**
         * Primitive, so it is sent as 0 unless setVerSionType is called, while the string fields
         * stay null until set.
         */
        @SerializedName("version_type")
        private int verSionType;

        @SerializedName("ip")
        private String ip;

        public void setPos(String pos) {
            this.pos = pos;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public void setVerSionType(int verSionType) {
            this.verSionType = verSionType;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }
    }
}
