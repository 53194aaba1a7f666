// 替身: 代替 ConvenientBanner 库的 Holder (本工程自写, 只有 MainActivity 用到的成员)
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/**
 * 一页的视图持有者: 创建时找控件, 翻到该页时填数据
 */
public abstract class Holder<T> {

    /**
     * Unlike the library's Holder, this one is not a RecyclerView.ViewHolder, so itemView is
     * passed to no super constructor.
     */
    public Holder(View itemView) {
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
