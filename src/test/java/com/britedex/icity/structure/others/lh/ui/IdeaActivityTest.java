/*
 * Checks IdeaActivity's feedback form. A submitted text goes to the server, which appends it to
 * the log file named by the stub.feedback property, and the result is shown as a toast. Each test
 * gets a fresh path that does not exist yet, and the property is cleared afterwards.
 */
package com.britedex.icity.structure.others.lh.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.britedex.icity.structure.others.lh.AppTestBase;
import com.lh.cmbw.R;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class IdeaActivityTest extends AppTestBase {

	private File feedback;

	@Before
	public void feedbackFile() throws Exception {
		// createTempFile and then delete leaves a unique path with no file on it, so the
		// empty-feedback test can prove nothing was written.
		feedback = File.createTempFile("feedback", ".log");
		feedback.delete();
		System.setProperty("stub.feedback", feedback.getPath());
	}

	@After
	public void dropFeedbackFile() {
		System.clearProperty("stub.feedback");
		feedback.delete();
	}

	/** Submits the text and waits for the answer's toast. */
	private static void submit(IdeaActivity idea, String text) {
		// The count is taken before the click and the wait is for it to grow, so a toast with the
		// same text as an earlier one still counts as a new answer.
		final int toasts = ShadowToast.shownToastCount();
		((EditText) idea.findViewById(R.id.et_count)).setText(text);
		idea.findViewById(R.id.btn_idea).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.shownToastCount() > toasts;
			}
		});
	}

	private static IdeaActivity submit(String text) {
		IdeaActivity idea = Robolectric.buildActivity(IdeaActivity.class).setup().get();
		submit(idea, text);
		return idea;
	}

	@Test
	public void feedbackIsSent() throws Exception {
		submit("语音识别不太准");
		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		String log = new String(Files.readAllBytes(feedback.toPath()), StandardCharsets.UTF_8);
		// The log line ends with a tab, the submitted text and a newline.
		assertTrue(log, log.endsWith("\t语音识别不太准\n"));
	}

	/** A failed retry after a success says it failed (the server can't write its log here). */
	@Test
	public void failedRetryReportsFailure() {
		IdeaActivity idea = submit("地图太慢");
		// The new path lies under an existing file, so no log can be written there and the second
		// submission fails.
		System.setProperty("stub.feedback", new File(feedback, "x").getPath());
		submit(idea, "还是太慢");
		assertEquals("提交失败，请重试", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyFeedbackIsRefusedAndNotSent() {
		submit("");
		assertEquals("您还没有输入内容呢！", ShadowToast.getTextOfLatestToast());
		// An empty text is refused before sending, so the log file is never created.
		assertFalse(feedback.exists());
	}

	@Test
	public void poiButtonOpensPoiSearch() {
		IdeaActivity idea = Robolectric.buildActivity(IdeaActivity.class).setup().get();
		idea.findViewById(R.id.btn_poi).performClick();
		assertEquals(PoiSearchDemo.class.getName(), next(idea).getComponent().getClassName());
	}
}
