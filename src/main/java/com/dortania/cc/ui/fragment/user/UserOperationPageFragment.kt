/*
 * Builds a user-designed control page from cached layout entries and keeps it in step with a
 * device over a Netty connection. initView or changePage fetches a page's entries, and loadView
 * turns each JSON entry into a text label, image, button, slider or value display inside one of
 * ten layered drag containers, keeping the live widgets in per-kind lists. Clicks and slider moves
 * go out as packets, while a fixed-rate timer polls switch, group and variable state every 500 ms.
 * onMessage handles the replies on the main thread and restyles buttons, moves sliders and fills
 * displays from those same lists. isInitView gates that handling, so packets are dropped until a
 * page has been fully built.
 */
package com.dortania.cc.ui.fragment.user

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.gson.Gson
import com.dortania.cc.R
import com.dortania.cc.app.base.BaseFragment
import com.dortania.cc.app.client.Login
import com.dortania.cc.app.client.NettyClient
import com.dortania.cc.app.spirit.protocol.PacketCodeC
import com.dortania.cc.app.util.ByteUtil
import com.dortania.cc.app.util.ExpressionUtils
import com.dortania.cc.app.util.KLog
import com.dortania.cc.app.util.MyJsonUtils
import com.dortania.cc.common.seekbar.OnRangeChangedListener
import com.dortania.cc.common.seekbar.RangeSeekBar
import com.dortania.cc.common.seekbar.VerticalRangeSeekBar
import com.dortania.cc.databinding.FragmentOperationUserBinding
import com.dortania.cc.hardware.protocol.TypeConfig
import com.dortania.cc.spirit.protocol.Packet
import com.dortania.cc.ui.fragment.widgets.manager.CommonWidgetUtils
import com.dortania.cc.ui.userdesign.edit.config.CacheConfigUtil
import com.dortania.cc.ui.userdesign.edit.config.ConfigButtonViewEntity
import com.dortania.cc.ui.userdesign.edit.config.ConfigDispalyViewEntity
import com.dortania.cc.ui.userdesign.edit.config.ConfigImageViewEntity
import com.dortania.cc.ui.userdesign.edit.config.ConfigProgressBarEntity
import com.dortania.cc.ui.userdesign.edit.config.ConfigTagViewInfoListEntity
import com.dortania.cc.ui.userdesign.edit.config.ConfigTextViewEntity
import com.dortania.cc.widget.custom.OpDragView
import java.util.Timer
import kotlin.concurrent.fixedRateTimer
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.util.dp2px

/**
 * Registers itself as a receive listener at the end of initView and unregisters in onDestroy, so
 * onMessage can be called from a network thread at any time between those two calls.
 */
class UserOperationPageFragment : BaseFragment<BaseViewModel, FragmentOperationUserBinding>(),
    NettyClient.OnReceiveMessageListener {

    /**
     * Id of the page on screen; -1 when the arguments bundle exists but holds no page id.
     */
    private var mCurrentPageId = 0
    /**
     * The ten layer containers in layout order; each widget's layer value becomes an index into
     * this list, except text labels, which always use index 9.
     */
    private var mUserDragViews = ArrayList<OpDragView>()

    /**
     * False while a page is being cleared or rebuilt, true once loadView has added every widget;
     * onMessage drops all packets while it is false.
     */
    private var isInitView = false
    private var isInitLoad = false
    /**
     * Count of presence replies (data type 240, object 255) since the timer last checked; any
     * non-zero count sets the login flag at the next check.
     */
    private var onlineOfDevice = 0

    /**
     * True from the start to the stop of a touch on any range slider; table updates skip every
     * slider and display while it is set, so a device value cannot move a thumb under the user's
     * finger.
     */
    private var isProgressBusy = false
    /**
     * Timer ticks since the last presence check; reset once it passes 50.
     */
    private var onlineOfDeviceCount = 0
    /**
     * Every button placed by addButton; onMessage walks it to apply switch and group status
     * replies.
     */
    private var buttons = ArrayList<AppCompatTextView>()
    /**
     * Buttons flagged isMatrixButton; the actionType 3 handler restyles all of them whenever a
     * matrix selection starts over.
     */
    private var matrixButtons = ArrayList<AppCompatTextView>()
    /**
     * Parallel to actionMatrixVeriableValue: together they hold 0, 1 or 2 variable id and value
     * pairs picked by matrix clicks, and the pair is sent when the second entry arrives.
     */
    private var actionMatrixVeriableId = ArrayList<Int>()
    private var actionMatrixVeriableValue = ArrayList<Int>()
    /**
     * Horizontal and vertical sliders whose positions follow device variables; plain style 3 seek
     * bars are not listed here.
     */
    private var mRangeSeekBars = ArrayList<RangeSeekBar>()
    private var mVerticalRangeSeekBars = ArrayList<VerticalRangeSeekBar>()
    /**
     * Inflated value displays, refreshed from the variable table like the sliders.
     */
    private var mDislaygView = ArrayList<View>()
    /**
     * Latest device variable table: 100 signed bytes indexed by variable id, replaced whole by
     * each data type 118 / object 242 packet and empty until the first one arrives.
     */
    private var allVeriableValues = ArrayList<Byte>()
    /**
     * Polling timer, created once by setTimerControl and cancelled in onDestroy.
     */
    private var timerControl: Timer? = null

    /**
     * mUserDragViews is filled before any page is loaded because every add method indexes into it
     * by layer. With no arguments bundle no page is built and isInitView stays false until
     * changePage is called from outside; the receive listener is registered only after the first
     * page has been built.
     */
    override fun initView(savedInstanceState: Bundle?) {
        mUserDragViews.add(mDatabind.userDragView1)
        mUserDragViews.add(mDatabind.userDragView2)
        mUserDragViews.add(mDatabind.userDragView3)
        mUserDragViews.add(mDatabind.userDragView4)
        mUserDragViews.add(mDatabind.userDragView5)
        mUserDragViews.add(mDatabind.userDragView6)
        mUserDragViews.add(mDatabind.userDragView7)
        mUserDragViews.add(mDatabind.userDragView8)
        mUserDragViews.add(mDatabind.userDragView9)
        mUserDragViews.add(mDatabind.userDragView10)
        val bundle = arguments
        if (bundle != null) {
            mCurrentPageId = bundle.getInt(Constant.KEY_PAGE_ID, -1)
            KLog.v("从编辑页面进入时 mCurrentPageId=$mCurrentPageId")
            changePage(mCurrentPageId)
        }

        NettyClient.addOnReceiveMessageListener(this)
    }

    /**
     * Drops references to the previous page's widgets and matrix selection so status packets can
     * no longer reach views removed from the containers, and empties the variable table until the
     * next table packet.
     */
    private fun clearBuffer() {
        buttons.clear()
        matrixButtons.clear()
        actionMatrixVeriableId.clear()
        actionMatrixVeriableValue.clear()
        mRangeSeekBars.clear()
        mVerticalRangeSeekBars.clear()
        mDislaygView.clear()
        allVeriableValues.clear()
    }

    /**
     * Tears down the current page and builds the one for pageId from CacheConfigUtil. isInitView
     * is cleared first so onMessage ignores packets until loadView has set it again. When the
     * cache has nothing for the id, every container stays empty and isInitView stays false, so all
     * later packets are ignored until another page loads.
     */
    fun changePage(pageId: Int) {
        isInitView = false
        for (userDragView in mUserDragViews) {
            userDragView.removeAllViews()
            clearBuffer()
        }
        mCurrentPageId = pageId
        isInitLoad = false
        val configTagViewInfoListEntity = CacheConfigUtil.getTagViewInfoListEntity(mCurrentPageId)
        if (configTagViewInfoListEntity != null) {
            KLog.v("有新页数据=$configTagViewInfoListEntity")
            loadView(configTagViewInfoListEntity)
        } else {
            KLog.v("无页面数据=$mCurrentPageId")
        }
    }


    /**
     * Each entry is a JSON string with a numeric "type" and a nested "tagViewInfo" object, which
     * Gson decodes into the entity for that type: 1 text label, 2 image, 3 button, 4 progress bar,
     * 5 value display. Empty entries and unknown type numbers are skipped. The polling timer is
     * started only after every entry has been handled and isInitView is true.
     */
    fun loadView(configTagViewInfoListEntity: ConfigTagViewInfoListEntity) {
        for (tagViewInfo in configTagViewInfoListEntity.tagViewInfo) {
            KLog.v("loadView tagViewInfo=$tagViewInfo")
            if (TextUtils.isEmpty(tagViewInfo)) {
                continue
            }
            // Integer.parseInt throws NumberFormatException when the type is not a decimal
            // integer, which stops the rest of the page from loading.
            val type = Integer.parseInt(MyJsonUtils.getValue("type", tagViewInfo))
            val info = MyJsonUtils.getValue("tagViewInfo", tagViewInfo)

            when (type) {
                1 -> {
                    val configTextViewEntity =
                        Gson().fromJson(info, ConfigTextViewEntity::class.java)
                    addTextView(configTextViewEntity)
                }
                2 -> {
                    val configImageViewEntity =
                        Gson().fromJson(info, ConfigImageViewEntity::class.java)
                    addImageView(configImageViewEntity)
                }
                3 -> {
                    val configButtonViewEntity =
                        Gson().fromJson(info, ConfigButtonViewEntity::class.java)
                    addButton(configButtonViewEntity)
                }
                4 -> {
                    val configProgressBarEntity =
                        Gson().fromJson(info, ConfigProgressBarEntity::class.java)
                    addProgressBar(configProgressBarEntity)
                }
                5 -> {
                    val configDispalyViewEntity =
                        Gson().fromJson(info, ConfigDispalyViewEntity::class.java)
                    addDisplayView(configDispalyViewEntity)
                }
            }
        }
        // Marks the page ready for onMessage; the timer start that follows does nothing when a
        // timer already exists from an earlier page.
        isInitView = true
        setTimerControl()
    }

    /**
     * Creates a text view that acts as a button, picks its background by style, places it in its
     * layer container and binds its click to one of four actions chosen by actionType. Styles 1
     * and 2 take a selector from CommonWidgetUtils, style 3 builds a StateListDrawable from image
     * files, and any other style keeps the default background. The entity is stored under
     * tag_view_info and onMessage updates its isOpen there.
     */
    fun addButton(configButtonViewEntity: ConfigButtonViewEntity) {
        val button = AppCompatTextView(mActivity)
        if (configButtonViewEntity.style == CommonWidgetUtils.STYLE_1) {
            button.background = CommonWidgetUtils.getBtnSelectorStyle(
                configButtonViewEntity.style,
                configButtonViewEntity.normalDrawable,
                configButtonViewEntity.pressDrawable
            )
        } else if (configButtonViewEntity.style == CommonWidgetUtils.STYLE_2) {
            button.background = CommonWidgetUtils.getBtnSelectorStyle(
                configButtonViewEntity.style,
                configButtonViewEntity.normalDrawable,
                configButtonViewEntity.pressDrawable
            )
        } else if (configButtonViewEntity.style == CommonWidgetUtils.STYLE_3) {
            val selector = StateListDrawable()
            // Without a normal image the button is never built: the method returns before the view
            // is placed or added to buttons, so status replies never see it.
            if (TextUtils.isEmpty(configButtonViewEntity.normalUrl)) {
                showToast("加载图片按键失败")
                return
            }
            // The normal image is decoded twice so the default and selected states each get their
            // own drawable instance.
            val defaultDrawable = BitmapDrawable.createFromPath(configButtonViewEntity.normalUrl)
            val normalDrawable = BitmapDrawable.createFromPath(configButtonViewEntity.normalUrl)
            selector.addState(intArrayOf(android.R.attr.state_selected), normalDrawable)
            // With no pressed image, the normal image is reused for the pressed state.
            if (!TextUtils.isEmpty(configButtonViewEntity.pressedUrl)) {
                val pressDrawable = BitmapDrawable.createFromPath(configButtonViewEntity.pressedUrl)
                selector.addState(intArrayOf(android.R.attr.state_pressed), pressDrawable)
            } else {
                val pressDrawable = BitmapDrawable.createFromPath(configButtonViewEntity.normalUrl)
                selector.addState(intArrayOf(android.R.attr.state_pressed), pressDrawable)
            }
            // StateListDrawable takes the first state set that matches, so this empty set, added
            // last, is the fallback for every state not listed above.
            selector.addState(intArrayOf(), defaultDrawable)
            button.background = selector
            KLog.v("BTN=${configButtonViewEntity.normalUrl}|${configButtonViewEntity.pressedUrl}")
        }
        button.text = configButtonViewEntity.text
        // textSize is applied in sp.
        button.textSize = configButtonViewEntity.textSize.toFloat()
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse,
        // which stops the whole page load.
        button.setTextColor(Color.parseColor(configButtonViewEntity.textColor))
        button.gravity = Gravity.CENTER
        // onMessage casts tag_view_info of every entry in buttons back to ConfigButtonViewEntity,
        // so that tag must always hold a button entity.
        button.setTag(R.id.tag_view_type, 3)
        button.setTag(R.id.tag_view_info, configButtonViewEntity)
        // Turns the configured layer into a container index: values above 10 are capped at 10,
        // then values above 1 are lowered by one. For example 15 becomes 10 and then 9, 5 becomes
        // 4, and 0 stays 0.
        var layer = configButtonViewEntity.layer
        if (layer > 10) {
            layer = 10
        }
        if (layer > 1) {
            layer -= 1
        }
        // The view occupies the rectangle from (x, y) to (x + width, y + height).
        mUserDragViews[layer].addDragView(
            button,
            configButtonViewEntity.x,
            configButtonViewEntity.y,
            configButtonViewEntity.x + configButtonViewEntity.width,
            configButtonViewEntity.y + configButtonViewEntity.height
        )
        buttons.add(button)
        if (configButtonViewEntity.isMatrixButton) {
            matrixButtons.add(button)
        }

        // The handler uses the entity captured here, the same object stored as the tag, so isOpen
        // values written by onMessage are seen by the next click.
        button.setOnClickListener {
            // actionType 0 and 1 switch the group or single switch numbered actionValue, 2 sends
            // sendOtherMainDeviceControl for actionValue, and 3 runs the two-step matrix
            // selection; any other value makes the click do nothing.
            when (configButtonViewEntity.actionType) {
                // The state argument is the inverse of the cached state: 1 xor 1 gives 0 when
                // isOpen is true and 1 xor 0 gives 1 when it is false, so each click asks for the
                // opposite of what the device last reported.
                0 -> {
                    NettyClient.writeAndFlush(
                        PacketCodeC.changeGroupControlStatusPacket(
                            configButtonViewEntity.actionValue,
                            1 xor if (configButtonViewEntity.isOpen) 1 else 0
                        )
                    )
                }
                // Same inverse-of-isOpen rule as actionType 0, applied to a single switch.
                1 -> {
                    NettyClient.writeAndFlush(
                        PacketCodeC.switchControlPacket(
                            configButtonViewEntity.actionValue,
                            1 xor if (configButtonViewEntity.isOpen) 1 else 0
                        )
                    )

                }
                2 -> {
                    NettyClient.writeAndFlush(
                        PacketCodeC.sendOtherMainDeviceControl(configButtonViewEntity.actionValue)
                    )
                }
                // Two-step pairing: a first click on a non-send matrix button records its variable
                // id and value; a later click on a send button adds its own pair, writes both with
                // setVeriable2AssignmentControl and then calls callAdvancedSerialPort with the
                // send button's actionValue. For example, picking A (id 5, value 1) and then B (id
                // 6, value 2) sends 5, 1, 6, 2.
                3 -> {
                    if (!configButtonViewEntity.isMatrixButton) {   //非特殊按钮
                        return@setOnClickListener
                    }
                    // A completed pair is not kept: the next click restyles every matrix button
                    // with getBtnStyle(true), or its normal image for style 3. The size checks
                    // below are not chained to this one, so the same click is then handled as a
                    // first click.
                    if (actionMatrixVeriableId.size == 2) {    //如果已经存入过两次，就默认这次操作是清所有状态
                        actionMatrixVeriableId.clear()
                        actionMatrixVeriableValue.clear()
                        KLog.v("-->清所有状态")
                        for (i in matrixButtons.indices) {
                            // Each button's own entity is read from its tag; inside this loop it
                            // shadows the clicked button's entity.
                            val configButtonViewEntity = matrixButtons[i].getTag(R.id.tag_view_info) as ConfigButtonViewEntity
                            if (configButtonViewEntity.style == CommonWidgetUtils.STYLE_1) {
                                matrixButtons[i].background = CommonWidgetUtils.getBtnStyle(
                                    configButtonViewEntity.style,
                                    true,
                                    configButtonViewEntity.normalDrawable,
                                    configButtonViewEntity.pressDrawable
                                )
                            } else if (configButtonViewEntity.style == CommonWidgetUtils.STYLE_2) {
                                matrixButtons[i].background = CommonWidgetUtils.getBtnStyle(
                                    configButtonViewEntity.style,
                                    true,
                                    configButtonViewEntity.normalDrawable,
                                    configButtonViewEntity.pressDrawable
                                )
                            } else if (configButtonViewEntity.style == CommonWidgetUtils.STYLE_3) {
                                matrixButtons[i].background =
                                    BitmapDrawable.createFromPath(configButtonViewEntity.normalUrl)
                            }
                        }
                    }

                    // A first click must come from a non-send button; a send button clicked with
                    // nothing chosen only shows a toast and records nothing.
                    if (actionMatrixVeriableId.size == 0) {     //没有存入数据
                        if (!configButtonViewEntity.isSend) {
                            actionMatrixVeriableId.add(configButtonViewEntity.initVeriableId)
                            actionMatrixVeriableValue.add(configButtonViewEntity.initVeriableValue)
                            KLog.v("-->发送数据0=${actionMatrixVeriableId[0]}|${actionMatrixVeriableValue[0]}")
                            // Marks the chosen button by restyling it with getBtnStyle(false), or
                            // by showing the pressed image for style 3.
                            if (configButtonViewEntity.style == CommonWidgetUtils.STYLE_1) {
                                button.background = CommonWidgetUtils.getBtnStyle(
                                    configButtonViewEntity.style,
                                    false,
                                    configButtonViewEntity.normalDrawable,
                                    configButtonViewEntity.pressDrawable
                                )
                            } else if (configButtonViewEntity.style == CommonWidgetUtils.STYLE_2) {
                                button.background = CommonWidgetUtils.getBtnStyle(
                                    configButtonViewEntity.style,
                                    false,
                                    configButtonViewEntity.normalDrawable,
                                    configButtonViewEntity.pressDrawable
                                )
                            } else if (configButtonViewEntity.style == CommonWidgetUtils.STYLE_3) {
                                button.background =
                                    BitmapDrawable.createFromPath(configButtonViewEntity.pressedUrl)
                            }
                        } else {
                            showToast("请先选择输入源")
                        }
                    } else if (actionMatrixVeriableId.size == 1) {   //已存入一组数据
                        // A send button at the second step completes the pair and sends it; the
                        // list then holds two entries until the next click clears it.
                        if (configButtonViewEntity.isSend) {   //已按下最后一个按钮,组装数据
                            actionMatrixVeriableId.add(configButtonViewEntity.initVeriableId)
                            actionMatrixVeriableValue.add(configButtonViewEntity.initVeriableValue)
                            KLog.v("-->发送数据1=${configButtonViewEntity.initVeriableId}|${configButtonViewEntity.initVeriableValue}")
                            if (configButtonViewEntity.style == CommonWidgetUtils.STYLE_1) {
                                button.background = CommonWidgetUtils.getBtnStyle(
                                    configButtonViewEntity.style,
                                    false,
                                    configButtonViewEntity.normalDrawable,
                                    configButtonViewEntity.pressDrawable
                                )
                            } else if (configButtonViewEntity.style == CommonWidgetUtils.STYLE_2) {
                                button.background = CommonWidgetUtils.getBtnStyle(
                                    configButtonViewEntity.style,
                                    false,
                                    configButtonViewEntity.normalDrawable,
                                    configButtonViewEntity.pressDrawable
                                )
                            } else if (configButtonViewEntity.style == CommonWidgetUtils.STYLE_3) {
                                button.background =
                                    BitmapDrawable.createFromPath(configButtonViewEntity.pressedUrl)
                            }
                            KLog.v("-->发送数据2=${actionMatrixVeriableId[0]}|${actionMatrixVeriableValue[0]}|${actionMatrixVeriableId[1]}|${actionMatrixVeriableValue[1]}")
                            NettyClient.writeAndFlush(
                                PacketCodeC.setVeriable2AssignmentControl(
                                    actionMatrixVeriableId[0],
                                    actionMatrixVeriableValue[0],
                                    actionMatrixVeriableId[1],
                                    actionMatrixVeriableValue[1]
                                )
                            )

                            // Sent after the assignment packet, the same order sendProgressValue
                            // uses: variable values first, then callAdvancedSerialPort with the
                            // action number.
                            NettyClient.writeAndFlush(
                                PacketCodeC.callAdvancedSerialPort(
                                    configButtonViewEntity.actionValue
                                )
                            )
                        } else {
                            //重新选择输入源
                            actionMatrixVeriableId.clear()
                            actionMatrixVeriableValue.clear()
                            KLog.v("-->清所有状态")
                            for (i in matrixButtons.indices) {
                                val configButtonViewEntity = matrixButtons[i].getTag(R.id.tag_view_info) as ConfigButtonViewEntity
                                if (configButtonViewEntity.style == CommonWidgetUtils.STYLE_1) {
                                    matrixButtons[i].background = CommonWidgetUtils.getBtnStyle(
                                        configButtonViewEntity.style,
                                        true,
                                        configButtonViewEntity.normalDrawable,
                                        configButtonViewEntity.pressDrawable
                                    )
                                } else if (configButtonViewEntity.style == CommonWidgetUtils.STYLE_2) {
                                    matrixButtons[i].background = CommonWidgetUtils.getBtnStyle(
                                        configButtonViewEntity.style,
                                        true,
                                        configButtonViewEntity.normalDrawable,
                                        configButtonViewEntity.pressDrawable
                                    )
                                } else if (configButtonViewEntity.style == CommonWidgetUtils.STYLE_3) {
                                    matrixButtons[i].background =
                                        BitmapDrawable.createFromPath(configButtonViewEntity.normalUrl)
                                }
                            }
                            // After every matrix button is restyled, this non-send button's pair
                            // becomes the only entry, replacing the earlier first choice.
                            actionMatrixVeriableId.add(configButtonViewEntity.initVeriableId)
                            actionMatrixVeriableValue.add(configButtonViewEntity.initVeriableValue)
                            KLog.v("-->发送数据0=${actionMatrixVeriableId[0]}|${actionMatrixVeriableValue[0]}")
                            if (configButtonViewEntity.style == CommonWidgetUtils.STYLE_1) {
                                button.background = CommonWidgetUtils.getBtnStyle(
                                    configButtonViewEntity.style,
                                    false,
                                    configButtonViewEntity.normalDrawable,
                                    configButtonViewEntity.pressDrawable
                                )
                            } else if (configButtonViewEntity.style == CommonWidgetUtils.STYLE_2) {
                                button.background = CommonWidgetUtils.getBtnStyle(
                                    configButtonViewEntity.style,
                                    false,
                                    configButtonViewEntity.normalDrawable,
                                    configButtonViewEntity.pressDrawable
                                )
                            } else if (configButtonViewEntity.style == CommonWidgetUtils.STYLE_3) {
                                button.background =
                                    BitmapDrawable.createFromPath(configButtonViewEntity.pressedUrl)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * With no image path, normalDrawable is parsed as a colour and used as a solid background;
     * otherwise the file at url is decoded as the background. Images are not kept in any list, so
     * device packets never change them.
     */
    fun addImageView(configImageViewEntity: ConfigImageViewEntity) {
        KLog.v("configImageViewEntity=$configImageViewEntity")
        val imageView = AppCompatImageView(mActivity)
        if (TextUtils.isEmpty(configImageViewEntity.url)) {
            imageView.setBackgroundColor(Color.parseColor(configImageViewEntity.normalDrawable))
        } else {
            imageView.background = BitmapDrawable.createFromPath(configImageViewEntity.url)
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_XY)
        imageView.setTag(R.id.tag_view_type, 2)
        imageView.setTag(R.id.tag_view_info, configImageViewEntity)
        // Same layer-to-index mapping as addButton.
        var layer = configImageViewEntity.layer
        if (layer > 10) {
            layer = 10
        }
        if (layer > 1) {
            layer -= 1
        }
        mUserDragViews[layer].addDragView(
            imageView,
            configImageViewEntity.x,
            configImageViewEntity.y,
            configImageViewEntity.x + configImageViewEntity.width,
            configImageViewEntity.y + configImageViewEntity.height
        )
    }

    /**
     * In percent mode (progressShowType other than 0) the bar works in fractions, so the value is
     * scaled back and rounded to the whole percent the indicator shows: 0.37 becomes 37, 0.379
     * becomes 38. Without a formula and with the high byte enabled, the same unscaled progress is
     * written to both the low and the high variable.
     */
    private fun sendProgressValue(config: ConfigProgressBarEntity, valueF: Float) {
        var progress: Int
        if (config.progressShowType == 0) {
            progress = valueF.toInt()
        } else {
            progress = Math.round(valueF * 100)
        }
        // An empty formula sends the slider value itself; otherwise ExpressionUtils.calculate
        // turns it into the bytes that are sent.
        val expressionString = config.conversionFormulaP
        if (TextUtils.isEmpty(expressionString)) {
            KLog.v("进度条滑动-无公式直接发数据=$expressionString")
            if (config.isEnableHighByte) {
                NettyClient.writeAndFlush(
                    PacketCodeC.setVeriable2AssignmentControl(
                        config.initVeriableIdL,
                        progress,
                        config.initVeriableIdH, progress
                    )
                )
            } else {
                NettyClient.writeAndFlush(
                    PacketCodeC.setVeriableAssignmentControl(
                        config.initVeriableIdL,
                        progress
                    )
                )
            }
            // The action call follows the variable write in both branches, using the entity's
            // actionValue.
            NettyClient.writeAndFlush(
                PacketCodeC.callAdvancedSerialPort(
                    config.actionValue
                )
            )
        } else {
            //有表达式
            val results =
                ExpressionUtils.calculate(expressionString, progress.toString()) ?: run {
                    // A formula ExpressionUtils cannot evaluate yields null; the slide is then
                    // logged and nothing at all is sent, not even the action call.
                    KLog.v("进度条滑动-验证公式错误:$expressionString")
                    return
                }
            KLog.v(
                "进度条滑动-有公式P=$expressionString IdH=${config.initVeriableIdH} H=${
                    ByteUtil.byteHexStr(
                        results[2]
                    )
                } IdL=${config.initVeriableIdL} L=${
                    ByteUtil.byteHexStr(
                        results[3]
                    )
                } progress=$progress actionValue=${config.actionValue}"
            )
            // Only index 3 (low byte) and index 2 (high byte) of the result are used; masking with
            // 0xFF sends each as 0 to 255, so a byte of -1 goes out as 255.
            if (config.isEnableHighByte) {
                NettyClient.writeAndFlush(
                    PacketCodeC.setVeriable2AssignmentControl(
                        config.initVeriableIdL,
                        results[3].toInt() and 0xFF,
                        config.initVeriableIdH,
                        results[2].toInt() and 0xFF
                    )
                )
            } else {
                NettyClient.writeAndFlush(
                    PacketCodeC.setVeriableAssignmentControl(
                        config.initVeriableIdL,
                        results[3].toInt() and 0xFF
                    )
                )
            }
            NettyClient.writeAndFlush(
                PacketCodeC.callAdvancedSerialPort(
                    config.actionValue
                )
            )
        }
    }

    /**
     * Turns the device's current variable bytes back into a slider value through formula B. With
     * the high byte enabled, H fills the upper eight bits of a 16-bit number: H 0x01 and L 0x2C
     * give 300. isEnableSymbol reads it as signed, so H 0xFF and L 0x38 give -200 rather than
     * 65336; without the high byte, L 0xF6 gives -10 when signed and 246 when not. Both ids must
     * fall within the 100-entry table, which onMessage fills right before calling this. A null
     * result from calculateB is logged and returned as null.
     */
    private fun updataProgress(configProgressBarEntity: ConfigProgressBarEntity): Int? {
        val currentProgressL = allVeriableValues[configProgressBarEntity.initVeriableIdL]
        val currentProgressH = allVeriableValues[configProgressBarEntity.initVeriableIdH]
        val results: Int?

        //回调后的表达式
        val expressionStringB = configProgressBarEntity.conversionFormulaB
        var resultProgressInt = 0   //H+L
        if (configProgressBarEntity.isEnableHighByte) {   //高字节是否启用
            resultProgressInt = (0xff.and(currentProgressH.toInt()) shl 8) or
                    0xff.and(currentProgressL.toInt())
            results = if (configProgressBarEntity.isEnableSymbol) {
                ExpressionUtils.calculateB(expressionStringB, resultProgressInt.toShort().toString())
            } else {
                ExpressionUtils.calculateB(expressionStringB, resultProgressInt.toString())
            }
        } else {
            results = if (configProgressBarEntity.isEnableSymbol) {
                ExpressionUtils.calculateB(expressionStringB, currentProgressL.toString())
            } else {
                ExpressionUtils.calculateB(expressionStringB, 0xff.and(currentProgressL.toInt()).toString())
            }
        }
        return results ?: run {
            KLog.v("进度条回调-验证公式B错误:$expressionStringB")
            return null
        }
    }

    /**
     * Builds one of three slider kinds by style: 1 a horizontal RangeSeekBar, 2 a
     * VerticalRangeSeekBar with its right thumb hidden, 3 a plain SeekBar drawn from an image
     * file. Styles 1 and 2 show raw numbers or percents, may push their initial value to the
     * device, and are refreshed from device variables; style 3 is only placed on screen. Any other
     * style adds nothing.
     */
    fun addProgressBar(configProgressBarEntity: ConfigProgressBarEntity) {
        when (configProgressBarEntity.style) {
            1 -> {
                RangeSeekBar(context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        dp2px(configProgressBarEntity.width),
                        dp2px(configProgressBarEntity.height)
                    )
                    seekBarMode = 1   //指定 RangSeekBar 的模式
                    background = mActivity.resources.getDrawable(R.drawable.transpare)
                    gravity = 1   //指定 RangSeekBar 的重心
                    progressHeight = dp2px(10)     //指定进度条的高度
                    progressRadius = 0f     //指定进度条的圆角半径
                    progressColor = resources.getColor(R.color.white)  //指定进度条的颜色
                    progressDefaultColor = Color.parseColor(configProgressBarEntity.progressDrawable)  //指定进度条的默认颜色

                    leftSeekBar.indicatorBackgroundColor =
                        resources.getColor(R.color.my_theme_color)  //指定滑块指示器的背景颜色
                    leftSeekBar.indicatorHeight = -1                                      //指定滑块指示器的高度
                    leftSeekBar.indicatorWidth = dp2px(50)                                       //指定滑块指示器的宽度
                    leftSeekBar.indicatorPaddingBottom = dp2px(10)                          //指定滑块指示器的底部内边距
                    leftSeekBar.indicatorPaddingLeft = dp2px(15)                            //指定滑块指示器的左边内边距
                    leftSeekBar.indicatorPaddingRight = dp2px(15)                            //指定滑块指示器的右边内边距
                    leftSeekBar.indicatorPaddingTop = dp2px(10)                             //指定滑块指示器的上边内边距
                    leftSeekBar.indicatorRadius = 5f         //指定滑块指示器的圆角半径
                    leftSeekBar.indicatorShowMode = 3   //设置滑块指示器的显示模式
                    leftSeekBar.indicatorTextSize = dp2px(configProgressBarEntity.textSize) //指定滑块指示器中文字的大小
                    leftSeekBar.indicatorTextColor = Color.parseColor(configProgressBarEntity.textColor) //指定滑块指示器中文字的颜色
                    leftSeekBar.thumbHeight = dp2px(25)                                          //指定滑块的高度
                    leftSeekBar.thumbWidth = dp2px(40)                                           //指定滑块的宽度
                    leftSeekBar.indicatorMargin = dp2px(0)                                   //滑块指示器和滑块的间距距离
                    // The thumb drawable is tinted with SRC_IN, so its shape keeps its alpha while
                    // every visible pixel takes the progressDrawable colour.
                    val dr = mActivity.resources.getDrawable(R.drawable.ic_thumb_default)
                    dr.colorFilter = PorterDuffColorFilter(
                        Color.parseColor(configProgressBarEntity.progressDrawable),
                        PorterDuff.Mode.SRC_IN
                    )
                    leftSeekBar.thumbDrawable = dr

                    tickMarkTextColor = Color.parseColor(configProgressBarEntity.textColor)  //刻度标签中文字的颜色
                    tickMarkTextSize =
                        dp2px(configProgressBarEntity.textSize)                                          //刻度标签中的字体大小
                    tickMarkTextMargin = dp2px(10)                                   //刻度标签中的字体和进度条的间距
                    tickMarkMode = 1  //设置 刻度Mark 的模式
                    val tickMarkTextArray = arrayOfNulls<CharSequence>(2)
                    // Percent mode keeps the bar in fractions: a range of 0 to 100 becomes 0f to
                    // 1f and an initial value of 37 becomes 0.37, which the "0%" indicator format
                    // shows as 37%. The tick labels use the raw min and max with a percent sign.
                    if (configProgressBarEntity.progressShowType == 1) {
                        leftSeekBar.setIndicatorTextDecimalFormat("0%") //设置文本整数所对应的格式，（占位符规则请看：DecimalFormat）
                        tickMarkTextArray[0] = (configProgressBarEntity.progressMin.toString()+"%")
                        tickMarkTextArray[1] = (configProgressBarEntity.progressMax.toString()+"%")
                        setTickMarkTextArray(tickMarkTextArray)    //设置文本刻度内容
                        setRange(configProgressBarEntity.progressMin / 100f, configProgressBarEntity.progressMax / 100f)  //设置最小值和最大值
                        setProgress(configProgressBarEntity.initVeriableResult / 100f)            //指定滑块滑动到的位置
                    } else {
                        // Raw mode uses the configured numbers directly, formatted without
                        // decimals.
                        leftSeekBar.setIndicatorTextDecimalFormat("0") //设置文本整数所对应的格式，（占位符规则请看：DecimalFormat）
                        tickMarkTextArray[0] = configProgressBarEntity.progressMin.toString()
                        tickMarkTextArray[1] = configProgressBarEntity.progressMax.toString()
                        setTickMarkTextArray(tickMarkTextArray)    //设置文本刻度内容
                        setRange(
                            configProgressBarEntity.progressMin.toFloat(),
                            configProgressBarEntity.progressMax.toFloat()
                        )
                        setProgress(configProgressBarEntity.initVeriableResult.toFloat())
                    }
                    //初始化后直接发数据
                    if (configProgressBarEntity.initVeriableType == 1) {
                        // Sends the same value setProgress just received, so percent mode passes
                        // 0.37 for 37 and sendProgressValue rounds it back to 37.
                        sendProgressValue(
                            configProgressBarEntity,
                            if (configProgressBarEntity.progressShowType == 0) configProgressBarEntity.initVeriableResult.toFloat() else configProgressBarEntity.initVeriableResult / 100f
                        )
                    }
                    // tag_progress_bar_flag starts false, so a bar moved from code sends nothing
                    // until a touch has begun.
                    setTag(R.id.tag_view_type, 4)
                    setTag(R.id.tag_view_info, configProgressBarEntity)
                    setTag(R.id.tag_progress_bar_flag, false)
                    var layer = configProgressBarEntity.layer
                    if (layer > 10) {
                        layer = 10
                    }
                    if (layer > 1) {
                        layer -= 1
                    }
                    // Placed with addDragViewAndIntercept and true, unlike buttons, images and
                    // displays, which use addDragView.
                    mUserDragViews[layer].addDragViewAndIntercept(
                        true,
                        this,
                        configProgressBarEntity.x,
                        configProgressBarEntity.y,
                        configProgressBarEntity.x + configProgressBarEntity.width,
                        configProgressBarEntity.y + configProgressBarEntity.height
                    )
                    mRangeSeekBars.add(this)
                    // Sending is tied to a touch: onStartTrackingTouch sets the view's flag, and
                    // the first onRangeChanged that then reports isFromUser false sends leftValue
                    // and clears the flag, so at most one packet leaves per touch. onMessage
                    // leaves the bar alone while isProgressBusy is set.
                    setOnRangeChangedListener(object : OnRangeChangedListener {
                        override fun onRangeChanged(
                            view: RangeSeekBar,
                            leftValue: Float,
                            rightValue: Float,
                            isFromUser: Boolean
                        ) {
                            val flag = view.getTag(R.id.tag_progress_bar_flag) as Boolean       //表达是否从触屏获取的事件
                            if (!isFromUser && flag) {
                                view.setTag(R.id.tag_progress_bar_flag, false)
                                sendProgressValue(configProgressBarEntity, leftValue)
                            }
                        }

                        override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                            KLog.v("onStartTrackingTouch")
                            view.setTag(R.id.tag_progress_bar_flag, true)
                            // isProgressBusy is shared by all sliders, so touching any one of them
                            // pauses table updates for every slider and display.
                            isProgressBusy = true
                        }

                        override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                            KLog.v("onStopTrackingTouch")
                            isProgressBusy = false
                        }
                    })
                }
            }
            2 -> {
                // Same setup and sending rules as style 1, but vertical, with a fixed 40 by 30 dp
                // indicator, no padding, tick marks placed by tickMarkGravity 2, and no
                // seekBarMode or gravity setting.
                VerticalRangeSeekBar(mActivity).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        dp2px(configProgressBarEntity.width),
                        dp2px(configProgressBarEntity.height)
                    )
                    progressHeight = dp2px(10)     //指定进度条的高度
                    progressRadius = 0f     //指定进度条的圆角半径
                    progressColor = resources.getColor(R.color.white)  //指定进度条的颜色
                    progressDefaultColor = Color.parseColor(configProgressBarEntity.progressDrawable)  //指定进度条的默认颜色

                    val leftSeekBarIndicatorBackgroundColor =
                        resources.getColor(R.color.my_theme_color)  //指定滑块指示器的背景颜色
                    leftSeekBar.indicatorBackgroundColor = leftSeekBarIndicatorBackgroundColor
                    leftSeekBar.indicatorHeight = dp2px(40)                                      //指定滑块指示器的高度
                    leftSeekBar.indicatorWidth = dp2px(30)                                       //指定滑块指示器的宽度
                    leftSeekBar.indicatorPaddingBottom = dp2px(0)                          //指定滑块指示器的底部内边距
                    leftSeekBar.indicatorPaddingLeft = dp2px(0)                            //指定滑块指示器的左边内边距
                    leftSeekBar.indicatorPaddingRight = dp2px(0)                            //指定滑块指示器的右边内边距
                    leftSeekBar.indicatorPaddingTop = dp2px(0)                             //指定滑块指示器的上边内边距
                    leftSeekBar.indicatorRadius = 5f         //指定滑块指示器的圆角半径
                    leftSeekBar.indicatorShowMode = 3   //设置滑块指示器的显示模式
                    leftSeekBar.indicatorTextSize = dp2px(configProgressBarEntity.textSize) //指定滑块指示器中文字的大小
                    leftSeekBar.indicatorTextColor = Color.parseColor(configProgressBarEntity.textColor) //指定滑块指示器中文字的颜色
                    leftSeekBar.thumbHeight = dp2px(25)                                          //指定滑块的高度
                    leftSeekBar.thumbWidth = dp2px(40)                                           //指定滑块的宽度
                    leftSeekBar.indicatorMargin = dp2px(0)                                   //滑块指示器和滑块的间距距离
                    val dr = mActivity.resources.getDrawable(R.drawable.ic_thumb_default)
                    dr.colorFilter = PorterDuffColorFilter(
                        Color.parseColor(configProgressBarEntity.progressDrawable),
                        PorterDuff.Mode.SRC_IN
                    )
                    leftSeekBar.thumbDrawable = dr

                    tickMarkTextColor = Color.parseColor(configProgressBarEntity.textColor)  //刻度标签中文字的颜色
                    tickMarkTextSize =
                        dp2px(configProgressBarEntity.textSize)                                          //刻度标签中的字体大小
                    tickMarkTextMargin = dp2px(15)                                   //刻度标签中的字体和进度条的间距
                    tickMarkGravity = 2    //设置刻度Mark的位置
                    tickMarkMode = 1  //设置 刻度Mark 的模式
                    // Only the left thumb carries the value; hiding the right one leaves a
                    // single-value slider.
                    rightSeekBar.isVisible = false

                    val tickMarkTextArray = arrayOfNulls<CharSequence>(2)
                    if (configProgressBarEntity.progressShowType == 1) {
                        leftSeekBar.setIndicatorTextDecimalFormat("0%") //设置文本整数所对应的格式，（占位符规则请看：DecimalFormat）
                        tickMarkTextArray[0] = (configProgressBarEntity.progressMin.toString()+"%")
                        tickMarkTextArray[1] = (configProgressBarEntity.progressMax.toString()+"%")
                        setTickMarkTextArray(tickMarkTextArray)    //设置文本刻度内容
                        setRange(configProgressBarEntity.progressMin / 100f, configProgressBarEntity.progressMax / 100f)  //设置最小值和最大值
                        setProgress(configProgressBarEntity.initVeriableResult / 100f)            //指定滑块滑动到的位置
                    } else {
                        leftSeekBar.setIndicatorTextDecimalFormat("0") //设置文本整数所对应的格式，（占位符规则请看：DecimalFormat）
                        tickMarkTextArray[0] = configProgressBarEntity.progressMin.toString()
                        tickMarkTextArray[1] = configProgressBarEntity.progressMax.toString()
                        setTickMarkTextArray(tickMarkTextArray)    //设置文本刻度内容
                        setRange(
                            configProgressBarEntity.progressMin.toFloat(),
                            configProgressBarEntity.progressMax.toFloat()
                        )
                        setProgress(configProgressBarEntity.initVeriableResult.toFloat())
                    }
                    // Same initial send as the horizontal bar.
                    if (configProgressBarEntity.initVeriableType == 1) {
                        sendProgressValue(
                            configProgressBarEntity,
                            if (configProgressBarEntity.progressShowType == 0) configProgressBarEntity.initVeriableResult.toFloat() else configProgressBarEntity.initVeriableResult / 100f
                        )
                    }
                    setTag(R.id.tag_view_type, 4)
                    setTag(R.id.tag_view_info, configProgressBarEntity)
                    setTag(R.id.tag_progress_bar_flag, false)
                    // Same layer-to-index mapping as addButton.
                    var layer = configProgressBarEntity.layer
                    if (layer > 10) {
                        layer = 10
                    }
                    if (layer > 1) {
                        layer -= 1
                    }
                    mUserDragViews[layer].addDragViewAndIntercept(
                        true,
                        this,
                        configProgressBarEntity.x,
                        configProgressBarEntity.y,
                        configProgressBarEntity.x + configProgressBarEntity.width,
                        configProgressBarEntity.y + configProgressBarEntity.height
                    )
                    mVerticalRangeSeekBars.add(this)
                    // Same touch-gated sending as the horizontal bar; leftValue carries the value.
                    setOnRangeChangedListener(object : OnRangeChangedListener {
                        override fun onRangeChanged(
                            view: RangeSeekBar,
                            leftValue: Float,
                            rightValue: Float,
                            isFromUser: Boolean
                        ) {
                            val flag = view.getTag(R.id.tag_progress_bar_flag) as Boolean       //表达是否从触屏获取的事件
                            if (!isFromUser && flag) {
                                view.setTag(R.id.tag_progress_bar_flag, false)
                                sendProgressValue(configProgressBarEntity, leftValue)
                            }
                        }

                        override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                            view.setTag(R.id.tag_progress_bar_flag, true)
                            isProgressBusy = true
                        }

                        override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
                            isProgressBusy = false
                        }
                    })

                }
            }
            3 -> {
                // This seek bar joins no list and has no change listener, so it neither sends
                // values nor follows the device; only a click toast is attached.
                val seekBar = SeekBar(mActivity)
                seekBar.setTag(R.id.tag_view_type, 4)
                seekBar.setTag(R.id.tag_view_info, configProgressBarEntity)
                // progressDrawable is read as an image file path here, while styles 1 and 2 parse
                // the same field as a colour string.
                val drawable =
                    BitmapDrawable.createFromPath(configProgressBarEntity.progressDrawable)
                seekBar.progressDrawable = drawable
                var layer = configProgressBarEntity.layer
                if (layer > 10) {
                    layer = 10
                }
                if (layer > 1) {
                    layer -= 1
                }
                mUserDragViews[layer].addDragView(
                    seekBar,
                    configProgressBarEntity.x,
                    configProgressBarEntity.y,
                    configProgressBarEntity.x + configProgressBarEntity.width,
                    configProgressBarEntity.y + configProgressBarEntity.height
                )
                seekBar.setOnClickListener { showToast("进度条3") }
            }
        }
    }

    /**
     * Static label whose text, colours and size come from the entity; it always goes into the last
     * container, index 9, whatever its layer, and joins no list, so packets never change it.
     */
    fun addTextView(configTextViewEntity: ConfigTextViewEntity) {
        KLog.v("configTextViewEntity=$configTextViewEntity")

        val textView = AppCompatTextView(mActivity)
        textView.setTag(R.id.tag_view_type, 1)
        textView.setTag(R.id.tag_view_info, configTextViewEntity)
        textView.setText(configTextViewEntity.text)
        textView.setBackgroundColor(Color.parseColor(configTextViewEntity.normalDrawable))
        textView.setTextColor(Color.parseColor(configTextViewEntity.textColor))
        textView.textSize = configTextViewEntity.textSize.toFloat()
        mUserDragViews[9].addDragView(
            textView,
            configTextViewEntity.x,
            configTextViewEntity.y,
            configTextViewEntity.x + configTextViewEntity.width,
            configTextViewEntity.y + configTextViewEntity.height
        )
    }


    /**
     * Same byte-combining and formula-B rules as updataProgress, applied to a display entity's
     * variable ids; null means the formula failed and the caller leaves the display unchanged.
     */
    private fun updataDisplayView(configDispalyViewEntity: ConfigDispalyViewEntity): Int? {
        val currentProgressL = allVeriableValues[configDispalyViewEntity.initVeriableIdL]
        val currentProgressH = allVeriableValues[configDispalyViewEntity.initVeriableIdH]
        val results: Int?
        //回调后的表达式
        val expressionStringB = configDispalyViewEntity.conversionFormulaB
        var resultProgressInt = 0   //H+L
        if (configDispalyViewEntity.isEnableHighByte) {   //高字节是否启用
            resultProgressInt = (0xff.and(currentProgressH.toInt()) shl 8) or
                    0xff.and(currentProgressL.toInt())
            results = if (configDispalyViewEntity.isEnableSymbol) {
                ExpressionUtils.calculateB(expressionStringB, resultProgressInt.toShort().toString())
            } else {
                ExpressionUtils.calculateB(expressionStringB, resultProgressInt.toString())
            }
        } else {
            results = if (configDispalyViewEntity.isEnableSymbol) {
                ExpressionUtils.calculateB(expressionStringB, currentProgressL.toString())
            } else {
                ExpressionUtils.calculateB(expressionStringB, 0xff.and(currentProgressL.toInt()).toString())
            }
        }
        return results ?: run {
            KLog.v("进度条回调-验证公式B错误:$expressionStringB")
            return null
        }
    }


    /**
     * Inflates one of three display layouts, each holding name and value text views, and fills and
     * outlines a private copy of its background shape. Style 2 and style 3 replace the style 1
     * layout and background chosen first; any other style keeps style 1. The view joins
     * mDislaygView so table packets can write computed values into its value text.
     */
    fun addDisplayView(configDispalyViewEntity: ConfigDispalyViewEntity) {
        KLog.v("configDispalyViewEntity=$configDispalyViewEntity")
        val inflater = LayoutInflater.from(context)
        var view = inflater.inflate(R.layout.widget_display_style1, null)
        // mutate gives this view its own drawable state, so setColor and setStroke below do not
        // alter other views that load the same resource.
        var bg = mActivity.resources.getDrawable(R.drawable.ic_bg_ventilation_cyan).mutate() as GradientDrawable
        if (configDispalyViewEntity.style == 2) {
            view = inflater.inflate(R.layout.widget_display_style2, null)
            bg = mActivity.resources.getDrawable(R.drawable.ic_bg_rectangle_cyan).mutate() as GradientDrawable
        } else if (configDispalyViewEntity.style == 3) {
            view = inflater.inflate(R.layout.widget_display_style3, null)
            bg = mActivity.resources.getDrawable(R.drawable.ic_bg_rectangle_cyan).mutate() as GradientDrawable
            // Only the style 3 layout is looked up for the spit text view, so its colour is set
            // only here.
            val spit = view.findViewById<AppCompatTextView>(R.id.spit)
            spit.setTextColor(Color.parseColor(configDispalyViewEntity.textColor))
        }
        // Fill colour comes from normalDrawable and the 3-pixel border colour from pressDrawable.
        bg.setColor(Color.parseColor(configDispalyViewEntity.normalDrawable))
        bg.setStroke(3, Color.parseColor(configDispalyViewEntity.pressDrawable))
        view.background = bg

        val name = view?.findViewById<View>(R.id.name) as AppCompatTextView
        val value = view.findViewById<View>(R.id.value) as AppCompatTextView
        name.text = configDispalyViewEntity.name
        name.setTextColor(Color.parseColor(configDispalyViewEntity.textColor))
        name.textSize = configDispalyViewEntity.textSize.toFloat()
        value.setTextColor(Color.parseColor(configDispalyViewEntity.textColor))
        value.textSize = configDispalyViewEntity.textSize.toFloat()
        view.setTag(R.id.tag_view_type, 5)
        view.setTag(R.id.tag_view_info, configDispalyViewEntity)
        // Same layer-to-index mapping as addButton.
        var layer = configDispalyViewEntity.layer
        if (layer > 10) {
            layer = 10
        }
        if (layer > 1) {
            layer -= 1
        }
        mDislaygView.add(view)
        mUserDragViews[layer].addDragView(
            view,
            configDispalyViewEntity.x,
            configDispalyViewEntity.y,
            configDispalyViewEntity.x + configDispalyViewEntity.width,
            configDispalyViewEntity.y + configDispalyViewEntity.height,
            false, false
        )
    }

    /**
     * Packets are ignored while isInitView is false, that is, while changePage is clearing and
     * rebuilding the view lists. Packets arriving on another thread are handed to the main thread
     * first, so each one is handled there in step with changePage.
     */
    override fun onMessage(packet: Packet) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mActivity.runOnUiThread { onMessage(packet) }
            return
        }
        if (!isInitView) return
        // Because of the hop to the main thread above, every runOnUiThread call below already runs
        // on the main thread and executes at once instead of being queued. A presence reply is
        // counted only when it carries at least 3 bytes; the timer turns the count into the login
        // flag.
        if (packet.dataType == 240 && packet.dataObject == 255) {
            if (packet.dataLength < 3)
                return
            onlineOfDevice++
        } else if (packet.dataType == 101) {       //单开关状态返回
            // Single-switch status: dataObject names the switch and data[0] equal to 1 means on,
            // any other byte off. Only actionType 1 buttons whose actionValue equals dataObject
            // change.
            if (buttons.size == 0 || packet.dataLength < 2) return
            for (index in buttons.indices) {
                val configButtonViewEntity =
                    buttons[index].getTag(R.id.tag_view_info) as ConfigButtonViewEntity
                if (configButtonViewEntity.actionType == 1) {
                    if (configButtonViewEntity.actionValue == packet.dataObject) {
                        var buttonStatus = false
                        if (packet.data.isNotEmpty() && (0xFF.and(
                                packet.data[0].toInt()
                            )) == 1
                        ) {
                            buttonStatus = true
                        }
                        // Writing isOpen into the shared entity is what makes this button's next
                        // click request the opposite state.
                        configButtonViewEntity.isOpen = buttonStatus
                        buttons[index].setTag(R.id.tag_view_info, configButtonViewEntity)
                        mActivity.runOnUiThread {
                            // Styles 1 and 2 get their background from getBtnStyle with the new
                            // state; style 3 shows normalUrl when on and pressedUrl when off.
                            if (configButtonViewEntity.style == CommonWidgetUtils.STYLE_1) {
                                buttons[index].background = CommonWidgetUtils.getBtnStyle(
                                    configButtonViewEntity.style,
                                    buttonStatus,
                                    configButtonViewEntity.normalDrawable,
                                    configButtonViewEntity.pressDrawable
                                )
                            } else if (configButtonViewEntity.style == CommonWidgetUtils.STYLE_2) {
                                buttons[index].background = CommonWidgetUtils.getBtnStyle(
                                    configButtonViewEntity.style,
                                    buttonStatus,
                                    configButtonViewEntity.normalDrawable,
                                    configButtonViewEntity.pressDrawable
                                )
                            } else if (configButtonViewEntity.style == CommonWidgetUtils.STYLE_3) {
                                if (buttonStatus) {
                                    buttons[index].background =
                                        BitmapDrawable.createFromPath(configButtonViewEntity.normalUrl)
                                } else {
                                    buttons[index].background =
                                        BitmapDrawable.createFromPath(configButtonViewEntity.pressedUrl)
                                }
                            }
                        }
                    }
                }

            }
        } else if (packet.dataType == 96 && packet.dataObject == 3) {   //查询全部状态返回
            // Full status reply, at least 8 data bytes: data[1..3] form a 24-bit word for switches
            // 1 to 24 and data[4..7] a 32-bit word for switches 25 and up, most significant byte
            // first.
            if (buttons.size == 0 || packet.dataLength <= 7) return
            val group = (0xFF.and(packet.data[1].toInt()) shl 16) or
                    (0xFF.and(packet.data[2].toInt()) shl 8) or
                    0xFF.and(packet.data[3].toInt())

            val group1 = (0xFF.and(packet.data[4].toInt()) shl 24) or
                    (0xFF.and(packet.data[5].toInt()) shl 16) or
                    (0xFF.and(packet.data[6].toInt()) shl 8) or
                    0xFF.and(packet.data[7].toInt())
            for (index in buttons.indices) {
                val configButtonViewEntity =
                    buttons[index].getTag(R.id.tag_view_info) as ConfigButtonViewEntity
                if (configButtonViewEntity.actionType == 1) {
                    // A switch counts as on when all bits of its BIT_8421 mask are set in the
                    // word: switch 5 is tested with BIT_8421[4] against the first word, switch 26
                    // with BIT_8421[1] against the second. actionValue 0, or one above
                    // BIT_8421.size, leaves the button unchanged.
                    if (configButtonViewEntity.actionValue != 0 && configButtonViewEntity.actionValue <= TypeConfig.BIT_8421.size) {
                        var buttonStatus = false
                        if (configButtonViewEntity.actionValue <= 24) {
                            if ((TypeConfig.BIT_8421[(configButtonViewEntity.actionValue - 1) % 32] and group) == TypeConfig.BIT_8421[(configButtonViewEntity.actionValue - 1) % 32]) {
                                buttonStatus = true
                            }
                        } else {
                            if ((TypeConfig.BIT_8421[(configButtonViewEntity.actionValue - 25) % 32] and group1) == TypeConfig.BIT_8421[(configButtonViewEntity.actionValue - 25) % 32]) {
                                buttonStatus = true
                            }
                        }
                        configButtonViewEntity.isOpen = buttonStatus
                        buttons[index].setTag(R.id.tag_view_info, configButtonViewEntity)
                        mActivity.runOnUiThread {
                            if (configButtonViewEntity.style == CommonWidgetUtils.STYLE_1) {
                                buttons[index].background = CommonWidgetUtils.getBtnStyle(
                                    configButtonViewEntity.style,
                                    buttonStatus,
                                    configButtonViewEntity.normalDrawable,
                                    configButtonViewEntity.pressDrawable
                                )
                            } else if (configButtonViewEntity.style == CommonWidgetUtils.STYLE_2) {
                                buttons[index].background = CommonWidgetUtils.getBtnStyle(
                                    configButtonViewEntity.style,
                                    buttonStatus,
                                    configButtonViewEntity.normalDrawable,
                                    configButtonViewEntity.pressDrawable
                                )
                            } else if (configButtonViewEntity.style == CommonWidgetUtils.STYLE_3) {
                                if (buttonStatus) {
                                    buttons[index].background =
                                        BitmapDrawable.createFromPath(configButtonViewEntity.normalUrl)
                                } else {
                                    buttons[index].background =
                                        BitmapDrawable.createFromPath(configButtonViewEntity.pressedUrl)
                                }
                            }
                        }
                    }
                }
            }
        } else if (packet.dataType == 131 && packet.dataObject == 1) {  //通断总开关状态返回
            // Group master status, exactly 5 data bytes: data[1], data[2] and data[3] form a
            // 24-bit word with data[1] as the lowest byte, the reverse order of the full-status
            // reply. Group n is on when BIT_8421[n - 1] is fully set in that word; only actionType
            // 0 buttons are updated.
            if (buttons.size == 0 || packet.dataLength != 5) return
            val badBeyondHalfWord =
                0xFF.and(packet.data[1].toInt()) or (0xFF.and(packet.data[2].toInt()) shl 8) or (0xFF.and(
                    packet.data[3].toInt()
                ) shl 16)
            for (index in buttons.indices) {
                val configButtonViewEntity =
                    buttons[index].getTag(R.id.tag_view_info) as ConfigButtonViewEntity
                if (configButtonViewEntity.actionType == 0) {
                    if (configButtonViewEntity.actionValue != 0 && configButtonViewEntity.actionValue <= TypeConfig.BIT_8421.size) {
                        val groupValue =
                            TypeConfig.BIT_8421[(configButtonViewEntity.actionValue - 1) % 32]
                        val buttonStatus = (badBeyondHalfWord and groupValue) == groupValue
                        configButtonViewEntity.isOpen = buttonStatus
                        buttons[index].setTag(R.id.tag_view_info, configButtonViewEntity)
                        mActivity.runOnUiThread {
                            if (configButtonViewEntity.style == CommonWidgetUtils.STYLE_1) {
                                buttons[index].background = CommonWidgetUtils.getBtnStyle(
                                    configButtonViewEntity.style,
                                    buttonStatus,
                                    configButtonViewEntity.normalDrawable,
                                    configButtonViewEntity.pressDrawable
                                )
                            } else if (configButtonViewEntity.style == CommonWidgetUtils.STYLE_2) {
                                buttons[index].background = CommonWidgetUtils.getBtnStyle(
                                    configButtonViewEntity.style,
                                    buttonStatus,
                                    configButtonViewEntity.normalDrawable,
                                    configButtonViewEntity.pressDrawable
                                )
                            } else if (configButtonViewEntity.style == CommonWidgetUtils.STYLE_3) {
                                if (buttonStatus) {
                                    buttons[index].background =
                                        BitmapDrawable.createFromPath(configButtonViewEntity.normalUrl)
                                } else {
                                    buttons[index].background =
                                        BitmapDrawable.createFromPath(configButtonViewEntity.pressedUrl)
                                }
                            }
                        }
                    }
                }
            }
        } else if (packet.dataType == 129) {       //总分组开关状态返回
            // Single group status: updates actionType 0 buttons whose actionValue equals
            // dataObject, with data[0] equal to 1 meaning on, the same rule as data type 101.
            if (buttons.size == 0 || packet.dataLength < 2) return
            for (index in buttons.indices) {
                val configButtonViewEntity =
                    buttons[index].getTag(R.id.tag_view_info) as ConfigButtonViewEntity
                if (configButtonViewEntity.actionType == 0) {
                    if (configButtonViewEntity.actionValue == packet.dataObject) {
                        var buttonStatus = false
                        if (packet.data.isNotEmpty() && (0xFF.and(
                                packet.data[0].toInt()
                            )) == 1
                        ) {
                            buttonStatus = true
                        }
                        configButtonViewEntity.isOpen = buttonStatus
                        buttons[index].setTag(R.id.tag_view_info, configButtonViewEntity)
                        mActivity.runOnUiThread {
                            if (configButtonViewEntity.style == CommonWidgetUtils.STYLE_1) {
                                buttons[index].background = CommonWidgetUtils.getBtnStyle(
                                    configButtonViewEntity.style,
                                    buttonStatus,
                                    configButtonViewEntity.normalDrawable,
                                    configButtonViewEntity.pressDrawable
                                )
                            } else if (configButtonViewEntity.style == CommonWidgetUtils.STYLE_2) {
                                buttons[index].background = CommonWidgetUtils.getBtnStyle(
                                    configButtonViewEntity.style,
                                    buttonStatus,
                                    configButtonViewEntity.normalDrawable,
                                    configButtonViewEntity.pressDrawable
                                )
                            } else if (configButtonViewEntity.style == CommonWidgetUtils.STYLE_3) {
                                if (buttonStatus) {
                                    buttons[index].background =
                                        BitmapDrawable.createFromPath(configButtonViewEntity.normalUrl)
                                } else {
                                    buttons[index].background =
                                        BitmapDrawable.createFromPath(configButtonViewEntity.pressedUrl)
                                }
                            }
                        }
                    }
                }

            }
        } else if (packet.dataType == 192) {   //scanf 回复数据
            // Reply to a variable write: shows a toast when at least 3 bytes arrive and data[0] is
            // 1; it is ignored when the page has no buttons.
            if (buttons.size == 0 || packet.dataLength < 3) return
            var sendFlag = false
            if (packet.data.isNotEmpty() && (0xFF.and(packet.data[0].toInt())) == 1) {
                sendFlag = true
            }
            if (sendFlag) {
                showToast("已发送")
            }
        } else if (packet.dataType == 118 && packet.dataObject == 242) {     //SCANF-100
            // Variable table: needs at least 101 bytes, and the first 100 replace the snapshot so
            // variable id n reads byte n.
            if (packet.dataLength < 101) return
            allVeriableValues.clear()
            for (index in 0 until 100) {
                allVeriableValues.add(packet.data[index])
            }

            // Sliders follow the table only for actionType 3, while the fragment is resumed and no
            // slider is being touched. A value outside the bar's current range is dropped, not
            // clamped; in percent mode the result is divided by 100 first, so 45 is checked and
            // set as 0.45.
            for (index in mRangeSeekBars.indices) {
                val configProgressBarEntity =
                    mRangeSeekBars[index].getTag(R.id.tag_view_info) as ConfigProgressBarEntity
                if (configProgressBarEntity.actionType == 3 && isInitView && isResumed && !isProgressBusy) {
                    mActivity.runOnUiThread {
                        val results = updataProgress(configProgressBarEntity)?.run {
                            this      //得到计算后的结果
                        } ?: run {
                            return@runOnUiThread
                        }
                        if (configProgressBarEntity.progressShowType == 0) {
                            if ((mRangeSeekBars[index].getMinProgress() <= results) && (results <= mRangeSeekBars[index].getMaxProgress())) {
                                mRangeSeekBars[index].setProgress(results.toFloat())
                            }
                        } else {
                            if ((mRangeSeekBars[index].getMinProgress() <= results / 100f) && (results / 100f <= mRangeSeekBars[index].getMaxProgress())) {
                                mRangeSeekBars[index].setProgress(results.toFloat() / 100f)
                            }
                        }
                    }
                }
            }
            // Same refresh rules for the vertical sliders.
            for (index in mVerticalRangeSeekBars.indices) {
                val configProgressBarEntity = mVerticalRangeSeekBars[index].getTag(R.id.tag_view_info) as ConfigProgressBarEntity
                if (configProgressBarEntity.actionType == 3 && isInitView && isResumed && !isProgressBusy) {
                    mActivity.runOnUiThread {
                        val results = updataProgress(configProgressBarEntity)?.run {
                            this      //得到计算后的结果
                        } ?: run {
                            return@runOnUiThread
                        }
                        if (configProgressBarEntity.progressShowType == 0) {
                            if ((mVerticalRangeSeekBars[index].getMinProgress() <= results) && (results <= mVerticalRangeSeekBars[index].getMaxProgress())) {
                                mVerticalRangeSeekBars[index].setProgress(results.toFloat())
                            }
                        } else {
                            if ((mVerticalRangeSeekBars[index].getMinProgress() <= results / 100f) && (results / 100f <= mVerticalRangeSeekBars[index].getMaxProgress())) {
                                mVerticalRangeSeekBars[index].setProgress(results.toFloat() / 100f)
                            }
                        }
                    }
                }
            }

            // Displays update for any showType other than 0 under the same conditions as the
            // sliders, but only showType 1 writes the computed number into the value text.
            mActivity.runOnUiThread {
                for (index in mDislaygView.indices) {
                    val configDispalyViewEntity =
                        mDislaygView[index].getTag(R.id.tag_view_info) as ConfigDispalyViewEntity
                    if (configDispalyViewEntity.showType != 0 && isInitView && isResumed && !isProgressBusy) {
                        mActivity.runOnUiThread {
                            val results = updataDisplayView(configDispalyViewEntity)?.run {
                                this      //得到计算后的结果
                            } ?: run {
                                return@runOnUiThread
                            }
                            val view = mDislaygView[index].findViewById<AppCompatTextView>(R.id.value)
                            if (configDispalyViewEntity.showType == 1) {    //显示数值
                                view.text = results.toString()
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts at most one polling timer, which runs on its own thread with a 1 ms initial delay and
     * a 500 ms period and keeps running across page changes until onDestroy. Each tick sends four
     * queries whose replies onMessage handles: single-switch status, group status, the variable
     * table and a sensor read.
     */
    private fun setTimerControl() { //启动定时器
        if (timerControl == null) {
            timerControl = fixedRateTimer(
                name = "",
                initialDelay = 1,
                period = 500
            ) {
                NettyClient.writeAndFlush(PacketCodeC.switchStatusPacket(3))                        //查询单开关状态
                NettyClient.writeAndFlush(PacketCodeC.obtainGroupControlStatusPacket())             //查询开关组状态
                NettyClient.writeAndFlush(PacketCodeC.getAllVeriableAssignmentControl())            //遍历SCANF 表
                NettyClient.writeAndFlush(PacketCodeC.obtainFreshAirSensor(1))                   //循环发送新风传感器
                // The check fires when the count passes 50, so 51 ticks of 500 ms, about 25.5
                // seconds, lie between presence checks.
                onlineOfDeviceCount++
                if (onlineOfDeviceCount > 50) {
                    onlineOfDeviceCount = 0
                    // Login.login becomes true if any presence reply arrived since the last check;
                    // the count is reset only in that case, since with no replies it is already 0.
                    if (onlineOfDevice > 0) {
                        onlineOfDevice = 0
                        Login.login = true
                    } else {
                        Login.login = false
                    }
                    mActivity.runOnUiThread {
                        KLog.v("login=${Login.login}")
                    }
                    // Posted to the main thread after every presence check, whatever its outcome,
                    // with this fragment as its argument.
                    mActivity.runOnUiThread(UserOperationDeviceStatusRunnable(this@UserOperationPageFragment))
                }
            }
        }
    }

    /**
     * No observers are registered; device data reaches the page only through onMessage.
     */
    override fun createObserver() {

    }

    /**
     * Argument key for the page id that initView reads from the arguments bundle.
     */
    object Constant {
        val KEY_PAGE_ID = "KEY_PAGE_ID"
    }

    /**
     * Stops polling and removes this fragment from NettyClient's listeners, so no new queries are
     * sent and onMessage is no longer registered once the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        timerControl?.cancel()
        NettyClient.removeOnReceiveMessageListener(this)
    }

}
