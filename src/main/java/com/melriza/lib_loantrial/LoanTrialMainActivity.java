/*
 * Hosts two loan forms as tabs in a ViewPager: a FundloanFragment and then a
 * FundCombinationFrgment. The tab labels come from string resources. initViewPager first links the
 * TabLayout to the pager, then sets an adapter backed by the fragments list and the titles array,
 * so the entries at each position in those two must belong together.
 */
package com.melriza.lib_loantrial;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melriza.lib_base.BASEActivity;
import com.melriza.lib_loantrial.fragment.FundCombinationFrgment;
import com.melriza.lib_loantrial.fragment.FundloanFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 公积金贷款试算
 */
public class LoanTrialMainActivity extends BASEActivity {
    @BindView(R2.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    /**
     * titles must be filled before initViewPager runs, because the adapter reads it for the tab
     * labels.
     */
    String[] titles;
    List<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseSetContentView(R.layout.activity_main_loantrial, 1);
        ButterKnife.bind(this);
        SetTitle(getString(R.string.main_title));
        titles = new String[]{getString(R.string.main_fundLoan), getString(R.string.main_comLoan)};
        initViewPager();
    }

    void initViewPager() {
        tabLayout.setupWithViewPager(viewPager);
        fragments = new ArrayList<>();
        FundloanFragment fundloanFragment = new FundloanFragment();//公积金贷款
        FundCombinationFrgment fundCombinationFrgment = new FundCombinationFrgment();
        fragments.add(fundloanFragment);
        fragments.add(fundCombinationFrgment);

        // With two pages and a limit of 2, both fragments stay loaded, so input in one form
        // survives a switch to the other tab.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                // The page count comes from fragments, so titles needs at least as many entries as
                // fragments has.
                return titles[position];
            }

            @Override
            public Fragment getItem(int position) {
                // Returns the same prebuilt instances. FragmentPagerAdapter calls this only when
                // the fragment manager holds no fragment for that position yet.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });

    }


}
