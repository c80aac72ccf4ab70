/*
 * Base class for support-library fragments. onCreateView inflates bindLayout and calls initView on
 * the new root, then onActivityCreated calls doBusiness with the host. Subclasses can therefore
 * rely on their views existing when business logic runs. Spinners, dialogs and empty views are
 * forwarded to the host, which must be a BaseActivity or the casts throw ClassCastException.
 */
package garlavan.com.monitorplatform.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import garlavan.com.monitorplatform.util.ToastUtil;

/**
 * 所有Fragment的基类：布局、初始化控件、业务三步，与 BaseActivity 相同；
 * 加载框、提示框和空数据视图交给宿主 BaseActivity
 */
public abstract class BaseFragmentV4 extends Fragment {

    public final String TAG = this.getClass().getSimpleName();
    /**
     * Set in onAttach from the attaching context, which is cast to Activity; null before the
     * fragment is attached.
     */
    protected Activity mActivity;
    /** 在 ViewPager 里是否正对用户 */
    protected boolean isVisible;

    public abstract int bindLayout();

    public abstract void initView(View view);

    public abstract void doBusiness(Context mContext);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself; passing the
        // container still lets the root's layout params be resolved.
        View view = inflater.inflate(bindLayout(), container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so every view prepared in initView is already in place.
        doBusiness(mActivity);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Changes only when a pager calls setUserVisibleHint; a fragment shown outside a ViewPager
        // keeps false.
        isVisible = isVisibleToUser;
    }

    public void gotoOther(Class<?> targetClass) {
        startActivity(new Intent(mActivity, targetClass));
    }

    public void gotoOther(Intent intent) {
        startActivity(intent);
    }

    public void toast(String text) {
        ToastUtil.showToast(text);
    }

    public void ShowSpinner() {
        ((BaseActivity) mActivity).showLoading();
    }

    public void DismissSpinner() {
        // Unlike the other forwarding methods, this one tolerates a fragment that is not attached
        // (mActivity null).
        if (mActivity != null) {
            ((BaseActivity) mActivity).disMissLoading();
        }
    }

    public void SimpleAlertDialog(String title, String message,
                                  String positive, View.OnClickListener listener1,
                                  String negative, View.OnClickListener listener2) {
        ((BaseActivity) mActivity).SimpleAlertDialog(title, message, positive, listener1, negative, listener2);
    }

    public void showEmptyView(Activity activity, ListView view, String text, Drawable draw) {
        ((BaseActivity) mActivity).showEmptyView(activity, view, text, draw);
    }
}
