/*
 * Boots the app under Robolectric the way a launcher would. It takes the launch intent from the
 * package manager, loads the named activity class by reflection and runs it through its whole
 * start-up. It then lets the main looper run for a second, prints the action bar title and walks
 * the content views depth first, printing list items, image buttons and texts. Finally it draws
 * the laid-out decor view into a bitmap saved as a PNG.
 */
package privonia.marciorr.com.hashtagsinenglish;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start on Robolectric, run by the README's start command: opens the launcher screen
 * as a launcher would, prints what it shows and writes a picture of it to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launch intent names its activity only as a class name, so it is loaded by
        // reflection; asSubclass throws at once if that class is not an Activity.
        Class<? extends Activity> screen =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start, postCreate, resume and visible, so the window has views to
        // print and draw.
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        // Lets the database stand-in answer and the screen lay out its list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The cast needs the launcher screen to be an AppCompatActivity with a support action bar;
        // otherwise this line throws.
        System.out.println("Title: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content));

        View decor = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so this relies on the looper time above
        // having laid out the decor view.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality of 100 is ignored; the relative path needs a target
            // directory under the working directory, or FileOutputStream throws.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/main-screen.png");
    }

    /**
     * AdapterView is tested before ViewGroup because it is one; printing its adapter items covers
     * every item, not only the rows laid out as children. Buttons extend TextView and print as
     * text, while an ImageButton has no text, so its resource entry name is printed instead.
     */
    private static void print(View view) {
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getCount(); i++) {
                System.out.println("  list item: " + list.getItemAtPosition(i));
            }
        } else if (view instanceof ImageButton) {
            // An ImageButton without an id makes getResourceEntryName throw.
            System.out.println("  button: " + view.getResources().getResourceEntryName(view.getId()));
        } else if (view instanceof TextView) {
            System.out.println("  text: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
