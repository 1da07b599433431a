/*
 * Lets any thread request a toast: each showToast call starts a thread that runs a ToastTask,
 * which posts a ToastPoster to the main looper.
 */
package marquee.app.ltk.com.mymarquee.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {

    /**
     * Bound to the main looper when the class loads, so posted work runs on the UI thread
     * whichever thread called showToast.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Created by the first ToastPoster and reused afterwards; read and written only while holding
     * lock.
     */
    static Toast toast = null;
    static Object lock = new Object();//使用一个object作为锁，实现同步

    /**
     * 显示Toast短时间
     * @param context
     * @param text
     */
    public static void showToast(Context context, String text){
        showToast(context,text, Toast.LENGTH_SHORT);
    }

    /**
     * 显示Toast
     * @param context
     * @param text
     * @param duration
     */
    public static void showToast(Context context, String text, int duration){
        // Starts one new thread per call, so toasts appear in the order their posts reach the
        // handler, not the order of the calls.
        new Thread(new ToastTask(text, duration, context)).start();
    }
}
