/*
 * Shows a list of UserBean students in a RecyclerView with two row layouts. An item whose istop
 * flag is set is drawn as a header card with avatar, name, grade, a grouped card number with a
 * copy button, and an other-student section. Every other item is drawn as a compact swipe row.
 * setmList must be called before the list is shown. The isSmooth and hidenOther flags, and the
 * ICard listener, are read while binding or clicking, so changes to the flags appear only after
 * rows are rebound. Taps and delete taps on either row type are passed to ICard with the row's
 * UserBean.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garrora.xes.app.common.utils.ListUtils;
import com.garrora.xes.app.common.utils.ScreenUtil;
import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.resource.glide.ImageLoaderManager;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.mvp.login.model.UserBean;
import com.elbevio.america.activity.mvp.widget.SwipeMenu;

import java.util.List;

public class ChangeStudentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LayoutInflater mInflater;
    private ICard iCard;
    private Context mContext;
    private List<UserBean> mList;
    /**
     * When true, bound rows open their SwipeMenu and row unbind labels are hidden; when false,
     * menus close and labels show. It is read only in onBindViewHolder, so a change needs a rebind
     * to show.
     */
    private boolean isSmooth = false;
    /**
     * When true, the header card's other-student section is set to GONE on the next bind.
     */
    private boolean hidenOther = false;

    /**
     * Assigned by ChangeStudentAdapter_ViewBinding from the view with id copy_num; the header's
     * copy button used below is the TopCardViewHolder field of the same name.
     */
    @BindView(R.id.copy_num)
    ImageView copyNum;

    /**
     * View type codes returned by getItemViewType: HEADER for items with istop set, COMMON for the
     * rest.
     */
    private static final int HEADER = 4096;
    private static final int COMMON = 4097;

    public ChangeStudentAdapter(Context mContext) {
        this.mContext = mContext;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any view type other than HEADER gets the plain row layout.
        if (viewType == HEADER) {
            View rootView = mInflater.inflate(R.layout.header_student_card, parent, false);
            holder = new TopCardViewHolder(rootView);
        } else {
            View rootView = mInflater.inflate(R.layout.item_change_student, parent, false);
            holder = new ChangeViewHolder(rootView);
        }
        return holder;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TopCardViewHolder) {
            final TopCardViewHolder topCardViewHolder = (TopCardViewHolder) holder;
            // position indexes mList directly, so mList must be set and must still match the count
            // the RecyclerView was given.
            UserBean userBean = mList.get(position);
            // The avatar URL is cached as a tag on the ImageView under R.id.student_avator, so a
            // rebind with the same URL skips reloading. An empty URL clears the tag so a later URL
            // loads again. Sex "1" picks the boy icon; any other value, including null, picks the
            // girl icon.
            if (TextUtils.isEmpty(userBean.getAvatar())) {
                topCardViewHolder.avator.setTag(R.id.student_avator, null);
                if ("1".equals(userBean.getSex()))
                    topCardViewHolder.avator.setImageResource(R.mipmap.me_boy3_icon);
                else topCardViewHolder.avator.setImageResource(R.mipmap.me_girl3_icon);
            } else if (!userBean.getAvatar().equals(topCardViewHolder.avator.getTag(R.id.student_avator))) {
                if ("1".equals(userBean.getSex())) {
                    ImageLoaderManager.getInstance().loadCircleImage(userBean.getAvatar(), R.mipmap.me_boy3_icon,
                            topCardViewHolder.avator);
                } else {
                    ImageLoaderManager.getInstance().loadCircleImage(userBean.getAvatar(), R.mipmap.me_girl3_icon,
                            topCardViewHolder.avator);
                }
                // Recording the URL here is what lets the equality check above skip the next
                // identical bind.
                topCardViewHolder.avator.setTag(R.id.student_avator, userBean.getAvatar());
            }
            topCardViewHolder.name.setText(userBean.getUsername());
            topCardViewHolder.grade.setText(userBean.getGrd_name());
            // Groups the card number in blocks of four. A space is added before each index that is
            // a nonzero multiple of 4, so "123456789" becomes "1234 5678 9" with no trailing
            // space; getCard() must not be null.
            final StringBuilder stringBuffer = new StringBuilder();
            for (int i = 0; i < userBean.getCard().length(); i++) {
                if (i != 0 && i % 4 == 0) {
                    stringBuffer.append(" ");
                }
                stringBuffer.append(userBean.getCard().charAt(i));
            }
            // Returning true consumes every touch event on the button, so the press image is shown
            // on ACTION_DOWN and the copy happens on ACTION_UP rather than through a click
            // listener. When the number text is empty, nothing is copied and no toast is shown.
            topCardViewHolder.copyNum.setOnTouchListener((View v, MotionEvent event) -> {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        topCardViewHolder.copyNum.setBackground(mContext.getResources().getDrawable(R.mipmap.copy_button_press));
                        break;
                    case MotionEvent.ACTION_UP:
                        topCardViewHolder.copyNum.setBackground(mContext.getResources().getDrawable(R.mipmap.copy_button));
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        if (!TextUtils.isEmpty(topCardViewHolder.number.getText())) {
                            // Removing the spaces undoes the grouping above, so "1234 5678 9" is
                            // copied as "123456789".
                            cmb.setText(topCardViewHolder.number.getText().toString().replaceAll(" ", ""));
                            ToastUtil.show(mContext, mContext.getResources().getString(R.string.copy_succ));
                        }
                        break;
                    default:
                        break;
                }
                return true;
            });
            topCardViewHolder.number.setText(stringBuffer.toString());
            if (hidenOther) {
                topCardViewHolder.mLlOtherView.setVisibility(View.GONE);
            } else {
                topCardViewHolder.mLlOtherView.setVisibility(View.VISIBLE);
            }

            // Applies the shared isSmooth flag to the header card's swipe menu on each bind.
            if (isSmooth) {
                topCardViewHolder.swipeMenu.smoothExpand();
            } else {
                topCardViewHolder.swipeMenu.smoothClose();
            }
            // Both listeners capture the bind-time position and read mList when tapped, so they
            // report whatever item is at that index at click time.
            topCardViewHolder.mRlRootTop.setOnClickListener(v -> {
                if (iCard != null) {
                    iCard.click(mList.get(position));
                }
            });
            topCardViewHolder.mTopDelete.setOnClickListener(v -> {
                if (iCard != null) {
                    iCard.delete(mList.get(position));
                }
            });
        } else if (holder instanceof ChangeViewHolder) {
            final ChangeViewHolder changeViewHolder = (ChangeViewHolder) holder;
            final UserBean userBean = mList.get(position);
            changeViewHolder.mTvGrade.setText(userBean.getGrd_name());
            changeViewHolder.mTvName.setText(userBean.getUsername());
            // Plain rows always show a local icon chosen by sex; no avatar URL is loaded for them.
            if ("1".equals(userBean.getSex())) {
                changeViewHolder.mIvAvator.setImageResource(R.mipmap.me_boy3_icon);
            } else {
                changeViewHolder.mIvAvator.setImageResource(R.mipmap.me_girl3_icon);
            }

            ViewGroup.LayoutParams params = changeViewHolder.mRlRootItem.getLayoutParams();
            // The shadow image is shown only under the last item in the list.
            if (position == mList.size() - 1) {
                changeViewHolder.mIvTouYing.setVisibility(View.VISIBLE);
            } else {
                changeViewHolder.mIvTouYing.setVisibility(View.GONE);
            }
            // The item at position 1 gets an 85dp height and the top-card background; every other
            // row gets 65dp and the item background. Both branches set height and background so a
            // recycled view never keeps another position's values.
            if (position == 1) {
                params.height = ScreenUtil.dip2px(mContext, 85);
                changeViewHolder.mRlRootItem.setLayoutParams(params);
                changeViewHolder.mRlRootItem.setBackgroundResource(R.mipmap.student_card_top);
            } else {
                params.height = ScreenUtil.dip2px(mContext, 65);
                changeViewHolder.mRlRootItem.setLayoutParams(params);
                changeViewHolder.mRlRootItem.setBackgroundResource(R.mipmap.student_card_item);
            }

            // In swipe mode the name's compound drawables are removed and the unbind label hidden;
            // otherwise the menu closes and the label shows again.
            if (isSmooth) {
                changeViewHolder.mTvName.setCompoundDrawables(null, null, null, null);
                changeViewHolder.root.smoothExpand();
                changeViewHolder.mTvUnbind.setVisibility(View.GONE);
            } else {
                changeViewHolder.root.smoothClose();
                changeViewHolder.mTvUnbind.setVisibility(View.VISIBLE);
            }

            // Unlike the header, these listeners capture the bound UserBean itself rather than the
            // position.
            changeViewHolder.mRlRootItem.setOnClickListener(v -> {
                if (iCard != null) {
                    iCard.click(userBean);
                }
            });
            changeViewHolder.mIvDelete.setOnClickListener(v -> {
                if (iCard != null) {
                    iCard.delete(userBean);
                }
            });
        }
    }

    /**
     * A null listener is allowed; every click handler checks for null when tapped.
     */
    public void setiCard(ICard iCard) {
        this.iCard = iCard;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so an item's id changes whenever items shift.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return mList.get(position).istop ? HEADER : COMMON;
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is empty according to ListUtils.isEmpty, otherwise the list
        // size.
        return ListUtils.isEmpty(mList) ? 0 : mList.size();
    }

    public void setHidenOther(boolean hidenOther) {
        this.hidenOther = hidenOther;
    }

    /**
     * Only stores the list reference without notifying, so the caller must trigger a refresh after
     * setting or changing it.
     */
    public void setmList(List<UserBean> mList) {
        this.mList = mList;
    }

    /**
     * Holder for COMMON rows; the views are looked up once by id in the constructor and reused on
     * every bind.
     */
    class ChangeViewHolder extends RecyclerView.ViewHolder {
        TextView mTvName;
        TextView mTvUnbind;
        SwipeMenu root;
        RelativeLayout mRlRootItem;
        ImageView mIvDelete;
        ImageView mIvAvator;
        TextView mTvGrade;
        ImageView mIvTouYing;

        public ChangeViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.user_name);
            mTvUnbind = (TextView) itemView.findViewById(R.id.user_unbind);
            root = (SwipeMenu) itemView.findViewById(R.id.xes_swipe_layout_card);
            mRlRootItem = (RelativeLayout) itemView.findViewById(R.id.card_item_root);
            mIvDelete = (ImageView) itemView.findViewById(R.id.img_swipe_delete);
            mIvAvator = (ImageView) itemView.findViewById(R.id.item_avator);
            mTvGrade = (TextView) itemView.findViewById(R.id.text_grade_item);
            mIvTouYing = (ImageView) itemView.findViewById(R.id.img_tou_ying);
        }
    }

    /**
     * Holder for HEADER rows. mTopDelete uses the same id, img_swipe_delete, as the plain rows,
     * but it is found inside the header layout.
     */
    class TopCardViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView grade;
        TextView number;
        ImageView avator;
        SwipeMenu swipeMenu;
        ImageView mTopDelete;
        RelativeLayout mRlRootTop;
        LinearLayout mLlOtherView;
        TextView copyNum;

        public TopCardViewHolder(View itemView) {
            super(itemView);
            avator = (ImageView) itemView.findViewById(R.id.student_avator);
            name = (TextView) itemView.findViewById(R.id.student_name);
            grade = (TextView) itemView.findViewById(R.id.student_grade);
            number = (TextView) itemView.findViewById(R.id.student_card_num);
            swipeMenu = (SwipeMenu) itemView.findViewById(R.id.student_root);
            mTopDelete = (ImageView) itemView.findViewById(R.id.img_swipe_delete);
            mRlRootTop = (RelativeLayout) itemView.findViewById(R.id.view_content);
            mLlOtherView = (LinearLayout) itemView.findViewById(R.id.other_student_layout);
            copyNum = (TextView) itemView.findViewById(R.id.copy_num);
        }
    }

    /**
     * Sets the flag read as isSmooth; rows reflect it only when rebound.
     */
    public void setSmooth(boolean smooth) {
        isSmooth = smooth;
    }

    /**
     * Callbacks for a row tap and a delete tap, each given the affected UserBean.
     */
    public interface ICard {
        void click(UserBean userBean);

        void delete(UserBean userBean);
    }
}
