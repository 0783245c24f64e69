/*
 * Finds the activity the manifest declares as the launcher for the app's own package and builds it
 * with that launch intent. It then prints the activity's class and each text Ui.texts collects
 * from it. When the system property app.screenshot names a file, the decor view is drawn into a
 * bitmap and written to that file as a PNG.
 */
package com.teldatro.huashang;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Run by StartApp only: opens the launcher activity, prints its visible texts, and writes a PNG when asked. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchScreen {

	@Test
	public void show() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// A null intent means no launcher activity matched, and the component lookup below would
		// throw, so the test stops here with a message instead.
		assertNotNull("no launcher activity in the manifest", launch);
		Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs create, start, postCreate, resume and visible, so the views exist and are
		// laid out before their texts are read.
		Activity activity = Robolectric.buildActivity(type, launch).setup().get();
		Ui.idle(300);
		System.out.println("Activity: " + activity.getClass().getName());
		for (String text : Ui.texts(activity)) {
			System.out.println("  " + text);
		}
		String file = System.getProperty("app.screenshot");
		if (file != null && !file.isEmpty()) {
			View root = activity.getWindow().getDecorView();
			// The bitmap takes the decor view's laid-out size, and NATIVE graphics mode makes draw
			// render real pixels; a zero width or height would make createBitmap throw.
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			try (FileOutputStream out = new FileOutputStream(file)) {
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screenshot: " + file);
		}
	}
}
