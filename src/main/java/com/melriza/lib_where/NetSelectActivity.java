/*
 * Hosts two NetAFragment tabs in a NoViewPager. Each fragment gets an int under
 * IntentKeys.netFlagKey: the first tab gets 2 and the second gets 1. On creation it asks
 * BASEActivity.requestPermission for fine and coarse location. Tab titles come from string
 * resources and pair with the fragments by index.
 */
package com.melriza.lib_where;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melriza.lib_base.BASEActivity;
import com.melriza.lib_base.IntentKeys;
import com.melriza.lib_base.baseview.NoViewPager;
import com.melriza.lib_where.fragment.NetAFragment;

import java.util.ArrayList;
import java.util.List;

/*
* 网点查询
* */
public class NetSelectActivity extends BASEActivity {

    @BindView(R2.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R2.id.viewPager)
    NoViewPager viewPager;

    /**
     * Request code passed with the location permissions so that the result can be matched to this
     * request.
     */
    int permissionRequestCode = 4369;
    String permissions[] = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    List<Fragment> fragments;
    String[] titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_net_select, 1);
        ButterKnife.bind(this);
        requestPermission(permissions, permissionRequestCode, 1);
        SetTitle(getString(R.string.net_title));

        // The titles are built before initPager because the adapter's getPageTitle reads them by
        // position.
        titles = new String[]{getString(R.string.net_a), getString(R.string.net_b)};
        initPager();
    }

    void initPager() {
        viewPager.setNoScroll(true);
        tabLayout.setupWithViewPager(viewPager);
        fragments = new ArrayList<>();

        // Each fragment gets its own Bundle, so the two flags do not overwrite each other.
        Bundle bundle=new Bundle();
        NetAFragment fragmenta = new NetAFragment();
        bundle.putInt(IntentKeys.netFlagKey,2);
        fragmenta.setArguments(bundle);

        Bundle bundleb=new Bundle();
        NetAFragment fragmentb = new NetAFragment();
        bundleb.putInt(IntentKeys.netFlagKey,1);
        fragmentb.setArguments(bundleb);

        fragments.add(fragmenta);
        fragments.add(fragmentb);

        // getItem hands back the instances built above instead of creating new ones, and getCount
        // follows the list, so the list and titles must stay the same length.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {

                return titles[position];
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

    }
}
