/*
 * Resolves the app's launcher activity through the package manager, runs it, and follows the
 * intent it starts into FullscreenActivity. It checks that the splash finishes and that the
 * marquee and flash text are set up. The full-screen decor view is then measured, laid out and
 * drawn by hand at 800×480 into a bitmap. Before the marquee's frames are drawn, its private
 * holder field must be swapped through reflection for a proxy, because drawFrame draws on whatever
 * canvas that holder locks. Those frames land on a second bitmap, which is laid over the first and
 * written out as a PNG.
 */
package marquee.app.ltk.com.mymarquee.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import marquee.app.ltk.com.mymarquee.R;
import marquee.app.ltk.com.mymarquee.widget.MarqueeSur;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher would and draws the full screen to target/fullscreen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest {

    @Test
    public void launcherOpensTheFullScreen() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match, and it throws if no launcher activity is declared for this
        // package.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> launcherClass = Class.forName(launcher.activityInfo.name)
                .asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcherClass, main).setup().get();
        // This is null if the splash started nothing, which would make the class-name check below
        // fail with a NullPointerException.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());
        assertEquals(FullscreenActivity.class.getName(), next.getComponent().getClassName());

        // Built from the forwarded intent so that it sees whatever extras the splash put into it.
        FullscreenActivity screen = Robolectric.buildActivity(FullscreenActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, screen.marqueeTextM.getVisibility());
        assertEquals("Hello World!", screen.<android.widget.TextView>findViewById(R.id.marquee_textF).getText().toString());

        View decor = screen.getWindow().getDecorView();
        // Exact fixed sizes make the laid-out views match the 800×480 bitmap pixel for pixel.
        decor.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 800, 480);
        Bitmap bitmap = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        // Robolectric gives the marquee's surface no canvas: its frames are drawn on a layer of
        // the picture instead, until the scrolling text stands in the middle.
        Bitmap frame = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        Field holder = MarqueeSur.class.getDeclaredField("holder");
        holder.setAccessible(true);
        // Every method other than lockCanvas returns null, so if drawFrame called a holder method
        // with a primitive return type, unboxing that null would throw a NullPointerException.
        holder.set(screen.marqueeTextM, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SurfaceHolder.class},
                (proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(frame) : null));
        for (int i = 0; i < 25; i++) {
            screen.marqueeTextM.drawFrame();
        }
        // A null paint draws the frame with the default source-over blending, so its transparent
        // pixels leave the drawn decor showing through.
        canvas.drawBitmap(frame, 0, 0, null);
        // The target directory must already exist, or FileOutputStream throws
        // FileNotFoundException; PNG is lossless, so the quality of 100 has no effect.
        try (FileOutputStream out = new FileOutputStream(new File("target/fullscreen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
