/*
 * Tests app-wide behaviour: exiting from the home screen, telling the user about a lost network,
 * and saving the app's log. Exit is checked by blocking System.exit with a security manager that
 * turns it into an exception carrying the status.
 */
package com.draroren.fanshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.draroren.fanshu.application.DrarorenFanShuApplication;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrarorenFanShuApplicationTest extends AppTestBase {

	@Test
	public void backOnHomeAsksThenYesClosesEveryScreenAndExits() throws Exception {
		HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
		// Clicking the third cell opens the video list. That gives a second registered screen,
		// which the exit must also finish.
		shadowOf((android.widget.GridView) home.findViewById(R.id.gridview)).performItemClick(2);
		VideoListActivity list = follow(home, VideoListActivity.class);

		home.onBackPressed();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(home.getString(R.string.yes_or_no), shadowOf(dialog).getMessage().toString());
		// Cancel must leave home open and the connection receiver registered.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(home.isFinishing());
		assertNotNull(DrarorenFanShuApplication.connectionReceiver);

		home.onBackPressed();
		assertEquals(home.getString(R.string.exit_system), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Every permission is allowed except exit, which throws SecurityException("exit " +
		// status) instead of stopping the JVM.
		SecurityManager keepAlive = new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		};
		System.setSecurityManager(keepAlive);
		String exit = null;
		try {
			// The exit runs while the looper idles after the click, so the exception surfaces
			// here.
			shadowOf(Looper.getMainLooper()).idle();
		} catch (SecurityException e) {
			exit = e.getMessage();
		} finally {
			// Removed in the finally, so later tests run without it even if the assertions fail.
			System.setSecurityManager(null);
		}
		// Proves exit(0) was called. The lines after it show that both screens finished and the
		// receiver was cleared.
		assertEquals("exit 0", exit);
		assertTrue(home.isFinishing());
		assertTrue(list.isFinishing());
		assertEquals(null, DrarorenFanShuApplication.connectionReceiver);
	}

	@Test
	public void noNetworkIsToldAtStartAndWhenItGoes() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes NetHelper.networkIsAvailable false, both at start and in the
		// receiver.
		shadowOf(cm).setActiveNetworkInfo(null);
		Robolectric.setupActivity(HomeActivity.class);
		assertEquals("你的电蛐蛐没有连接网络!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		// The broadcast reaches EventReceiver once the looper idles, and with no network it shows
		// the toast.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("网络连接已断开,请检查网络设置", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theAppsLogIsSavedInItsStorage() throws Exception {
		final File saved = new File(RuntimeEnvironment.getApplication().getFilesDir(), "logcat.log");
		// Nothing in this test starts logging, so the file must come from the application
		// Robolectric creates. waitFor idles until the copier thread has written the expected
		// line.
		waitFor(() -> saved.exists() && new String(Files.readAllBytes(saved.toPath()), "UTF-8")
				.contains("networkRegister() == 注册network广播"));
	}
}
