package com.britedex.icity.structure.others.lh.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.britedex.icity.structure.others.lh.AppTestBase;
import com.britedex.icity.structure.others.lh.adapter.ChatMsgEntity;
import com.britedex.icity.structure.others.lh.application.LifeHelperApplication;
import com.britedex.icity.structure.others.lh.po.JsonWeather;
import com.britedex.icity.structure.others.lh.utils.CrashHandler;
import com.lh.cmbw.R;

import org.junit.Test;

public class HomeActivityTest extends AppTestBase {

	@Test
	public void startShowsGreetingWithMapKeyRefused() {
		HomeActivity home = home();
		LifeHelperApplication app = LifeHelperApplication.getInstance();
		ListView list = (ListView) home.findViewById(R.id.chatListView);
		assertEquals("您好，有什么可以帮您？", ((ChatMsgEntity) list.getAdapter().getItem(0)).getMessage());
		assertFalse(app.m_bKeyRight);
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() == CrashHandler.getInstance());
	}

	@Test
	public void weatherQuestionGivesWeatherCard() {
		HomeActivity home = home();
		ask(home, "今天成都天气");
		ListView list = (ListView) home.findViewById(R.id.chatListView);
		Object answer = ((ChatMsgEntity) list.getAdapter().getItem(2)).getMessage();
		assertTrue(answer instanceof JsonWeather);
		assertEquals("成都", ((JsonWeather) answer).cityName);
	}
}
