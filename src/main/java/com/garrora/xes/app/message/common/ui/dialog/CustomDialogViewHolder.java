/*
 * Shows one menu entry's text in a list row, taking its colour from the item when it carries one.
 */
package com.garrora.xes.app.message.common.ui.dialog;

import android.support.v4.content.ContextCompat;
import android.util.Pair;
import android.widget.TextView;

import com.garrora.xes.app.message.R;
import com.garrora.xes.app.message.common.adapter.TViewHolder;

/**
 * Row of a pop-up or dialog menu: the item's text (a Pair of text and colour resource).
 */
public class CustomDialogViewHolder extends TViewHolder {

    private TextView itemView;

    public CustomDialogViewHolder() {
    }

    @Override
    protected int getResId() {
        return R.layout.nim_custom_dialog_list_item;
    }

    @Override
    protected void inflate() {
        // Looked up once per inflated row; refresh relies on it being set.
        itemView = view.findViewById(R.id.custom_dialog_text_view);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void refresh(Object item) {
        if (item instanceof Pair) {
            Pair<String, Integer> pair = (Pair<String, Integer>) item;
            itemView.setText(pair.first);
            // A colour resource of null or 0 leaves the text colour as it already is.
            if (pair.second != null && pair.second != 0) {
                itemView.setTextColor(ContextCompat.getColor(context, pair.second));
            }
        } else if (item != null) {
            // Other non-null items show their toString; a null item leaves the row's text
            // unchanged.
            itemView.setText(item.toString());
        }
    }
}
