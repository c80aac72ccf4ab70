/*
 * Handles taps on a share menu by sending either a bitmap image or a web link card to a social
 * platform through the UMeng ShareAction API. The media type is fixed at construction. The link
 * constructor fills web, while the bitmap constructor leaves web null and fills image, and
 * withShareMedia picks between them on each tap. Menu positions 0 to 3 map to four platforms, so
 * the menu's item order must match them; any other position does nothing.
 */
package garlavan.com.monitorplatform.dialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import garlavan.com.monitorplatform.R;

/**
 * Description:
 * 分享选择
 */
public class ShareItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Used both to build the UMImage media and to start each ShareAction.
     */
    private Activity activity;

    /**
     * In both constructors every callback method is empty, so the result, error or cancel of a
     * share is not reported anywhere.
     */
    private UMShareListener umShareListener;
    private UMWeb web;
    private UMImage image;
    /**
     * These keep their empty defaults when the bitmap constructor is used.
     */
    private String title = "";
    private String content = "";
    private String url = "";

    /**
     * This form wraps the bitmap as an image, which is shared for every platform chosen from the
     * menu.
     */
    public ShareItemClickListener(Activity activity, Bitmap bitmap) {
        this.activity = activity;
        image = new UMImage(activity, bitmap);
        umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        };

    }

    /**
     * linkUrl is the page the shared card opens. iconUrl is an optional thumbnail address.
     */
    public ShareItemClickListener(Activity activity, String title, String content, String linkUrl, String iconUrl) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.url = linkUrl;

        umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
            }
        };

        // Setting web makes withShareMedia send this link card instead of an image on every tap.
        web = new UMWeb(linkUrl);
        web.setTitle(title);//标题
        // TextUtils.isEmpty is true for both null and "", so either value falls back to the app's
        // launcher drawable as the thumbnail.
        if (TextUtils.isEmpty(iconUrl)) {
            web.setThumb(new UMImage(activity, R.drawable.icon_launcher));  //缩略图
        } else {
            web.setThumb(new UMImage(activity, iconUrl));  //缩略图
        }
        web.setDescription(content);//描述
    }

    /**
     * 分享-----微信-----微信朋友圈-----QQ-----QQ空间-----
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each case builds a fresh ShareAction with its own platform, so no state carries over
        // between taps.
        switch (position) {
            case 0:
                //微信好友
                withShareMedia(new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN))
                        .setCallback(umShareListener)
                        .share();
                break;
            case 1:
                //微信朋友圈
                withShareMedia(new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE))
                        .setCallback(umShareListener)
                        .share();
                break;
            case 2:
                //qq好友
                withShareMedia(new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ))
                        .setCallback(umShareListener)
                        .share();
                break;
            case 3:
                //QQ空间
                withShareMedia(new ShareAction(activity).setPlatform(SHARE_MEDIA.QZONE))
                        .setCallback(umShareListener)
                        .share();
                break;
        }
    }

    private ShareAction withShareMedia(ShareAction action) {
        // web is non-null only after the link constructor. A bitmap-built listener always reaches
        // the image branch.
        return web != null ? action.withMedia(web) : action.withMedia(image);
    }


}
