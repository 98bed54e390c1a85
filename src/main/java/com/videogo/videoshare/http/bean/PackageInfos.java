/*
 * Holds the fields of one service package as public fields with matching getters and setters.
 * Nothing is validated or converted: a setter overwrites its field and a getter returns it as
 * stored.
 */
package com.videogo.videoshare.http.bean;

public class PackageInfos {

    public int authFlag;
    public String packageName;
    public int number;
    public long price;
    public int bfNum;
    public String materialNo;
    public int announcementFlag;

    /**
     * The setters store values unchanged. Callers can also write the public fields directly, so a
     * change to a field has to allow for both ways of setting it.
     */
    public void setAuthFlag(int authFlag) {
        this.authFlag = authFlag;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public void setBfNum(int bfNum) {
        this.bfNum = bfNum;
    }

    public void setMaterialNo(String materialNo) {
        this.materialNo = materialNo;
    }

    public void setAnnouncementFlag(int announcementFlag) {
        this.announcementFlag = announcementFlag;
    }

    public int getAuthFlag() {
        return authFlag;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getNumber() {
        return number;
    }

    public long getPrice() {
        return price;
    }

    public int getBfNum() {
        return bfNum;
    }

    public String getMaterialNo() {
        return materialNo;
    }

    public int getAnnouncementFlag() {
        return announcementFlag;
    }
}
