/*
 * Feeds a RecyclerView with notice cards. addAll loads or appends CardNotices and sets one notice
 * type shared by all rows. onBindViewHolder fills a card from its title, content, tips, avatar,
 * photo list and actions, and hands the actions to setActionDetial to lay out up to two buttons.
 * Text holding a $-marked phone number goes through clickPhone, which makes a tappable span that
 * dials after a CALL_PHONE permission check. Taps are reported through OnItemClickListener; cards
 * of types it cannot render show an upgrade prompt instead.
 */
package com.elbevio.america.activity.mvp.message.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.xes.app.common.utils.toast.ToastUtil;
import com.garrora.xes.app.resource.glide.ImageLoaderManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.elbevio.america.activity.R;
import com.elbevio.america.activity.common.baseadapter.base.ViewHolder;
import com.elbevio.america.activity.mvp.message.model.CardNotices;
import com.elbevio.america.activity.mvp.message.model.MessageListEntity;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务通知
 */

public class BusinessNoticeAdapter extends RecyclerView.Adapter<ViewHolder> {

    /**
     * Used for inflating, resources and image loading; clickPhone also casts it to Activity, so
     * the adapter must be built with an Activity for phone links to work.
     */
    private Context mContext;
    private OnItemClickListener onItemClickListener;
    /**
     * Set only by addAll and applied to every row, old and new; it picks the fallback title text
     * and the avatar placeholder.
     */
    private int mNoticeType;
    /**
     * Default colours of the tip TextView, read from a freshly inflated holder so a bind can undo
     * the blue that the card type 11 branch puts on the same view.
     */
    private ColorStateList mTipTextColors;
    /**
     * Backing list; positions passed to onBindViewHolder and returned by getCurrentCardIdPosition
     * index into it.
     */
    ArrayList<CardNotices> businessNotices = new ArrayList<CardNotices>();

    public BusinessNoticeAdapter(Context context) {
        mContext = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, R.layout.item_business_notice);
        // Captured here, before any bind has recoloured the view, so it holds the layout's own tip
        // colours.
        mTipTextColors = ((TextView) holder.getView(R.id.tv_notice_tip)).getTextColors();
        return holder;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onBindViewHolder(ViewHolder holder, int position) {
        CardNotices businessNotice = businessNotices.get(position);
        // Only card types 6, 7, 8, 9 and 11 get the full layout; any other type falls to the
        // upgrade prompt below.
        if (businessNotice.getCard_type().equals("6") || businessNotice.getCard_type().equals("7") || businessNotice.getCard_type().equals("8") || businessNotice.getCard_type().equals("9") || businessNotice.getCard_type().equals("11")) {
            if (businessNotice.getTitle() != null) {
                holder.setText(R.id.tv_notice_person_name, businessNotice.getTitle());
                holder.setVisible(R.id.tv_notice_person_name, true);
            } else {

                holder.setVisible(R.id.tv_notice_person_name, false);
            }
            // Content without a "$" is shown as plain text; with one, clickPhone builds a
            // clickable span, and LinkMovementMethod is needed for ClickableSpan taps to reach
            // onClick.
            if (businessNotice.getContent().contains("$")) {
                String s = businessNotice.getContent();
                SpannableStringBuilder linktext = clickPhone(s);
                holder.setText(R.id.tv_notice_message, linktext);
                TextView tvNoticeTitle = (TextView) holder.getView(R.id.tv_notice_message);
                tvNoticeTitle.setMovementMethod(LinkMovementMethod.getInstance());
            } else {
                holder.setText(R.id.tv_notice_message, businessNotice.getContent());
            }

            // Tips always go through clickPhone, which returns the text unchanged when it has no
            // "$".
            if (businessNotice.getTips() != null) {
                holder.setVisible(R.id.tv_notice_tip, true);
                // Cleared because the card type 11 branch of setActionDetial puts a click listener
                // on this same view, and a recycled holder would keep it.
                holder.setOnClickListener(R.id.tv_notice_tip, null);
                SpannableStringBuilder linktext = clickPhone(businessNotice.getTips());
                holder.setText(R.id.tv_notice_tip, linktext);
                TextView tvNoticeTitle = (TextView) holder.getView(R.id.tv_notice_tip);
                tvNoticeTitle.setMovementMethod(LinkMovementMethod.getInstance());
                // Restores the layout colours in case this holder last showed a type 11 card;
                // setActionDetial runs after this and may turn the tip blue again.
                tvNoticeTitle.setTextColor(mTipTextColors);
            } else {
                holder.setVisible(R.id.tv_notice_tip, false);
            }
            final String imgUrlString = businessNotice.getHead();
            if (imgUrlString != null) {
                holder.setVisible(R.id.iv_notice_icon, true);
                // The placeholder avatar depends on the adapter-wide notice type, not on the card.
                if (mNoticeType == MessageListEntity.BIZ_TYPE_IMPORTANT) {
                    ImageLoaderManager.getInstance().loadCircleImage(imgUrlString, R.mipmap.user_teacher, (ImageView) holder.getView(R.id.iv_notice_icon));
                } else {
                    ImageLoaderManager.getInstance().loadCircleImage(imgUrlString, R.mipmap.male_teacher_avatar, (ImageView) holder.getView(R.id.iv_notice_icon));
                }

            } else {
                holder.setVisible(R.id.iv_notice_icon, false);
            }
            List<CardNotices.Actions> actions = businessNotice.getActions();

            holder.setText(R.id.tv_business_time, businessNotice.getTime());
            // Runs after the tip block so that, for card type 11, it can replace the tip text with
            // the first action's name.
            setActionDetial(actions, holder, businessNotice);
            RecyclerView rvShowPhoto = (RecyclerView) holder.getView(R.id.rv_show_photo);
            if (businessNotice.ext != null) {
                CardNotices.ExtObject photo = businessNotice.ext;
                if (photo.picture != null && !photo.picture.equals("")) {
                    // picture is a comma-separated URL list; for example "a.jpg,b.jpg" gives two
                    // cells in the three-column grid. A new BusinessPhotoAdapter is made on each
                    // bind.
                    String[] strings = photo.picture.split(",");
                    BusinessPhotoAdapter businessPhotoAdapter = new BusinessPhotoAdapter(mContext, strings);
                    rvShowPhoto.setAdapter(businessPhotoAdapter);
                    rvShowPhoto.setLayoutManager(new GridLayoutManager(mContext, 3));
                    rvShowPhoto.setVisibility(View.VISIBLE);
                } else {
                    rvShowPhoto.setVisibility(View.GONE);
                }
            }else{
                rvShowPhoto.setVisibility(View.GONE);
            }
        } else {
            // Unsupported card: the title comes from the notice type and the message is a fixed
            // text asking the user to upgrade.
            if (mNoticeType == MessageListEntity.BIZ_TYPE_BUSINESS) {
                holder.setText(R.id.tv_notice_person_name, mContext.getString(R.string.business_notice));
            } else {
                holder.setText(R.id.tv_notice_person_name, mContext.getString(R.string.important_notice));
            }
            // The first action button becomes the upgrade button and reports through
            // oldVersionUpdateNewVersion, not ItemClick.
            holder.setOnClickListener(R.id.ll_action_name_one, v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.oldVersionUpdateNewVersion();
                }

                TextView comfirmButton = (TextView) holder.getView(R.id.bt_action_name_one);
            });
            holder.setText(R.id.tv_notice_message, mContext.getString(R.string.unknown_msg_tip));
            holder.setText(R.id.bt_action_name_one, mContext.getResources().getString(R.string.hk_upgrade_to_newversion));
            ((TextView) holder.getView(R.id.bt_action_name_one)).setCompoundDrawables(null, null, null, null);
            holder.setVisible(R.id.tv_notice_person_name, true);
            holder.setVisible(R.id.rl_comfirm, true);
            holder.setVisible(R.id.view_line,false);
            holder.setVisible(R.id.iv_notice_icon, false);
            holder.setVisible(R.id.tv_notice_tip, false);
            holder.setVisible(R.id.rv_show_photo, false);
            holder.setVisible(R.id.ll_action_name_two, false);
            holder.setVisible(R.id.ll_action_name_one, true);
        }

    }

    /**
     * Lays out the action area from the card's actions; only the first two are read. Two or more
     * actions give two buttons (or a tip link plus a button for card type 11), one action gives
     * one button, and none or null hides the confirm area and divider. Each button reports
     * ItemClick with index 0 for the first action and 1 for the second.
     */
    private void setActionDetial(List<CardNotices.Actions> actions, ViewHolder holder, CardNotices businessNotice) {
        if (actions != null && actions.size() >= 2) {
            CardNotices.Actions actions1 = actions.get(0);
            CardNotices.Actions actions2 = actions.get(1);
            // Card type 11: the first action becomes a blue tappable tip and only the second
            // action gets a button.
            if(businessNotice.getCard_type().equals("11")){
                holder.setVisible(R.id.tv_notice_tip, true);
                holder.setVisible(R.id.view_line, false);
                // The action name goes through clickPhone, so a name with a "$" phone part also
                // gets a dial span inside the tip.
                SpannableStringBuilder linktext = clickPhone(actions1.getAction_name());
                holder.setText(R.id.tv_notice_tip, linktext);
                TextView tvNoticeTitle = (TextView) holder.getView(R.id.tv_notice_tip);
                tvNoticeTitle.setMovementMethod(LinkMovementMethod.getInstance());
                tvNoticeTitle.setTextColor(Color.parseColor("#4CAFFD"));
                tvNoticeTitle.setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.ItemClick(businessNotice, 0);
                    }
                });
                // An action name of exactly "none" hides the whole confirm row instead of showing
                // a button labelled with it.
                if("none".equals(actions2.getAction_name())){
                    holder.setVisible(R.id.rl_comfirm, false);
                }else {
                    holder.setText(R.id.bt_action_name_two, actions2.getAction_name());
                    holder.setVisible(R.id.rl_comfirm, true);
                }
                TextView comfirmButton1 = (TextView) holder.getView(R.id.bt_action_name_two);
                comfirmButton1.setCompoundDrawables(null, null, null, null);
                holder.setVisible(R.id.ll_action_name_one, false);
                holder.setVisible(R.id.ll_action_name_two, true);
                holder.setOnClickListener(R.id.ll_action_name_two, v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.ItemClick(businessNotice, 1);
                    }
                });
            }else {
                holder.setVisible(R.id.view_line,true);
                // If either action is "none", the confirm row holding both buttons is hidden, yet
                // both labels are still set below.
                if ("none".equals(actions1.getAction_name()) || "none".equals(actions2.getAction_name())) {
                    holder.setVisible(R.id.rl_comfirm, false);
                } else {
                    holder.setText(R.id.bt_action_name_one, actions1.getAction_name());
                    holder.setVisible(R.id.rl_comfirm, true);
                }
                holder.setText(R.id.bt_action_name_one, actions1.getAction_name());
                holder.setText(R.id.bt_action_name_two, actions2.getAction_name());
                // Only card type 9 gets icons: image_type "5" picks the unselected icon and "6"
                // the selected one, separately for each button; other values leave the icon
                // already on the button.
                if (businessNotice.getCard_type().equals("9")) {
                    String image_typeOne = actions1.getImage_type();
                    if (image_typeOne.equals("5")) {
                        TextView comfirmButton = (TextView) holder.getView(R.id.bt_action_name_one);
                        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.unsolved_unselected_icon);
                        // setCompoundDrawables draws a drawable at its own bounds, so they are set
                        // to its minimum size first or the icon would have empty bounds.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        comfirmButton.setCompoundDrawables(drawable, null, null, null);
                    } else if (image_typeOne.equals("6")) {
                        TextView comfirmButton = (TextView) holder.getView(R.id.bt_action_name_one);
                        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.unsolved_select_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        comfirmButton.setCompoundDrawables(drawable, null, null, null);
                    }
                    String image_type_two = actions2.getImage_type();
                    if (image_type_two.equals("5")) {
                        TextView comfirmButton = (TextView) holder.getView(R.id.bt_action_name_two);
                        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.solve_unselected_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        comfirmButton.setCompoundDrawables(drawable, null, null, null);
                    } else if (image_type_two.equals("6")) {
                        TextView comfirmButton = (TextView) holder.getView(R.id.bt_action_name_two);
                        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.solve_select_icon);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        comfirmButton.setCompoundDrawables(drawable, null, null, null);
                    }
                } else {
                    // Other card types clear icons that a recycled holder may still carry from a
                    // type 9 card.
                    TextView comfirmButton = (TextView) holder.getView(R.id.bt_action_name_one);
                    TextView comfirmButton1 = (TextView) holder.getView(R.id.bt_action_name_two);
                    comfirmButton.setCompoundDrawables(null, null, null, null);
                    comfirmButton1.setCompoundDrawables(null, null, null, null);
                }
                holder.setVisible(R.id.ll_action_name_one, true);
                holder.setVisible(R.id.ll_action_name_two, true);
                holder.setOnClickListener(R.id.ll_action_name_one, v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.ItemClick(businessNotice, 0);
                    }
                    TextView comfirmButton = (TextView) holder.getView(R.id.bt_action_name_one);
                });
                holder.setOnClickListener(R.id.ll_action_name_two, v -> {
                    if (onItemClickListener != null) {
                        onItemClickListener.ItemClick(businessNotice, 1);
                    }
                });
            }
        } else if (actions != null && actions.size() == 1) {
            // Single action: only the first button is used and the second layout is hidden.
            holder.setVisible(R.id.view_line,false);
            CardNotices.Actions actions1 = actions.get(0);
            if (actions1.getAction_name().equals("none")) {
                holder.setVisible(R.id.rl_comfirm, false);
            } else {
                holder.setText(R.id.bt_action_name_one, actions1.getAction_name());
                holder.setVisible(R.id.rl_comfirm, true);
            }
            TextView comfirmButton1 = (TextView) holder.getView(R.id.bt_action_name_one);
            comfirmButton1.setCompoundDrawables(null, null, null, null);
            holder.setVisible(R.id.ll_action_name_two, false);
            holder.setOnClickListener(R.id.ll_action_name_one, v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.ItemClick(businessNotice, 0);
                }
            });
            holder.setVisible(R.id.ll_action_name_one, true);
            holder.setVisible(R.id.ll_action_name_two, false);
        } else if (actions != null && actions.size() == 0 || actions == null) {
            // No actions, or a null list, hides the action row and its divider.
            holder.setVisible(R.id.view_line,false);
            holder.setVisible(R.id.rl_comfirm, false);
        }
    }

    /**
     * Linear search over the loaded cards, returning the first index whose card id equals cardId.
     * cardId must not be null.
     */
    public int getCurrentCardIdPosition(String cardId) {
        for (int i = 0; i < businessNotices.size(); i++) {
            if (cardId.equals(businessNotices.get(i).getCard_id())) {
                return i;
            }
        }
        // 0 is returned both when nothing matches and when the list is empty, so a miss looks the
        // same as the first card.
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public int getItemCount() {
        return businessNotices.size();
    }

    /**
     * With isRefsh true the list is replaced, otherwise the cards are appended. noticeType
     * overwrites mNoticeType for all rows, and notifyDataSetChanged rebinds everything.
     */
    public void addAll(ArrayList<CardNotices> parentses, boolean isRefsh, int noticeType) {
        mNoticeType = noticeType;
        if (isRefsh) {
            businessNotices.clear();
        }
        businessNotices.addAll(parentses);
        notifyDataSetChanged();
    }

    /**
     * Turns text of the form "prefix${number}suffix" into a clickable, coloured phone link. The
     * text is split on "$"; only the first two pieces are kept, and braces are removed from the
     * second. Without a "$", or with a "$" only at the end (for example "abc$"), the split gives
     * one piece and the text is returned unstyled.
     */
    private SpannableStringBuilder clickPhone(String s) {
        String[] $s = s.split("\\$");
        SpannableStringBuilder builder = new SpannableStringBuilder(s);
        if ($s.length > 1) {
            String s1 = $s[1];
            String replace = s1.replace("{", "");
            String replace1 = replace.replace("}", "");
            int endNum;
            // A trailing "。" stays in the text but is kept out of the span. For "Call ${12345}。":
            // pieces are "Call " and "{12345}。", replace1 is "12345。" (6 chars), so endNum = 5 + 6
            // - 1 = 10. In "Call 12345。", that span covers exactly "12345".
            if ($s[1].endsWith("。")) {
                 endNum = $s[0].length() + replace1.length() - 1;
            } else {
                endNum = $s[0].length() + replace1.length();
            }
            // The visible text is rebuilt without the "$" and braces, so span offsets are measured
            // against this string, not the original.
            builder = new SpannableStringBuilder($s[0] + replace1);
            builder.setSpan(new ForegroundColorSpan(Color.BLUE), $s[0].length(), endNum, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Covers the same range as the colour span; updateDrawState then sets its own colour,
            // no underline and a white background.
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // ACTION_CALL needs CALL_PHONE. With the permission granted the call starts at
                    // once; otherwise it is requested, and a denial shows a toast instead of
                    // dialing.
                    RxPermissions rxPermissions = new RxPermissions((Activity) mContext);
                    if (rxPermissions.isGranted(Manifest.permission.CALL_PHONE)) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_CALL);
                        // The "。" kept in replace1 for display is stripped so the tel: URI holds
                        // only the number part.
                        Uri data = Uri.parse("tel:" + replace1.replace("。", ""));
                        intent.setData(data);
                        mContext.startActivity(intent);
                    } else {
                        rxPermissions.request(android.Manifest.permission.CALL_PHONE)
                                .subscribe(new Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean aBoolean) {
                                        if (aBoolean) {
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_CALL);
                                            Uri data = Uri.parse("tel:" + replace1.replace("。", ""));
                                            intent.setData(data);
                                            mContext.startActivity(intent);
                                        } else {
                                            ToastUtil.show(mContext, mContext.getResources().getString(R.string.hk_phone_forbidden));
                                        }
                                    }
                                });
                    }

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(Color.parseColor("#4caffd"));
                    ds.setUnderlineText(false);
                    ds.bgColor = Color.parseColor("#FFFFFF");
                }
            }, $s[0].length(), endNum, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        return builder;
    }

    /**
     * Callbacks for card taps. ItemClick gets the card and the button index (0 for the first
     * action, 1 for the second); oldVersionUpdateNewVersion comes from the upgrade button of
     * unsupported card types.
     */
    public interface OnItemClickListener {
        void oldVersionUpdateNewVersion();

        void ItemClick(CardNotices cardNotices, int onWitchButton);
    }
}
