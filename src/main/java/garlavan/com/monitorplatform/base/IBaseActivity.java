package garlavan.com.monitorplatform.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

/**
 * 每个界面都要实现的三步：布局、初始化控件、业务
 */
public interface IBaseActivity {

    /** 界面的布局 */
    int bindLayout();

    /** 初始化控件，view 是布局的根 */
    void initView(Bundle savedInstanceState, View view);

    /** 控件就绪后的业务操作 */
    void doBusiness(Context mContext);
}
