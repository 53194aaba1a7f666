/*
 * Lists the service points of one type. onCreateView binds the views, reads the type from the
 * fragment arguments and sends the query. The reply callback fills netItems and attaches a fresh
 * adapter, whose rows are filled by bindNetItem. A row shows the point's name and, when a distance
 * can be worked out from the saved location, how far away it is. Tapping the row's third text view
 * opens NetSelectDetailActivity with the whole ResultBean. A reply can arrive after the view is
 * gone, which the callback notices because unbinding sets netList to null.
 */
package com.melriza.lib_where.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.melriza.lib_base.IntentKeys;
import com.melriza.lib_base.PrefsUtil;
import com.melriza.lib_base.UtilsClass.Distance;
import com.melriza.lib_base.adapter.CommonAdapter;
import com.melriza.lib_base.adapter.ViewHolder;
import com.melriza.lib_base.baseview.BaseToast;
import com.melriza.lib_http.API_URL;
import com.melriza.lib_http.Error_Tip;
import com.melriza.lib_http.HttpRequest;
import com.melriza.lib_http.common.GsonUtil;
import com.melriza.lib_where.NetSelectDetailActivity;
import com.melriza.lib_where.R;
import com.melriza.lib_where.R2;
import com.melriza.lib_where.classpager.Intent_FLAG;
import com.melriza.lib_where.classpager.NetA;

import java.util.ArrayList;
import java.util.List;

/*
* 网点列表:net_flag 为网点类型(2 或 1)
* */
public class NetAFragment extends Fragment {
    @BindView(R2.id.net_list)
    ListView netList;
    Unbinder binder;
    BaseToast toast;
    /**
     * Sent as selectValue; Bundle.getInt gives 0 when the key is absent.
     */
    int netFlag;

    /**
     * Replaced by an empty list on every load and filled only by a successful reply.
     */
    List<NetA.ResultBean> netItems;
    CommonAdapter<NetA.ResultBean> netAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_net_a, container, false);
        binder = ButterKnife.bind(this, v);
        // The fragment must be created with arguments set; getArguments is dereferenced directly.
        netFlag = getArguments().getInt(IntentKeys.netFlagKey);
        toast = BaseToast.createToastConfig();
        loadNetItems();
        return v;
    }

    void loadNetItems() {
        netItems = new ArrayList<>();
        // Names and values pair by index: buzType carries API_URL.NetSelect, selectType the fixed
        // "4", and selectValue the type, so netFlag 2 sends "2".
        String[] params = {"buzType", "selectType", "selectValue"};
        String[] values = {API_URL.NetSelect, "4", netFlag + ""};
        HttpRequest.RequestDataNofresh(getContext(), HttpRequest.POST, API_URL.NetSelect_JSON, params, values, new HttpRequest.CallBackJson() {
            @Override
            public void CallBack(String res) {
                if (netList == null) return;//页面已关闭
                // Gson returns null for an empty body, so a blank reply shows neither rows nor a
                // toast.
                NetA net = GsonUtil.gson().fromJson(res, NetA.class);
                if (net != null) {
                    if (net.getRecode().equals(Error_Tip.SUCCESS)) {
                        netItems.addAll(net.getResult());
                        // A new adapter over netItems is built for each successful reply; it fills
                        // each row through bindNetItem.
                        netAdapter = new CommonAdapter<NetA.ResultBean>(getContext(), netItems, R.layout.net_item) {
                            @Override
                            public void convert(ViewHolder helper, NetA.ResultBean item) {
                                bindNetItem(helper, item);
                            }
                        };
                        netList.setAdapter(netAdapter);
                    } else {
                        // Any code other than success shows the server's own message and leaves
                        // the list empty.
                        toast.ToastShow(getContext(), net.getMsg());
                    }
                }
            }
        });
    }

    //网点名称、距离,点击进入详情
    void bindNetItem(ViewHolder helper, final NetA.ResultBean item) {
        // Only points with at least one list entry are filled; entry 0 is taken as the name.
        if (item.getList() != null && item.getList().size() > 0) {
            helper.setText(R.id.net_item_a, item.getList().get(0).getInfo());
            TextView disText = helper.getView(R.id.net_item_b);
            //计算两点间距离
            String distance = Distance.DistanceOfTwoPoints((String) PrefsUtil.getValue(getContext(), "Lat", "0"), (String) PrefsUtil.getValue(getContext(), "Lng", "0"), item.getMap().getY(), item.getMap().getX());
            if (!TextUtils.isEmpty(distance)) {
                disText.setVisibility(View.VISIBLE);
                String text = "距您：" + distance;
                SpannableString spanStr = new SpannableString(text);
                // Index 3 skips the three-character prefix, so only the distance is coloured; a
                // distance of "1.2km" gives an 8-character text coloured from 3 to 8.
                spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#04AAF6")), 3, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                disText.setText(spanStr);
            } else
                disText.setVisibility(View.GONE);
            TextView textView = helper.getView(R.id.net_item_c);
            // A new listener is set on every bind and captures this row's item, so a reused row
            // view opens the point it currently shows.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), NetSelectDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole point, with its lists and coordinates, goes in as one Serializable
                    // under the Net_Detail key.
                    bundle.putSerializable(Intent_FLAG.Net_Detail, item);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind comes after super and sets netList to null, which the pending reply callback
        // checks.
        binder.unbind();
    }
}
