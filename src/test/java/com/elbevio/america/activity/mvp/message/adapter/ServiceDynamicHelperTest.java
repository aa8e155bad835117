/*
 * Checks ServiceDynamicHelper without a running screen. A table of card JSON is parsed with Gson
 * into CardNotices, and each card is passed to getItemViewType. A second test builds a holder for
 * the common card, view type 14, and binds it twice to check the tag's text colour and text. The
 * helper is built on the Robolectric application context, so its layouts can be inflated.
 */
package com.elbevio.america.activity.mvp.message.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elbevio.america.activity.R;
import com.elbevio.america.activity.common.baseadapter.base.ViewHolder;
import com.elbevio.america.activity.mvp.message.model.CardNotices;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The study-trend card rules: the view type (layout, binding and tap) each card of the server
 * gets from its card_type and, for type "3", its old type and first button, and the common card's
 * tag colour.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceDynamicHelperTest {

    @Test
    public void viewTypesByCard() {
        // In the cases below, card_type alone decides the view type, except for "3". An unknown
        // card_type such as "77" gets type 5, the same type as a type-3 card whose button is
        // unknown or missing.
        ServiceDynamicHelper helper = new ServiceDynamicHelper(RuntimeEnvironment.getApplication());
        // {card JSON, view type}
        Object[][] cases = {
                {"{card_type:'1'}", ServiceDynamicHelper.ITEM_VIEW_TYPE_1},
                {"{card_type:'2'}", ServiceDynamicHelper.ITEM_VIEW_TYPE_2},
                {"{card_type:'5'}", ServiceDynamicHelper.ITEM_VIEW_TYPE_3},
                {"{card_type:'10'}", ServiceDynamicHelper.ITEM_VIEW_TYPE_0},
                {"{card_type:'14'}", ServiceDynamicHelper.ITEM_VIEW_TYPE_14},
                {"{card_type:'77'}", ServiceDynamicHelper.ITEM_VIEW_TYPE_5},
                // Type 3: a handout (old type 25), known answers, a button that sends, a class review
                // (to rate or rated); anything else asks for an update.
                {"{card_type:'3',old_card_type:'25'}", ServiceDynamicHelper.ITEM_VIEW_TYPE_0},
                {"{card_type:'3',actions:[{action_type:'1',action_url:'native://answer_result'}]}", ServiceDynamicHelper.ITEM_VIEW_TYPE_0},
                {"{card_type:'3',actions:[{action_type:'1',action_url:'native://amend_answer'}]}", ServiceDynamicHelper.ITEM_VIEW_TYPE_0},
                {"{card_type:'3',actions:[{action_type:'2'}]}", ServiceDynamicHelper.ITEM_VIEW_TYPE_4},
                {"{card_type:'3',actions:[{action_type:'0',image_type:'5'}]}", ServiceDynamicHelper.ITEM_VIEW_TYPE_4},
                {"{card_type:'3',actions:[{action_type:'1',action_url:'native://evaluate'}]}", ServiceDynamicHelper.ITEM_VIEW_TYPE_4},
                {"{card_type:'3',actions:[{action_type:'0',action_name:'已评价',action_url:'native://evaluate'}]}", ServiceDynamicHelper.ITEM_VIEW_TYPE_4},
                {"{card_type:'3',actions:[{action_type:'1',action_url:'native://somewhere_new'}]}", ServiceDynamicHelper.ITEM_VIEW_TYPE_5},
                {"{card_type:'3'}", ServiceDynamicHelper.ITEM_VIEW_TYPE_5},
        };
        // Gson.fromJson(String) reads leniently, so the single-quoted and unquoted names in the
        // case strings parse as JSON.
        Gson gson = new Gson();
        for (Object[] c : cases) {
            // The card's JSON is the assertion message, so a failing case names itself. The cast
            // of c[1] is not needed because assertEquals(Object, Object) compares boxed ints by
            // value.
            assertEquals((String) c[0], c[1], helper.getItemViewType(gson.fromJson((String) c[0], CardNotices.class)));
        }
    }

    @Test
    public void aCommonCardWithoutAUsableTextColourStillBinds() {
        Context context = RuntimeEnvironment.getApplication();
        ServiceDynamicHelper helper = new ServiceDynamicHelper(context);
        // The FrameLayout is only a parent for inflation. The holder for type 14 is reused for
        // both binds, much as a recycled row would be.
        ViewHolder holder = helper.onCreateViewHolder(new FrameLayout(context), ServiceDynamicHelper.ITEM_VIEW_TYPE_14);
        // Taken from the holder before binding, so the checks read the same view the bind writes
        // into.
        TextView tag = holder.getView(R.id.iv_dynamic_tag_name);
        Gson gson = new Gson();
        // No icon_text_color is given, so the tag must get the default blue checked on the next
        // line.
        helper.onBindViewHolder(holder, gson.fromJson("{card_type:'14',icon_text:'For you'}", CardNotices.class));
        assertEquals(Color.parseColor("#0074f3"), tag.getCurrentTextColor());
        // Color.parseColor throws IllegalArgumentException for a name it does not know, such as
        // "bluish". The check is that binding still completes and sets the tag's text.
        helper.onBindViewHolder(holder, gson.fromJson("{card_type:'14',icon_text:'Reminder',icon_text_color:'bluish'}", CardNotices.class));
        assertEquals("Reminder", tag.getText().toString());
    }
}
