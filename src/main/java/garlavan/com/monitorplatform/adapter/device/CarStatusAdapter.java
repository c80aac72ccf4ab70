/*
 * Binds each DeviceHistoryListBean record to an item_car_list row, showing its status, time,
 * exception text and a set of optional device fields, then one of three photo layouts across three
 * nested RecyclerViews. For the 拆机待审核 status, Image_toRemoveCheck_List splits the images by photo
 * type into front, part-position and before-removal groups, shown under numbered headings. For
 * operation types other than 现场维修 and 线上指令, all images go into one grid; otherwise they are split
 * into before-repair and after-repair grids. Tapping a .mp4 entry opens the video screen through
 * User_Utils; any other entry opens the big-image viewer through browse_Bigimage or
 * browse_Bigimage2, which share the listPhoto field.
 */
package garlavan.com.monitorplatform.adapter.device;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import garlavan.com.monitorplatform.R;
import garlavan.com.monitorplatform.model.DeviceHistoryListBean;
import garlavan.com.monitorplatform.model.ImgsBean;
import garlavan.com.monitorplatform.util.User_Utils;

/**车辆状态历史记录列表适配器*/
public class CarStatusAdapter extends BaseQuickAdapter<DeviceHistoryListBean, BaseViewHolder> {
    /**
     * Context for the nested adapters and layout managers, and the Activity from which the video
     * and big-image screens are started.
     */
    private Activity mActivity;

    /**
     * Starts with no data; rows appear once records are handed to the base adapter, for example
     * through setNewData.
     */
    public CarStatusAdapter(Activity activity) {
        super(R.layout.item_car_list, null);
        this.mActivity = activity;
    }

    /**
     * Called for every row the list binds, and rows are recycled. For that reason every view
     * touched here is given its text and visibility in each branch, so nothing from an earlier
     * record stays on screen.
     */
    @Override
    protected void convert(final BaseViewHolder helper, final DeviceHistoryListBean item) {

        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_time = helper.getView(R.id.tv_time);
        TextView tv_exceptionType = helper.getView(R.id.tv_exceptionType);
        TextView tv_status_1 =  helper.getView(R.id.tv_status_1);
        TextView tv_status_2 =  helper.getView(R.id.tv_status_2);
        View view_line_2 =  helper.getView(R.id.view_line_2);
        RecyclerView recyclerview_0 = helper.getView(R.id.recyclerview_0);
        RecyclerView recyclerview_1 = helper.getView(R.id.recyclerview_1);
        RecyclerView recyclerview_2 = helper.getView(R.id.recyclerview_2);

        TextView tv_licenseColor = helper.getView(R.id.tv_licenseColor);
        TextView tv_devicePhone = helper.getView(R.id.tv_devicePhone);
        TextView tv_n9mIP = helper.getView(R.id.tv_n9mIP);
        TextView tv_dsmMode = helper.getView(R.id.tv_dsmMode);
        TextView tv_mediaIP = helper.getView(R.id.tv_mediaIP);
        TextView tv_ip808 = helper.getView(R.id.tv_ip808);
        TextView tv_checkIP = helper.getView(R.id.tv_checkIP);
        TextView tv_adasMode = helper.getView(R.id.tv_adasMode);
        TextView tv_exceptionReason = helper.getView(R.id.tv_exceptionReason);

        recyclerview_0.setFocusable(false);//使RecyclerView不聚焦
        recyclerview_0.setFocusableInTouchMode(false);//使RecyclerView不聚焦
        recyclerview_0.requestFocus();//获取焦点
        recyclerview_1.setFocusable(false);//使RecyclerView不聚焦
        recyclerview_1.setFocusableInTouchMode(false);//使RecyclerView不聚焦
        recyclerview_1.requestFocus();//获取焦点
        recyclerview_2.setFocusable(false);//使RecyclerView不聚焦
        recyclerview_2.setFocusableInTouchMode(false);//使RecyclerView不聚焦
        recyclerview_2.requestFocus();//获取焦点

        // An empty status or time is written as "" rather than skipped, so a reused row cannot
        // keep the previous record's value.
        if (!TextUtils.isEmpty(item.getStatus())) {
            tv_name.setText(item.getStatus());
        } else {
            tv_name.setText("");
        }

        if (!TextUtils.isEmpty(item.getUpdateTime())) {
            tv_time.setText(item.getUpdateTime());
        } else {
            tv_time.setText("");
        }

        // Both branches set the exception views to VISIBLE; an empty value only clears the text,
        // so these two views keep their place in the row.
        if (!TextUtils.isEmpty(item.getExceptionType())){
            tv_exceptionType.setVisibility(View.VISIBLE);
            tv_exceptionType.setText("异常类型: " + item.getExceptionType());
        }else {
            tv_exceptionType.setVisibility(View.VISIBLE);
            tv_exceptionType.setText("");
        }
        if (!TextUtils.isEmpty(item.getExceptionReason())){
            tv_exceptionReason.setVisibility(View.VISIBLE);
            tv_exceptionReason.setText("异常原因: " + item.getExceptionReason());
        }else {
            tv_exceptionReason.setVisibility(View.VISIBLE);
            tv_exceptionReason.setText("");
        }

        // This rule holds for each device field from here down. The field is shown with its label
        // prefix only when it is non-empty and is neither "--" nor ":". Otherwise it is set to
        // GONE and takes no space. For example, an N9M value of ":" hides tv_n9mIP entirely.
        if (!TextUtils.isEmpty(item.getLicenseColor())&&!item.getLicenseColor().equals("--")&&!item.getLicenseColor().equals(":")){
            tv_licenseColor.setVisibility(View.VISIBLE);
            tv_licenseColor.setText("车牌颜色: " + item.getLicenseColor());
        }else {
            tv_licenseColor.setVisibility(View.GONE);
            tv_licenseColor.setText("");
        }
        if (!TextUtils.isEmpty(item.getDevicePhone())&&!item.getDevicePhone().equals("--")&&!item.getDevicePhone().equals(":")){
            tv_devicePhone.setVisibility(View.VISIBLE);
            tv_devicePhone.setText("终端手机号: " + item.getDevicePhone());
        }else {
            tv_devicePhone.setVisibility(View.GONE);
            tv_devicePhone.setText("");
        }
        if (!TextUtils.isEmpty(item.getN9mIP())&&!item.getN9mIP().equals("--")&&!item.getN9mIP().equals(":")){
            tv_n9mIP.setVisibility(View.VISIBLE);
            tv_n9mIP.setText("N9M服务器: " + item.getN9mIP());
        }else {
            tv_n9mIP.setVisibility(View.GONE);
            tv_n9mIP.setText("");
        }
        if (!TextUtils.isEmpty(item.getMediaIP())&&!item.getMediaIP().equals("--")&&!item.getMediaIP().equals(":")){
            tv_mediaIP.setVisibility(View.VISIBLE);
            tv_mediaIP.setText("媒体服务器: " + item.getMediaIP());
        }else {
            tv_mediaIP.setVisibility(View.GONE);
            tv_mediaIP.setText("");
        }
        if (!TextUtils.isEmpty(item.getIp808())&&!item.getIp808().equals("--")&&!item.getIp808().equals(":")){
            tv_ip808.setVisibility(View.VISIBLE);
            tv_ip808.setText("808服务器: " + item.getIp808());
        }else {
            tv_ip808.setVisibility(View.GONE);
            tv_ip808.setText("");
        }
        if (!TextUtils.isEmpty(item.getCheckIP())&&!item.getCheckIP().equals("--")&&!item.getCheckIP().equals(":")){
            tv_checkIP.setVisibility(View.VISIBLE);
            tv_checkIP.setText("运维服务器: " + item.getCheckIP());
        }else {
            tv_checkIP.setVisibility(View.GONE);
            tv_checkIP.setText("");
        }
        if (!TextUtils.isEmpty(item.getAdasMode())&&!item.getAdasMode().equals("--")&&!item.getAdasMode().equals(":")){
            tv_adasMode.setVisibility(View.VISIBLE);
            tv_adasMode.setText("ADAS模式: " + item.getAdasMode());
        }else {
            tv_adasMode.setVisibility(View.GONE);
            tv_adasMode.setText("");
        }
        if (!TextUtils.isEmpty(item.getDsmMode())&&!item.getDsmMode().equals("--")&&!item.getDsmMode().equals(":")){
            tv_dsmMode.setVisibility(View.VISIBLE);
            tv_dsmMode.setText("DSM模式: " + item.getDsmMode());
        }else {
            tv_dsmMode.setVisibility(View.GONE);
            tv_dsmMode.setText("");
        }

        /**拆机图片 或 设备故障 或 报停图片*/
        recyclerview_0.setVisibility(View.GONE);
        // Together with the line above, this resets every photo list, heading and divider to
        // hidden, so the branches below only reveal what the current record needs.
        recyclerview_1.setVisibility(View.GONE);
        recyclerview_2.setVisibility(View.GONE);
        tv_status_1.setVisibility(View.GONE);
        tv_status_2.setVisibility(View.GONE);
        view_line_2.setVisibility(View.GONE);
        /**拆机待审核 状态需要隔离正面照、部件位置图、拆除前照片上传的图片*/
        if (!TextUtils.isEmpty(item.getStatus()) && item.getStatus().equals("拆机待审核")) {
            /**正面照图片实体类集合(拆机工单)*/
            List<ImgsBean> Image_list = Image_toRemoveCheck_List(item.getImgs(), 0);
            /**部件位置图图片实体类集合(拆机工单)*/
            List<ImgsBean> Part_list = Image_toRemoveCheck_List(item.getImgs(), 1);
            /**拆除前照片图片实体类集合(拆机工单)*/
            List<ImgsBean> Before_list = Image_toRemoveCheck_List(item.getImgs(), 2);

            // Holds the last heading number used, so the before-removal heading continues the
            // sequence after the part-position heading.
            int i = 0;
            /**正面照图片*/
            if (Image_list != null && Image_list.size() > 0) {
                recyclerview_0.setVisibility(View.VISIBLE);
                // The front photos are stacked in a single vertical list, while the other two
                // groups use three-column grids.
                DeviceImgsVerticalAdapter deviceImgsVerticalAdapter = new DeviceImgsVerticalAdapter(mActivity);
                recyclerview_0.setLayoutManager(new LinearLayoutManager(mActivity));
                recyclerview_0.setAdapter(deviceImgsVerticalAdapter);
                deviceImgsVerticalAdapter.setNewData(Image_list);
            } else {
                recyclerview_0.setVisibility(View.GONE);
            }
            /**部件位置图图片*/
            if (Part_list != null && Part_list.size() > 0) {
                // The front photos are captioned "1、" and "2、" by Image_toRemoveCheck_List, so
                // this heading continues after them. With two front photos it reads "3、", and with
                // none it reads "1、".
                int Part_i = 1;
                if (Image_list != null && Image_list.size() > 0) {
                    Part_i = Image_list.size() + 1;
                }
                tv_status_1.setText(Part_i + "、设备部件位置图");
                tv_status_1.setVisibility(View.VISIBLE);

                recyclerview_1.setVisibility(View.VISIBLE);
                final DeviceImgsHorizontallyAdapter PartImageAdapter = new DeviceImgsHorizontallyAdapter(mActivity);
                recyclerview_1.setLayoutManager(new GridLayoutManager(mActivity, 3));
                recyclerview_1.setAdapter(PartImageAdapter);
                PartImageAdapter.setNewData(Part_list);

                // Stores the heading number just used, so the next heading is i + 1; with two
                // front photos and some part photos the headings become 3 and 4.
                i = Part_i;
            } else {
                tv_status_1.setVisibility(View.GONE);
                recyclerview_1.setVisibility(View.GONE);
            }
            /**拆除前照片图片*/
            if (Before_list != null && Before_list.size() > 0) {
                tv_status_2.setText((i + 1) + "、设备拆除前照片");
                tv_status_2.setVisibility(View.VISIBLE);
                // The divider line is shown and hidden together with the before-removal section.
                view_line_2.setVisibility(View.VISIBLE);

                recyclerview_2.setVisibility(View.VISIBLE);
                final DeviceImgsHorizontallyAdapter BeforeImageAdapter = new DeviceImgsHorizontallyAdapter(mActivity);
                recyclerview_2.setLayoutManager(new GridLayoutManager(mActivity, 3));
                recyclerview_2.setAdapter(BeforeImageAdapter);
                BeforeImageAdapter.setNewData(Before_list);
            } else {
                tv_status_2.setVisibility(View.GONE);
                view_line_2.setVisibility(View.GONE);
                recyclerview_2.setVisibility(View.GONE);
            }

        } else {
            /**非现场维修、线上指令工单，直接显示全部上传的照片；否则分维修前、维修后显示*/
            if (!"现场维修".equals(item.getOperationType()) && !"线上指令".equals(item.getOperationType())) {

                /**车辆设备异常上传的照片*/
                recyclerview_1.setVisibility(View.VISIBLE);
                // A fresh adapter is attached on every bind, even when there are no images. The
                // setNewData(null) branch then leaves an empty grid rather than the previous row's
                // pictures.
                final DeviceImageBeanAdapter ImageBeanAdapter = new DeviceImageBeanAdapter(mActivity);
                recyclerview_1.setLayoutManager(new GridLayoutManager(mActivity, 3));
                recyclerview_1.setAdapter(ImageBeanAdapter);

                if (item.getImgs() != null && item.getImgs().size() > 0) {
                    ImageBeanAdapter.setNewData(item.getImgs());
                    ImageBeanAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Position indexes the full bean list, videos included.
                            // browse_Bigimage2 converts it into an index within the image-only
                            // list.
                            ImgsBean beans = ImageBeanAdapter.getItem(position);
                            if (!TextUtils.isEmpty(beans.getPhotoUrl())&&beans.getPhotoUrl().contains(".mp4")) {
                                User_Utils.goto_VedioActivity(mActivity, beans.getPhotoUrl());
                            } else {
                                browse_Bigimage2(item.getImgs(), position);
                            }
                        }
                    });
                } else {
                    ImageBeanAdapter.setNewData(null);
                }

            } else {
                /**车辆设备异常上传的照片*/
                List<String> Photos_before_list = new ArrayList<>();//维修前图片集合
                List<String> Photos_after_list = new ArrayList<>();//维修后图片集合
                // Photo type "1" or "2" counts as before repair; any other type, or a missing one,
                // counts as after repair. For example, types 1, 3 and empty give one before photo
                // and two after photos.
                if (item.getImgs() != null && item.getImgs().size() > 0) {
                    for (int i = 0; i < item.getImgs().size(); i++) {
                        if (!TextUtils.isEmpty(item.getImgs().get(i).getPhotoType())) {
                            if (item.getImgs().get(i).getPhotoType().equals("1") || item.getImgs().get(i).getPhotoType().equals("2")) {
                                Photos_before_list.add(item.getImgs().get(i).getPhotoUrl());
                            } else {
                                Photos_after_list.add(item.getImgs().get(i).getPhotoUrl());
                            }
                        } else {
                            Photos_after_list.add(item.getImgs().get(i).getPhotoUrl());
                        }
                    }
                }

                // Each of the two grids gets its own DeviceImageAdapter, so the before and after
                // lists have separate click handling.
                recyclerview_1.setLayoutManager(new GridLayoutManager(mActivity, 3));
                final DeviceImageAdapter beforeimageAdapter = new DeviceImageAdapter(mActivity);
                recyclerview_1.setAdapter(beforeimageAdapter);
                if (Photos_before_list.size() > 0) {
                    tv_status_1.setText("维修前");
                    tv_status_1.setVisibility(View.VISIBLE);
                    recyclerview_1.setVisibility(View.VISIBLE);
                    beforeimageAdapter.setNewData(Photos_before_list);
                    beforeimageAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Checks the position against the list size before reading, so a stale
                            // or out-of-range position does nothing.
                            if (Photos_before_list != null && Photos_before_list.size() > 0 && position < Photos_before_list.size()) {
                                if (!TextUtils.isEmpty(Photos_before_list.get(position))&&Photos_before_list.get(position).contains(".mp4")) {
                                    User_Utils.goto_VedioActivity(mActivity, Photos_before_list.get(position));
                                } else {
                                    browse_Bigimage(Photos_before_list, position);
                                }
                            }
                        }
                    });
                } else {
                    beforeimageAdapter.setNewData(null);
                    tv_status_1.setVisibility(View.GONE);
                    recyclerview_1.setVisibility(View.GONE);
                }

                recyclerview_2.setLayoutManager(new GridLayoutManager(mActivity, 3));
                final DeviceImageAdapter afterimageAdapter = new DeviceImageAdapter(mActivity);
                recyclerview_2.setAdapter(afterimageAdapter);
                if (Photos_after_list.size() > 0) {
                    // The after list is reversed before display. The click handler reads this same
                    // reversed list, so a tapped position still maps to the picture shown.
                    Collections.reverse(Photos_after_list);
                    tv_status_2.setText("维修后");
                    tv_status_2.setVisibility(View.VISIBLE);
                    recyclerview_2.setVisibility(View.VISIBLE);
                    afterimageAdapter.setNewData(Photos_after_list);
                    afterimageAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (Photos_after_list != null && Photos_after_list.size() > 0 && position < Photos_after_list.size()) {
                                if (!TextUtils.isEmpty(Photos_after_list.get(position))&&Photos_after_list.get(position).contains(".mp4")) {
                                    User_Utils.goto_VedioActivity(mActivity, Photos_after_list.get(position));
                                } else {
                                    browse_Bigimage(Photos_after_list, position);
                                }
                            }
                        }
                    });
                } else {
                    afterimageAdapter.setNewData(null);
                    tv_status_2.setVisibility(View.GONE);
                    recyclerview_2.setVisibility(View.GONE);
                }
            }

        }
    }

    /**
     * Shared by both browse methods, created on first use and cleared at the start of each call,
     * so it only ever holds the set opened last.
     */
    private List<String> listPhoto = null;

    /**点击打开、查看大图*/
    private void browse_Bigimage(List<String> image_list, int index_) {
        if (listPhoto == null) {
            listPhoto = new ArrayList<>();
        }
        listPhoto.clear();

        // Counts only the videos before the tapped index, because only those shift the images that
        // follow.
        int video_size =0;
        if (image_list != null && image_list.size() > 0) {
            for (int i = 0; i < image_list.size(); i++) {
                if (!TextUtils.isEmpty(image_list.get(i))&&image_list.get(i).contains(".mp4")) {
                    if (i < index_) {
                        video_size++;
                    }
                } else {
                    listPhoto.add(image_list.get(i));
                }
            }
        }

        int size = index_ - video_size;
        // An index past the last image falls back to 0. A negative index, possible when index_ is
        // negative, is also forced to 0 below.
        if (listPhoto != null && listPhoto.size() > 0 && size > listPhoto.size() - 1) {
            size = 0;
        }
        if (size < 0) {
            size = 0;
        }

        User_Utils.goto_big_image(mActivity, listPhoto, size);
    }

    /**点击打开、查看大图2*/
    private void browse_Bigimage2(List<ImgsBean> image_list, int index_) {
        if (listPhoto == null) {
            listPhoto = new ArrayList<>();
        }
        listPhoto.clear();

        int video_size =0;
        if (image_list != null && image_list.size() > 0) {
            for (int i = 0; i < image_list.size(); i++) {
                if (!TextUtils.isEmpty(image_list.get(i).getPhotoUrl())&&image_list.get(i).getPhotoUrl().contains(".mp4")) {
                    if (i < index_) {
                        video_size++;
                    }
                } else {
                    listPhoto.add(image_list.get(i).getPhotoUrl());
                }
            }
        }

        int size = index_ - video_size;
        if (listPhoto != null && listPhoto.size() > 0 && size > listPhoto.size() - 1) {
            size = 0;
        }
        if (size < 0) {
            size = 0;
        }

        User_Utils.goto_big_image(mActivity, listPhoto, size);
    }

    /**获取拆机待审核 图片集合（type=0正面照，type=1部件位置图，type=2拆除前照片）*/
    private List<ImgsBean> Image_toRemoveCheck_List(List<ImgsBean> listBeans, int type) {
        List<ImgsBean> beanList = new ArrayList<>();
        if (listBeans != null && listBeans.size() > 0) {
            switch (type){
                // The first type "1" bean is put at the front with the first caption. Every later
                // type "1" bean, and every type "0" bean, is appended with the second caption. For
                // example, types 0, 1, 1 give the order: second bean, first bean, third bean.
                case 0:
                    int Image_count = 0;
                    for (int i = 0; i < listBeans.size(); i++) {
                        if (listBeans.get(i).getPhotoType() != null && listBeans.get(i).getPhotoType().equals("1")) {
                            if (Image_count == 0){
                                Image_count++;
                                listBeans.get(i).setPhotoName("1、车头左侧45°度角（车牌清晰）");
                                beanList.add(0,listBeans.get(i));
                            }else if (Image_count == 1){
                                listBeans.get(i).setPhotoName("2、粘贴车牌便签照片");
                                beanList.add(listBeans.get(i));
                            }
                        } else if (listBeans.get(i).getPhotoType() != null && listBeans.get(i).getPhotoType().equals("0")) {
                            listBeans.get(i).setPhotoName("2、粘贴车牌便签照片");
                            beanList.add(listBeans.get(i));
                        }
                    }
                    break;
                // Part-position photos are the type "2" beans; their name is cleared, so no
                // caption is carried over from an earlier call.
                case 1:
                    for (int i = 0; i < listBeans.size(); i++) {
                        if (listBeans.get(i).getPhotoType() != null && listBeans.get(i).getPhotoType().equals("2")) {
                            listBeans.get(i).setPhotoName(null);
                            beanList.add(listBeans.get(i));
                        }
                    }
                    break;
                // Takes the beans whose type parses to 3 or more. A type that fails to parse stays
                // at 0 after the stack trace is printed, so it is left out.
                case 2:
                    for (int i = 0; i < listBeans.size(); i++) {
                        if (!TextUtils.isEmpty(listBeans.get(i).getPhotoType())) {
                            int photoType = 0;
                            try {
                                photoType = Integer.parseInt(listBeans.get(i).getPhotoType());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            if (photoType >= 3) {
                                listBeans.get(i).setPhotoName(null);
                                beanList.add(listBeans.get(i));
                            }

                        }
                    }

                    // Captions are given by position in the result: the first three beans get
                    // fixed captions, and any bean from the fourth on keeps the null name set
                    // above.
                    if (beanList.size() > 0) {
                        for (int i = 0; i < beanList.size(); i++) {
                            if (i == 0) {
                                beanList.get(i).setPhotoName("存储设备-内置SD卡（录像状态）");
                            }
                            if (i == 1) {
                                beanList.get(i).setPhotoName("所有摄像头实时视频页面截图（左下角有经维度）");
                            }
                            if (i == 2) {
                                beanList.get(i).setPhotoName("设备拆除后照片（所拆设备放在一起拍照）");
                            }
                        }
                    }
                    break;
            }
        }
        return beanList;
    }


}
