/*
 * Lists up to seven media entries from the bean's mediaUrls in a RecyclerView below a header view.
 * Tapping an entry strips HTML and spaces from its URL. A URL containing ".mp4" opens
 * VedioActivity, and any other URL opens PhotoActivity showing just that one image.
 */
package garlavan.com.monitorplatform.fragment.accident_video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.activity.PhotoActivity;
import garlavan.com.monitorplatform.activity.VedioActivity;
import garlavan.com.monitorplatform.adapter.VideoImageListAdapter;
import garlavan.com.monitorplatform.base.BaseFragmentV4;
import garlavan.com.monitorplatform.comment.CommonUtils;
import garlavan.com.monitorplatform.model.AccidentVideoMessageBean;
import garlavan.com.monitorplatform.model.PhotoInfoBean;
import garlavan.com.monitorplatform.model.PhotosBean;

public class Acc_Video_Fragment extends BaseFragmentV4 {

    private VideoImageListAdapter videoImageListAdapter;
    /**
     * Rebuilt on every non-video tap so it holds only the tapped image for PhotoActivity.
     */
    private List<PhotoInfoBean> IMAGES = null;
    /**
     * Backing list handed to the adapter; created once and refilled by doBusiness.
     */
    private List<PhotosBean> mPhotosBeans = null;
    private AccidentVideoMessageBean messageBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            messageBean= (AccidentVideoMessageBean) getArguments().getSerializable("messageBean");
        }
    }

    public static Acc_Video_Fragment newInstance(AccidentVideoMessageBean messageBean) {
        Acc_Video_Fragment fragment = new Acc_Video_Fragment();
        if (messageBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("messageBean",messageBean);
            fragment.setArguments(bundle);
        }
        return fragment;
    }


    @Override
    public int bindLayout() {
        return R.layout.fragment_acc_video;
    }

    @Override
    public void initView(View view) {
        initViewContext(view);
    }

    /**
     * CommonUtils.stringToList splits mediaUrls into a list. Only a non-empty list clears and
     * refills mPhotosBeans; otherwise the adapter keeps what it already shows.
     */
    @Override
    public void doBusiness(Context mContext) {
        if (messageBean != null) {
            List<String> list_url = null;
            //是否有媒体地址
            if (messageBean.getMediaUrls() != null) {
                list_url = CommonUtils.stringToList(messageBean.getMediaUrls());
            }

            if (mPhotosBeans == null) {
                mPhotosBeans = new ArrayList<>();
            }
            if (list_url != null && list_url.size() > 0) {
                mPhotosBeans.clear();
                for (int i = 0; i < list_url.size(); i++) {
                    //最多显示7张图片
                    if (mPhotosBeans.size() < 7) {
                        PhotosBean photosBean = new PhotosBean();
                        photosBean.setPhoto(list_url.get(i));
                        // Every entry is flagged as video whatever its extension; the click
                        // handler decides by ".mp4" which activity opens.
                        photosBean.setVideo(true);//视频
                        mPhotosBeans.add(photosBean);
                    }
                }
                // The same list instance is passed each time, so the adapter and this field share
                // it.
                videoImageListAdapter.setNewData(mPhotosBeans);
            }

        }
    }


    public void initViewContext(View view) {
        RecyclerView recy_report = (RecyclerView) view.findViewById(R.id.recyclerview_video);

        // 列表头部视图
        View emptyView = getLayoutInflater().inflate(R.layout.header_accident_video_layout,
                (ViewGroup) recy_report.getParent(), false);

        recy_report.setLayoutManager(new LinearLayoutManager(mActivity));
        // Created here, so doBusiness depends on initView having run first.
        videoImageListAdapter = new VideoImageListAdapter(mActivity);
        recy_report.setAdapter(videoImageListAdapter);
        videoImageListAdapter.addHeaderView(emptyView);

        videoImageListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                PhotosBean photosBean = videoImageListAdapter.getItem(position);
                //去除html
                String photo_html_url = TextUtils.isEmpty(photosBean.getPhoto()) ? "" : String.valueOf(Html.fromHtml(photosBean.getPhoto())).replaceAll(" ", "");

                // A case-sensitive substring test: ".MP4" or a URL without ".mp4" goes to the
                // photo viewer.
                if (photo_html_url.contains(".mp4")) {//播放视频
                    Intent intent = new Intent(mActivity, VedioActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("Photo", photo_html_url);
                    intent.putExtras(bundle2);
                    startActivity(intent);

                } else {

                    if (IMAGES == null) {
                        IMAGES = new ArrayList<>();
                    }
                    // Cleared each time, so the viewer receives a one-element list and position 0
                    // points at the tapped image.
                    IMAGES.clear();
                    PhotoInfoBean photoInfoBean = new PhotoInfoBean();
                    photoInfoBean.setFileUrl(photo_html_url);
                    IMAGES.add(photoInfoBean);

                    Intent intent = new Intent(mActivity, PhotoActivity.class);
                    Bundle bundle = new Bundle();
                    // The cast is needed for putSerializable; IMAGES is an ArrayList, which is
                    // Serializable.
                    bundle.putSerializable("Photo", (Serializable) IMAGES);
                    // 把当前所在图片currentItem传递过去，这样能保证浏览时的第一张图片就是当前图片
                    intent.putExtra("position", 0);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
