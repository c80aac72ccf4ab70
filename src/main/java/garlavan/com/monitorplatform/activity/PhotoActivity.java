/*
 * Shows a swipeable, zoomable pager of photos passed in under the "Photo" extra, opening at the
 * "position" extra, or 0 when that extra is absent. ImageAdapter builds one page per list entry,
 * each with a page counter and a tap that leaves the screen.
 */
package garlavan.com.monitorplatform.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.base.BaseActivity;
import garlavan.com.monitorplatform.model.MapVo;
import garlavan.com.monitorplatform.model.PhotoInfoBean;
import garlavan.com.monitorplatform.util.GlideUtil;

public class PhotoActivity extends BaseActivity {
    private ViewPager mPhotoViewpage;
    /**
     * Replaced in initView by the list from the intent, and the adapter reads it for both page
     * count and image URLs.
     */
    private List<PhotoInfoBean> IMAGES = new ArrayList<>();
    private ImageAdapter imageAdapter;
    private List<MapVo> mapVos;


    @Override
    public void initView(Bundle savedInstanceState, View view) {
        initTitleBar("查看照片");
        mPhotoViewpage = (ViewPager) view.findViewById(R.id.photo_viewpage);
        IMAGES = (ArrayList<PhotoInfoBean>) getIntent().getSerializableExtra("Photo");
        int mPosition = getIntent().getIntExtra("position", 0);
        imageAdapter = new ImageAdapter(PhotoActivity.this);
        // The adapter must be set before setCurrentItem so the requested page exists to jump to.
        mPhotoViewpage.setAdapter(imageAdapter);
        mPhotoViewpage.setCurrentItem(mPosition);
        initMapVo();

    }

    private void initMapVo() {
        mapVos = new ArrayList<>();
        MapVo mapVo = new MapVo();
        mapVo.setId("0");
        mapVo.setName("分享图片到微信");
        MapVo mapVo2 = new MapVo();
        mapVo2.setId("1");
        mapVo2.setName("保存到手机相册");
        mapVos.add(mapVo);
        mapVos.add(mapVo2);
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public int bindLayout() {
        return R.layout.photo_activity;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    private class ImageAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        ImageAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return IMAGES.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, final int postion) {
            // The page is inflated unattached, added by hand at index 0, and the same view is
            // returned as the page key, which isViewFromObject and destroyItem rely on.
            View imageLayout = inflater.inflate(R.layout.pager_image_item, view, false);
            PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            TextView textView = (TextView) imageLayout.findViewById(R.id.textView);
            // Pages are numbered from 1, so position 0 of three photos reads "1/3".
            textView.setText((postion + 1) + "/" + getCount());
            GlideUtil.glideDisPlay2(IMAGES.get(postion).getFileUrl(), imageView);
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }
}
