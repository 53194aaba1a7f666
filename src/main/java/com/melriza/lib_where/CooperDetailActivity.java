/*
 * Shows the detail rows of one cooperating project that the caller passed in as a serialized
 * Cooper.ResultBean under IntentKeys.cooperKey. Only the entries at positions 1, 5, 8 and 9 of its
 * list are kept. Each kept entry appears as a title and info row in a vertical RecyclerView with a
 * divider. Nothing is loaded here, so the screen shows only what the intent carries.
 */
package com.melriza.lib_where;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melriza.lib_base.BASEActivity;
import com.melriza.lib_base.IntentKeys;
import com.melriza.lib_base.baseRecyclerAdapter.CommonAdapterRc;
import com.melriza.lib_base.baseRecyclerAdapter.base.ViewHolder;
import com.melriza.lib_where.classpager.Cooper;

import java.util.ArrayList;
import java.util.List;

public class CooperDetailActivity extends BASEActivity {

    @BindView(R2.id.recycler_cooper)
    RecyclerView recyclerCooper;
    Intent intent;
    Cooper.ResultBean result;
    List<Cooper.ResultBean.ListBean> items;
    CommonAdapterRc<Cooper.ResultBean.ListBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_cooper_detail, 1);
        ButterKnife.bind(this);
        SetTitle("合作楼盘");
        intent = getIntent();
        if (intent != null) {
            items = new ArrayList<>();
            // Expects the bean that CooperDeveActivity's row click puts under the same key; the
            // next line reads its list without a null check on result.
            result = (Cooper.ResultBean) intent.getSerializableExtra(IntentKeys.cooperKey);
            if (result.getList() != null) {
                for (int i = 0; i < result.getList().size(); i++) {
                    // Keeps only these four positions, in list order. For example, a list of 6
                    // entries yields just the entries at 1 and 5, and a list of 10 yields 1, 5, 8
                    // and 9.
                    if (i == 1 || i == 5 || i == 8 || i == 9) {
                        items.add(result.getList().get(i));
                    }
                }
            }
            recyclerCooper.setLayoutManager(new LinearLayoutManager(this));
            recyclerCooper.setItemAnimator(new DefaultItemAnimator());
            DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.diver));
            recyclerCooper.addItemDecoration(divider);
            recyclerCooper.setItemAnimator(new DefaultItemAnimator());
            // The adapter is created raw, so convert receives an Object and casts it back to
            // ListBean before binding.
            adapter = new CommonAdapterRc(this, R.layout.cooperdetail_item, items) {
                @Override
                protected void convert(ViewHolder holder, Object t, int position) {
                    bindItem(holder, (Cooper.ResultBean.ListBean) t, position);
                }

                protected void bindItem(ViewHolder holder, Cooper.ResultBean.ListBean item, int position) {
                    // Each row shows the entry's title beside its info text.
                    holder.setText(R.id.title, item.getTitle());
                    holder.setText(R.id.info, item.getInfo());
                }
            };
            recyclerCooper.setAdapter(adapter);
        }
    }

}
