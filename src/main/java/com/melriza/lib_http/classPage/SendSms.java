/*
 * Mutable holder for the SMS request fields. It is filled through setters and read by
 * API_URL.SenSmSNo, which encrypts the card number, name and phone but sends message as it is.
 */
package com.melriza.lib_http.classPage;

/**
 * 发送短信验证码的参数
 */
public class SendSms {

    /**
     * With flag 1, this is the only identity field that is read.
     */
    private String bodyCardNumber;//证件号码
    private String fullName;//姓名
    private String tel;//手机号
    private String message;//用途

    public String getBodyCardNumber() {
        return bodyCardNumber;
    }

    public void setBodyCardNumber(String bodyCardNumber) {
        this.bodyCardNumber = bodyCardNumber;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
