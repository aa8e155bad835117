/*
 * Supplies a ViewPager with BannerFragments, one per page, each given a banner and that banner's
 * list index as arguments. With two or more banners the page count is 32767 and positions wrap by
 * modulo, so the banners repeat. Only one page receives the listener: page 16383, the integer half
 * of 32767, or page 0 when there is a single banner.
 */
package com.elbevio.america.activity.mvp.navigator.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.elbevio.america.activity.mvp.navigator.model.BannerBean;
import com.elbevio.america.activity.mvp.navigator.view.BannerFragment;

import java.util.List;

/**
 * 首页横幅
 */
public class BannerFragmentAdapter extends FragmentStatePagerAdapter {
    private BannerListener bannerListener;
    List< BannerBean > bannerBeanList;

    public BannerFragmentAdapter(FragmentManager fm, List< BannerBean > bannerBeanList, BannerListener bannerListener) {
        super(fm);
        this.bannerBeanList = bannerBeanList;
        this.bannerListener = bannerListener;
    }

    @Override
    public Fragment getItem(int position) {
        BannerFragment bannerFragment = new BannerFragment();
        Bundle bundle = new Bundle();
        // Example: with 3 banners, page 16383 gives 16383 % 3 = 0, so the page holding the
        // listener shows the first banner.
        bundle.putParcelable("bannerBean", bannerBeanList.get(position % bannerBeanList.size()));
        bundle.putInt("position", position % bannerBeanList.size());
        bannerFragment.setArguments(bundle);
        if (position == (bannerBeanList.size() > 1 ? 1 * 16383 : 0)) {
            bannerFragment.setBannerListener(bannerListener);
        }
        return bannerFragment;
    }

    @Override
    public int getCount() {
        return (bannerBeanList == null || bannerBeanList.size() < 1) ? 0 : (bannerBeanList.size() == 1 ? 1 : 32767);
    }

    public interface BannerListener {
        void reset(int place, int keep);
    }
}
