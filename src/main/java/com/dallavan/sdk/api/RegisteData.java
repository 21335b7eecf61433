/*
 * Mutable holder for a terminal's registration: salt, shop and device ids, access code, two flags
 * and a POS name. accessCode, master and deviceRegistered can be set here but have no getters in
 * this class.
 */
package com.dallavan.sdk.api;

/**
 * 终端注册信息：注册成功后由 SDK 生成，交给应用保存，下次 init 时再交回。
 */
public class RegisteData {

    private String salt;
    /**
     * shopId and deviceId are primitives, so they read 0 until set.
     */
    private int shopId;
    private int deviceId;
    private String accessCode;
    private boolean master;
    private boolean deviceRegistered;
    private String posName;

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public int getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(int deviceId) {
        this.deviceId = deviceId;
    }

    public void setAccessCode(String accessCode) {
        this.accessCode = accessCode;
    }

    public void setMaster(boolean master) {
        this.master = master;
    }

    public void setDeviceRegistered(boolean deviceRegistered) {
        this.deviceRegistered = deviceRegistered;
    }

    public String getPosName() {
        return posName;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }
}
