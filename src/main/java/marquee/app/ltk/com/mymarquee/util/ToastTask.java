/*
 * Carries one toast request's text, duration and context. Its run executes on the worker thread
 * ToastUtils starts and only forwards the request to the main handler, where ToastPoster shows it.
 */
package marquee.app.ltk.com.mymarquee.util;

import android.content.Context;

final class ToastTask implements Runnable {
    final String text;
    final int duration;
    final Context context;

    ToastTask(String text, int duration, Context context) {
        this.text = text;
        this.duration = duration;
        this.context = context;
    }

    @Override
    public void run() {
        ToastUtils.mainHandler.post(new ToastPoster(this));
    }
}
