package garlavan.com.monitorplatform.umpush;

import org.android.agoo.mezu.MeizuPushReceiver;

/**
 *  魅族推送的接收器，处理逻辑由 MeizuPushReceiver 完成
 */
public class MeizuReceiver  extends MeizuPushReceiver {
}
