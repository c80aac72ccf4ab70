/*
 * A bare ViewGroup with an empty onLayout, used only as a holder whose children callers reach by
 * index; it positions nothing itself.
 */
package garlavan.com.monitorplatform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * 九宫格图片的容器。RiskManagementRcAdapter2、TrackPhotosAdapter 只用 getChildAt(i) 给格子加播放图标；
 * 没有布局用到它，也没有地方给它填图，故不做测量和摆放。
 */
public class FriendsCircleImageLayout extends ViewGroup {

    public FriendsCircleImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }
}
