/*
 * Lets the user pick a city from a list passed in through the starting intent, and returns the
 * chosen entry to the caller. The incoming list is rebuilt by filledData, which gives each entry a
 * section letter and an address of the form "city(province)" and records every letter used. The
 * list is then sorted by that letter and shown in a vertical list, and the side bar is set up with
 * those letters. The search box filters the full list by address, and tapping a row sends that
 * entry back as the activity result. initAdapter must run before initView, because it fills the
 * letters map that the side bar is built from.
 */
package com.elbevio.america.activity.mvp.usercenter.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.View

import com.jakewharton.rxbinding2.widget.RxTextView
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit
import com.garrora.xes.app.common.utils.PinyinUtils
import com.elbevio.america.activity.R
import com.elbevio.america.activity.base.BaseActivity
import com.elbevio.america.activity.mvp.usercenter.adapter.AddressCityAdapter
import com.elbevio.america.activity.mvp.usercenter.model.Area
import com.elbevio.america.activity.mvp.widget.SideBar

import io.reactivex.android.schedulers.AndroidSchedulers

import kotlinx.android.synthetic.main.activity_address_city.*

import java.io.Serializable
import java.util.Collections
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * 选择城市
 */
@NBSInstrumented
class AddressCityActivity : BaseActivity() {
    @JvmField
    var _nbs_trace: NBSTraceUnit? = null
    /**
     * Holds the full list. After initAdapter it holds the rebuilt, sorted copy, and the search
     * code and the reset buttons restore the list from it.
     */
    private var listData: List<Area> = mutableListOf()
    private var searchAreaData: List<Area> = mutableListOf()
    private lateinit var cityAdapter: AddressCityAdapter
    private lateinit var manager: LinearLayoutManager
    private lateinit var mAreaComparable:Comparator<Area>
    /**
     * Acts as a set of the section letters in use, with each key equal to its value. filledData
     * fills it and initView passes it to the side bar.
     */
    private val letters: MutableMap<String,String> = mutableMapOf()
    /**
     * When this is non-null, the row with the same cityId is marked selected in filledData.
     */
    private var mAreaBean: Area? = null


    private val mSideBarListener = object : SideBar.OnTouchingLetterChangedListener{
        override fun onTouchingLetterChanged(s: String?) {
            // Passes the touched letter as its character code, so "K" becomes 75. A result of -1
            // means no section was found, and the list stays where it is. Offset 0 puts the
            // matched row at the top of the list.
            val position = cityAdapter.getPositionForSection(s?.get(0)!!.toInt())
            if (position != -1) {
                manager.scrollToPositionWithOffset(position, 0)
            }
        }
    }

    override fun initEventAndData() {
        title = resources.getString(R.string.please_select_city)
        listData = intent.getSerializableExtra("cityList") as ArrayList<Area>
        // For an empty list, the search box and the list are hidden and only the error text is
        // shown.
        if (listData.isNotEmpty()) {
            initAdapter()
            initView()
        } else {
            searchView.visibility = View.GONE
            addressGroup.visibility = View.GONE
            tvEmptyResult.visibility = View.VISIBLE
            tvEmptyResult.text = "Data Error"
        }
    }

    private fun initView() {
        searchView.setBtnFinish(false)
        searchView.setTvSearchTitle(false)
        xesSlideBar.visibility = View.VISIBLE
        if (letters.isNotEmpty()) {
            xesSlideBar.setWord(letters)
        }
    }

    override fun getLayout(): Int = R.layout.activity_address_city

    @SuppressLint("CheckResult")
    override fun setListener() {
        // textChanges emits the current text as soon as it is subscribed. skip(1) drops that
        // initial value before debouncing so it doesn't re-set the list. debounce delivers on a
        // background scheduler, so results are moved back to the main thread before views are
        // touched.
        RxTextView.textChanges(searchView.editable)
                .skip(1)
                .debounce(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (it.isNotBlank()) {
                        // Matching ignores case and looks for a substring of the whole address, so
                        // the province name also matches. For example, "ohio" matches
                        // "Columbus(Ohio)". A null address is treated as "" and never matches
                        // non-blank text.
                        searchAreaData = listData.filter { str ->
                            (str.address ?: "").toLowerCase(Locale.getDefault())
                                    .contains(it.toString().toLowerCase(Locale.getDefault()))
                        }

                        if (searchAreaData.isNotEmpty()) {
                            addressGroup.visibility = View.VISIBLE
                            tvEmptyResult.visibility = View.GONE
                            cityAdapter.setList(searchAreaData)
                        } else {
                            addressGroup.visibility = View.GONE
                            tvEmptyResult.visibility = View.VISIBLE
                        }
                    } else {
                        // When the text is cleared or blank, the full list comes back and the
                        // empty-result text is hidden.
                        cityAdapter.setList(listData)
                        tvEmptyResult.visibility = View.GONE
                        addressGroup.visibility = View.VISIBLE
                    }
                }

        searchView.setBtnTocancelOnclick(View.OnClickListener {
            // Clearing the text here also makes textChanges emit. One second later the blank
            // branch sets the full list again, but the lines below reset the view at once.
            searchView.editable.setText("")
            searchView.editable.clearFocus()
            cityAdapter.setList(listData)
            tvEmptyResult.visibility = View.GONE
            addressGroup.visibility = View.VISIBLE
        })

        searchView.setbtnClearHotwordsOnclick(View.OnClickListener {
            searchView.editable.clearFocus()
            cityAdapter.setList(listData)
            tvEmptyResult.visibility = View.GONE
            addressGroup.visibility = View.VISIBLE
        })

    }


    private fun initAdapter() {
        // Puts "#" before every letter and "@" after every letter, and compares other letters as
        // plain strings. For example, "#" < "B" < "K". Collections.sort is stable, so cities with
        // the same letter keep their incoming order.
        mAreaComparable = Comparator { o1, o2 ->
            if (o1.letters == o2.letters) {
                return@Comparator 0
            } else if (o1.letters == "@" || o2.letters == "#") {
                return@Comparator 1
            } else if (o1.letters == "#" || o2.letters == "@") {
                return@Comparator -1
            } else {
                return@Comparator o1.letters.compareTo(o2.letters)
            }
        }

        // The listener reads cityAdapter and manager, which are assigned a few lines below.
        xesSlideBar.setOnTouchingLetterChangedListener(mSideBarListener)

        listData = filledData(listData)
        Collections.sort(listData, mAreaComparable)
        manager = LinearLayoutManager(this)
        manager.orientation = LinearLayoutManager.VERTICAL
        cityRecycle.layoutManager = manager
        cityAdapter = AddressCityAdapter()
        cityRecycle.adapter = cityAdapter
        cityAdapter.setList(listData)
        cityAdapter.setICity(object : AddressCityAdapter.ICity {
            // Returns the tapped entry under "areaBean" with RESULT_OK and closes the screen.
            override fun click(item: Area) {
                val data = Intent()
                data.putExtra("areaBean", item as Serializable)
                setResult(Activity.RESULT_OK, data)
                finish()

            }
        })
    }

    /**
     * Builds new Area objects and copies only the province and city ids and names, plus the
     * derived letter, address and selected flag. Any other fields of the input are not carried
     * over.
     */
    private fun filledData(date: List<Area>): List<Area> {
        val mAbcList: MutableList<Area> = mutableListOf()
        try {
            val size = date.size
            for (i in 0 until size) {
                val americaCityBean = Area()
                americaCityBean.provinceId = date[i].provinceId
                americaCityBean.provinceName = date[i].provinceName
                americaCityBean.cityId = date[i].cityId
                americaCityBean.cityName = date[i].cityName
                // The section letter is the first pinyin character in upper case. For example, a
                // pinyin starting with "b" gives "B", and a digit gives "#".
                val pinyin = PinyinUtils.getPinYin(date[i].cityName)
                // The section letter is the first pinyin character, uppercased. Anything outside
                // A–Z, and an empty pinyin, go under "#".
                val sortString = if (pinyin.isEmpty()) "#" else pinyin.substring(0, 1).toUpperCase(Locale.getDefault())
                if (sortString.matches("[A-Z]".toRegex())) {
                    americaCityBean.letters = sortString.toUpperCase(Locale.getDefault())
                } else {
                    americaCityBean.letters = "#"
                }
                americaCityBean.address = date[i].cityName + "(" + date[i].provinceName + ")"
                // Runs for every entry, so repeated letters collapse into one map key.
                letters[americaCityBean.letters] = americaCityBean.letters
                americaCityBean.selected = mAreaBean != null &&
                        americaCityBean.cityId == mAreaBean?.cityId
                mAbcList.add(americaCityBean)
            }

        } catch (e: Exception) {
        }
        return mAbcList
    }

    override fun onCreate(bundle: Bundle?) {
        // Each lifecycle override wraps the super call with tracing calls and adds no other
        // behaviour.
        NBSTraceEngine.startTracing(javaClass.name)
        super.onCreate(bundle)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode, javaClass.name)
        return super.onKeyDown(keyCode, event)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(javaClass.name)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(javaClass.name)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(javaClass.name)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(javaClass.name)
        super.onStop()
    }
}
