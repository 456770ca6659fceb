/*
 * Serializable bean of 26 private fields, 24 Strings and two ints, each with a setter and a getter
 * that just store or return the value. Nothing is computed, validated or defaulted beyond Java's
 * own defaults, so on a new instance the String fields start null and the int fields start 0.
 */
package com.welsalio.anquanle.entity;

import java.io.Serializable;

public class CourseAccessUserEntity implements Serializable {
    private String ddid;
    private String ddlx;
    /**
     * The only int fields are cjsj and ddje; both read 0 before their setters run, so an unset
     * value cannot be told apart from a real zero.
     */
    private int cjsj;
    private String zfsj;
    private String gbsj;
    private String ddzt;
    private String yhid;
    private String chrid;
    private String shrid;
    private String yhmc;
    private String cjrmc;
    private String shrmc;
    private String ddmc;
    private String ddms;
    private String ddbz;
    /**
     * ddje is an int while zfje further down is a String, so comparing the two needs a conversion
     * first.
     */
    private int ddje;
    /**
     * yl1 through yl4 are four String slots with identical accessor pairs; nothing in this class
     * tells them apart beyond the name suffix.
     */
    private String yl1;
    private String yl2;
    private String yl3;
    private String yl4;
    private String kcid;
    private String kcmc;
    private String shsj;
    private String ddly;
    private String zflsh;
    /**
     * Held as text, unlike ddje; numeric use means parsing, which throws NumberFormatException on
     * non-numeric content.
     */
    private String zfje;

    /**
     * For each field the setter comes before the getter, and it stores the argument directly with
     * no trimming, null check or validation.
     */
    public void setDdid(String ddid) {
        this.ddid = ddid;
    }

    public String getDdid() {
        return ddid;
    }

    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }

    public String getDdlx() {
        return ddlx;
    }

    /**
     * Takes a Java int, so it cannot hold values beyond 2147483647; a wider value would have to be
     * narrowed before reaching this setter.
     */
    public void setCjsj(int cjsj) {
        this.cjsj = cjsj;
    }

    public int getCjsj() {
        return cjsj;
    }

    public void setZfsj(String zfsj) {
        this.zfsj = zfsj;
    }

    public String getZfsj() {
        return zfsj;
    }

    public void setGbsj(String gbsj) {
        this.gbsj = gbsj;
    }

    public String getGbsj() {
        return gbsj;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setYhid(String yhid) {
        this.yhid = yhid;
    }

    public String getYhid() {
        return yhid;
    }

    public void setChrid(String chrid) {
        this.chrid = chrid;
    }

    public String getChrid() {
        return chrid;
    }

    public void setShrid(String shrid) {
        this.shrid = shrid;
    }

    public String getShrid() {
        return shrid;
    }

    public void setYhmc(String yhmc) {
        this.yhmc = yhmc;
    }

    public String getYhmc() {
        return yhmc;
    }

    public void setCjrmc(String cjrmc) {
        this.cjrmc = cjrmc;
    }

    public String getCjrmc() {
        return cjrmc;
    }

    public void setShrmc(String shrmc) {
        this.shrmc = shrmc;
    }

    public String getShrmc() {
        return shrmc;
    }

    public void setDdmc(String ddmc) {
        this.ddmc = ddmc;
    }

    public String getDdmc() {
        return ddmc;
    }

    public void setDdms(String ddms) {
        this.ddms = ddms;
    }

    public String getDdms() {
        return ddms;
    }

    public void setDdbz(String ddbz) {
        this.ddbz = ddbz;
    }

    public String getDdbz() {
        return ddbz;
    }

    /**
     * Also a Java int, with the same range limit as cjsj and the same 0 reading before it is set.
     */
    public void setDdje(int ddje) {
        this.ddje = ddje;
    }

    public int getDdje() {
        return ddje;
    }

    public void setYl1(String yl1) {
        this.yl1 = yl1;
    }

    public String getYl1() {
        return yl1;
    }

    public void setYl2(String yl2) {
        this.yl2 = yl2;
    }

    public String getYl2() {
        return yl2;
    }

    public void setYl3(String yl3) {
        this.yl3 = yl3;
    }

    public String getYl3() {
        return yl3;
    }

    public void setYl4(String yl4) {
        this.yl4 = yl4;
    }

    public String getYl4() {
        return yl4;
    }

    public void setKcid(String kcid) {
        this.kcid = kcid;
    }

    public String getKcid() {
        return kcid;
    }

    public void setKcmc(String kcmc) {
        this.kcmc = kcmc;
    }

    public String getKcmc() {
        return kcmc;
    }

    public void setShsj(String shsj) {
        this.shsj = shsj;
    }

    public String getShsj() {
        return shsj;
    }

    public void setDdly(String ddly) {
        this.ddly = ddly;
    }

    public String getDdly() {
        return ddly;
    }

    public void setZflsh(String zflsh) {
        this.zflsh = zflsh;
    }

    public String getZflsh() {
        return zflsh;
    }

    public void setZfje(String zfje) {
        this.zfje = zfje;
    }

    public String getZfje() {
        return zfje;
    }
}
