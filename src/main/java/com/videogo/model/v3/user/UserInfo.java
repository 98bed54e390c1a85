/*
 * Holds a user's profile as plain public fields, filled and read either directly or through the
 * accessors, with no checks or conversions in any of them. Every field has a getter except
 * location and sessionId. Only email, homeTitle, phone, userName, location, birth, gender and
 * sessionId have setters, and the other fields can still be written through the public field.
 */
package com.videogo.model.v3.user;

public class UserInfo {
    public String avatarPath;
    public String birth;
    public String email;
    /**
     * Kept as a plain int; the class gives its values no meaning and accepts any number.
     */
    public int gender;
    public String homeTitle;
    public int memberLevel;
    public String memberName;
    public String phone;
    public String regDate;
    public String showName;
    public String userName;
    public String userType;

    public String getAvatarPath() {
        return avatarPath;
    }

    public String getBirth() {
        return birth;
    }

    public String getEmail() {
        return email;
    }

    public int getGender() {
        return gender;
    }

    public String getHomeTitle() {
        return homeTitle;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Declared between the getters but public like the rest; the getter only returns it, so the
     * field and getter always agree.
     */
    public String userId;

    public String getUserId() {
        return userId;
    }

    public String getRegDate() {
        return regDate;
    }

    public String getShowName() {
        return showName;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setHomeTitle(String homeTitle) {
        this.homeTitle = homeTitle;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String location;

    public void setLocation(String location) {
        this.location = location;
    }


    public void setBirth(String birth) {
        this.birth = birth;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String sessionId;

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

}
