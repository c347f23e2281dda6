package com.gardelor.kidslearning;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.mlkit.common.internal.MlKitInitProvider;
import com.google.mlkit.common.sdkinternal.MlKitContext;

import com.google.mlkit.common.sdkinternal.ExecutorSelector;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

/** Starts the app as a child would and taps through it: the shared steps of the screen tests. */
public final class AppFlow {
    private AppFlow() {}

    /**
     * Starts MainActivity and lets the splash hand over to Home. As on a device, the manifest's ML Kit
     * provider starts first and sounds play for their length: 100 ms clips, and a background music
     * track of ten minutes.
     */
    public static MainActivity start() {
        freshDefaults();
        Robolectric.setupContentProvider(MlKitInitProvider.class, "com.gardelor.kidslearning.mlkitinitprovider");
        DataSource music = DataSource.toDataSource(
                "android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.audio_bg_music);
        ShadowMediaPlayer.setMediaInfoProvider(dataSource ->
                new ShadowMediaPlayer.MediaInfo(dataSource.equals(music) ? 600_000 : 100, 0));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(3000);
        return activity;
    }

    /**
     * Each test is a new process on a device, but Robolectric keeps static state between tests: the
     * app's Defaults singleton is made again for this test's Application, as its onCreate would.
     */
    private static void freshDefaults() {
        try {
            Field instance = Defaults.class.getDeclaredField("ourInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Defaults.initInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Lets ML Kit's background thread (model download, recognition) finish its work and the callbacks
     * it posts run on the main thread, a few rounds.
     */
    public static void settleRecognition() {
        Executor background = MlKitContext.getInstance().get(ExecutorSelector.class).executor;
        for (int i = 0; i < 4; i++) {
            CountDownLatch done = new CountDownLatch(1);
            background.execute(done::countDown);
            try {
                if (!done.await(10, TimeUnit.SECONDS)) throw new AssertionError("recognition did not finish");
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle(0);
        }
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static void tap(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        idle(100);
    }

    /** Taps the item at a position of a list, scrolling to it first. */
    public static void tapItem(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(position);
        idle(0);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        holder.itemView.performClick();
        idle(100);
    }

    /** Opens a module's screen: Home's tile, then the tile of the module's menu. */
    public static void open(Activity activity, int homeTile, int menuList, int menuTile) {
        tapItem(activity, R.id.frg_home_rcv_modules, homeTile);
        idle(1000);
        tapItem(activity, menuList, menuTile);
        idle(1000);
    }

    public static String text(Activity activity, int textViewId) {
        return ((TextView) activity.findViewById(textViewId)).getText().toString();
    }

    /** The drawable resource an image view shows. */
    public static int picture(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    public static int picture(Activity activity, int imageViewId) {
        return picture((ImageView) activity.findViewById(imageViewId));
    }

    /** The sound resource that Defaults played last. */
    public static int lastSound() {
        return shadowOf(Defaults.mediaPlayer).getSourceResId();
    }

    public static int destination(Activity activity) {
        return Navigation.findNavController(activity, R.id.fragmentContainerView).getCurrentDestination().getId();
    }

    public static boolean shown(Activity activity, int viewId) {
        View view = activity.findViewById(viewId);
        return view != null && view.isShown();
    }
}
