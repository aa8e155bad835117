/*
 * Shows a course outline in either of two modes chosen by which newInstance overload created the
 * fragment. In online mode, the course info list is rendered as headings and description lines in
 * a linear layout, and the OutlineBean list fills the recycler. In face-to-face mode, the class
 * detail list fills the recycler and can be cut to its first two items with a button that asks the
 * host activity to show the full outline. onCreate copies every argument into fields, and
 * initEventAndData reads them to pick the mode, fill the views and wire the more-detail button.
 */
package com.elbevio.america.activity.mvp.courcedetail.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.xes.app.common.utils.ListUtils;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.base.BaseMVPRecycleviewFragment;
import com.elbevio.america.activity.mvp.courcedetail.adapter.OutlineAdapter;
import com.elbevio.america.activity.mvp.courcedetail.model.OutlineBean;
import com.elbevio.america.activity.mvp.courcedetail.model.PYCourceDetialFaceResponseBean;
import com.elbevio.america.activity.mvp.courcedetail.model.PYCourceDetialOnlineResponseBean;
import com.elbevio.america.activity.mvp.courcedetail.presenter.CourceDetialOutlineListPresenter;
import com.elbevio.america.activity.mvp.selectcourse.presenter.ListContract;
import com.elbevio.america.activity.mvp.web.helper.HomeWorkURL;

import java.io.Serializable;
import java.util.List;

public class OutlineCourceDetialFragment extends BaseMVPRecycleviewFragment<CourceDetialOutlineListPresenter> implements ListContract.View {

    /**
     * The online-mode list for the recycler; it comes from the "list1" argument.
     */
    List<OutlineBean> mCourceTableBeanList;
    /**
     * The face-to-face list from "list3"; it is null in online mode, so setShortMode and
     * hasShortMode leave the view alone in that mode.
     */
    List<PYCourceDetialFaceResponseBean.ClaStageMsgBean.ClaDetailMsgBean> mClaDetailMsgBeanList;
    List<PYCourceDetialOnlineResponseBean.CourseInfoBean> courseInfoBeanList;
    @BindView(R.id.layout_desc)
    LinearLayout mLayoutDesc;
    @BindView(R.id.sepline)
    View sepline;
    @BindView(R.id.btn_moredetial)
    TextView btn_moredetial;
    @BindView(R.id.btn_see_more_outline)
    TextView mBtnSeeMoreOutline;
    @BindView(R.id.tvtitle)
    TextView mTvtitle;


    /**
     * Read from the "shortMode" argument; it stays false when the online overload created the
     * fragment, because that overload does not put the key.
     */
    private boolean isShortMode = false;
    PYCourceDetialOnlineResponseBean.MoreDetialInfo mMoreDetialInfo;


    /**
     * Online mode: cList1 feeds the recycler, while cList2 and moreDetialInfo drive the
     * description block and the more-detail button; cList2 should be non-null here, because
     * initEventAndData uses its presence to choose this mode.
     */
    public static OutlineCourceDetialFragment newInstance(List<OutlineBean> cList1, List<PYCourceDetialOnlineResponseBean.CourseInfoBean> cList2, PYCourceDetialOnlineResponseBean.MoreDetialInfo moreDetialInfo) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("list1", (Serializable) cList1);
        bundle.putSerializable("list2", (Serializable) cList2);
        bundle.putSerializable("moreDetialInfo", moreDetialInfo);
        OutlineCourceDetialFragment fragment = new OutlineCourceDetialFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Face-to-face mode. With no list2 here, initEventAndData reads cList3; a null cList3 leaves
     * the outline empty.
     */
    public static OutlineCourceDetialFragment newInstance(List<PYCourceDetialFaceResponseBean.ClaStageMsgBean.ClaDetailMsgBean> cList3, boolean shortMode) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("list3", (Serializable) cList3);
        // The flag is stored as a serializable Boolean, and onCreate reads it back with
        // getBoolean.
        bundle.putSerializable("shortMode", shortMode);
        OutlineCourceDetialFragment fragment = new OutlineCourceDetialFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.outline_cource_detial_fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCourceTableBeanList = (List<OutlineBean>) getArguments().getSerializable("list1");
            courseInfoBeanList = (List<PYCourceDetialOnlineResponseBean.CourseInfoBean>) getArguments().getSerializable("list2");
            mClaDetailMsgBeanList = (List<PYCourceDetialFaceResponseBean.ClaStageMsgBean.ClaDetailMsgBean>) getArguments().getSerializable("list3");
            mMoreDetialInfo = (PYCourceDetialOnlineResponseBean.MoreDetialInfo) getArguments().getSerializable("moreDetialInfo");
            // Keys that the chosen newInstance overload did not put come back as null, or as false
            // for the flag, and initEventAndData relies on those nulls to tell the modes apart.
            isShortMode = getArguments().getBoolean("shortMode");
        }
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // A non-null course info list selects online mode. In that mode the OutlineBean list must
        // also be non-null, because it is passed directly to addAll below.
        if (courseInfoBeanList != null) {
            sepline.setVisibility(View.VISIBLE);
            mLayoutDesc.setVisibility(View.VISIBLE);
            for (PYCourceDetialOnlineResponseBean.CourseInfoBean course : courseInfoBeanList) {
                // Each course adds one heading text view, followed by one description text view
                // for each string in its value list, so the block shows every course with its
                // values beneath it.
                View view = getLayoutInflater().inflate(R.layout.outline_btn, null);
                TextView text = view.findViewById(R.id.outline_text);
                text.setText(course.getName());
                mLayoutDesc.addView(text);
                for (String values : course.getValue()) {
                    View descview = getLayoutInflater().inflate(R.layout.outline_btn_desc, null);
                    TextView descTextView = descview.findViewById(R.id.outline_text);
                    descTextView.setText(values);
                    mLayoutDesc.addView(descTextView);
                }
            }
            // The OutlineBean list fills the recycler even though the description block was built
            // from the course info list.
            mList.addAll(mCourceTableBeanList);
            mAdapter.notifyDataSetChanged();
        } else {
            // In face-to-face mode a null list leaves the outline empty, but the adapter is still
            // notified.
            if (mClaDetailMsgBeanList != null) {
                mList.addAll(mClaDetailMsgBeanList);
            }
            mAdapter.notifyDataSetChanged();
        }
        showMoreDetial();
        // Opens the more-detail page through ARouter's route path, passing a fixed url, a
        // localized title and the detail bean; the button is shown only when showMoreDetial finds
        // usable info.
        btn_moredetial.setOnClickListener(view -> {
            ARouter.getInstance().build("/xes/app/OnlineMoreInfoActivity").withString("url", HomeWorkURL.ONLINE_MORE_DETIAL).withString("title", getString(R.string.see_more_detial)).withSerializable("detialinfobean", mMoreDetialInfo).navigation();
        });

        // This runs after the full list has been added, so short mode replaces that list rather
        // than adding to it.
        setShortMode();
    }

    public void setShortMode(){
        // A null or empty face-to-face list skips everything below, so in online mode the title
        // and see-more button keep their layout defaults.
        if (!ListUtils.isEmpty(mClaDetailMsgBeanList)) {
            mTvtitle.setVisibility(isShortMode ? View.VISIBLE : View.GONE);
            // Truncation happens only when the flag is set and there are more than two items; for
            // example, five items leave items 0 and 1 in the list and show the see-more button,
            // while two items leave the full list shown.
            if (isShortMode && hasShortMode()) {
                mList.clear();
                // subList(0, 2) is a view of the source list, and addAll copies those two items
                // into mList.
                mList.addAll(mClaDetailMsgBeanList.subList(0, 2));
                mAdapter.notifyDataSetChanged();
                mBtnSeeMoreOutline.setVisibility(View.VISIBLE);
                mBtnSeeMoreOutline.setOnClickListener(view -> {
                    // The host activity must be a PYCourceDetialActivity for this cast to work;
                    // showing the full outline is handed off to it rather than handled in this
                    // fragment.
                    if (getActivity() != null) {
                        ((PYCourceDetialActivity) getActivity()).showFullOutline();
                    }
                });
            }
        }
    }

    public boolean hasShortMode() {
        // True only for more than two items, which is the case where truncating to two actually
        // hides something.
        return !ListUtils.isEmpty(mClaDetailMsgBeanList) && mClaDetailMsgBeanList.size() > 2;
    }

    private void showMoreDetial() {
        // The button shows only when detail info was passed and its isEmpty reports false, so the
        // online overload with null info hides it.
        btn_moredetial.setVisibility(mMoreDetialInfo != null && !mMoreDetialInfo.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected int initRecycleviewId() {
        return R.id.recylerView;
    }

    @Override
    protected RecyclerView.Adapter getAdapter(List tList) {
        return new OutlineAdapter(getActivity(), tList);
    }

    @Override
    protected void initInject() {
        getFragmentComponent().injectF(this);
    }
}
