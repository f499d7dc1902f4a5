/*
 * Builds and stores an editable page of user-placed widgets. Ten stacked DragView containers hold
 * text, image, button, progress and display widgets, and each view carries its config entity in
 * view tags. changePage saves the page being left through saveCurrentPages, clears every container
 * and rebuilds the new page from CacheConfigUtil via loadView, which parses each stored JSON entry
 * and dispatches on its type code to one of the add methods. Each add method creates the view,
 * tags it, picks a container from the entity's layer and attaches a drag listener that writes
 * position and size back into that same entity object, so the next save keeps the moved geometry.
 * Type codes are shared throughout: 1 text, 2 image, 3 button, 4 progress bar, 5 display.
 */
package com.dortania.cc.ui.fragment.user

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.children

import com.google.gson.Gson
import com.dortania.cc.R
import com.dortania.cc.app.base.BaseFragment
import com.dortania.cc.app.util.KLog
import com.dortania.cc.app.util.MyJsonUtils
import com.dortania.cc.common.seekbar.RangeSeekBar
import com.dortania.cc.common.seekbar.VerticalRangeSeekBar
import com.dortania.cc.databinding.FragmentEditUserBinding
import com.dortania.cc.ui.activity.EditActivity
import com.dortania.cc.ui.userdesign.edit.config.CacheConfigUtil
import com.dortania.cc.ui.userdesign.edit.config.ConfigButtonViewEntity
import com.dortania.cc.ui.userdesign.edit.config.ConfigDispalyViewEntity
import com.dortania.cc.ui.userdesign.edit.config.ConfigImageViewEntity
import com.dortania.cc.ui.userdesign.edit.config.ConfigProgressBarEntity
import com.dortania.cc.ui.userdesign.edit.config.ConfigTagViewInfoEntity
import com.dortania.cc.ui.userdesign.edit.config.ConfigTagViewInfoListEntity
import com.dortania.cc.ui.userdesign.edit.config.ConfigTextViewEntity
import com.dortania.cc.widget.custom.DragView
import com.dortania.cc.widget.custom.MoveLayout

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.util.dp2px
import me.hgj.jetpackmvvm.ext.util.toJson

/** 自定义页面 */
class UserEditPageFragment : BaseFragment<BaseViewModel, FragmentEditUserBinding>() {
    /**
     * Id of the page whose widgets are on screen, and the cache key used by saveCurrentPages; it
     * stays 0 when no arguments are supplied and becomes -1 when the arguments lack KEY_PAGE_ID.
     */
    private var mCurrentPageId: Int = 0

    /**
     * The ten containers in binding order, userDragView1 at index 0 through userDragView10 at
     * index 9; the add methods index into this list by layer, and saveCurrentPages walks it in
     * this order, so saved entries follow container order and then child order.
     */
    private val mUserDragViews: ArrayList<DragView> = arrayListOf()

    /**
     * Returns the live list itself rather than a copy, so callers see and can change the same
     * containers the fragment saves from.
     */
    val userDragViews: ArrayList<DragView>
        get() = mUserDragViews


    /**
     * Fills the container list before anything loads, because changePage and every add method
     * index into it.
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


        // Without arguments no page is loaded and mCurrentPageId stays 0.
        if (arguments != null) {
            // mCurrentPageId is assigned before changePage is called so that changePage sees the
            // same id and skips saveCurrentPages; otherwise the still-empty containers would be
            // saved and null would be written into the cache under the previous id, 0.
            mCurrentPageId = arguments?.getInt(Constant.KEY_PAGE_ID, -1) ?: -1
            KLog.v("从编辑页面进入时 mCurrentPageId=$mCurrentPageId")

            //------------------根据PageId获取页面缓存数据，显示在界面中
            changePage(mCurrentPageId)

        }
    }


    /**
     * Serializes every tagged child of every container into one ConfigTagViewInfoListEntity and
     * stores it in CacheConfigUtil under mCurrentPageId. Each entry is encoded twice: the widget
     * entity becomes a JSON string, that string is wrapped with its type code in a
     * ConfigTagViewInfoEntity, and the wrapper is turned into JSON as well; loadView undoes both
     * layers.
     */
    fun saveCurrentPages() {
        KLog.v("保存的页面PageId=$mCurrentPageId")

        // Counts containers that have at least one child, not widgets; it alone decides between
        // clearing and storing the page.
        var pageDataCount = 0
        // Counts containers visited and feeds only the log line.
        var widgetCount = 0

        //-------------存储页面所有DragView
        val tagViewInfoListEntity = ConfigTagViewInfoListEntity()

        for (dragView in mUserDragViews) {
            KLog.v("当前页面视图数=$widgetCount count=${dragView.childCount}")
            widgetCount++

            // 有数据才保存
            if (dragView.childCount > 0) {
                pageDataCount++

                for (item in dragView.children) {
                    // Both tags are read from the child; children missing either tag are skipped,
                    // yet their container still counts toward pageDataCount.
                    val viewType = item.getTag(R.id.tag_view_type)
                    val viewTagInfo = item.getTag(R.id.tag_view_info)

                    // The cast to Int throws if a child carries a type tag of another class, and
                    // type codes outside 1 to 5 match no branch and are dropped.
                    if (viewType != null && viewTagInfo != null) {
                        when (viewType as Int) {
                            // Each branch casts the info tag to the entity class of its type code,
                            // so a mismatched pair of tags throws ClassCastException. For a
                            // button, for example, the stored string is the wrapper's JSON with
                            // type 3 and the button entity's own JSON text in its tagViewInfo
                            // field.
                            1 -> tagViewInfoListEntity.tagViewInfo.add(
                                ConfigTagViewInfoEntity(
                                    viewType as Int,
                                    (viewTagInfo as ConfigTextViewEntity).toJson()
                                ).toJson()
                            )
                            2 -> tagViewInfoListEntity.tagViewInfo.add(
                                ConfigTagViewInfoEntity(
                                    viewType as Int,
                                    (viewTagInfo as ConfigImageViewEntity).toJson()
                                ).toJson()
                            )
                            3 -> tagViewInfoListEntity.tagViewInfo.add(
                                ConfigTagViewInfoEntity(
                                    viewType as Int,
                                    (viewTagInfo as ConfigButtonViewEntity).toJson()
                                ).toJson()
                            )
                            4 -> tagViewInfoListEntity.tagViewInfo.add(
                                ConfigTagViewInfoEntity(
                                    viewType as Int,
                                    (viewTagInfo as ConfigProgressBarEntity).toJson()
                                ).toJson()
                            )
                            5 -> tagViewInfoListEntity.tagViewInfo.add(
                                ConfigTagViewInfoEntity(
                                    viewType as Int,
                                    (viewTagInfo as ConfigDispalyViewEntity).toJson()
                                ).toJson()
                            )
                        }
                    }

                }
            }


        }


        //-----------缓存页面所有DragView
        if (pageDataCount == 0) {
            // When every container is empty the page entry is cleared with null; if containers
            // hold only untagged children, pageDataCount is nonzero and an empty list is stored
            // instead.
            KLog.v("清空数据")
            CacheConfigUtil.setTagViewInfoListEntity(mCurrentPageId, null)
        } else {
            // The value returned by the cache call is only logged.
            val set =
                CacheConfigUtil.setTagViewInfoListEntity(mCurrentPageId, tagViewInfoListEntity)
            KLog.v("保存结果=$set|$tagViewInfoListEntity")
        }


    }

    /**
     * Switches the screen to pageId. Only a different id saves the page being left first; calling
     * it with the current id clears and reloads from the cache, dropping on-screen changes made
     * since the last save.
     */
    fun changePage(pageId: Int) {
        if (pageId != mCurrentPageId) {


            //------------------如果不是同一页面，保存原页面数据，再显示新页面数据
            saveCurrentPages()


        }

        //-------------显示新页面数据

        for (dragView in mUserDragViews) {
            // Every container is cleared before the new page loads so views of the old page never
            // mix with it; the save above has already read them.
            dragView.removeAllViews()
        }
        // Must come after the save, which writes under the old id.
        mCurrentPageId = pageId

        //-------------显示根据Key获取的页面数据
        val tagViewInfoListEntity = CacheConfigUtil.getTagViewInfoListEntity(mCurrentPageId)
        // A page with no cache entry is left with all containers empty.
        if (tagViewInfoListEntity != null) {
            KLog.v("有新页数据=$tagViewInfoListEntity")
            loadView(tagViewInfoListEntity)
        } else {
            KLog.v("无页面数据=$mCurrentPageId")
        }
    }


    /**
     * Rebuilds widgets from stored entries in list order, so widgets sharing a container are
     * re-added in the order they were saved. Each entry is read through the "type" and
     * "tagViewInfo" keys, which must match the field names the wrapper entity serializes to.
     */
    fun loadView(configTagViewInfoListEntity: ConfigTagViewInfoListEntity) {
        for (tagViewInfo in configTagViewInfoListEntity.tagViewInfo) {
            KLog.v("loadView tagViewInfo=$tagViewInfo")


            // Empty entries are skipped rather than parsed.
            if (TextUtils.isEmpty(tagViewInfo)) continue


            val type = MyJsonUtils.getValue("type", tagViewInfo).toInt()
            val tagViewInfoStr = MyJsonUtils.getValue("tagViewInfo", tagViewInfo)
            // The inner string is parsed by Gson into the entity class of the type code; codes
            // outside 1 to 5 create nothing.
            when (type) {
                1 -> {
                    // The parsed entity becomes the new view's info tag, so it is the object later
                    // edited by dragging and serialized on the next save.
                    val fromJson = Gson().fromJson(tagViewInfoStr, ConfigTextViewEntity::class.java)
                    addTextView(fromJson)
                }
                2 -> {
                    val fromJson =
                        Gson().fromJson(tagViewInfoStr, ConfigImageViewEntity::class.java)
                    addImageView(fromJson)
                }
                3 -> {
                    val fromJson =
                        Gson().fromJson(tagViewInfoStr, ConfigButtonViewEntity::class.java)
                    addButton(fromJson)
                }
                4 -> {
                    val fromJson =
                        Gson().fromJson(tagViewInfoStr, ConfigProgressBarEntity::class.java)
                    addProgressBar(fromJson)
                }
                5 -> {
                    val fromJson =
                        Gson().fromJson(tagViewInfoStr, ConfigDispalyViewEntity::class.java)
                    addDisplayView(fromJson)
                }
            }

        }


    }


    /**
     * Builds a button as a text view whose background is a StateListDrawable chosen by style: 1
     * and 2 recolor bundled shapes, 3 uses image files. A style outside 1 to 3 still adds a plain
     * text view with no background or text.
     */
    fun addButton(configButtonViewEntity: ConfigButtonViewEntity) {
        val view = AppCompatTextView(mActivity)

        // ---------------custom view内容

        when (configButtonViewEntity.style) {
            1 -> {

                // mutate gives each drawable its own state, so setColor below does not recolor
                // other users of the same shape resource.
                val defaultDrawable =
                    view.resources.getDrawable(R.drawable.background_shape_rectangle_orange).mutate() as GradientDrawable
                val pressDrawable =
                    view.resources.getDrawable(R.drawable.background_shape_rectangle_orange_press).mutate() as GradientDrawable
                val selectDrawable =
                    view.resources.getDrawable(R.drawable.background_shape_rectangle_orange).mutate() as GradientDrawable

                // Color.parseColor throws IllegalArgumentException for an unparseable color
                // string, which stops this button from being added.
                pressDrawable.setColor(Color.parseColor(configButtonViewEntity.pressDrawable))
                selectDrawable.setColor(Color.parseColor(configButtonViewEntity.normalDrawable))
                defaultDrawable.setColor(Color.parseColor(configButtonViewEntity.normalDrawable))

                // StateListDrawable uses the first added state set that matches, so pressed wins
                // over selected, and the empty set, which matches everything, has to be added last
                // as the fallback.
                val listDrawable = StateListDrawable()
                listDrawable.addState(intArrayOf(android.R.attr.state_pressed), pressDrawable)
                listDrawable.addState(intArrayOf(android.R.attr.state_selected), selectDrawable)
                listDrawable.addState(intArrayOf(), defaultDrawable)

                view.background = listDrawable
                view.text = configButtonViewEntity.text
                view.textSize = configButtonViewEntity.textSize.toFloat()

                view.setTextColor(Color.parseColor(configButtonViewEntity.textColor))
                view.gravity = Gravity.CENTER
            }

            // Same construction as style 1 but with the key shapes; the pressed state uses a
            // different shape resource from the normal and selected states.
            2 -> {
                val defaultDrawable =
                    view.resources.getDrawable(R.drawable.key_image_shape_font).mutate() as GradientDrawable
                val pressDrawable =
                    view.resources.getDrawable(R.drawable.key_image_shape_back).mutate() as GradientDrawable
                val selectDrawable =
                    view.resources.getDrawable(R.drawable.key_image_shape_font).mutate() as GradientDrawable

                pressDrawable.setColor(Color.parseColor(configButtonViewEntity.pressDrawable))
                selectDrawable.setColor(Color.parseColor(configButtonViewEntity.normalDrawable))
                defaultDrawable.setColor(Color.parseColor(configButtonViewEntity.normalDrawable))

                val listDrawable = StateListDrawable()
                listDrawable.addState(intArrayOf(android.R.attr.state_pressed), pressDrawable)
                listDrawable.addState(intArrayOf(android.R.attr.state_selected), selectDrawable)
                //---没选中的背景（默认的背景），第一个参数是StateSet,第二个参数是drawable
                listDrawable.addState(intArrayOf(), defaultDrawable)

                view.background = listDrawable
                view.text = configButtonViewEntity.text
                view.textSize = configButtonViewEntity.textSize.toFloat()
                view.setTextColor(Color.parseColor(configButtonViewEntity.textColor))
                view.gravity = Gravity.CENTER

            }
            // Image button: backgrounds are decoded from the file paths in normalUrl and
            // pressedUrl.
            3 -> {
                val listDrawable = StateListDrawable()
                // An empty normalUrl shows a toast and returns before the view is tagged or added,
                // so the button is absent from the page and from the next save.
                if (TextUtils.isEmpty(configButtonViewEntity.normalUrl)) {
                    showToast("加载图片按键失败")
                    return
                } else {
                    val defaultDrawable =
                        BitmapDrawable.createFromPath(configButtonViewEntity.normalUrl)
                    val selectDrawable =
                        BitmapDrawable.createFromPath(configButtonViewEntity.normalUrl)

                    listDrawable.addState(intArrayOf(android.R.attr.state_selected), selectDrawable)

                    // Without pressedUrl the pressed state gets a second decode of the normal
                    // image, so pressing shows no visual change.
                    if (!TextUtils.isEmpty(configButtonViewEntity.pressedUrl)) {
                        val pressDrawable =
                            BitmapDrawable.createFromPath(configButtonViewEntity.pressedUrl)
                        listDrawable.addState(
                            intArrayOf(android.R.attr.state_pressed),
                            pressDrawable
                        )
                    } else {
                        //----如果没有按下的按键，默认为没点击时的
                        val pressDrawable =
                            BitmapDrawable.createFromPath(configButtonViewEntity.normalUrl)
                        listDrawable.addState(
                            intArrayOf(android.R.attr.state_pressed),
                            pressDrawable
                        )
                    }

                    //---没选中的背景（默认的背景），第一个参数是StateSet,第二个参数是drawable
                    listDrawable.addState(intArrayOf(), defaultDrawable)

                    view.background = listDrawable

                    KLog.v("BTN=" + configButtonViewEntity.normalUrl + "|" + configButtonViewEntity.pressedUrl)

                    view.text = configButtonViewEntity.text
                    view.textSize = configButtonViewEntity.textSize.toFloat()
                    view.setTextColor(Color.parseColor(configButtonViewEntity.textColor))
                    view.gravity = Gravity.CENTER

                }


            }
        }


        //---------------设置custom view的报文、tag等
        view.setTag(R.id.tag_view_type, 3)
        // The entity object itself is stored as the tag, which is how MyDragMoveListener's edits
        // reach saveCurrentPages.
        view.setTag(R.id.tag_view_info, configButtonViewEntity)
        view.setTag(R.id.tag_lock, configButtonViewEntity.isLock)


        //----判断layer等级，决定加载到哪个DragView
        var layer = configButtonViewEntity.layer
        // Maps layer to a container index: values above 10 clamp to 10, then values above 1 drop
        // by one. Layer 15 and layer 10 both give index 9, layer 2 gives index 1, and layers 1 and
        // 0 are used unchanged, so layers 1 and 2 share index 1.
        if (layer > 10) {
            layer = 10
        }
        if (layer > 1) {
            layer--
        }
        // Bounds are passed as left, top, right and bottom built from x, y, width and height; x
        // 20, y 40, width 100, height 50 gives 20, 40, 120, 90. Both listeners receive type code 3
        // and the entity id.
        mUserDragViews[layer].addDragView(
            view,
            configButtonViewEntity.x,
            configButtonViewEntity.y,
            configButtonViewEntity.x + configButtonViewEntity.width,
            configButtonViewEntity.y + configButtonViewEntity.height,
            MyDragMoveListener(3, configButtonViewEntity.id),
            MyClickDoubleAndSingleListener(3, configButtonViewEntity.id)
        )
    }


    /**
     * Image widget: an empty url fills the view with the normalDrawable color; otherwise the file
     * at url is decoded and set as the background, not as the image content.
     */
    fun addImageView(configImageViewEntity: ConfigImageViewEntity) {
        KLog.v("configImageViewEntity=$configImageViewEntity")

        val view = AppCompatImageView(mActivity)

        if (TextUtils.isEmpty(configImageViewEntity.url)) {
            view.setBackgroundColor(Color.parseColor(configImageViewEntity.normalDrawable))
        } else {
            view.setBackgroundDrawable(BitmapDrawable.createFromPath(configImageViewEntity.url))
        }
        // Applies only to image content, while the picture here is the background.
        view.scaleType = ImageView.ScaleType.FIT_XY

        //-----------保存数据
        view.setTag(R.id.tag_view_type, 2)
        view.setTag(R.id.tag_view_info, configImageViewEntity)
        view.setTag(R.id.tag_lock, configImageViewEntity.isLock)

        //----判断layer等级，决定加载到哪个DragView
        var layer = configImageViewEntity.layer
        // Same layer mapping as addButton; for example layer 3 lands in index 2.
        if (layer > 10) {
            layer = 10
        }
        if (layer > 1) {
            layer--
        }
        mUserDragViews[layer].addDragView(
            view,
            configImageViewEntity.x,
            configImageViewEntity.y,
            configImageViewEntity.x + configImageViewEntity.width,
            configImageViewEntity.y + configImageViewEntity.height,
            MyDragMoveListener(2, configImageViewEntity.id),
            MyClickDoubleAndSingleListener(2, configImageViewEntity.id)
        )

    }


    /**
     * Builds one of three progress widgets by style: 1 a horizontal RangeSeekBar, 2 a
     * VerticalRangeSeekBar, 3 a platform SeekBar; any other style adds nothing. In styles 1 and 2
     * progressDrawable is parsed as a color, while style 3 treats the same field as an image file
     * path.
     */
    fun addProgressBar(configProgressBarEntity: ConfigProgressBarEntity) {
        when (configProgressBarEntity.style) {
            1 -> {


                val seekBar = RangeSeekBar(this.context)
                // The layout size is width and height converted from dp to px, while the drag
                // bounds passed further down use the raw width and height.
                seekBar.layoutParams = ViewGroup.LayoutParams(
                    seekBar.dp2px(configProgressBarEntity.width),
                    seekBar.dp2px(configProgressBarEntity.height)
                )
                seekBar.setSeekBarMode(1)
                seekBar.setBackground(seekBar.resources.getDrawable(R.drawable.transpare))
                seekBar.setGravity(1)

                seekBar.setProgressHeight(seekBar.dp2px(10)) // 设置的是进度高度
                seekBar.setProgressRadius(0f) // 进度圆角
                seekBar.setProgressColor(seekBar.resources.getColor(R.color.white))
                // The progressDrawable color paints the default track, and the progress part is
                // white.
                seekBar.setProgressDefaultColor(Color.parseColor(configProgressBarEntity.progressDrawable))
                seekBar.leftSeekBar.setIndicatorBackgroundColor(seekBar.resources.getColor(R.color.my_theme_color))
                seekBar.leftSeekBar.setIndicatorHeight(-1) // 指示器高度
                seekBar.leftSeekBar.setIndicatorWidth(seekBar.dp2px(50)) // 设置指示器宽度
                seekBar.leftSeekBar.setIndicatorPaddingBottom(seekBar.dp2px(10)) // 文字下方的边距
                seekBar.leftSeekBar.setIndicatorPaddingLeft(seekBar.dp2px(15))
                seekBar.leftSeekBar.setIndicatorPaddingRight(seekBar.dp2px(15))
                seekBar.leftSeekBar.setIndicatorPaddingTop(seekBar.dp2px(10))
                seekBar.leftSeekBar.setIndicatorRadius(5f) // 设置圆角大小
                seekBar.leftSeekBar.setIndicatorShowMode(3)
                seekBar.leftSeekBar.setIndicatorTextSize(seekBar.dp2px(configProgressBarEntity.textSize))
                seekBar.leftSeekBar.setIndicatorTextColor(Color.parseColor(configProgressBarEntity.textColor))
                seekBar.leftSeekBar.setThumbHeight(seekBar.dp2px(25))
                seekBar.leftSeekBar.setThumbWidth(seekBar.dp2px(40))

                //---------------相对于移动的thumb位置做的调整。
                seekBar.leftSeekBar.setIndicatorMargin(seekBar.dp2px(0))

                //--------------设置默认的图片
                val thumb = seekBar.resources.getDrawable(R.drawable.ic_thumb_default)
                // SRC_IN keeps the thumb's shape and replaces its colors with the progressDrawable
                // color, matching the track.
                thumb.colorFilter = PorterDuffColorFilter(
                    (Color.parseColor(configProgressBarEntity.progressDrawable)),
                    PorterDuff.Mode.SRC_IN
                )
                seekBar.leftSeekBar.setThumbDrawable(thumb)
                //--------刻度线条
                //-----------------范围刻度
                seekBar.setTickMarkTextColor(Color.parseColor(configProgressBarEntity.textColor))
                seekBar.setTickMarkTextSize(seekBar.dp2px(configProgressBarEntity.textSize))
                seekBar.setTickMarkTextMargin(seekBar.dp2px(10))
                seekBar.setTickMarkMode(1)

                // Two labels, one for each end of the range.
                val array = arrayOfNulls<CharSequence>(2)
                // Show type 1 works in fractions: progressMin 0, progressMax 100 and
                // initVeriableResult 40 give a range of 0 to 1, progress 0.4 and tick labels "0%"
                // and "100%", with the indicator on the "0%" pattern. Any other show type passes
                // the raw values, with labels "0" and "100".
                if (configProgressBarEntity.progressShowType == 1) {
                    seekBar.leftSeekBar.setIndicatorTextDecimalFormat("0%")

                    //--------------%
                    array[0] = configProgressBarEntity.progressMin.toString() + "%"
                    array[1] = configProgressBarEntity.progressMax.toString() + "%"

                    //-------------------0-100
                    seekBar.setTickMarkTextArray(array)
                    seekBar.setRange(
                        configProgressBarEntity.progressMin / 100f,
                        configProgressBarEntity.progressMax / 100f
                    )
                    seekBar.setProgress(configProgressBarEntity.initVeriableResult / 100f)
                } else {
                    seekBar.leftSeekBar.setIndicatorTextDecimalFormat("0")

                    array[0] = configProgressBarEntity.progressMin.toString()
                    array[1] = configProgressBarEntity.progressMax.toString()
                    seekBar.setTickMarkTextArray(array)
                    seekBar.setRange(
                        configProgressBarEntity.progressMin,
                        configProgressBarEntity.progressMax
                    )
                    seekBar.setProgress(configProgressBarEntity.initVeriableResult)
                }

                //---------------设置custom view的报文、tag等
                seekBar.setTag(R.id.tag_view_type, 4)
                seekBar.setTag(R.id.tag_view_info, configProgressBarEntity)
                seekBar.setTag(R.id.tag_lock, configProgressBarEntity.isLock)


                //----判断layer等级，决定加载到哪个DragView
                var layer = configProgressBarEntity.layer
                if (layer > 10) {
                    layer = 10
                }
                if (layer > 1) {
                    layer--
                }
                // Styles 1 and 2 are added through addDragViewAndIntercept with true, while style
                // 3 uses plain addDragView.
                mUserDragViews[layer].addDragViewAndIntercept(
                    true,
                    seekBar,
                    configProgressBarEntity.x,
                    configProgressBarEntity.y,
                    configProgressBarEntity.x + configProgressBarEntity.width,
                    configProgressBarEntity.y + configProgressBarEntity.height,
                    MyDragMoveListener(4, configProgressBarEntity.id),
                    MyClickDoubleAndSingleListener(4, configProgressBarEntity.id)
                )

            }

            2 -> {
                // Vertical variant: the setup matches style 1 apart from indicator size and
                // padding, tick gravity and margin, and a hidden right thumb.
                val seekBar = VerticalRangeSeekBar(mActivity)

                seekBar.layoutParams = ViewGroup.LayoutParams(
                    seekBar.dp2px(configProgressBarEntity.width),
                    seekBar.dp2px(configProgressBarEntity.height)
                )

                seekBar.setProgressHeight(seekBar.dp2px(10)) // 设置的是进度高度
                seekBar.setProgressRadius(0f) // 进度圆角
                seekBar.setProgressColor(seekBar.resources.getColor(R.color.white))
                seekBar.setProgressDefaultColor(Color.parseColor(configProgressBarEntity.progressDrawable))
                seekBar.leftSeekBar.setIndicatorBackgroundColor(seekBar.resources.getColor(R.color.my_theme_color))
                seekBar.leftSeekBar.setIndicatorHeight(seekBar.dp2px(40)) // 指示器高度
                seekBar.leftSeekBar.setIndicatorWidth(seekBar.dp2px(30)) // 设置指示器宽度
                seekBar.leftSeekBar.setIndicatorPaddingBottom(seekBar.dp2px(0)) // 文字下方的边距
                seekBar.leftSeekBar.setIndicatorPaddingLeft(seekBar.dp2px(0))
                seekBar.leftSeekBar.setIndicatorPaddingRight(seekBar.dp2px(0))
                seekBar.leftSeekBar.setIndicatorPaddingTop(seekBar.dp2px(0))
                seekBar.leftSeekBar.setIndicatorRadius(5f) // 设置圆角大小
                seekBar.leftSeekBar.setIndicatorShowMode(3)
                seekBar.leftSeekBar.setIndicatorTextSize(seekBar.dp2px(configProgressBarEntity.textSize))
                seekBar.leftSeekBar.setIndicatorTextColor(Color.parseColor(configProgressBarEntity.textColor))
                seekBar.leftSeekBar.setThumbHeight(seekBar.dp2px(25))
                seekBar.leftSeekBar.setThumbWidth(seekBar.dp2px(40))

                //---------------相对于移动的thumb位置做的调整。
                seekBar.leftSeekBar.setIndicatorMargin(seekBar.dp2px(0))


                //--------------设置默认的图片
                val thumb = seekBar.resources.getDrawable(R.drawable.ic_thumb_default)
                thumb.colorFilter = PorterDuffColorFilter(
                    (Color.parseColor(configProgressBarEntity.progressDrawable)),
                    PorterDuff.Mode.SRC_IN
                )
                seekBar.leftSeekBar.setThumbDrawable(thumb)


                //--------刻度线条
                //-----------------范围刻度
                seekBar.setTickMarkTextColor(Color.parseColor(configProgressBarEntity.textColor))
                seekBar.setTickMarkTextSize(seekBar.dp2px(configProgressBarEntity.textSize))
                seekBar.setTickMarkTextMargin(seekBar.dp2px(15))
                seekBar.setTickMarkGravity(2)
                seekBar.setTickMarkMode(1)
                // Hides the second thumb so only leftSeekBar, the one configured above, is shown.
                seekBar.rightSeekBar.setVisible(false);


                val array = arrayOfNulls<CharSequence>(2)
                if (configProgressBarEntity.progressShowType == 1) {
                    seekBar.leftSeekBar.setIndicatorTextDecimalFormat("0%")

                    //--------------%
                    array[0] = configProgressBarEntity.progressMin.toString() + "%"
                    array[1] = configProgressBarEntity.progressMax.toString() + "%"

                    //-------------------0-100
                    seekBar.setTickMarkTextArray(array)
                    seekBar.setRange(
                        configProgressBarEntity.progressMin / 100f,
                        configProgressBarEntity.progressMax / 100f
                    )
                    seekBar.setProgress(configProgressBarEntity.initVeriableResult / 100f)
                } else {
                    seekBar.leftSeekBar.setIndicatorTextDecimalFormat("0")

                    array[0] = configProgressBarEntity.progressMin.toString()
                    array[1] = configProgressBarEntity.progressMax.toString()

                    seekBar.setTickMarkTextArray(array)
                    seekBar.setRange(
                        configProgressBarEntity.progressMin,
                        configProgressBarEntity.progressMax
                    )
                    seekBar.setProgress(configProgressBarEntity.initVeriableResult)
                }


                //---------------设置custom view的报文、tag等
                seekBar.setTag(R.id.tag_view_type, 4)
                seekBar.setTag(R.id.tag_view_info, configProgressBarEntity)
                seekBar.setTag(R.id.tag_lock, configProgressBarEntity.isLock)


                //----判断layer等级，决定加载到哪个DragView
                var layer = configProgressBarEntity.layer
                if (layer > 10) {
                    layer = 10
                }
                if (layer > 1) {
                    layer--
                }
                mUserDragViews[layer].addDragViewAndIntercept(
                    true,
                    seekBar,
                    configProgressBarEntity.x,
                    configProgressBarEntity.y,
                    configProgressBarEntity.x + configProgressBarEntity.width,
                    configProgressBarEntity.y + configProgressBarEntity.height,
                    MyDragMoveListener(4, configProgressBarEntity.id),
                    MyClickDoubleAndSingleListener(4, configProgressBarEntity.id)
                )
            }

            3 -> {
                // The platform SeekBar gets only a progress image decoded from the path in
                // progressDrawable; no range, progress value or layout params are set, and its
                // tags are stored before the drawable is assigned.
                val seekBar = SeekBar(mActivity)

                //---------------设置custom view的报文、tag等
                seekBar.setTag(R.id.tag_view_type, 4)
                seekBar.setTag(R.id.tag_view_info, configProgressBarEntity)
                seekBar.setTag(R.id.tag_lock, configProgressBarEntity.isLock)

                val progressDrawable =
                    BitmapDrawable.createFromPath(configProgressBarEntity.progressDrawable)
                seekBar.progressDrawable = progressDrawable
                //----判断layer等级，决定加载到哪个DragView
                var layer = configProgressBarEntity.layer
                if (layer > 10) {
                    layer = 10
                }
                if (layer > 1) {
                    layer--
                }

                mUserDragViews[layer].addDragView(
                    seekBar,
                    configProgressBarEntity.x,
                    configProgressBarEntity.y,
                    configProgressBarEntity.x + configProgressBarEntity.width,
                    configProgressBarEntity.y + configProgressBarEntity.height,
                    MyDragMoveListener(4, configProgressBarEntity.id),
                    MyClickDoubleAndSingleListener(4, configProgressBarEntity.id)
                )
            }
        }

    }


    /**
     * Text widgets ignore layer and always go into index 9, the last container userDragView10;
     * since saveCurrentPages walks containers in order, their entries come after those of earlier
     * containers.
     */
    fun addTextView(configTextViewEntity: ConfigTextViewEntity) {
        KLog.v("configTextViewEntity=$configTextViewEntity")

        val view = AppCompatTextView(mActivity)

        //---------------设置custom view的报文、tag等
        view.setTag(R.id.tag_view_type, 1)
        view.setTag(R.id.tag_view_info, configTextViewEntity)
        view.setTag(R.id.tag_lock, configTextViewEntity.isLock)

        view.text = configTextViewEntity.text
        // normalDrawable supplies the background color and textColor the text color, both through
        // Color.parseColor.
        view.setBackgroundColor(Color.parseColor(configTextViewEntity.normalDrawable))
        view.setTextColor(Color.parseColor(configTextViewEntity.textColor))
        view.textSize = configTextViewEntity.textSize.toFloat()

        mUserDragViews[9].addDragView(
            view,
            configTextViewEntity.x,
            configTextViewEntity.y,
            configTextViewEntity.x + configTextViewEntity.width,
            configTextViewEntity.y + configTextViewEntity.height,
            MyDragMoveListener(1, configTextViewEntity.id),
            MyClickDoubleAndSingleListener(1, configTextViewEntity.id)
        )
    }


    /**
     * Display widget built from one of three layouts: the style 1 layout with the ventilation
     * shape is the default for any style other than 2 or 3, style 2 uses its own layout with a
     * rectangle shape, and style 3 also colors its spit text view. Whichever layout is inflated
     * must contain name and value text views.
     */
    fun addDisplayView(configDispalyViewEntity: ConfigDispalyViewEntity) {
        KLog.v("configDispalyViewEntity=$configDispalyViewEntity")

        // Inflated with no parent, so layout attributes on the XML root are not applied.
        var view = LayoutInflater.from(context).inflate(R.layout.widget_display_style1, null)
        var gradientDrawable =
            resources.getDrawable(R.drawable.ic_bg_ventilation_cyan).mutate() as GradientDrawable

        when (configDispalyViewEntity.style) {
            2 -> {
                view = LayoutInflater.from(context).inflate(R.layout.widget_display_style2, null)
                gradientDrawable =
                    resources.getDrawable(R.drawable.ic_bg_rectangle_cyan).mutate() as GradientDrawable

            }
            3 -> {
                view = LayoutInflater.from(context).inflate(R.layout.widget_display_style3, null)
                gradientDrawable =
                    resources.getDrawable(R.drawable.ic_bg_rectangle_cyan).mutate() as GradientDrawable

                val tv: AppCompatTextView = view.findViewById<View>(R.id.spit) as AppCompatTextView
                tv.setTextColor(Color.parseColor(configDispalyViewEntity.textColor))
            }
        }
        // The fill uses normalDrawable and a 3 px border uses the pressDrawable color.
        gradientDrawable.setColor(Color.parseColor(configDispalyViewEntity.normalDrawable))
        gradientDrawable.setStroke(3,Color.parseColor(configDispalyViewEntity.pressDrawable));
        view.background = gradientDrawable

        // The cast to a non-null AppCompatTextView throws if the layout lacks the view. Only name
        // gets its text here; value is styled but keeps the text from its layout.
        val tv1: AppCompatTextView = view?.findViewById<View>(R.id.name) as AppCompatTextView
        val tv2: AppCompatTextView = view?.findViewById<View>(R.id.value) as AppCompatTextView
        tv1.text = configDispalyViewEntity.name

        tv1.setTextColor(Color.parseColor(configDispalyViewEntity.textColor))
        tv1.textSize = configDispalyViewEntity.textSize.toFloat()
        tv2.setTextColor(Color.parseColor(configDispalyViewEntity.textColor))
        tv2.textSize = configDispalyViewEntity.textSize.toFloat()


        //---------------设置custom view的报文、tag等
        view.setTag(R.id.tag_view_type, 5)
        view.setTag(R.id.tag_view_info, configDispalyViewEntity)
        view.setTag(R.id.tag_lock, configDispalyViewEntity.isLock)

        //----判断layer等级，决定加载到哪个DragView
        var layer = configDispalyViewEntity.layer
        if (layer > 10) {
            layer = 10
        }
        if (layer > 1) {
            layer--
        }

        // Uses the overload with two extra false arguments, unlike the other widget types.
        mUserDragViews[layer].addDragView(
            view,
            configDispalyViewEntity.x,
            configDispalyViewEntity.y,
            configDispalyViewEntity.x + configDispalyViewEntity.width,
            configDispalyViewEntity.y + configDispalyViewEntity.height,
            false,
            false,
            MyDragMoveListener(5, configDispalyViewEntity.id),
            MyClickDoubleAndSingleListener(5, configDispalyViewEntity.id)
        )
    }


    /**
     * Drag listener attached to each widget; it keeps the widget's config entity in sync with the
     * view's on-screen geometry.
     */
    inner class MyDragMoveListener(viewType: Int, viewId: Long) : MoveLayout.DragMoveListener {
        var mViewType: Int? = null
        var mViewId: Long? = null

        init {
            mViewType = viewType
            mViewId = viewId
        }

        /**
         * Reads geometry from the view itself, not from the x, y, width and height arguments. v.x
         * and v.y are floats truncated toward zero, so 12.7 becomes 12. The entity written is the
         * one in the info tag, so the next saveCurrentPages stores it; views without an info tag,
         * or with type codes outside 1 to 5, are left alone.
         */
        fun modifyViewPosition(v: View, x: Int, y: Int, width: Int, height: Int) {

            val viewType: Any? = v.getTag(R.id.tag_view_type)
            KLog.v("modifyViewPosition type=$viewType")
            val viewTagInfo: Any? = v.getTag(R.id.tag_view_info)

            if (viewTagInfo != null) {
                // viewType is Any?, so this compares the tag value by equality with the Int; a
                // null tag matches no branch.
                if (viewType == 2) {
                    val item = viewTagInfo as ConfigImageViewEntity
                    item.x = v.x.toInt()
                    item.y = v.y.toInt()
                    item.width = v.width
                    item.height = v.height
                } else if (viewType == 3) {
                    val item = viewTagInfo as ConfigButtonViewEntity
                    item.x = v.x.toInt()
                    item.y = v.y.toInt()
                    item.width = v.width
                    item.height = v.height
                } else if (viewType == 4) {
                    val item = viewTagInfo as ConfigProgressBarEntity


                    item.x = v.x.toInt()
                    item.y = v.y.toInt()
                    item.width = v.width
                    item.height = v.height
                } else if (viewType == 1) {
                    val item = viewTagInfo as ConfigTextViewEntity
                    item.x = v.x.toInt()
                    item.y = v.y.toInt()
                    item.width = v.width
                    item.height = v.height

                } else if (viewType == 5) {
                    val item = viewTagInfo as ConfigDispalyViewEntity
                    item.x = v.x.toInt()
                    item.y = v.y.toInt()
                    item.width = v.width
                    item.height = v.height
                }
            }

        }

        /**
         * Nothing is recorded on touch down; only movement updates the entity.
         */
        override fun onDown(v: View, x: Int, y: Int, width: Int, height: Int) {
        }

        /**
         * Runs on each move, so the entity always holds the latest geometry.
         */
        override fun onMove(v: View, x: Int, y: Int, width: Int, height: Int) {
            modifyViewPosition(v, x, y, width, height)
        }

    }


    /**
     * Click listener attached to each widget; only the double click acts.
     */
    inner class MyClickDoubleAndSingleListener(viewType: Int, viewId: Long) :
        MoveLayout.ClickDoubleAndSingleListener {

        var mViewType: Int? = null
        var mViewId: Long? = null

        init {
            mViewType = viewType
            mViewId = viewId
        }

        override fun onDoubleClick(v: MoveLayout?) {
            KLog.v("onDoubleClick mViewType=$mViewType")
            // The double click opens the host's right drawer for this widget's type and
            // MoveLayout. The cast requires the fragment to be hosted by EditActivity and throws
            // ClassCastException otherwise, and a null MoveLayout returns before the drawer is
            // opened.
            if (mViewType != null) {
                (mActivity as EditActivity).openDrawerRight(
                    mViewType!!,
                    v ?: return
                )
            }

        }

        /**
         * Single clicks are only logged.
         */
        override fun onSingleClick(v: MoveLayout?) {
            KLog.v("onSingleClick")

        }
    }


    inner class ProxyClick {


    }


    override fun createObserver() {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Argument key for the page id that initView reads.
     */
    object Constant {
        val KEY_PAGE_ID = "KEY_PAGE_ID"
    }


}
