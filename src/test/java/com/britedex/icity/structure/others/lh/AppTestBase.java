package com.britedex.icity.structure.others.lh;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.britedex.icity.structure.others.lh.ui.HomeActivity;
import com.lh.cmbw.R;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

import stub.StubServer;

/**
 * The host's part for the tests: the stub servers, a finger and the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@BeforeClass
	public static void startServers() {
		// The port comes from the stub.port property, with 18080 when it is unset.
		StubServer.start(Integer.getInteger("stub.port", 18080));
		// as on a current Android, a connection from the main thread is refused
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				// URL connections ask the default ProxySelector first, so any request made on the
				// main looper fails here, as it would on a device.
				if (Looper.getMainLooper().isCurrentThread()) {
					throw new NetworkOnMainThreadException();
				}
				return Collections.singletonList(Proxy.NO_PROXY);
			}

			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
	}

	/** Runs the main looper until the condition holds (10 s at most). */
	public static void waitFor(Callable<Boolean> condition) {
		waitFor(condition, 10000);
	}

	public static void waitFor(Callable<Boolean> condition, long millis) {
		// Wall-clock deadline. The condition is still checked once even when millis is 0.
		long end = System.currentTimeMillis() + millis;
		try {
			while (true) {
				// Runs whatever worker threads have posted to the main looper, so their results
				// are visible before the condition is checked.
				shadowOf(Looper.getMainLooper()).idle();
				if (condition.call()) {
					return;
				}
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("timed out waiting");
				}
				// Gives worker threads time to run between rounds.
				Thread.sleep(20);
			}
		} catch (AssertionError e) {
			// Timeouts pass through unwrapped. Checked exceptions from the condition are wrapped
			// below.
			throw e;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/** Waits until the screen's worker thread has handed the list its adapter. */
	public static void waitForAdapter(final AdapterView<?> list) {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter() != null;
			}
		});
	}

	public static HomeActivity home() {
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	/** Types the question, presses send and waits for the answer row (or a started screen). */
	public static void ask(final HomeActivity home, String question) {
		final ListView list = (ListView) home.findViewById(R.id.chatListView);
		// Counted before sending, so rows + 2 means both the question and its answer row have
		// arrived.
		final int rows = list.getAdapter().getCount();
		((EditText) home.findViewById(R.id.et_sendmessage)).setText(question);
		home.findViewById(R.id.btn_send).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() >= rows + 2 || next(home) != null
						|| home.findViewById(R.id.phonenum_list).getVisibility() == View.VISIBLE;
			}
		});
	}

	/** The last Activity the app started from this one, still queued; null when none. */
	public static Intent next(Activity activity) {
		// Peeking leaves the intent queued, so a later call sees the same one again.
		return shadowOf(activity).peekNextStartedActivity();
	}

	public static ShadowApplication app() {
		return shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
	}
}
