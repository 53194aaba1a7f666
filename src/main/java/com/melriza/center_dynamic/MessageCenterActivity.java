/*
 * Shows the user's messages in a paged list with pull-to-refresh and load-more. setupViews styles
 * the RecyclerView, hooks the refresh layout's callbacks to loadMessages and starts a refresh, so
 * the first page arrives by the same path as later pulls. loadMessages sends the stored user id
 * and the lastMsgId cursor. A refresh reply builds a new list, adapter and EmptyWrapper, while a
 * load-more reply appends to the existing list. Because only a successful refresh creates messages
 * and emptyWrapper, load-more relies on one having succeeded first.
 */
package com.melriza.center_dynamic;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melriza.center_dynamic.classPage.MessageCenter;
import com.melriza.lib_base.BASEActivity;
import com.melriza.lib_base.PrefsUtil;
import com.melriza.lib_base.baseRecyclerAdapter.CommonAdapterRc;
import com.melriza.lib_base.baseRecyclerAdapter.RecyclerViewForEmpty;
import com.melriza.lib_base.baseRecyclerAdapter.base.ViewHolder;
import com.melriza.lib_base.baseRecyclerAdapter.wrapper.EmptyWrapper;
import com.melriza.lib_base.baseview.BaseToast;
import com.melriza.lib_base.refresh.SimpleRefreshListener;
import com.melriza.lib_base.refresh.TwinklingRefreshLayout;
import com.melriza.lib_base.refresh.header.SinaRefreshView;
import com.melriza.lib_http.API_URL;
import com.melriza.lib_http.Error_Tip;
import com.melriza.lib_http.HttpRequest;
import com.melriza.lib_http.common.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageCenterActivity extends BASEActivity {
    @BindView(R2.id.mess_rc)
    RecyclerViewForEmpty messRc;
    @BindView(R2.id.mess_tw)
    TwinklingRefreshLayout messTw;
    /**
     * Replaced by a new list on each successful refresh and appended to on load-more.
     */
    List<MessageCenter.ReslultBean> messages;
    CommonAdapterRc<MessageCenter.ReslultBean> adapter;

    /**
     * Wraps adapter and is what the RecyclerView shows; its empty view is the kongview layout.
     */
    EmptyWrapper emptyWrapper;
    BaseToast toast;
    /**
     * Paging cursor: the msgid of the last message received, sent as messageid on the next
     * request.
     */
    String lastMsgId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_message_center, 1);
        ButterKnife.bind(this);
        SetTitle(getString(R.string.mess_title));
        setupViews();
    }


    void setupViews() {
        toast = BaseToast.createToastConfig();
        messRc.setLayoutManager(new LinearLayoutManager(this));
        messRc.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.diver));
        messRc.addItemDecoration(divider);
        messRc.setItemAnimator(new DefaultItemAnimator());

        messTw.setHeaderView(new SinaRefreshView(this));
        messTw.setEnableOverScroll(false);
        messTw.setOnRefreshListener(new SimpleRefreshListener() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Refresh resets the cursor before requesting, and its reply replaces the whole
                // list.
                lastMsgId = "";
                loadMessages(true, lastMsgId);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Load-more reuses the cursor left by the last successful reply.
                loadMessages(false, lastMsgId);
            }
        });
        // triggers the first refresh, which loads the first page
        messTw.startRefresh();

    }

    void loadMessages(boolean istwRefresh, String msgId) {
        // The user id is read from preferences under "UserID", with an empty string as the default
        // when none is stored.
        String userId = (String) PrefsUtil.getValue(this, "UserID", "");
        String[] keys = {"userid", "buzType", "messageid", "messageType", "rowsum"};
        // messageType and rowsum are sent as the fixed strings "01" and "5" on every call; only
        // the user id and cursor vary.
        String[] values = {userId, API_URL.MessCenter_type, msgId, "01", "5"};
        HttpRequest.RequestData(this, 0, API_URL.CenterDynamic, keys, values, new HttpRequest.CallBackJson() {
            @Override
            public void CallBack(String result) {
                MessageCenter messageCenter = GsonUtil.gson().fromJson(result, MessageCenter.class);
                // A reply that does not parse to an object is dropped here, so neither
                // finishRefreshing nor finishLoadmore is called for it.
                if (messageCenter != null) {
                    // Success needs a non-null code equal to Error_Tip.SUCCESS and at least one
                    // row, so an empty page takes the error branch.
                    if (messageCenter.getRecode() != null && messageCenter.getRecode().equals(Error_Tip.SUCCESS) && messageCenter.getReslult().size() > 0) {

                        List<MessageCenter.ReslultBean> list = messageCenter.getReslult();
                        // The cursor follows the last message loaded, so the next page starts after it.
                        lastMsgId = list.get(list.size() - 1).getMsgid();
                        // Example: a page of five messages with msgids a to e leaves lastMsgId as
                        // e; on refresh these five become the whole list, on load-more they follow
                        // the rows already shown.
                        if (istwRefresh) {
                            messages = new ArrayList<>();
                            // Stops the pull-down indicator once the new rows are in hand.
                            messTw.finishRefreshing();
                            messages.addAll(list);

                            // A new adapter and wrapper are built on every refresh rather than
                            // updating the old ones.
                            adapter = new CommonAdapterRc<MessageCenter.ReslultBean>(MessageCenterActivity.this, R.layout.message_item, messages) {
                                @Override
                                protected void convert(ViewHolder holder, MessageCenter.ReslultBean message, int position) {
                                    bindMessageItem(holder, message, position);
                                }

                                // Fills one row with the message's time, title and body.
                                protected void bindMessageItem(ViewHolder holder, final MessageCenter.ReslultBean message, int position) {
                                    holder.setText(R.id.mess_item_a, message.getMessagetime());
                                    holder.setText(R.id.mess_item_b, message.getMessagetitle());
                                    holder.setText(R.id.mess_item_c, message.getMessagebody());
                                    LinearLayout linearLayout = holder.getView(R.id.mess_item_d);
                                    linearLayout.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                        }
                                    });
                                }
                            };
                            emptyWrapper = new EmptyWrapper<MessageCenter.ReslultBean>(adapter);
                            emptyWrapper.setEmptyView(R.layout.kongview);
                            messRc.setAdapter(emptyWrapper);
                        } else {
                            for (int i = 0; i < list.size(); i++) {
                                messages.add(list.get(i));
                                emptyWrapper.notifyDataSetChanged();
                            }
                            // The load-more indicator is stopped only after the new rows have been
                            // appended.
                            messTw.finishLoadmore();
                        }
                    } else {
                        // On failure, the refresh flag, refresh layout, wrapper, list view, toast
                        // and the server's message and code are passed on to Error_Tip.SetError.
                        Error_Tip.SetError(MessageCenterActivity.this, istwRefresh, messTw, emptyWrapper, messRc, toast, messageCenter.getMsg(), messageCenter.getRecode());
                    }
                }

            }
        });
    }
}
