/*
 * Shows a RecyclerView list of Area entries as "city(province)" rows, with a letter tag shown only
 * on the first row of each letter group. setList supplies the data and redraws the list. A tapped
 * row reports its Area through the ICity listener set with setICity, then redraws so each row's
 * colour follows its Area's selected flag.
 */
package com.elbevio.america.activity.mvp.usercenter.adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.elbevio.america.activity.R
import com.elbevio.america.activity.mvp.usercenter.model.Area

import java.util.Locale

class AddressCityAdapter() :RecyclerView.Adapter<AddressCityAdapter.CityHolder>() {
    /**
     * Null until setList is called, so the list shows zero rows until then.
     */
    private var list: List<Area>? = null
    private var iCity:ICity? = null
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int):CityHolder {
        // item_city is the login city list's row (ids city_tag/city_text); this list's row has its own.
        var view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_address_city,viewGroup,false)
        return CityHolder(view)
    }

    override fun onBindViewHolder(holder: CityHolder, position: Int) {
        // The section is the character code of the row's first letter; for example, 'B' gives 66.
        val section = getSectionForPosition(position)
        list?.apply {

            // Only the first item of each letter group shows the letter tag
            if (position == getPositionForSection(section)) {
                holder.itemView.findViewById<TextView>(R.id.xes_city_tag).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.xes_city_tag).text = this[position].letters
            } else {
                holder.itemView.findViewById<TextView>(R.id.xes_city_tag).visibility = View.GONE
            }
            holder.itemView.findViewById<TextView>(R.id.item_city_text).text = "${this[position].cityName}(${this[position].provinceName})"
            // Selected rows are drawn blue, and all others dark grey.
            if(!this[position].selected) {
                holder.itemView.findViewById<TextView>(R.id.item_city_text)
                        .setTextColor(Color.parseColor("#333333"))
            }else{
                holder.itemView.findViewById<TextView>(R.id.item_city_text)
                        .setTextColor(Color.parseColor("#4CAFFD"))
            }

            // The listener is set again on every bind, replacing the one left on a recycled row.
            holder.itemView.findViewById<TextView>(R.id.item_city_text).setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View?) {
                    iCity?.click(this@apply[position])
                    // Redraws every row so the colours reflect any change the listener made to
                    // selected flags.
                    notifyDataSetChanged()
                }
            })
        }
    }

    override fun getItemCount():Int {
        return if(list != null){
            list!!.size
        }else{
            0
        }
    }

    fun setList(list: List<Area>?){
        this.list = list
        notifyDataSetChanged()
    }

    private fun getSectionForPosition(position: Int): Int {
        // Needs a non-null list and a non-empty letters string, or this throws.
        return list!![position].letters[0].toInt()
    }

    /**
     * Scans from the start and returns the first index whose uppercased first letter matches, or
     * -1. With letters "A","B","B", section 66 gives 1, so only row 1 shows the B tag.
     */
    fun getPositionForSection(section: Int): Int {
        for (i in 0 until itemCount) {
            val sortStr = list!![i].letters
            val firstChar = sortStr.toUpperCase(Locale.getDefault())[0]
            if (firstChar.toInt() == section) {
                return i
            }
        }
        return -1
    }
    fun setICity(iCity:ICity){
        this.iCity = iCity
    }
    interface ICity{
        fun click(area: Area)
    }
    inner class CityHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
