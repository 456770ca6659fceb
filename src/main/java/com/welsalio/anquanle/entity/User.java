/*
 * Plain string holder for the logged-in driver, with one getter and setter per field so a JSON
 * mapper can both read and write it; the cached copy relies on that round trip. No field is
 * validated, converted or derived from another, and a key absent from the JSON leaves its field
 * null. Adding a field therefore needs a matching getter and setter, or it will be dropped when
 * the cache is written or read back.
 */
package com.welsalio.anquanle.entity;

/**
 * The logged-in driver as getUser returns it; cached as JSON under user_cache_key.
 */
public class User {
    private String deviceToken;
    private String userid;
    /**
     * ReportActivity sends this value as the jsyid parameter of an accident report, so it must be
     * present before a report is submitted.
     */
    private String jsyid;
    private String jsyxm;
    private String xb;
    private String sjhm;
    private String sfzh;
    private String zgzs;
    private String jszs;
    private String qyid;
    private String qymc;
    private String qysheng;
    private String qyshi;
    private String qyxian;
    private String sshy;
    private String zp;
    private String zgz;

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getJsyid() {
        return jsyid;
    }

    public void setJsyid(String jsyid) {
        this.jsyid = jsyid;
    }

    public String getJsyxm() {
        return jsyxm;
    }

    public void setJsyxm(String jsyxm) {
        this.jsyxm = jsyxm;
    }

    public String getXb() {
        return xb;
    }

    public void setXb(String xb) {
        this.xb = xb;
    }

    public String getSjhm() {
        return sjhm;
    }

    public void setSjhm(String sjhm) {
        this.sjhm = sjhm;
    }

    public String getSfzh() {
        return sfzh;
    }

    public void setSfzh(String sfzh) {
        this.sfzh = sfzh;
    }

    public String getZgzs() {
        return zgzs;
    }

    public void setZgzs(String zgzs) {
        this.zgzs = zgzs;
    }

    public String getJszs() {
        return jszs;
    }

    public void setJszs(String jszs) {
        this.jszs = jszs;
    }

    public String getQyid() {
        return qyid;
    }

    public void setQyid(String qyid) {
        this.qyid = qyid;
    }

    public String getQymc() {
        return qymc;
    }

    public void setQymc(String qymc) {
        this.qymc = qymc;
    }

    public String getQysheng() {
        return qysheng;
    }

    public void setQysheng(String qysheng) {
        this.qysheng = qysheng;
    }

    public String getQyshi() {
        return qyshi;
    }

    public void setQyshi(String qyshi) {
        this.qyshi = qyshi;
    }

    public String getQyxian() {
        return qyxian;
    }

    public void setQyxian(String qyxian) {
        this.qyxian = qyxian;
    }

    public String getSshy() {
        return sshy;
    }

    public void setSshy(String sshy) {
        this.sshy = sshy;
    }

    public String getZp() {
        return zp;
    }

    public void setZp(String zp) {
        this.zp = zp;
    }

    public String getZgz() {
        return zgz;
    }

    public void setZgz(String zgz) {
        this.zgz = zgz;
    }
}
