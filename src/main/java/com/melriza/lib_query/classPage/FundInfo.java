/*
 * Holds one record as plain mutable String fields plus a list of ResultBean entries, with no logic
 * beyond getters and setters. Values go in through the setters and come out unchanged through the
 * getters: nothing is validated, trimmed or converted, and every field starts as null and stays
 * null until it is set. Most values come in four numbered slots (phone, relcustid, relname,
 * isuser, srelation, relsex, relcertinum, each 1 to 4). Values in different groups line up only by
 * the digit they share, and the class never checks that a slot is complete.
 */
package com.melriza.lib_query.classPage;

import java.util.List;

/**
 * The only constructor is the implicit one, so a new instance is entirely empty. No field is final
 * or synchronized, so one instance shared across threads has no protection of its own.
 */
public class FundInfo {

    /**
     * msg and recode are separate strings, and nothing here ties a message to a code or checks
     * either one.
     */
    private String msg;
    /**
     * Slot n of each group (phoneN, relcustidN, relnameN, isuserN, srelationN, relsexN,
     * relcertinumN) belongs with slot n of the others only by its name; no field links them.
     */
    private String phone1;
    private String phone2;
    private String phone3;
    private String phone4;
    private String relcustid1;
    private String relcustid2;
    private String relcustid3;
    private String relname1;
    /**
     * The declaration order mixes the groups, and that order has no effect on any getter or
     * setter.
     */
    private String relcustid4;
    private String relname2;
    private String relname3;
    private String relname4;
    /**
     * tel is held apart from phone1 to phone4, and no code copies or compares values between them.
     */
    private String tel;
    /**
     * The isuser slots are Strings, not booleans, so any text, including empty or null, is kept
     * exactly as given.
     */
    private String isuser1;
    private String isuser2;
    private String isuser3;
    private String isuser4;
    private String recode;
    /**
     * certinum is a single value, kept apart from the four per-slot relcertinum fields.
     */
    private String certinum;
    private String srelation1;
    private String srelation2;
    private String relsex1;
    private String srelation3;
    private String relsex2;
    private String srelation4;
    private String relsex3;
    private String relsex4;
    private String unitaccnum;
    private String relcertinum1;
    private String relcertinum2;
    private String relcertinum3;
    private String relcertinum4;
    /**
     * Holds whatever list reference setResult received, or null if it was never called, so callers
     * that iterate it must check for null first.
     */
    private List<ResultBean> result;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Every getter in this class returns the stored value as is, null included. Every setter
     * overwrites it without checks, so empty strings and repeated values are accepted.
     */
    public String getPhone1() {
        return phone1;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public String getPhone3() {
        return phone3;
    }

    public void setPhone3(String phone3) {
        this.phone3 = phone3;
    }

    public String getPhone4() {
        return phone4;
    }

    public void setPhone4(String phone4) {
        this.phone4 = phone4;
    }

    public String getRelcustid1() {
        return relcustid1;
    }

    public void setRelcustid1(String relcustid1) {
        this.relcustid1 = relcustid1;
    }

    public String getRelcustid2() {
        return relcustid2;
    }

    public void setRelcustid2(String relcustid2) {
        this.relcustid2 = relcustid2;
    }

    public String getRelcustid3() {
        return relcustid3;
    }

    public void setRelcustid3(String relcustid3) {
        this.relcustid3 = relcustid3;
    }

    public String getRelname1() {
        return relname1;
    }

    public void setRelname1(String relname1) {
        this.relname1 = relname1;
    }

    public String getRelcustid4() {
        return relcustid4;
    }

    public void setRelcustid4(String relcustid4) {
        this.relcustid4 = relcustid4;
    }

    public String getRelname2() {
        return relname2;
    }

    public void setRelname2(String relname2) {
        this.relname2 = relname2;
    }

    public String getRelname3() {
        return relname3;
    }

    public void setRelname3(String relname3) {
        this.relname3 = relname3;
    }

    public String getRelname4() {
        return relname4;
    }

    public void setRelname4(String relname4) {
        this.relname4 = relname4;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getIsuser1() {
        return isuser1;
    }

    public void setIsuser1(String isuser1) {
        this.isuser1 = isuser1;
    }

    public String getIsuser2() {
        return isuser2;
    }

    public void setIsuser2(String isuser2) {
        this.isuser2 = isuser2;
    }

    public String getIsuser3() {
        return isuser3;
    }

    public void setIsuser3(String isuser3) {
        this.isuser3 = isuser3;
    }

    public String getIsuser4() {
        return isuser4;
    }

    public void setIsuser4(String isuser4) {
        this.isuser4 = isuser4;
    }

    public String getRecode() {
        return recode;
    }

    public void setRecode(String recode) {
        this.recode = recode;
    }

    public String getCertinum() {
        return certinum;
    }

    public void setCertinum(String certinum) {
        this.certinum = certinum;
    }

    public String getSrelation1() {
        return srelation1;
    }

    public void setSrelation1(String srelation1) {
        this.srelation1 = srelation1;
    }

    public String getSrelation2() {
        return srelation2;
    }

    public void setSrelation2(String srelation2) {
        this.srelation2 = srelation2;
    }

    public String getRelsex1() {
        return relsex1;
    }

    public void setRelsex1(String relsex1) {
        this.relsex1 = relsex1;
    }

    public String getSrelation3() {
        return srelation3;
    }

    public void setSrelation3(String srelation3) {
        this.srelation3 = srelation3;
    }

    public String getRelsex2() {
        return relsex2;
    }

    public void setRelsex2(String relsex2) {
        this.relsex2 = relsex2;
    }

    public String getSrelation4() {
        return srelation4;
    }

    public void setSrelation4(String srelation4) {
        this.srelation4 = srelation4;
    }

    public String getRelsex3() {
        return relsex3;
    }

    public void setRelsex3(String relsex3) {
        this.relsex3 = relsex3;
    }

    public String getRelsex4() {
        return relsex4;
    }

    public void setRelsex4(String relsex4) {
        this.relsex4 = relsex4;
    }

    public String getUnitaccnum() {
        return unitaccnum;
    }

    public void setUnitaccnum(String unitaccnum) {
        this.unitaccnum = unitaccnum;
    }

    public String getRelcertinum1() {
        return relcertinum1;
    }

    public void setRelcertinum1(String relcertinum1) {
        this.relcertinum1 = relcertinum1;
    }

    public String getRelcertinum2() {
        return relcertinum2;
    }

    public void setRelcertinum2(String relcertinum2) {
        this.relcertinum2 = relcertinum2;
    }

    public String getRelcertinum3() {
        return relcertinum3;
    }

    public void setRelcertinum3(String relcertinum3) {
        this.relcertinum3 = relcertinum3;
    }

    public String getRelcertinum4() {
        return relcertinum4;
    }

    public void setRelcertinum4(String relcertinum4) {
        this.relcertinum4 = relcertinum4;
    }

    /**
     * Returns the stored reference itself, so changes made through the returned list show up in
     * this object.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to that list are
     * visible here, and passing null clears the field.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Declared static, so entries can be created without an enclosing FundInfo. Each entry holds
     * four independent strings that are never validated and are null until set.
     */
    public static class ResultBean {

        private String name;
        private String format;
        private String title;
        private String info;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFormat() {
            return format;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }
    }
}
