/*
 * Renders a user-center list of sub-module entries in a RecyclerView, choosing a plain text row or
 * a banner image per item from the item's numeric type string. The list comes from setmList, and
 * the view-type, create and bind methods all index into it. Each bound row gets a
 * MyFlowClickListener that either navigates directly or goes through userCenterLogin, which wraps
 * the navigation in a LoginClosure for CheckLoginAspect; navigation then happens only if the
 * aspect runs the closure.
 */
package com.elbevio.america.activity.mvp.navigator.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.resource.glide.ImageLoaderManager;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.login.checklogin.CheckLogin;
import com.elbevio.america.activity.mvp.login.checklogin.CheckLoginAspect;
import com.elbevio.america.activity.mvp.navigator.model.UserCardFlowBean;
import com.elbevio.america.activity.mvp.web.AppWebViewActivity;
import com.elbevio.america.activity.mvp.web.SchemeManagerActivity;
import com.elbevio.america.activity.utils.ValueMap;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UserCenterFlowItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Join point describing the execution of userCenterLogin, used by CheckLoginAspect
    private static JoinPoint.StaticPart loginStaticPart = null;

    /**
     * Null until setmList is called; getItemCount treats null as empty, so the RecyclerView asks
     * for no positions before the list is set.
     */
    private List<UserCardFlowBean.SubModuleBean> mArrayList;
    private Context mContext;
    private int screenWidth;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("UserCenterFlowItemAdapter.java", UserCenterFlowItemAdapter.class);
        loginStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "userCenterLogin",
                "com.elbevio.america.activity.mvp.navigator.adapter.UserCenterFlowItemAdapter",
                "com.elbevio.america.activity.mvp.navigator.model.UserCardFlowBean$SubModuleBean", "subModuleBean", "",
                "void"), 175);
    }

    public UserCenterFlowItemAdapter(Context context) {
        super();
        mContext = context;
        screenWidth = ScreenUtil.getScreenWidth(mContext);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder;
        // Non-banner rows get explicit ConstraintLayout params of full screen width and
        // wrap-content height, replacing the inflated layout's width; banner rows keep the
        // inflated params.
        if (viewType == ValueMap.UserCenterFlowType.notBanner) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_center, parent, false);
            ViewGroup.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            holder = new ViewHolder(view);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user_center_banner, parent, false);
            holder = new UserCenterFlowItemAdapter.ViewHolderBanner(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Branches on the same parsed type as onCreateViewHolder, so the cast below matches the
        // holder class created there.
        int itemType = getItemViewType(position);
        if (itemType == ValueMap.UserCenterFlowType.notBanner) {
            ViewHolder viewHolder = (ViewHolder) holder;
            UserCardFlowBean.SubModuleBean subModuleBean = mArrayList.get(position);
            if (subModuleBean != null) {
                viewHolder.mText.setText(subModuleBean.getName());
                // Divider visibility by position: with three items, position 0 shows mView10 and
                // mView1, position 1 shows only mView1, and position 2 shows neither; a single
                // item shows only mView10.
                if (position == 0 && getItemCount() == 1) {
                    viewHolder.mView10.setVisibility(View.VISIBLE);
                    viewHolder.mView1.setVisibility(View.GONE);
                } else if (position == 0 && getItemCount() > 1) {
                    viewHolder.mView10.setVisibility(View.VISIBLE);
                    viewHolder.mView1.setVisibility(View.VISIBLE);
                } else if (position == getItemCount() - 1) {
                    viewHolder.mView10.setVisibility(View.GONE);
                    viewHolder.mView1.setVisibility(View.GONE);
                } else {
                    viewHolder.mView10.setVisibility(View.GONE);
                    viewHolder.mView1.setVisibility(View.VISIBLE);
                }
                if (subModuleBean.isEnabled_tag()) {
                    viewHolder.imTag.setVisibility(View.VISIBLE);
                    ImageLoaderManager.getInstance().loadImage(subModuleBean.getTag_url(), viewHolder.imTag);
                } else {
                    // INVISIBLE rather than GONE keeps the tag's space, so rows without a tag lay
                    // out the same as rows with one.
                    viewHolder.imTag.setVisibility(View.INVISIBLE);
                }
                // A new listener per bind stores the adapter position; the item is looked up again
                // at click time.
                viewHolder.mLayout.setOnClickListener(new MyFlowClickListener(position));
            }

        } else {
            ViewHolderBanner holderBanner = (ViewHolderBanner) holder;
            UserCardFlowBean.SubModuleBean subModuleBean = mArrayList.get(position);
            if (subModuleBean != null) {
                ImageLoaderManager.getInstance().loadImage(subModuleBean.getIcon(), R.mipmap.user_flow_banner_default,
                        holderBanner.imageView);
            }
            // The listener is attached even when the item is null; onClick then finds null and
            // does nothing.
            holderBanner.imageView.setOnClickListener(new MyFlowClickListener(position));
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The type string must be a decimal integer; Integer.parseInt throws NumberFormatException
        // otherwise, and any value other than notBanner selects the banner layout.
        UserCardFlowBean.SubModuleBean subModuleBean = mArrayList.get(position);
        String type = subModuleBean.getType();
        return Integer.parseInt(type);
    }



    @Override
    public int getItemCount() {
        return mArrayList == null ? 0 : mArrayList.size();
    }

    /**
     * 监听
     */
    @NBSInstrumented
    private class MyFlowClickListener implements View.OnClickListener {

        private int position;

        public MyFlowClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            UserCardFlowBean.SubModuleBean subModuleBean = mArrayList.get(position);
            if (subModuleBean != null) {
                // Items allowed for tourists navigate at once; all others go through the login
                // check first.
                if (subModuleBean.isSupport_tourist()) {
                    myFolwItemClick(subModuleBean);
                } else {
                    userCenterLogin(subModuleBean);
                }
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    }

    private void myFolwItemClick(UserCardFlowBean.SubModuleBean subModuleBean) {
        if (subModuleBean.getUrl_type().equals("1")) {
            if (subModuleBean.getUrl().startsWith("talxesapp://") || subModuleBean.getUrl().startsWith("xclapp://")) {
                SchemeManagerActivity.startScheme(mContext, subModuleBean.getUrl(), "我的");
            } else {
                AppWebViewActivity.startWebView(mContext, subModuleBean.getName(), subModuleBean.getUrl());
            }
        } else {
            AppWebViewActivity.startWebView(mContext, subModuleBean.getName(), subModuleBean.getUrl(),"我的");
        }
    }

    /**
     * Replaces the list reference with the bean's sub_module list without notifying the
     * RecyclerView, so the caller must trigger a refresh; existing listeners then read the new
     * list by their stored positions.
     */
    public void setmList(UserCardFlowBean userCardFlowBean) {
        this.mArrayList = userCardFlowBean.getSub_module();
    }

    // Runs the click through CheckLoginAspect, which requires a logged-in user before proceeding
    @CheckLogin
    private void userCenterLogin(UserCardFlowBean.SubModuleBean subModuleBean) {
        // Builds a runtime join point for this call, packs this, the item and the join point into
        // a LoginClosure and passes it to the aspect singleton's weaveJoinPoint; any Throwable is
        // rethrown unchanged.
        try {
            JoinPoint point = Factory.makeJP(loginStaticPart, this, this, subModuleBean);
            CheckLoginAspect aspect = CheckLoginAspect.aspectOf();
            Object[] state = {this, subModuleBean, point};
            aspect.weaveJoinPoint(new UserCenterFlowItemAdapter$LoginClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Called from LoginClosure.run with the unpacked state; performs the same navigation as the
     * tourist path and ignores the join point.
     */
    static final void userCenterLoginBody(UserCenterFlowItemAdapter adapter,
            UserCardFlowBean.SubModuleBean subModuleBean, JoinPoint point) {
        adapter.myFolwItemClick(subModuleBean);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ViewGroup mLayout;
        private TextView mText;
        private View mView10;
        private View mView1;
        private ImageView imTag;
        private ImageView miImg;

        public ViewHolder(View itemView) {
            super(itemView);
            mLayout = (ViewGroup) itemView.findViewById(R.id.xes_user_center_layout);
            mText = (TextView) itemView.findViewById(R.id.xes_user_center_text);
            mView10 = itemView.findViewById(R.id.view_10);
            mView1 = itemView.findViewById(R.id.view_1);
            imTag = (ImageView) itemView.findViewById(R.id.xes_user_center_tag);
        }
    }

    public class ViewHolderBanner extends RecyclerView.ViewHolder {
        private ImageView imageView;


        public ViewHolderBanner(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.iv_user_center_banner);

        }
    }

}
