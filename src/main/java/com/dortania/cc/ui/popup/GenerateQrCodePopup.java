/*
 * Shows a centered popup holding a QR code built from the device's unique ID. The Context
 * constructor binds the layout, starts GenerateQrcodeTask to encode the ID off the main thread,
 * wires the close button and shows the popup. When the task finishes, onPostExecute puts the
 * bitmap into the image view or shows a failure toast. Dismissing the popup calls onDestroy, so an
 * instance is shown once. The Dialog and Fragment constructors only set the layout.
 */
package com.dortania.cc.ui.popup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dortania.cc.R;
import com.dortania.cc.app.App;
import com.dortania.cc.app.util.DeviceIdUtil;
import com.dortania.cc.app.util.ToastHelper;
import com.dortania.cc.app.util.qrcode.QRCodeEncoder;
import com.dortania.cc.databinding.DialogGenerateQrCodeBinding;
import com.dortania.cc.ui.userdesign.edit.entity.DeviceInfoEntity;

import razerdp.basepopup.BasePopupWindow;
import razerdp.util.animation.AnimationHelper;
import razerdp.util.animation.TranslationConfig;

public class GenerateQrCodePopup extends BasePopupWindow {

    public interface CallBack{
        void onSuccess(DeviceInfoEntity deviceInfo);
        void onFail();
    }

    private boolean isSee = false;
    private int eventNo =0;
    private CallBack mCallBack;
    private DialogGenerateQrCodeBinding mBinding;

    private Bitmap qrBitmap = null;

    /**
     * Only sets the layout; nothing here starts encoding, wires the close button or shows the
     * popup.
     */
    public GenerateQrCodePopup(Dialog dialog) {
        super(dialog);
        setContentView(R.layout.dialog_generate_qr_code);
    }

    public GenerateQrCodePopup(Context context) {
        super(context);
        // setContentView leads BasePopupWindow to call onViewCreated, which binds mBinding, so the
        // steps below can use mBinding only after this line.
        setContentView(R.layout.dialog_generate_qr_code);
        setPopupGravity(Gravity.CENTER);
        // Encoding is asynchronous, so the popup shows first and the image appears once the task
        // completes.
        updateQrcode();

        mBinding.navigationBar.getBarMoreRightView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        setAutoMirrorEnable(true);
        // Destroying on dismiss releases the popup, so a closed instance is not reused.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                onDestroy();
            }
        });
        showPopupWindow();
    }

    public GenerateQrCodePopup(Fragment fragment) {
        super(fragment);
        setContentView(R.layout.dialog_generate_qr_code);
    }

    public void setEventNo(int no){
        this.eventNo = no;
    }
    public void setCallBack(CallBack callBack){
        mCallBack = callBack;
    }

    private void updateQrcode() {
        //获取设备唯一码
        String qrCodeStr = DeviceIdUtil.getDeviceId(App.instance);
        // The device ID is the only argument to execute and is read back as strings[0] in
        // doInBackground.
        new GenerateQrcodeTask().execute(qrCodeStr);
    }

    public class GenerateQrcodeTask extends AsyncTask<String,Void,Bitmap>{

        @Override
        protected Bitmap doInBackground(String... strings) {
            // Runs on a worker thread; the same size is passed for width and height, so the bitmap
            // is square. A null result takes the failure branch in onPostExecute.
            return QRCodeEncoder.syncEncodeQRCode(strings[0],(int) QRCodeEncoder.dp2px(App.instance, 300), (int) QRCodeEncoder.dp2px(App.instance, 300));

        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Runs on the main thread, so updating the image view is allowed here; qrBitmap keeps
            // the result even when it is null.
            qrBitmap = bitmap;
            if (qrBitmap != null) {
                //成功
                mBinding.code.setImageBitmap(qrBitmap);
            }else {
                ToastHelper.showShortToastSafe("生成維碼失敗");
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View contentView) {
        mBinding = DialogGenerateQrCodeBinding.bind(contentView);
    }

    @Override
    protected Animation onCreateShowAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.FROM_TOP)
                .toShow();
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        return AnimationHelper.asAnimation()
                .withTranslation(TranslationConfig.TO_TOP)
                .toDismiss();
    }

    public interface OnPopupLayoutListener{
        void onPopupLayout(Rect mPopupRect, Rect mAnchorRect);
    }
    private OnPopupLayoutListener layoutListener;
    /**
     * Returns this so the call can be chained after construction.
     */
    public GenerateQrCodePopup setLayoutListener(OnPopupLayoutListener layoutListener){
        this.layoutListener = layoutListener;
        return this;
    }

    /**
     * The library places the popup first, then the same rectangles go to the optional listener
     * from setLayoutListener.
     */
    @Override
    public void onPopupLayout(Rect mPopupRect, Rect mAnchorRect) {
        super.onPopupLayout(mPopupRect, mAnchorRect);
        if (layoutListener != null) layoutListener.onPopupLayout(mPopupRect, mAnchorRect);
    }
}
