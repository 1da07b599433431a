/*
 * Shows a ToastTask's text on the main thread, reusing the single Toast held in ToastUtils.toast.
 * A new request therefore replaces the visible message instead of stacking another one.
 */
package marquee.app.ltk.com.mymarquee.util;

import android.widget.Toast;

class ToastPoster implements Runnable {
    final ToastTask task;

    ToastPoster(ToastTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        //通过使用同步，使Toast不会重复出现
        synchronized (ToastUtils.lock) {
            if (ToastUtils.toast != null) {
                ToastUtils.toast.setText(task.text);
                ToastUtils.toast.setDuration(task.duration);
            } else {
                // Using the application context keeps the cached Toast from holding an Activity.
                ToastUtils.toast = Toast.makeText(task.context.getApplicationContext(), task.text, task.duration);
            }
            ToastUtils.toast.show();
        }
    }
}
