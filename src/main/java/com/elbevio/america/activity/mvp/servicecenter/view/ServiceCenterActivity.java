package com.elbevio.america.activity.mvp.servicecenter.view;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.BaseActivity;

/**
 * Service-centre page, started from the home page and the user centre. It hosts
 * ServiceCenterListFragment, which loads the areas and the centres. Until the first list page has
 * loaded the page shows the usual toolbar with the title; then the fragment calls conigToolbar and
 * puts its own collapsing banner toolbar in its place.
 */
public class ServiceCenterActivity extends BaseActivity {

    private ServiceCenterListFragment mListFragment;

    @Override
    protected int getLayout() {
        return R.layout.activity_service_center;
    }

    @Override
    protected void initEventAndData() {
        setTitle(getString(R.string.menu_service_center));
        setToolbarLineVisibility(View.GONE);
        mListFragment = ServiceCenterListFragment.newInstance();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.layout_service_center_fragment, mListFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    protected void setListener() {
    }

    /**
     * Hands the top of the page to the fragment's banner: the page toolbar and the status-bar
     * spacer are hidden, since the fragment's toolbar pads itself below the status bar and becomes
     * the support action bar.
     */
    public void conigToolbar() {
        setHasToolBar(false);
        setFullScreen(true);
    }
}
