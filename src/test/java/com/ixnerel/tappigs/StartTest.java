package com.ixnerel.tappigs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixnerel.manager.SceneManager;

import org.junit.Test;

public class StartTest extends GameTestCase {

	@Test
	public void splashThenMenu() {
		startToMenu();
		assertEquals(SceneManager.SceneType.SCENE_MENU, sceneType());
		assertTrue(activity.listView.getAdapter().getCount() == 12);
	}
}
