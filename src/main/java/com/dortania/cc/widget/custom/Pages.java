/*
 * Hosts a full-screen editor where the user adds, drags, resizes and deletes DragScaleView buttons
 * on a RelativeLayout canvas. Each added button gets the next id from the buttonId counter, and
 * deletion always removes the view carrying the current highest id, so the ids stay consecutive
 * from 1. Two spinners store colour indices into colors and an EditText supplies the border width;
 * addButtonToActivity reads these when a button is created. Drag callbacks from each button
 * rewrite its layout params. Pressing back twice within two seconds ends the process.
 */
package com.dortania.cc.widget.custom;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.dortania.cc.R;
import com.dortania.cc.app.util.KLog;

import java.util.ArrayList;

/**
 * 页面编辑页
 * <p/>
 * 按钮id必须唯一
 */
public class Pages extends Activity implements View.OnClickListener, DragScaleView.DragMoveListener,
        DragScaleView.OnClickDoubleAndSingleListener {
    private static final String TAG = Pages.class.getSimpleName();
    private RelativeLayout relativeLayout;//容器
    /**
     * Holds both the id of the newest button and the number of buttons, because ids are handed out
     * as 1, 2, 3 and removed from the top down.
     */
    private int buttonId;// 按钮id
    /**
     * Set by setBackground before decoding, so it keeps the path even when loading the image
     * fails.
     */
    private String currentBackground;// 当前背景
    private LinearLayout linearLayoutControlArea; // 控制区域
    private boolean isAbleListen;
    private Button deleteButton;
    private Button addButton;// 添加按钮
    private DragScaleView currentView;// 当前激活的视图
    private ArrayList<ButtonInfo> writeButtonInfoArrayList;
    private ArrayList<ButtonInfo> readButtonInfoArrayList;
    /**
     * While true, onClick rejects every action and only shows a toast.
     */
    private boolean isCheckNewXml; // 为true时处于验证状态，按钮不可操作
    private boolean isAddChildImg; // 是否图片存在子内容
    private Button buttonNum; //按钮数
    private Spinner spinnerUpColor; // 按钮弹起颜色选择
    private Spinner spinnerDownColor;// 按钮按下颜色选择
    /**
     * Index into colors, not a colour value; 0 selects Color.RED.
     */
    private int mUpColor; // 按钮弹起颜色变量
    private int mDownColor; // 按钮按下颜色变量
    private EditText lineWidthEditText; // 线宽
    private InputMethodManager imm;
    private int lineWidth; // 线宽度
    /**
     * Time of the last first back press, 0 until then, so the first press always counts as more
     * than two seconds ago.
     */
    private long mExitTime; // 退出时间间隔变量
    private AnimationDrawable animationDrawable;
    private Dialog creatingDialog;
    /**
     * Starts false; the first selection callback only sets it to true.
     */
    private boolean isSpinnerDownColorStart; // 用于忽略DownColor首次选中回调
    private boolean isSpinnerUpColorStart;	// 用于忽略UpColor首次选中回调


    /**
     * Labels are in the same order as colors, so a spinner position is also an index into colors,
     * e.g. position 2 maps to Color.BLUE.
     */
    private static final String[] buttonUpColor = {"红色", "绿色", "蓝色", "青色", "黄色", "紫色", "白色", "黑色", "透明"};
    private static final String[] buttonDownColor = {"红色", "绿色", "蓝色", "青色", "黄色", "紫色", "白色", "黑色", "透明"};
    private static final int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.CYAN,
            Color.YELLOW, Color.MAGENTA, Color.WHITE, Color.BLACK, Color.TRANSPARENT};

    private ArrayAdapter<String> spinnerUpAdapter;
    private ArrayAdapter<String> spinnerDownAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);//取消标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
        setContentView(R.layout.activity_pages);

        writeButtonInfoArrayList = new ArrayList<>();
        readButtonInfoArrayList = new ArrayList<>();

        // The canvas for the buttons; tapping its empty area hides the keyboard, and setBackground
        // paints the chosen image on it.
        relativeLayout = (RelativeLayout) findViewById(R.id.page_bg);
        linearLayoutControlArea = (LinearLayout) findViewById(R.id.control_area);

        deleteButton = (Button) findViewById(R.id.delete_button);
        addButton = (Button) findViewById(R.id.add_button);
        buttonNum = (Button) findViewById(R.id.button_num);
        spinnerUpColor = (Spinner) findViewById(R.id.spinner_up);
        spinnerDownColor = (Spinner) findViewById(R.id.spinner_down);
        lineWidthEditText = (EditText) findViewById(R.id.line_width);

        // 隐藏软件盘
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard that the line width field could bring up on start.
        imm.hideSoftInputFromWindow(lineWidthEditText.getWindowToken(), 0);

        relativeLayout.setOnClickListener(this);
        addButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        buttonNum.setOnClickListener(this);

        // Must run before the two spinner initialisers, which attach the adapters this call
        // creates.
        initAdapter();
        initSpinnerUpColor();
        initSpinnerDownColor();

        // 初始化 线宽
        lineWidth = Integer.parseInt(lineWidthEditText.getText().toString());

        lineWidthEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                try {
                    // If parsing fails, for example when the field is emptied, lineWidth keeps its
                    // last valid value.
                    lineWidth = Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    Log.i("Ansen", "线宽无效:" + s);
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.i("Ansen", "内容改变之前调用:" + s);
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.i("Ansen", "内容改变:" + s);
            }
        });

    }

    /**
     * initSpinnerUpColor 初始化按钮弹起颜色下拉列表
     */
    private void initSpinnerUpColor() {
        spinnerUpColor.setAdapter(spinnerUpAdapter);
        spinnerUpColor.setPrompt("按钮未按时的颜色");
        spinnerUpColor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The first callback comes from the initial selection and is skipped, so mUpColor
                // keeps its value; later callbacks store the chosen position.
                if(!isSpinnerUpColorStart) {
                    isSpinnerUpColorStart = true;
                } else {
                    mUpColor = position;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // mUpColor is still 0 here, so the spinner opens on the first entry.
        spinnerUpColor.setSelection(mUpColor);
    }

    /**
     * initSpinnerDownColor 初始化按钮按下颜色下拉列表
     */
    private void initSpinnerDownColor() {
        spinnerDownColor.setAdapter(spinnerDownAdapter);
        spinnerDownColor.setPrompt("按钮按下时的颜色");
        spinnerDownColor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same rule as the up colour spinner: the first callback is skipped and later
                // positions are stored in mDownColor.
                if(!isSpinnerDownColorStart) {
                    isSpinnerDownColorStart = true;
                } else {
                    mDownColor = position;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        spinnerDownColor.setSelection(mDownColor); // 默认红色

    }

    /**
     * initAdapter 初始化 弹起颜色和按下颜色选项adapter，默认居中显示
     */
    private void initAdapter() {
        // Overrides both the closed view and the drop-down rows so every entry is centred at 14sp;
        // both layouts must contain a TextView with id android.R.id.text1.
        spinnerUpAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, buttonUpColor) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                return setCentered(view);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                return setCentered(view);
            }

            private View setCentered(View view) {
                TextView textView = (TextView) view.findViewById(android.R.id.text1);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(14.0f);
                return view;
            }

        };

        // Rows in the open list use color_spinner, while the closed spinner keeps
        // simple_spinner_item.
        spinnerUpAdapter.setDropDownViewResource(R.layout.color_spinner); // 设置显示样式

        // Same setup as the up colour adapter, built over the down colour labels.
        spinnerDownAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, buttonDownColor) {

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                return setCentered(view);
            }

            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                return setCentered(view);
            }

            private View setCentered(View view) {
                TextView textView = (TextView) view.findViewById(android.R.id.text1);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(14.0f);
                return view;
            }

        };

        spinnerDownAdapter.setDropDownViewResource(R.layout.color_spinner); // 设置显示样式
    }

    public void exit() {
        // On the first press, or any press more than 2000 ms after the last recorded one, it only
        // warns and records the time; a second press within that window finishes the activity and
        // ends the process with System.exit(0).
        if ((System.currentTimeMillis() - mExitTime) > 2000) {
            Toast.makeText(Pages.this, "再按一次退出！", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            finish();
            System.exit(0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 lets only the initial press through, so holding the key down does
        // not trigger the exit.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            exit();
            // Returning true consumes the key, so the default back behaviour never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The check comes before the switch, so it blocks every registered view, including add and
        // delete.
        if (isCheckNewXml) {
            Toast.makeText(this, "操作无效，验证状态，请点击新建退出此模式！", Toast.LENGTH_SHORT).show();
        } else {
            switch (id) {
                case R.id.page_bg:
                    imm.hideSoftInputFromWindow(lineWidthEditText.getWindowToken(), 0);
                    break;
                case R.id.delete_button:
                    deleteButton();
                    break;
                case R.id.add_button:
                    // The pre-increment makes the first id 1; a new button sits at the top-left
                    // corner, is 100 by 100, and takes the current width and colour indices with
                    // no voice file or child.
                    addButtonToActivity(++buttonId, 0, 0, 100, 100, lineWidth, mUpColor, mDownColor, "", "");
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 读入背景图片，在activity中显示
     *
     * @return boolean
     */
    private boolean setBackground(String imgPath) {
        currentBackground = imgPath;
        try {
            // 通过 BitmapFactory 创建了bitmap 对象
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // A sample size of 1 decodes the image at full resolution.
            opt.inSampleSize = 1;
            Bitmap bm = BitmapFactory.decodeFile(imgPath, opt);
            // 将其转化为 drawable 对象
            Drawable drawable = new BitmapDrawable(bm);
            // 加载到容器中去
            relativeLayout.setBackground(drawable);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * addButtonToActivity添加配置按钮
     *
     * @param id        按钮id
     * @param left      左边距
     * @param top       上边距
     * @param width     宽度
     * @param height    高度
     * @param lineWidth 线宽
     */
    private void addButtonToActivity(int id, int left, int top, int width, int height, int lineWidth, int upColor, int downColor, String voiceFile, String child) {
        // Because ids are consecutive, the new id also equals the button count.
        buttonNum.setText("按钮数" + id);

        final DragScaleView view = new DragScaleView(this, this);
        // The WRAP_CONTENT sizes are replaced right away by the explicit width and height below.
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);// 生成layoutParams 实例对象。指定布局对象的宽和高
        lp1.leftMargin = left; // 距容器左边的距离
        lp1.topMargin = top;
        lp1.width = width;
        lp1.height = height;
        //指定按钮id，必须唯一
        view.setId(id);
        view.setLayoutParams(lp1);
        // 颜色 no red green blue
        if (TextUtils.isEmpty(voiceFile)) {
            if (TextUtils.isEmpty(child)) {
                view.setNoFull();
            } else {
                view.setFullBlue();
            }
        } else {
            if (TextUtils.isEmpty(child)) {
                view.setFullRed();
            } else {
                view.setFullGreen();
            }
        }
        // 给按钮设置Tag标签，方便修改按钮属性
        view.setTag(R.id.line_width, lineWidth);
        // 生成背景，设置外框颜色
        view.setCostomBackground(true, colors[upColor], colors[downColor], lineWidth);
        // 添加拖拽事件
        view.setDragMoveListener(this);
        // 选择按钮事件
        view.setOnClickDoubleAndSingleListener(this);
        // 添加到父容器
        relativeLayout.addView(view);
        // 长按记录当前按钮并读入子图片
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Log.i(TAG, "--singleClick 长击事件--");
                currentView = (DragScaleView) v;
                loadChildImg();
                // Returning false leaves the long press unconsumed by this listener.
                return false;
            }
        });
    }

    private void loadChildImg() {
    }

    /**
     * creatStateListDrawable 这个方法会根据传入的参数创建一个StateListDrawable对象。
     *
     * @param lineWidth    线宽
     * @param colorUp      弹起颜色
     * @param colorDown    按下颜色
     * @return StateListDrawable
     */
    private StateListDrawable creatStateListDrawable(int lineWidth, int colorUp, int colorDown) {
        GradientDrawable unSelectedGd = creatGradientDrawable(lineWidth, colorUp);
        GradientDrawable selectedGd = creatGradientDrawable(lineWidth, colorDown);

        StateListDrawable drawable = new StateListDrawable();

        // StateListDrawable uses the first state that matches, so pressed and focused must come
        // before enabled; if enabled came first, every enabled button would show the up colour.
        drawable.addState(new int[] { android.R.attr.state_pressed }, selectedGd);
        drawable.addState(new int[] { android.R.attr.state_focused }, selectedGd);
        drawable.addState(new int[] { android.R.attr.state_enabled }, unSelectedGd);

        return drawable;
    }

    /**
     * creatGradientDrawable 生成GradientDrawable对象：getDrawable(int lineWidth, int color)
     *
     * @param lineWidth 线宽
     * @param color     颜色
     */
    private GradientDrawable creatGradientDrawable(int lineWidth, int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.TRANSPARENT);
        gradientDrawable.setCornerRadius(1);

        // The colour is treated as an index into colors; any value outside 1 to 8 falls back to
        // colors[0], e.g. 9 gives red, and 0 gives red as well.
        if (color > 0 && color < colors.length)
            gradientDrawable.setStroke(lineWidth, colors[color]);
        else
            gradientDrawable.setStroke(lineWidth, colors[0]);

        return gradientDrawable;
    }

    @Override
    public void onSingleClick(View v) {

    }

    /**
     * onDoubleClick 双击记录当前按钮
     * @param v
     */
    @Override
    public void onDoubleClick(View v) {
        KLog.v(TAG, "--双击--");
        // The cast assumes only DragScaleView instances register this listener, which
        // addButtonToActivity ensures.
        currentView = (DragScaleView) v;
    }


    @Override
    public void onMove(View v, int newX, int newY, int newWidth, int newHeight) {
        // onDown hides the control area when a touch begins, and each move shows it again.
        linearLayoutControlArea.setVisibility(View.VISIBLE);
        KLog.v(TAG, "onMove " + newX + "|" + newY + "|" + newWidth + "|" + newHeight);
        // A fresh params object places the view by its margins at the new position and gives it
        // the new size, matching how addButtonToActivity places buttons.
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp1.leftMargin = newX;
        lp1.topMargin = newY;
        lp1.width = newWidth;
        lp1.height = newHeight;
        // 设置 布局
        v.setLayoutParams(lp1);

    }

    @Override
    public void onDown(View v, int newX, int newY, int newWidth, int newHeight) {
        linearLayoutControlArea.setVisibility(View.GONE);
        KLog.v(TAG, "onDown " + newX + "|" + newY + "|" + newWidth + "|" + newHeight);
    }

    /**
     * deleteButton() 删除按钮
     */
    private void deleteButton() {
        KLog.v(TAG, "删除按钮" + buttonId);
        View v;
        // This is the child count before removal, so the closing log shows the number before the
        // delete.
        int count = relativeLayout.getChildCount();
        if (buttonId > 0) {
            try {
                // Looks up the newest button by its id and removes it; buttonId is then
                // decremented so the next add reuses that id.
                v = findViewById(buttonId);
                relativeLayout.removeView(v);
                buttonId--;
                buttonNum.setText("按钮数" + buttonId);
                Toast.makeText(Pages.this, "删除成功，id=" + v.getId(), Toast.LENGTH_SHORT).show();

            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(Pages.this, "删除失败！", Toast.LENGTH_SHORT).show();
            }

        } else {
            Toast.makeText(Pages.this, "已经没有可删除按钮了.", Toast.LENGTH_SHORT).show();
        }
        KLog.v(TAG, "删除按钮，剩下总数=" + count);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
