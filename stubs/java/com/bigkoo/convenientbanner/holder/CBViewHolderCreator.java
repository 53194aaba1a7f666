// 替身: 代替 ConvenientBanner 库的 CBViewHolderCreator (本工程自写, 只有 MainActivity 用到的成员)
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/**
 * 给每一页提供布局和持有者
 */
public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}
