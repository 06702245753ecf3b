/*
 * Checks with Robolectric that the app's compiled resources resolve as the app expects: package
 * name, label and icon, the naming and total count of R fields, a formatted string, paired arrays,
 * and the views inside inflated layouts. Every test reads the same Application and its Resources
 * through two fields set up each time JUnit creates the test instance. The last test loads each
 * layout named preferences_ into a minimal PreferenceActivity.
 */
package com.renrerix.an64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.preference.PreferenceActivity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
	/**
	 * Empty subclass so Robolectric has a concrete activity to build for loading preference
	 * layouts.
	 */
	public static class Prefs extends PreferenceActivity {
	}

	private final Application app = RuntimeEnvironment.getApplication();
	private final Resources res = app.getResources();

	@Test
	public void appStartsWithItsLabelAndIcon() {
		ApplicationInfo info = app.getApplicationInfo();
		assertEquals("com.renrerix.an64", app.getPackageName());
		// The label resolved through the package manager must be the app_name string.
		assertEquals(app.getString(R.string.app_name), info.loadLabel(app.getPackageManager()).toString());
		assertEquals(R.drawable.icon, info.icon);
		assertNotNull(res.getDrawable(R.drawable.icon, null));
	}

	@Test
	public void everyFieldOfRNamesItsOwnResource() throws Exception {
		int count = 0;
		for (Class<?> type : R.class.getDeclaredClasses()) {
			for (Field field : type.getFields()) {
				String name = "com.renrerix.an64:" + type.getSimpleName() + "/" + field.getName();
				// getResourceName returns "package:type/entry", so each field's int must map back
				// to its own type and field name.
				assertEquals(name, res.getResourceName(field.getInt(null)));
				count++;
			}
		}
		// Pins the total, so adding or removing any resource fails until this number is updated.
		assertEquals(288, count);
	}

	@Test
	public void stringFormatsItsArguments() {
		assertEquals("Downloaded 5 of 10 bytes", app.getString(R.string.dl_progress, 5, 10));
	}

	@Test
	public void frameskipArraysPairUp() {
		String[] numbers = res.getStringArray(R.array.video_gles2n64_frameskip_numbers);
		assertTrue(numbers.length > 0);
		// The two arrays are read by index as pairs, so equal lengths are required.
		assertEquals(numbers.length, res.getStringArray(R.array.video_gles2n64_frameskip_values).length);
	}

	@Test
	public void viewLayoutsInflateWithTheirViews() {
		LayoutInflater inflater = LayoutInflater.from(app);
		View main = inflater.inflate(R.layout.main, null);
		assertTrue(main.findViewById(R.id.my_surface) instanceof SurfaceView);
		// Exact class, not a subclass: the gamepad is a plain View.
		assertEquals(View.class, main.findViewById(R.id.my_gamepad).getClass());
		View option = inflater.inflate(R.layout.menu_option, null);
		assertTrue(option.findViewById(R.id.menuOptionChecked) instanceof CheckBox);
		assertTrue(option.findViewById(R.id.menuOptionName) instanceof TextView);
		assertTrue(option.findViewById(R.id.menuOptionComment) instanceof TextView);
		assertTrue(inflater.inflate(R.layout.about_dialog, null).findViewById(R.id.about_text) instanceof TextView);
		assertTrue(inflater.inflate(R.layout.scancode_dialog, null).findViewById(R.id.scancode_text) instanceof TextView);
	}

	@Test
	@SuppressWarnings("deprecation")
	public void preferenceLayoutsLoadIntoAPreferenceActivity() throws Exception {
		for (Field field : R.layout.class.getFields()) {
			if (field.getName().startsWith("preferences_")) {
				// A new activity per layout keeps each screen from merging into the previous
				// one's.
				PreferenceActivity activity = Robolectric.buildActivity(Prefs.class).create().get();
				activity.addPreferencesFromResource(field.getInt(null));
				assertNotNull(field.getName(), activity.getPreferenceScreen());
			}
		}
	}
}
