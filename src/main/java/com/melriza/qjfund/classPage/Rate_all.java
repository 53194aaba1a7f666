/*
 * Plain data holder for a recode string, a msg string and a list of ResultBean entries. Every
 * field is private and reached only through one getter and one setter. These store or return the
 * value as given, with no checks, defaults or copies, so each value stays null until it is set.
 */
package com.melriza.qjfund.classPage;

import java.util.List;

public class Rate_all {

    /**
     * Held as a String, not a number, so callers compare it as text.
     */
    private String recode;
    private String msg;
    /**
     * Null until setResult is called; it may also be an empty list.
     */
    private List<ResultBean> result;

    public String getRecode() {
        return recode;
    }

    public void setRecode(String recode) {
        this.recode = recode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Keeps the caller's list, not a copy; later edits to that list are visible here.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One entry of result. Seven fields are typed String and the other thirty-two Object, so the
     * Object ones can hold a value of any type and need a type check before casting.
     */
    public static class ResultBean {

        private String centername;
        /**
         * content and contenttxt are separate fields; setting one does not change the other.
         */
        private String content;
        private String contenttxt;
        /**
         * Object-typed fields: whatever value is stored comes back unchanged, but untyped, from
         * its getter.
         */
        private Object seqno;
        private Object centerid;
        private Object classification;
        private String title;
        private String introduction;
        /**
         * releasetime is plain text; no date parsing or format check happens here.
         */
        private String releasetime;
        /**
         * A String here, unlike the int image field in Banner.
         */
        private String image;
        private Object validflag;
        private Object datemodified;
        private Object datecreated;
        private Object loginid;
        /**
         * freeuse1 to freeuse6 are numbered Object slots; freeuse7 to freeuse12 are declared after
         * the doc fields further down.
         */
        private Object freeuse1;
        private Object freeuse2;
        private Object freeuse3;
        private Object freeuse4;
        private Object freeuse5;
        private Object freeuse6;
        private Object newspaperforum;
        private Object newspapercolumns;
        private Object citedtitle;
        private Object subtopics;
        private Object source;
        private Object blurbs;
        /**
         * An Object, so a count stored here must be cast or converted before any arithmetic.
         */
        private Object praisecounts;
        private Object doctype;
        private Object doclink;
        private Object docfilename;
        private Object docauthor;
        private Object doccreatetime;
        private Object dockeyword;
        private Object freeuse7;
        private Object freeuse8;
        private Object freeuse9;
        private Object freeuse10;
        private Object freeuse11;
        private Object freeuse12;

        /**
         * Accessors follow one pattern: getX returns the field and setX overwrites it, null
         * included.
         */
        public String getCentername() {
            return centername;
        }

        public void setCentername(String centername) {
            this.centername = centername;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContenttxt() {
            return contenttxt;
        }

        public void setContenttxt(String contenttxt) {
            this.contenttxt = contenttxt;
        }

        /**
         * Returns Object; check the runtime type before casting, or a ClassCastException can
         * follow.
         */
        public Object getSeqno() {
            return seqno;
        }

        public void setSeqno(Object seqno) {
            this.seqno = seqno;
        }

        public Object getCenterid() {
            return centerid;
        }

        public void setCenterid(Object centerid) {
            this.centerid = centerid;
        }

        public Object getClassification() {
            return classification;
        }

        public void setClassification(Object classification) {
            this.classification = classification;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIntroduction() {
            return introduction;
        }

        public void setIntroduction(String introduction) {
            this.introduction = introduction;
        }

        public String getReleasetime() {
            return releasetime;
        }

        public void setReleasetime(String releasetime) {
            this.releasetime = releasetime;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public Object getValidflag() {
            return validflag;
        }

        public void setValidflag(Object validflag) {
            this.validflag = validflag;
        }

        public Object getDatemodified() {
            return datemodified;
        }

        public void setDatemodified(Object datemodified) {
            this.datemodified = datemodified;
        }

        public Object getDatecreated() {
            return datecreated;
        }

        public void setDatecreated(Object datecreated) {
            this.datecreated = datecreated;
        }

        public Object getLoginid() {
            return loginid;
        }

        public void setLoginid(Object loginid) {
            this.loginid = loginid;
        }

        /**
         * The freeuse accessors follow field order, so those for freeuse7 to freeuse12 come after
         * getDockeyword.
         */
        public Object getFreeuse1() {
            return freeuse1;
        }

        public void setFreeuse1(Object freeuse1) {
            this.freeuse1 = freeuse1;
        }

        public Object getFreeuse2() {
            return freeuse2;
        }

        public void setFreeuse2(Object freeuse2) {
            this.freeuse2 = freeuse2;
        }

        public Object getFreeuse3() {
            return freeuse3;
        }

        public void setFreeuse3(Object freeuse3) {
            this.freeuse3 = freeuse3;
        }

        public Object getFreeuse4() {
            return freeuse4;
        }

        public void setFreeuse4(Object freeuse4) {
            this.freeuse4 = freeuse4;
        }

        public Object getFreeuse5() {
            return freeuse5;
        }

        public void setFreeuse5(Object freeuse5) {
            this.freeuse5 = freeuse5;
        }

        public Object getFreeuse6() {
            return freeuse6;
        }

        public void setFreeuse6(Object freeuse6) {
            this.freeuse6 = freeuse6;
        }

        public Object getNewspaperforum() {
            return newspaperforum;
        }

        public void setNewspaperforum(Object newspaperforum) {
            this.newspaperforum = newspaperforum;
        }

        public Object getNewspapercolumns() {
            return newspapercolumns;
        }

        public void setNewspapercolumns(Object newspapercolumns) {
            this.newspapercolumns = newspapercolumns;
        }

        public Object getCitedtitle() {
            return citedtitle;
        }

        public void setCitedtitle(Object citedtitle) {
            this.citedtitle = citedtitle;
        }

        public Object getSubtopics() {
            return subtopics;
        }

        public void setSubtopics(Object subtopics) {
            this.subtopics = subtopics;
        }

        public Object getSource() {
            return source;
        }

        public void setSource(Object source) {
            this.source = source;
        }

        public Object getBlurbs() {
            return blurbs;
        }

        public void setBlurbs(Object blurbs) {
            this.blurbs = blurbs;
        }

        public Object getPraisecounts() {
            return praisecounts;
        }

        public void setPraisecounts(Object praisecounts) {
            this.praisecounts = praisecounts;
        }

        public Object getDoctype() {
            return doctype;
        }

        public void setDoctype(Object doctype) {
            this.doctype = doctype;
        }

        public Object getDoclink() {
            return doclink;
        }

        public void setDoclink(Object doclink) {
            this.doclink = doclink;
        }

        public Object getDocfilename() {
            return docfilename;
        }

        public void setDocfilename(Object docfilename) {
            this.docfilename = docfilename;
        }

        public Object getDocauthor() {
            return docauthor;
        }

        public void setDocauthor(Object docauthor) {
            this.docauthor = docauthor;
        }

        public Object getDoccreatetime() {
            return doccreatetime;
        }

        public void setDoccreatetime(Object doccreatetime) {
            this.doccreatetime = doccreatetime;
        }

        public Object getDockeyword() {
            return dockeyword;
        }

        public void setDockeyword(Object dockeyword) {
            this.dockeyword = dockeyword;
        }

        public Object getFreeuse7() {
            return freeuse7;
        }

        public void setFreeuse7(Object freeuse7) {
            this.freeuse7 = freeuse7;
        }

        public Object getFreeuse8() {
            return freeuse8;
        }

        public void setFreeuse8(Object freeuse8) {
            this.freeuse8 = freeuse8;
        }

        public Object getFreeuse9() {
            return freeuse9;
        }

        public void setFreeuse9(Object freeuse9) {
            this.freeuse9 = freeuse9;
        }

        public Object getFreeuse10() {
            return freeuse10;
        }

        public void setFreeuse10(Object freeuse10) {
            this.freeuse10 = freeuse10;
        }

        public Object getFreeuse11() {
            return freeuse11;
        }

        public void setFreeuse11(Object freeuse11) {
            this.freeuse11 = freeuse11;
        }

        public Object getFreeuse12() {
            return freeuse12;
        }

        /**
         * Like every setter here, it replaces the value without reading the old one.
         */
        public void setFreeuse12(Object freeuse12) {
            this.freeuse12 = freeuse12;
        }
    }
}
