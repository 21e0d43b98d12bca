/*
 * Builds a custom-drawn banner from native ad data. NativeAd loads the data, onAdSuccess keeps the
 * first item, and showAds either renders that item into a FrameLayout added to the activity's
 * decor view or starts another load. Rendering fills the icon, logo, title, description, button
 * and close views, reports the impression to the ad data, and forwards show, click, close, ready
 * and failure events through ILocalNativeListenerWrapper. The child views and nativeView are
 * static, so all instances share them and each render replaces the previous banner.
 * Parms.banner_is_showing is shared with the other ad classes and blocks showAds while it is set.
 */
package com.sdk.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.heytap.msp.mobad.api.ad.NativeAd;
import com.heytap.msp.mobad.api.listener.INativeAdListener;
import com.heytap.msp.mobad.api.params.INativeAdData;
import com.heytap.msp.mobad.api.params.NativeAdError;
import com.kevin.myapplication.R;
import com.sdk.utils.MainUtils;
import com.sdk.utils.Parms;
import com.sdk.utils.ViewUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class NativeAds implements INativeAdListener {
    public static String INativeAdListener_TAG = "INativeAdListener";
    private NativeAd mNativeAd;
    Activity mActivity;
    /**
     * This is null until the first successful load, and each later success replaces it.
     */
    public INativeAdData mINativeAdData;
    private static AQuery mAQuery;
    private boolean container_background_has_set = false;
    /**
     * showNativeAds arms this on each render, and either click handler clears it, so a click on
     * the container body is reported at most once per render.
     */
    public boolean mistake = false;
    ILocalNativeListenerWrapper mListener;

    public NativeAds(Activity mActivity, String posID, ILocalNativeListener listener) {
        this.mActivity = mActivity;
        mNativeAd = new NativeAd(mActivity, posID, this);
        mListener = new ILocalNativeListenerWrapper(listener);
        // init_view builds the child views here, but it attaches them only if nativeView already
        // exists at that moment.
        init_view();
    }

    /**
     * The field is static, so it holds the single attached banner for all instances, or null when
     * none is attached.
     */
    public static FrameLayout nativeView;
    private static ImageView icon_img_iv, logo_img_iv;
    private static ImageView close_iv;
    private static TextView title_tv;
    private static TextView desc_tv;
    private static TextView click_bn;

    /**
     * The child views are created anew on every call because a View can have only one parent, and
     * the old ones stay inside the banner that was removed.
     */
    private void init_view() {
        MainUtils.show_log(INativeAdListener_TAG, "初始化各种view ... ");
        icon_img_iv = null;
        logo_img_iv = null;
        close_iv = null;
        title_tv = null;
        desc_tv = null;
        click_bn = null;
        icon_img_iv = new ImageView(mActivity);
        logo_img_iv = new ImageView(mActivity);
        logo_img_iv.setImageResource(R.drawable.opos_logo);
        close_iv = new ImageView(mActivity);
        title_tv = new TextView(mActivity);
        desc_tv = new TextView(mActivity);
        click_bn = new TextView(mActivity);

        //icon
        FrameLayout.LayoutParams iconParams = ViewUtils.getFrameLayoutParams(43, 43, Gravity.LEFT | Gravity.CENTER_VERTICAL, new int[]{27, 0, 0, 0});
        FrameLayout.LayoutParams logoParams = ViewUtils.getFrameLayoutParams(28, 10, Gravity.LEFT | Gravity.TOP, new int[]{0, 0, 0, 0});

        //close_iv
        close_iv.setLayoutParams(ViewUtils.getFrameLayoutParams(40, 40, Gravity.RIGHT | Gravity.TOP, new int[]{0, 0, 0, 0}));
        //title
        title_tv.setLayoutParams(ViewUtils.getFrameLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, new int[]{83, 0, 0, 14}));
        title_tv.setTextColor(Color.parseColor("#2f2f2f"));
        title_tv.setSingleLine(true);
        title_tv.setEllipsize(TextUtils.TruncateAt.END);
        // The title stays on one line and is cut with an ellipsis after 9 ems; the description
        // below gets 13.
        title_tv.setMaxEms(9);
        // This placeholder is always overwritten by showNativeAds with the ad's title, or with an
        // empty string when the title is null.
        title_tv.setText("标题");
        //desc
        desc_tv.setLayoutParams(ViewUtils.getFrameLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL, new int[]{83, 14, 0, 0}));
        desc_tv.setTextColor(Color.parseColor("#8f8f8f"));
        desc_tv.setSingleLine(true);
        desc_tv.setEllipsize(TextUtils.TruncateAt.END);
        desc_tv.setMaxEms(13);
        desc_tv.setText("描述");
        //click
        click_bn.setLayoutParams(ViewUtils.getFrameLayoutParams(67, 21, Gravity.RIGHT | Gravity.CENTER_VERTICAL, new int[]{0, 0, 27, 0}));
        click_bn.setTextColor(Color.parseColor("#0095ff"));
        click_bn.setBackgroundColor(Color.TRANSPARENT);
        click_bn.setText("");

        // The children are attached only when a container exists. showNativeAds creates nativeView
        // before calling this method, so on that path they are always attached.
        if (nativeView != null) {
            MainUtils.show_log(INativeAdListener_TAG, "往容器里添加各种东西 ... ");
            try (InputStream bg = mActivity.getAssets().open("opos_module_biz_ui_banner_bg_img.jpg")) {
                // The background comes from the bundled image on API 16 and above. If the asset
                // cannot be opened or read, the background is plain white instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    nativeView.setBackground(ViewUtils.getImageDrawable(bg));
            } catch (Exception e) {
                nativeView.setBackgroundColor(Color.WHITE);
            }
            //icon logo
            nativeView.addView(icon_img_iv, iconParams);
            nativeView.addView(logo_img_iv, logoParams);
            //title
            nativeView.addView(title_tv);
            //desc
            nativeView.addView(desc_tv);
            //click
            nativeView.addView(click_bn);
            //close
            nativeView.addView(close_iv);
        }
    }

    // INativeAdListener

    @Override
    public void onAdSuccess(List<INativeAdData> infoList) {
        MainUtils.show_log(INativeAdListener_TAG, "onAdSuccess");
        // Only the first item is used, and a null or empty list is reported as a failure instead
        // of ready.
        if (infoList != null && infoList.size() > 0) {
            mINativeAdData = infoList.get(0);
            mListener.onAdReady();
        } else {
            mListener.onAdFailed("ads list null");
        }
    }

    @Override
    public void onAdFailed(NativeAdError nativeAdError) {
        MainUtils.show_log(INativeAdListener_TAG, "onAdFailed : " + nativeAdError.toString());
        mListener.onAdFailed(nativeAdError.toString());
    }

    @Override
    public void onAdError(NativeAdError nativeAdError, INativeAdData iNativeAdData) {
        MainUtils.show_log(INativeAdListener_TAG, "onAdError  : " + nativeAdError.toString());
        mListener.onAdFailed(nativeAdError.toString());
    }

    /**
     * This is false before any load, and afterward the SDK's validity check decides.
     */
    public boolean canShow() {
        return mINativeAdData != null && mINativeAdData.isAdValid();
    }

    public void loadAds() {
        mNativeAd.loadAd();
    }

    /**
     * A load does not render on its own: the caller has to call showAds again after onAdReady.
     * While any banner is flagged as showing, this call does nothing.
     */
    public void showAds() {
        if (Parms.banner_is_showing) {
            return;
        }

        if (canShow()) {
            Parms.banner_is_showing = true;

            showNativeAds();
        } else {
            loadAds();
        }
    }

    /**
     * The flag is always cleared, but removal and the close event happen only when a banner is
     * attached, so a second call reports nothing.
     */
    public void hide_banner() {
        Parms.banner_is_showing = false;
        if (nativeView != null) {
            getDecorView().removeView(nativeView);
            nativeView = null;
            if (mListener!=null)
                mListener.onAdClose();
        }
    }

    public void destroyAds() {
        mNativeAd.destroyAd();
    }

    public ViewGroup getDecorView() {
        return ((ViewGroup) mActivity.getWindow().getDecorView());
    }

    /**
     * Resources.getIdentifier returns 0 when no resource of that name and type exists.
     */
    private int getLayoutResourceId(String key) {
        return mActivity.getResources().getIdentifier(key, "layout", mActivity.getPackageName());
    }

    private int getIdResourceId(String key) {
        return mActivity.getResources().getIdentifier(key, "id", mActivity.getPackageName());
    }

    /**
     * Each event is logged, and it is forwarded only when a listener was given, so a null listener
     * is allowed.
     */
    static class ILocalNativeListenerWrapper {
        ILocalNativeListener mListener;

        ILocalNativeListenerWrapper(ILocalNativeListener mListener) {
            this.mListener = mListener;
        }

        public void onAdReady() {
            MainUtils.show_log(INativeAdListener_TAG, "NativeAds-onAdReady");
            if (mListener != null)
                mListener.onAdReady();
        }

        public void onAdClose() {
            MainUtils.show_log(INativeAdListener_TAG, "NativeAds-onAdClose");
            if (mListener != null)
                mListener.onAdClose();
        }

        public void onAdShow() {
            MainUtils.show_log(INativeAdListener_TAG, "NativeAds-onAdShow");
            if (mListener != null)
                mListener.onAdShow();
        }

        public void onAdFailed(String code) {
            MainUtils.show_log(INativeAdListener_TAG, "NativeAds-onAdFailed : " + code);
            if (mListener != null)
                mListener.onAdFailed(code);
        }

        public void onAdClick() {
            MainUtils.show_log(INativeAdListener_TAG, "NativeAds-onAdClick");
            if (mListener != null)
                mListener.onAdClick();
        }
    }

    /**
     * The caller must make sure mINativeAdData is non-null; showAds does this through canShow. Any
     * previous banner is removed before the new one is built.
     */
    private void showNativeAds() {
        if (mAQuery == null)
            mAQuery = new AQuery(mActivity);

        if (nativeView != null) {
            getDecorView().removeView(nativeView);
            nativeView = null;
        }

        int phoneWidth = ViewUtils.getPhoneWidth(mActivity);

        // Both branches build a container the full screen width and 57 units tall, differing only
        // in top or bottom gravity.
        if (Parms.BANNER_IN_TOP) {
            nativeView = ViewUtils.getFrameLayout(
                    mActivity,
                    ViewUtils.px2dip(mActivity, phoneWidth),
                    57, Gravity.CENTER_HORIZONTAL | Gravity.TOP,
                    new int[4],
                    0,
                    null
            );
        } else {
            nativeView = ViewUtils.getFrameLayout(
                    mActivity,
                    ViewUtils.px2dip(mActivity, phoneWidth),
                    57, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM,
                    new int[4],
                    0,
                    null
            );
        }
        // This runs after nativeView is assigned, so the fresh child views attach to the new
        // container.
        init_view();

        // FOCUS_AFTER_DESCENDANTS lets children such as the close view take focus before the
        // container does.
        nativeView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        mistake = true;
        // a click anywhere on the banner counts once as an ad click
        nativeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mistake) {
                    mistake = false;
                    mINativeAdData.onAdClick(nativeView);
                    mListener.onAdClick();
                }
            }
        });

        Bitmap bitmap;

        if (mINativeAdData.getIconFiles() != null && mINativeAdData.getIconFiles().size() > 0) {
            // AQuery's image(url, false, true) loads the icon asynchronously, skipping the memory
            // cache and using the file cache.
            mAQuery.id(icon_img_iv).image(mINativeAdData.getIconFiles().get(0).getUrl(), false, true);
        } else {
            MainUtils.show_log(INativeAdListener_TAG, "获取 横幅 icon 失败..");
        }


        // The ad's own logo is used when it has one. Otherwise the bundled image is used, and if
        // decoding fails the drawable set in init_view stays.
        if (mINativeAdData.getLogoFile() != null) {
            mAQuery.id(logo_img_iv).image(mINativeAdData.getLogoFile().getUrl(), false, true);
        } else {
            Bitmap logo = null;
            try (InputStream in = mActivity.getAssets().open("opos_module_biz_ui_cmn_gdt_top_logo_img.png")) {
                logo = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (logo != null) {
                mAQuery.id(logo_img_iv).image(logo);
            }
        }

        // A null title or description becomes an empty string, so no placeholder text remains.
        mAQuery.id(title_tv).text(mINativeAdData.getTitle() != null ? mINativeAdData.getTitle() : "");
        mAQuery.id(desc_tv).text(mINativeAdData.getDesc() != null ? mINativeAdData.getDesc() : "");

        //关闭按钮 图片
        try (InputStream in = mActivity.getAssets().open("opos_module_biz_ui_native_templet_close_bn_bg_img.png")) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            bitmap = null;
        }
        // If the close image cannot be read, the bitmap is null, but the view still gets focus and
        // its click handler.
        close_iv.setFocusable(true);
        mAQuery.id(close_iv).image(bitmap).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close is reported before the view is removed. Parms.banner_is_showing is not
                // changed here, so showAds keeps returning early until something else clears it.
                mListener.onAdClose();
                getDecorView().removeView(nativeView);
                nativeView = null;
            }
        });

        // A fixed default label is used when the ad gives no button text. A button click is always
        // reported and also disarms the container click.
        mAQuery.id(click_bn).text(mINativeAdData.getClickBnText() != null ? mINativeAdData.getClickBnText() : "点击了解").clicked(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mistake = false;
                mINativeAdData.onAdClick(nativeView);
                mListener.onAdClick();
            }
        });
        MainUtils.show_log(INativeAdListener_TAG, "了解按钮 文字 : " + click_bn.getText());

        // The banner is attached only after all content is set. The impression is then reported
        // with the attached view, and only after that does the listener hear onAdShow.
        getDecorView().addView(nativeView);
        mINativeAdData.onAdShow(nativeView);

        mListener.onAdShow();
    }
}
