/*
 * A carousel page holder: initView finds the ImageView, and updateUI sets it from the int resource
 * id that a Banner carries.
 */
package com.melriza.qjfund;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.melriza.qjfund.classPage.Banner;

/**
 * 首页轮播的一页: 显示本地图片
 */
public class LocalImagViewBanner extends Holder<Banner> {
    ImageView imageView;

    public LocalImagViewBanner(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView = itemView.findViewById(R.id.banner_image);
    }

    @Override
    public void updateUI(Banner data) {
        imageView.setImageResource(data.getImage());
    }
}
