/*
 * Plain mutable holder for one payment request: each field has a getter and a setter with no
 * checks, copying or defaults beyond Java's own. Text fields start as null, and the two int
 * fields, app id and multiple, start at 0, so a caller must set whatever the receiving code reads.
 * Amount and game money are stored as text, and nothing here checks that they parse as numbers.
 */
package com.galneza.pay;

/** Payment request filled in by the game and passed to Sjyx.payment. */
public class SjyxPaymentInfo {
    /**
     * An unset app id reads as 0, not null.
     */
    private int appId;
    private String appKey;
    private String agent;
    private String serverId;
    private String rolename;
    private String level;
    private String roleid;
    private String gameuid;
    private String productname;
    /**
     * Free text, so any number format is left to the code that reads it.
     */
    private String amount;
    private String billNo;
    private String extraInfo;
    private String uid;
    /**
     * Defaults to 0 when the caller never sets it.
     */
    private int multiple;
    private String gameMoney;

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getAgent() {
        return agent;
    }

    public void setAgent(String agent) {
        this.agent = agent;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRoleid() {
        return roleid;
    }

    public void setRoleid(String roleid) {
        this.roleid = roleid;
    }

    public String getGameuid() {
        return gameuid;
    }

    public void setGameuid(String gameuid) {
        this.gameuid = gameuid;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getAmount() {
        return amount;
    }

    /**
     * Stores the value exactly as given, including null or an empty string.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getBillNo() {
        return billNo;
    }

    public void setBillNo(String billNo) {
        this.billNo = billNo;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public int getMultiple() {
        return multiple;
    }

    public void setMultiple(int multiple) {
        this.multiple = multiple;
    }

    public String getGameMoney() {
        return gameMoney;
    }

    public void setGameMoney(String gameMoney) {
        this.gameMoney = gameMoney;
    }
}
