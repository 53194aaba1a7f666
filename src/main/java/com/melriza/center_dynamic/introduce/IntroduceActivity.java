/*
 * Shows a pull-to-refresh list of either introduce entries or service categories, chosen by the
 * flag extra in the launching intent (1 or 2). onCreate sets up the list and refresh layout, then
 * starts a refresh whose listener calls loadData with page 0, while load-more calls it with the
 * next page. loadData picks the endpoint and parent item id for the type and posts the page
 * request. Its callback either replaces the list and installs a new adapter wrapped in an
 * EmptyWrapper (refresh) or appends to the list (load-more), then turns load-more on or off by
 * comparing the rows held with the server's total. Tapping an introduce row opens
 * AllDetailActivity directly, while tapping a service row first goes through openServiceDetail,
 * which looks up an entry before opening the same screen.
 */
package com.melriza.center_dynamic.introduce;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melriza.center_dynamic.R;
import com.melriza.center_dynamic.R2;
import com.melriza.center_dynamic.classPage.Introduce;
import com.melriza.center_dynamic.classPage.Introduce_a;
import com.melriza.center_dynamic.classPage.Service_B;
import com.melriza.lib_base.BASEActivity;
import com.melriza.lib_base.IntentKeys;
import com.melriza.lib_base.baseRecyclerAdapter.CommonAdapterRc;
import com.melriza.lib_base.baseRecyclerAdapter.base.ViewHolder;
import com.melriza.lib_base.baseRecyclerAdapter.wrapper.EmptyWrapper;
import com.melriza.lib_base.baseview.BaseToast;
import com.melriza.lib_base.refresh.SimpleRefreshListener;
import com.melriza.lib_base.refresh.TwinklingRefreshLayout;
import com.melriza.lib_base.refresh.header.SinaRefreshView;
import com.melriza.lib_http.API_URL;
import com.melriza.lib_http.AllDetailActivity;
import com.melriza.lib_http.Error_Tip;
import com.melriza.lib_http.HttpRequest;
import com.melriza.lib_http.common.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class IntroduceActivity extends BASEActivity {
    Intent intent;
    String title;
    /**
     * Flag extra that selects the list: 1 lists introduce items and 2 lists service items, the
     * only two values loadData handles.
     */
    int sourceType;
    @BindView(R2.id.recycleView_intro)
    RecyclerView recycleViewIntro;
    @BindView(R2.id.twink_intro)
    TwinklingRefreshLayout twinkIntro;
    /**
     * Zero-based page index sent as pagenum. It is reset on refresh, bumped on load-more, and
     * stepped back when a load-more fails.
     */
    int pageNum = 0;
    /**
     * Request parameters chosen by loadData from the type. They are fields, so each call
     * overwrites them and a type other than 1 or 2 reuses whatever the previous call left.
     */
    String parentViewItemId, introUrl, introType;
    /**
     * Rows held for type 1. The list is recreated on every successful refresh and appended to on
     * load-more, and the adapter built around it reads the same list.
     */
    List<Introduce.ResultBean> introList;
    CommonAdapterRc<Introduce.ResultBean> introAdapter;
    /**
     * Rows held for type 2, managed the same way as introList.
     */
    List<Introduce_a.ResultBean.ChildViewItemListBean> childViewItemList;
    CommonAdapterRc<Introduce_a.ResultBean.ChildViewItemListBean> childAdapter;
    /**
     * Wraps whichever adapter was built last and shows the kongview layout when it has no rows. It
     * is also handed to Error_Tip.SetError on failures, so it is null until the first successful
     * refresh.
     */
    EmptyWrapper emptyWrapper;
    BaseToast toast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_introduce, 1);
        ButterKnife.bind(this);
        intent = getIntent();
        // Without a launching intent there are no title or type extras, so the screen closes.
        if (intent == null) {
            finish();
        } else {
            title = intent.getStringExtra(IntentKeys.titleKey);
            sourceType = intent.getIntExtra(IntentKeys.flagKey, 0);
            // A missing flag extra reads as 0, and the method returns before the title, list or
            // refresh listener are set up, so nothing loads.
            if (sourceType == 0) {
                return;
            }
            SetTitle(title);
            toast = BaseToast.createToastConfig();
            recycleViewIntro.setLayoutManager(new LinearLayoutManager(this));
            recycleViewIntro.setItemAnimator(new DefaultItemAnimator());
            recycleViewIntro.setItemAnimator(new DefaultItemAnimator());
            twinkIntro.setHeaderView(new SinaRefreshView(this));
            twinkIntro.setEnableOverScroll(false);
            // Both callbacks pass the current pageNum to loadData. The refresh path must reset it
            // to 0 so the list restarts from the first page.
            twinkIntro.setOnRefreshListener(new SimpleRefreshListener() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    pageNum = 0;
                    loadData(sourceType, true, pageNum);
                }

                @Override
                public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                    super.onLoadMore(refreshLayout);
                    // Incremented before the request. loadData decrements it again if that page
                    // fails, so the next attempt asks for the same page.
                    pageNum++;
                    loadData(sourceType, false, pageNum);
                }
            });
            // Starts a refresh, which runs onRefresh and makes the first page request. Without
            // this call the list stays empty until the user pulls.
            twinkIntro.startRefresh();
        }
    }

    /**
     * Loads one page of introduce items (type 1) or service items (type 2).
     */
    void loadData(int type, boolean fresh, int pagNum) {
        // Type 1 uses parent item "4" with the introduce endpoint, and type 2 uses "5" with the
        // service endpoint.
        if (type == 1) {
            parentViewItemId = "4";
            introType = API_URL.Introduce_type;
            introUrl = API_URL.Introduce;
        } else if (type == 2) {
            parentViewItemId = "5";
            introType = API_URL.Service_type;
            introUrl = API_URL.Service;
        }

        String[] keys = new String[]{"buzType", "parentViewItemId", "pagenum", "pagerows"};
        // Pages hold 10 rows. For example, the first load-more after a refresh sends pagenum "1"
        // with pagerows "10".
        String[] values = new String[]{introType, parentViewItemId, pagNum + "", "10"};
        HttpRequest.RequestData(this, 0, introUrl, keys, values, new
                HttpRequest.CallBackJson() {
                    @Override
                    public void CallBack(String objectJson) {
                        // type and fresh are the values captured for this request, so each
                        // response is decoded and applied the way its own call asked.
                        if (type == 1) {
                            Introduce introduce = GsonUtil.gson().fromJson(objectJson, Introduce.class);
                            // The introduce response counts as valid only if it succeeded and its
                            // first result carries a news block, because that block supplies the
                            // total used below.
                            if (introduce == null || introduce.getRecode() == null || !introduce.getRecode().equals(Error_Tip.SUCCESS)
                                    || introduce.getResult() == null
                                    || introduce.getResult().size() == 0
                                    || introduce.getResult().get(0) == null
                                    || introduce.getResult().get(0).getNews() == null) {
                                // A failed load-more gives its page back.
                                if (!fresh) pageNum--;
                                // The message and code are passed as null when the body could not
                                // be parsed at all.
                                Error_Tip.SetError(IntroduceActivity.this, fresh, twinkIntro, emptyWrapper, recycleViewIntro, toast, introduce == null ? null : introduce.getMsg(), introduce == null ? null : introduce.getRecode());
                            } else {
                                List<Introduce.ResultBean> introduces = introduce.getResult();
                                // The total for the whole list is read from the first result's
                                // news block only.
                                Introduce.ResultBean.NewsBean newsBean = introduce.getResult().get(0).getNews();
                                // A refresh discards the old rows and builds a new adapter and
                                // wrapper, rather than notifying the existing adapter.
                                if (fresh) {
                                    twinkIntro.finishRefreshing();
                                    introList = new ArrayList<>();
                                    introList.addAll(introduces);
                                    // Each row shows the title of the first news entry of its
                                    // result. On tap it opens AllDetailActivity with that entry's
                                    // seqno and this screen's title.
                                    introAdapter = new CommonAdapterRc(IntroduceActivity.this, R.layout.intro_item, introList) {
                                        @Override
                                        protected void convert(final ViewHolder viewHolder, Object item, int position) {
                                            bindNews(viewHolder, (Introduce.ResultBean) item, position);
                                        }

                                        protected void bindNews(ViewHolder viewHolder, final Introduce.ResultBean item, final int position) {
                                            // Only results with at least one news entry get a
                                            // title and a click handler.
                                            if (item.getNews() != null && item.getNews().getNewsList().size() > 0) {
                                                viewHolder.setText(R.id.intro_title, item.getNews().getNewsList().get(0).getTitle());
                                                LinearLayout ll = viewHolder.getView(R.id.intro_ll);
                                                ll.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        Intent intent = new Intent(IntroduceActivity.this, AllDetailActivity.class);
                                                        intent.putExtra(IntentKeys.titleIdKey, item.getNews().getNewsList().get(0).getSeqno() + "");
                                                        intent.putExtra(IntentKeys.titleKey, title);
                                                        startActivity(intent);
                                                    }
                                                });
                                            }
                                        }
                                    };
                                    emptyWrapper = new EmptyWrapper(introAdapter);
                                    emptyWrapper.setEmptyView(R.layout.kongview);
                                    recycleViewIntro.setAdapter(emptyWrapper);
                                } else {
                                    // Load-more appends to the same list the adapter holds, then
                                    // stops the load-more indicator.
                                    for (int i = 0; i < introduces.size(); i++) {
                                        introList.add(introduces.get(i));
                                        introAdapter.notifyDataSetChanged();
                                    }
                                    twinkIntro.finishLoadmore();
                                }
                                // Load-more stays enabled while fewer rows are held than the
                                // server total. For example, with a total of 23, holding 20 rows
                                // keeps it on, and a third page of 3 reaches 23 and turns it off.
                                if (introList.size() >= newsBean.getTotal()) {
                                    twinkIntro.setEnableLoadmore(false);
                                } else {
                                    twinkIntro.setEnableLoadmore(true);
                                }
                            }
                        } else if (type == 2) {
                            Introduce_a introduce = GsonUtil.gson().fromJson(objectJson, Introduce_a.class);
                            // Unlike type 1, a service response needs only a success code and a
                            // non-null result. Its news block is checked later, when the stop rule
                            // runs.
                            if (introduce == null || introduce.getRecode() == null || !introduce.getRecode().equals(Error_Tip.SUCCESS) || introduce.getResult() == null) {
                                if (!fresh) pageNum--;
                                Error_Tip.SetError(IntroduceActivity.this, fresh, twinkIntro, emptyWrapper, recycleViewIntro, toast, introduce == null ? null : introduce.getMsg(), introduce == null ? null : introduce.getRecode());
                            } else {
                                // Service rows come from the result's child item list, not from a
                                // list of results.
                                List<Introduce_a.ResultBean.ChildViewItemListBean> introduces = introduce.getResult().getChildViewItemList();
                                Introduce_a.ResultBean.NewsBean newsBean = introduce.getResult().getNews();
                                if (fresh) {
                                    twinkIntro.finishRefreshing();
                                    childViewItemList = new ArrayList<>();
                                    childViewItemList.addAll(introduces);
                                    // Each row shows the item's value and, on tap, hands its item
                                    // id to openServiceDetail as the classification.
                                    childAdapter = new CommonAdapterRc(IntroduceActivity.this, R.layout.intro_item, childViewItemList) {
                                        @Override
                                        protected void convert(ViewHolder viewHolder, Object item, int position) {
                                            bindChild(viewHolder, (Introduce_a.ResultBean.ChildViewItemListBean) item, position);
                                        }

                                        protected void bindChild(ViewHolder viewHolder, final Introduce_a.ResultBean.ChildViewItemListBean item, final int position) {
                                            viewHolder.setText(R.id.intro_title, item.getItemVal());
                                            LinearLayout ll = viewHolder.getView(R.id.intro_ll);
                                            ll.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    openServiceDetail(item.getItemId());
                                                }
                                            });
                                        }
                                    };
                                    emptyWrapper = new EmptyWrapper(childAdapter);
                                    emptyWrapper.setEmptyView(R.layout.kongview);
                                    recycleViewIntro.setAdapter(emptyWrapper);
                                } else {
                                    for (int i = 0; i < introduces.size(); i++) {
                                        childViewItemList.add(introduces.get(i));
                                        childAdapter.notifyDataSetChanged();
                                    }
                                    twinkIntro.finishLoadmore();
                                }
                                // Same stop rule as the introduce list, counted against the
                                // service rows held. Without a news block there is no total, and
                                // load-more turns off.
                                if (newsBean == null || childViewItemList.size() >= newsBean.getTotal()) {
                                    twinkIntro.setEnableLoadmore(false);
                                } else {
                                    twinkIntro.setEnableLoadmore(true);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Looks up the first entry of the given service classification and opens its detail page.
     */
    void openServiceDetail(final String classification) {
        // Asks for the first page of 10 entries in this classification, though only the first
        // entry is used.
        String[] keys = new String[]{"buzType", "pagenum", "classification", "pagerows"};
        String[] values = new String[]{API_URL.Service_type, "0", classification, "10"};
        HttpRequest.RequestData(this, 0, API_URL.Service_a, keys, values, new
                HttpRequest.CallBackJson() {
                    @Override
                    public void CallBack(String objectJson) {
                        Service_B service_b = GsonUtil.gson().fromJson(objectJson, Service_B.class);
                        // A failed, unparsable or empty response opens nothing, so the tap has no
                        // visible effect.
                        if (service_b != null && service_b.getRecode() != null && service_b.getRecode().equals(Error_Tip.SUCCESS)) {
                            if (service_b.getResult() != null && service_b.getResult().size() > 0) {
                                String titleId = service_b.getResult().get(0).getTitleId();
                                // The detail screen gets the same extras as an introduce row: a
                                // title id and this screen's title.
                                Intent intent = new Intent(IntroduceActivity.this, AllDetailActivity.class);
                                intent.putExtra(IntentKeys.titleIdKey, titleId + "");
                                intent.putExtra(IntentKeys.titleKey, title);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }
}
