/*
 * Checks two effects of application startup on LifeHelperApplication: a map network-state callback
 * and the location fix. Each test first waits for the asynchronous startup result it depends on.
 */
package com.britedex.icity.structure.others.lh.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.britedex.icity.structure.others.lh.AppTestBase;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LifeHelperApplicationTest extends AppTestBase {

	/** The map engine's network errors clear the map's flag and leave the voice flag. */
	@Test
	public void mapNetworkErrorsClearMapFlagNotVoiceFlag() {
		final LifeHelperApplication app = LifeHelperApplication.getInstance();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !app.m_bKeyRight; // the key check's answer has come
			}
		});
		String[] toasts = { "您的网络出错啦！", "输入正确的检索条件！" };
		// code - 2 picks the expected toast, so code 2 expects toasts[0] and code 3 expects
		// toasts[1]. The map flag is set true before each call, so a false value afterwards can
		// only come from the callback.
		for (int code = 2; code <= 3; code++) {
			app.setBdSDKConnect(true);
			new LifeHelperApplication.MyGeneralListener().onGetNetworkState(code);
			assertFalse("code " + code, app.isBdSDKConnect());
			assertTrue("code " + code, app.isYzsConnect());
			assertEquals(toasts[code - 2], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void locationFixSetsCityAddressAndPlace() {
		final LifeHelperApplication app = LifeHelperApplication.getInstance();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return app.isLocationSuccess();
			}
		});
		// Expected values are read from the loc.* system properties, so the location source must
		// report those same values. parseDouble throws if the latitude or longitude property is
		// unset.
		assertEquals(System.getProperty("loc.city"), app.getCity());
		assertEquals(System.getProperty("loc.address"), app.addr);
		assertEquals(Double.parseDouble(System.getProperty("loc.latitude")), app.latitude, 1e-9);
		assertEquals(Double.parseDouble(System.getProperty("loc.longitude")), app.longitude, 1e-9);
	}
}
