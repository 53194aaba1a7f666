/*
 * Holds one int image value with a plain getter and setter.
 */
package com.melriza.qjfund.classPage;

public class Banner {
    int image;

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
