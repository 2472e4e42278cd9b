/*
 * Robolectric tests launch Apps_activity as the launcher would, with a faked network operator name
 * and, optionally, com.Brivevik.Apps registered as installed. The start helper turns what the
 * activity did into one string: its started intents, its latest toast and whether it is finishing.
 * Each test compares that string with expected lines.
 */
package com.Brivevik.Apps1;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Apps_activityTest {

	static final String VIEW = "android.intent.action.VIEW http://apps.example/apps\n";
	static final String DELETE = "android.intent.action.DELETE package:com.Brivevik.Apps\n";
	static final String NO_TOAST = "toast: null\nfinishing: true";

	// Starts the activity as the launcher does; tells what it did, oldest first.
	static String start(String operator, boolean installed) {
		Context app = RuntimeEnvironment.getApplication();
		// The TelephonyManager shadow's operator name is the only input that decides which branch
		// a test reaches.
		shadowOf((TelephonyManager)app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperatorName(operator);
		if (installed)
			shadowOf(app.getPackageManager()).addPackage("com.Brivevik.Apps");
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
		Apps_activity activity = Robolectric.buildActivity(Apps_activity.class, launch).setup().get();
		String done = "";
		// Each intent is prepended, so the string lists intents in the reverse of the order
		// getNextStartedActivity hands them back.
		for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null;)
			done = i.getAction() + " " + i.getData() + "\n" + done;
		return done + "toast: " + ShadowToast.getTextOfLatestToast() + "\nfinishing: " + activity.isFinishing();
	}

	@Test
	public void carrierWithoutOldAppOpensAppsPage() {
		assertEquals(VIEW + NO_TOAST, start("Vodafone", false));
	}

	@Test
	public void carrierWithOldAppUninstallsItThenOpensAppsPage() {
		// "VODAFONE" must match just as "Vodafone" does, so operator matching is expected to
		// ignore case.
		assertEquals(DELETE + VIEW + NO_TOAST, start("VODAFONE", true));
	}

	@Test
	public void otherOperatorGetsCarrierOnlyToast() {
		String refused = "toast: Launcher is only available to Carrier Customers\nfinishing: true";
		assertEquals(refused, start("O2", false));
		// An installed old app is still deleted for other operators, but the apps page is never
		// opened.
		assertEquals(DELETE + refused, start("O2", true));
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Launcher {
		@Test
		public void start() {
			// Running this prints the outcome for the operator and installed system properties;
			// with neither set, the operator name is empty and installed is false.
			System.out.println(Apps_activityTest.start(System.getProperty("operator", ""), Boolean.getBoolean("installed")));
		}
	}
}
