/*
 * Shows one service point passed as a serialized NetA.ResultBean under Intent_FLAG.Net_Detail: its
 * name, a first content line, and its address, email and phone. One button opens navigation in
 * WebViewActivity and another dials a number. The activity finishes at once unless the bean has
 * exactly four content entries.
 */
package com.melriza.lib_where;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melriza.lib_base.BASEActivity;
import com.melriza.lib_base.IntentKeys;
import com.melriza.lib_base.UtilsClass.CallPhone;
import com.melriza.lib_base.WebViewActivity;
import com.melriza.lib_where.classpager.Intent_FLAG;
import com.melriza.lib_where.classpager.NetA;

import java.util.List;

/*
* 网点查询详情
* */
public class NetSelectDetailActivity extends BASEActivity {

    @BindView(R2.id.net_detail_a)
    TextView netDetailA;
    @BindView(R2.id.net_detail_b)
    TextView netDetailB;
    @BindView(R2.id.net_detail_c)
    TextView netDetailC;
    @BindView(R2.id.net_detail_d)
    TextView netDetailD;
    @BindView(R2.id.net_detail_e)
    TextView netDetailE;
    @BindView(R2.id.net_detail_f)
    TextView netDetailF;
    @BindView(R2.id.net_detail_g)
    TextView netDetailG;

    Intent intent;
    NetA.ResultBean result;

    /**
     * address is set in bindDetail and later used for navigation. This phone field is set only by
     * the call click, because bindDetail declares its own local phone.
     */
    String phone, address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_net_select_detail, 1);
        ButterKnife.bind(this);
        SetTitle(getString(R.string.net_title));

        intent = getIntent();
        if (intent != null) {
            result = (NetA.ResultBean) intent.getSerializableExtra(Intent_FLAG.Net_Detail);
            // Exactly four content entries are required because bindDetail reads indices 0 to 3 as
            // the first line, email, phone and address.
            if (result == null || result.getContent() == null || result.getContent().size() != 4) {//数据异常
                finish();
            } else {
                bindDetail();
            }
        } else {
            finish();
        }
    }

    void bindDetail() {
        // List entry 0's info is the point's name; the navigation click also sends it as the
        // destination.
        netDetailA.setText(result.getList().get(0).getInfo());
        if (result.getContent().size() == 4) {
            netDetailB.setText(result.getContent().get(0).getTitle() + "：" + result.getContent().get(0).getInfo());
            String email, phone;
            email = result.getContent().get(1).getInfo();
            phone = result.getContent().get(2).getInfo();
            address = result.getContent().get(3).getInfo();

            // Keeps only the text between the first and second "//". For example, "a//b" becomes
            // "b" and "a//b//c" also becomes "b". "x//" splits into one part and stays as it was.
            if (address.contains("//") && (address.split("//")).length > 1) {
                address = address.split("//")[1];
            }
            if (phone.contains("//") && (phone.split("//")).length > 1) {
                phone = phone.split("//")[1];
            }
            if (email.contains("//") && (email.split("//")).length > 1) {
                email = email.split("//")[1];
            }
            netDetailC.setText(address);
            netDetailE.setText(email);
            netDetailG.setText(phone);
        }
    }

    @OnClick({R2.id.net_detail_d, R2.id.net_detail_f})
    public void onClick(View v) {
        if (v.getId() == R.id.net_detail_d) {
            String destination = result.getList().get(0).getInfo();//目的地
            // Map Y goes in as latitude and X as longitude, matching the extras set below,
            // followed by the destination name and the trimmed address.
            String mapUrl = String.format(Intent_FLAG.base_map_url, result.getMap().getY(), result.getMap().getX(), destination, address);

            Intent intent=new Intent(this, WebViewActivity.class);
            intent.putExtra(IntentKeys.webTitleKey,Intent_FLAG.DAOHANG);
            intent.putExtra(IntentKeys.webUrlKey,mapUrl);
            intent.putExtra(IntentKeys.latKey,result.getMap().getY());
            intent.putExtra(IntentKeys.lngKey,result.getMap().getX());
            intent.putExtra(IntentKeys.nameKey,result.getList().get(0).getInfo());
            startActivity(intent);
        } else if (v.getId() == R.id.net_detail_f) {
            List<NetA.ResultBean.ContentBean> contents = result.getContent();
            // Uses the first content entry whose info contains "tel" or whose title contains "电话".
            // Until one matches, phone falls back to entry 2, the phone. The info is dialled
            // exactly as stored.
            for (int i=0;i<contents.size();i++) {
                if (contents.get(i).getInfo().contains("tel")||contents.get(i).getTitle().contains("电话")){
                    phone = result.getContent().get(i).getInfo();
                    break;
                } else {
                    phone = result.getContent().get(2).getInfo();
                }
            }

            // onCreate ensures four content entries, so the loop has always set phone before this
            // call.
            CallPhone.diallPhone ( this, phone );
        }

    }
}
