/*
 * Holds a tree of plain mutable records: a top-level object with two strings and a list of items,
 * where each item carries a paged list of entries and a list of child items. Child items repeat
 * the same layout with their own copies of the nested types, but their own children are typed only
 * as List<?>, so the typed nesting stops after two levels. Every class is a bare field holder with
 * matching getters and setters; nothing validates, derives or links one field to another. Callers
 * fill the tree by setters or reflection-style population and read it back by getters in any
 * order.
 */
package com.melriza.center_dynamic.classPage;

import java.util.List;

/**
 * Outermost record; a new instance has null for all three fields until something sets them, so
 * readers must expect null for recode, msg and result.
 */
public class Introduce {

    /**
     * Kept as a String exactly as supplied; no code here parses it or compares it to any value.
     */
    private String recode;
    /**
     * Free text stored alongside recode; the two are independent and neither is checked against
     * the other or against result.
     */
    private String msg;
    /**
     * Top-level items; may be null, empty, or contain null elements, since no setter or getter
     * inspects the list.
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
     * Returns the stored list reference itself rather than a copy, so adding or removing elements
     * through the returned list changes this object's contents too.
     */
    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Stores the caller's list reference directly; later changes the caller makes to that list are
     * visible through getResult, and passing null clears the field.
     */
    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One item in the top-level list; static, so it can be created without an Introduce instance
     * and shared between trees.
     */
    public static class ResultBean {

        /**
         * Item identity is a String; nothing here enforces uniqueness, so two items in the same
         * list may carry the same itemId.
         */
        private String itemId;
        private String itemVal;
        /**
         * Held as a String rather than a boolean, and never checked against childViewItemList, so
         * an item may say it has children while its list is null or empty, or the reverse.
         */
        private String hasChild;
        /**
         * Paged entry block for this item; null until set, so callers must null-check before
         * reading paging numbers or the list.
         */
        private NewsBean news;
        /**
         * Children use the separate ChildViewItemListBean type, not ResultBean, so a ResultBean
         * cannot be placed in this list without copying its fields across.
         */
        private List<ChildViewItemListBean> childViewItemList;

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getItemVal() {
            return itemVal;
        }

        public void setItemVal(String itemVal) {
            this.itemVal = itemVal;
        }

        public String getHasChild() {
            return hasChild;
        }

        public void setHasChild(String hasChild) {
            this.hasChild = hasChild;
        }

        public NewsBean getNews() {
            return news;
        }

        public void setNews(NewsBean news) {
            this.news = news;
        }

        /**
         * Returns the live child list reference; mutations through it affect this item.
         */
        public List<ChildViewItemListBean> getChildViewItemList() {
            return childViewItemList;
        }

        /**
         * Stores the given child list by reference; null is accepted and simply stored.
         */
        public void setChildViewItemList(List<ChildViewItemListBean> childViewItemList) {
            this.childViewItemList = childViewItemList;
        }

        /**
         * One page of entries plus its paging numbers; the four int fields default to 0 and the
         * list to null on a fresh instance.
         */
        public static class NewsBean {

            /**
             * Count as supplied; not computed from newsList, so it can differ from
             * newsList.size(), e.g. total 25 with a list of 10 entries is a normal state here.
             */
            private int total;
            /**
             * Stored independently of total and pageSize: with total 25 and pageSize 10 this still
             * reads 0 until set, because nothing computes 25/10 rounded up.
             */
            private int totalPage;
            /**
             * Any int is accepted, including 0 or negative; no code divides by it, so 0 causes no
             * error here.
             */
            private int pageSize;
            /**
             * Stored as given with no range check against totalPage; a page number of 5 with
             * totalPage 3 is accepted.
             */
            private int pageNumber;
            /**
             * Entries on this page; the element type is NewsListBean, distinct from NewsListBeanX
             * used under child items.
             */
            private List<NewsListBean> newsList;

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            /**
             * Returns the stored value, or 0 if never set, which cannot be told apart from an
             * explicit 0.
             */
            public int getTotalPage() {
                return totalPage;
            }

            public void setTotalPage(int totalPage) {
                this.totalPage = totalPage;
            }

            public int getPageSize() {
                return pageSize;
            }

            public void setPageSize(int pageSize) {
                this.pageSize = pageSize;
            }

            /**
             * Returns the stored page number unchanged; no base (0 or 1) is assumed or adjusted by
             * this class.
             */
            public int getPageNumber() {
                return pageNumber;
            }

            public void setPageNumber(int pageNumber) {
                this.pageNumber = pageNumber;
            }

            /**
             * Returns the live entry list, not a copy; may be null.
             */
            public List<NewsListBean> getNewsList() {
                return newsList;
            }

            /**
             * Keeps the caller's list reference; later edits to that list show through
             * getNewsList.
             */
            public void setNewsList(List<NewsListBean> newsList) {
                this.newsList = newsList;
            }

            /**
             * One entry record with many fields; String and Object fields start null and the three
             * int fields start at 0, so an unset entry reads 0 for seqno, praisecounts and
             * freeuse9.
             */
            public static class NewsListBean {

                /**
                 * Primitive int, so it can never be null; a missing value and an explicit 0 look
                 * the same to readers.
                 */
                private int seqno;
                private String centerid;
                private String classification;
                private String title;
                private String introduction;
                private String releasetime;
                private String image;
                private String validflag;
                /**
                 * Typed as Object, so any value type is accepted; readers must test with
                 * instanceof before casting, otherwise a ClassCastException is thrown at the cast.
                 */
                private Object datemodified;
                /**
                 * Unlike datemodified, this one is a String, so the two date-like fields cannot be
                 * compared directly without converting datemodified first.
                 */
                private String datecreated;
                /**
                 * Object-typed like datemodified; nothing restricts what type is stored.
                 */
                private Object loginid;
                private String freeuse1;
                private Object freeuse2;
                private String freeuse3;
                private Object freeuse4;
                private String freeuse5;
                private String freeuse6;
                private Object newspaperforum;
                private Object newspapercolumns;
                private Object citedtitle;
                private Object subtopics;
                private Object source;
                private Object blurbs;
                /**
                 * Primitive int with no bounds; incrementing past Integer.MAX_VALUE by callers
                 * would wrap to a negative number, since no overflow check exists here.
                 */
                private int praisecounts;
                private Object doctype;
                private Object doclink;
                private Object docfilename;
                private Object docauthor;
                private Object doccreatetime;
                private Object dockeyword;
                private String freeuse7;
                private Object freeuse8;
                /**
                 * The only numbered freeuse field typed as int; the others are String or Object,
                 * so code handling them generically must treat this one separately.
                 */
                private int freeuse9;
                private Object freeuse10;
                private Object freeuse11;
                private Object freeuse12;

                /**
                 * Returns 0 for an entry whose seqno was never set.
                 */
                public int getSeqno() {
                    return seqno;
                }

                /**
                 * Accepts any int, including negative or duplicate values across entries.
                 */
                public void setSeqno(int seqno) {
                    this.seqno = seqno;
                }

                public String getCenterid() {
                    return centerid;
                }

                public void setCenterid(String centerid) {
                    this.centerid = centerid;
                }

                public String getClassification() {
                    return classification;
                }

                public void setClassification(String classification) {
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

                public String getValidflag() {
                    return validflag;
                }

                public void setValidflag(String validflag) {
                    this.validflag = validflag;
                }

                /**
                 * Returns whatever object was stored, possibly null; the static type gives readers
                 * no hint of the runtime type.
                 */
                public Object getDatemodified() {
                    return datemodified;
                }

                /**
                 * Stores any object reference without conversion or copying.
                 */
                public void setDatemodified(Object datemodified) {
                    this.datemodified = datemodified;
                }

                /**
                 * Returns the stored String as is; no parsing or format check happens here.
                 */
                public String getDatecreated() {
                    return datecreated;
                }

                public void setDatecreated(String datecreated) {
                    this.datecreated = datecreated;
                }

                public Object getLoginid() {
                    return loginid;
                }

                public void setLoginid(Object loginid) {
                    this.loginid = loginid;
                }

                public String getFreeuse1() {
                    return freeuse1;
                }

                public void setFreeuse1(String freeuse1) {
                    this.freeuse1 = freeuse1;
                }

                public Object getFreeuse2() {
                    return freeuse2;
                }

                public void setFreeuse2(Object freeuse2) {
                    this.freeuse2 = freeuse2;
                }

                public String getFreeuse3() {
                    return freeuse3;
                }

                public void setFreeuse3(String freeuse3) {
                    this.freeuse3 = freeuse3;
                }

                public Object getFreeuse4() {
                    return freeuse4;
                }

                public void setFreeuse4(Object freeuse4) {
                    this.freeuse4 = freeuse4;
                }

                public String getFreeuse5() {
                    return freeuse5;
                }

                public void setFreeuse5(String freeuse5) {
                    this.freeuse5 = freeuse5;
                }

                public String getFreeuse6() {
                    return freeuse6;
                }

                public void setFreeuse6(String freeuse6) {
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

                /**
                 * Returns the stored count, 0 by default.
                 */
                public int getPraisecounts() {
                    return praisecounts;
                }

                /**
                 * Replaces the count outright; there is no increment method, so callers read, add
                 * and set, which is not atomic if several threads share an entry.
                 */
                public void setPraisecounts(int praisecounts) {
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

                /**
                 * Returns the stored String; independent of the other numbered freeuse fields.
                 */
                public String getFreeuse7() {
                    return freeuse7;
                }

                public void setFreeuse7(String freeuse7) {
                    this.freeuse7 = freeuse7;
                }

                public Object getFreeuse8() {
                    return freeuse8;
                }

                public void setFreeuse8(Object freeuse8) {
                    this.freeuse8 = freeuse8;
                }

                /**
                 * Returns 0 when unset, unlike the Object freeuse fields which return null.
                 */
                public int getFreeuse9() {
                    return freeuse9;
                }

                /**
                 * Any int is stored as given.
                 */
                public void setFreeuse9(int freeuse9) {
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

                /**
                 * Last Object-typed field of the entry; returns null when unset.
                 */
                public Object getFreeuse12() {
                    return freeuse12;
                }

                public void setFreeuse12(Object freeuse12) {
                    this.freeuse12 = freeuse12;
                }
            }
        }

        /**
         * Child item; mirrors ResultBean's first three fields, but its news block is NewsBeanX and
         * its own children are untyped.
         */
        public static class ChildViewItemListBean {

            /**
             * String id, with no uniqueness rule relative to the parent's itemId or to siblings.
             */
            private String itemId;
            private String itemVal;
            /**
             * String flag, not linked to childViewItemList, same as in ResultBean.
             */
            private String hasChild;
            /**
             * Uses NewsBeanX, so a NewsBean from a parent item cannot be assigned here without
             * copying its fields.
             */
            private NewsBeanX news;
            /**
             * Wildcard element type: readers get Object elements and must check each element's
             * type themselves, and nothing except null can be added through a List<?> reference.
             */
            private List<?> childViewItemList;

            public String getItemId() {
                return itemId;
            }

            public void setItemId(String itemId) {
                this.itemId = itemId;
            }

            public String getItemVal() {
                return itemVal;
            }

            public void setItemVal(String itemVal) {
                this.itemVal = itemVal;
            }

            public String getHasChild() {
                return hasChild;
            }

            public void setHasChild(String hasChild) {
                this.hasChild = hasChild;
            }

            /**
             * Returns the stored block or null when unset.
             */
            public NewsBeanX getNews() {
                return news;
            }

            public void setNews(NewsBeanX news) {
                this.news = news;
            }

            /**
             * Returns the live wildcard list; elements come back as Object.
             */
            public List<?> getChildViewItemList() {
                return childViewItemList;
            }

            /**
             * Accepts a list of any element type, so a list of strings and a list of child beans
             * are both allowed here.
             */
            public void setChildViewItemList(List<?> childViewItemList) {
                this.childViewItemList = childViewItemList;
            }

            /**
             * Same layout as NewsBean: four independent int paging fields defaulting to 0 and a
             * list defaulting to null.
             */
            public static class NewsBeanX {

                /**
                 * Stored count, not derived from newsList.size().
                 */
                private int total;
                /**
                 * Not computed from total and pageSize; stays 0 until set.
                 */
                private int totalPage;
                private int pageSize;
                /**
                 * No check against totalPage; any int is kept.
                 */
                private int pageNumber;
                /**
                 * Element type NewsListBeanX, separate from NewsListBean, so entry lists from the
                 * two levels are not assignable to each other.
                 */
                private List<NewsListBeanX> newsList;

                public int getTotal() {
                    return total;
                }

                public void setTotal(int total) {
                    this.total = total;
                }

                public int getTotalPage() {
                    return totalPage;
                }

                public void setTotalPage(int totalPage) {
                    this.totalPage = totalPage;
                }

                public int getPageSize() {
                    return pageSize;
                }

                public void setPageSize(int pageSize) {
                    this.pageSize = pageSize;
                }

                public int getPageNumber() {
                    return pageNumber;
                }

                public void setPageNumber(int pageNumber) {
                    this.pageNumber = pageNumber;
                }

                /**
                 * Returns the live entry list reference, possibly null.
                 */
                public List<NewsListBeanX> getNewsList() {
                    return newsList;
                }

                /**
                 * Keeps the passed reference; no copy or null check.
                 */
                public void setNewsList(List<NewsListBeanX> newsList) {
                    this.newsList = newsList;
                }

                /**
                 * Field-for-field copy of NewsListBean as a separate type; a change to one class's
                 * fields does not carry over to the other, so both must be edited together to keep
                 * the two levels matching.
                 */
                public static class NewsListBeanX {

                    /**
                     * Primitive int; reads 0 when unset.
                     */
                    private int seqno;
                    private String centerid;
                    private String classification;
                    private String title;
                    private String introduction;
                    private String releasetime;
                    private String image;
                    private String validflag;
                    /**
                     * Object-typed; readers must check the runtime type before casting.
                     */
                    private Object datemodified;
                    private String datecreated;
                    private Object loginid;
                    private String freeuse1;
                    private Object freeuse2;
                    private String freeuse3;
                    private Object freeuse4;
                    private String freeuse5;
                    private String freeuse6;
                    private Object newspaperforum;
                    private Object newspapercolumns;
                    private Object citedtitle;
                    private Object subtopics;
                    private Object source;
                    private Object blurbs;
                    /**
                     * Primitive int with no bounds check; defaults to 0.
                     */
                    private int praisecounts;
                    private Object doctype;
                    private Object doclink;
                    private Object docfilename;
                    private Object docauthor;
                    private Object doccreatetime;
                    private Object dockeyword;
                    private String freeuse7;
                    private Object freeuse8;
                    /**
                     * int, unlike the surrounding Object and String freeuse fields.
                     */
                    private int freeuse9;
                    private Object freeuse10;
                    private Object freeuse11;
                    private Object freeuse12;

                    /**
                     * Returns 0 for an entry whose seqno was never set.
                     */
                    public int getSeqno() {
                        return seqno;
                    }

                    public void setSeqno(int seqno) {
                        this.seqno = seqno;
                    }

                    public String getCenterid() {
                        return centerid;
                    }

                    public void setCenterid(String centerid) {
                        this.centerid = centerid;
                    }

                    public String getClassification() {
                        return classification;
                    }

                    public void setClassification(String classification) {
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

                    public String getValidflag() {
                        return validflag;
                    }

                    public void setValidflag(String validflag) {
                        this.validflag = validflag;
                    }

                    /**
                     * Returns the stored object or null; the static type is Object.
                     */
                    public Object getDatemodified() {
                        return datemodified;
                    }

                    public void setDatemodified(Object datemodified) {
                        this.datemodified = datemodified;
                    }

                    public String getDatecreated() {
                        return datecreated;
                    }

                    public void setDatecreated(String datecreated) {
                        this.datecreated = datecreated;
                    }

                    public Object getLoginid() {
                        return loginid;
                    }

                    public void setLoginid(Object loginid) {
                        this.loginid = loginid;
                    }

                    public String getFreeuse1() {
                        return freeuse1;
                    }

                    public void setFreeuse1(String freeuse1) {
                        this.freeuse1 = freeuse1;
                    }

                    public Object getFreeuse2() {
                        return freeuse2;
                    }

                    public void setFreeuse2(Object freeuse2) {
                        this.freeuse2 = freeuse2;
                    }

                    public String getFreeuse3() {
                        return freeuse3;
                    }

                    public void setFreeuse3(String freeuse3) {
                        this.freeuse3 = freeuse3;
                    }

                    public Object getFreeuse4() {
                        return freeuse4;
                    }

                    public void setFreeuse4(Object freeuse4) {
                        this.freeuse4 = freeuse4;
                    }

                    public String getFreeuse5() {
                        return freeuse5;
                    }

                    public void setFreeuse5(String freeuse5) {
                        this.freeuse5 = freeuse5;
                    }

                    public String getFreeuse6() {
                        return freeuse6;
                    }

                    public void setFreeuse6(String freeuse6) {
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

                    /**
                     * Returns the stored count, 0 by default.
                     */
                    public int getPraisecounts() {
                        return praisecounts;
                    }

                    /**
                     * Overwrites the count; no increment helper exists, so read-add-set by callers
                     * is not atomic.
                     */
                    public void setPraisecounts(int praisecounts) {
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

                    public String getFreeuse7() {
                        return freeuse7;
                    }

                    public void setFreeuse7(String freeuse7) {
                        this.freeuse7 = freeuse7;
                    }

                    public Object getFreeuse8() {
                        return freeuse8;
                    }

                    public void setFreeuse8(Object freeuse8) {
                        this.freeuse8 = freeuse8;
                    }

                    /**
                     * Returns 0 when unset, not null.
                     */
                    public int getFreeuse9() {
                        return freeuse9;
                    }

                    public void setFreeuse9(int freeuse9) {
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

                    /**
                     * Returns null when unset, like the other Object fields.
                     */
                    public Object getFreeuse12() {
                        return freeuse12;
                    }

                    /**
                     * Stores any object reference directly; last setter of the nested entry type.
                     */
                    public void setFreeuse12(Object freeuse12) {
                        this.freeuse12 = freeuse12;
                    }
                }
            }
        }
    }
}
