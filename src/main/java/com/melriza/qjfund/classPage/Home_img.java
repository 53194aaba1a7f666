/*
 * A plain mutable pair with no logic; either field may be changed at any time after creation.
 */
package com.melriza.qjfund.classPage;

/**
 * 首页宫格的一项: 图标和标题
 */
public class Home_img {
    private int imag;
    private String title;

    public int getImag() {
        return imag;
    }

    public void setImag(int imag) {
        this.imag = imag;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
