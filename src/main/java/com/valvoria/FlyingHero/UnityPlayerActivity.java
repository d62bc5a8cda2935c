/*
 * Hosts a Unity player as the activity's whole content view and forwards lifecycle, memory,
 * configuration, focus and input events to it. HeroAdsApi is called at create, pause and resume,
 * and when Back or Home is pressed.
 */
package com.valvoria.FlyingHero;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;

import com.misaza.api.HeroAdsApi;
import com.unity3d.player.IUnityPlayerLifecycleEvents;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity implements IUnityPlayerLifecycleEvents
{
	protected UnityPlayer mUnityPlayer;

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		// Window features must be requested before content is set, so this precedes
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// The "unity" extra passes through updateUnityCommandLineArguments and is written back
		// before the player is built from this intent.
		String cmdLine = updateUnityCommandLineArguments(getIntent().getStringExtra("unity"));
		getIntent().putExtra("unity", cmdLine);

		mUnityPlayer = new UnityPlayer(this, this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		// Runs after the player view is set and focused.
		HeroAdsApi.mainActivityInit(this);
	}

	@Override
	public void onUnityPlayerUnloaded()
	{
		// On unload the task is sent to the background rather than finished.
		moveTaskToBack(true);
	}

	@Override
	public void onUnityPlayerQuitted()
	{
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override protected void onNewIntent(Intent intent)
	{
		// setIntent makes later getIntent calls return the newest intent.
		setIntent(intent);
		mUnityPlayer.newIntent(intent);
	}

	@Override protected void onDestroy ()
	{
		mUnityPlayer.destroy();
		super.onDestroy();
	}

	@Override protected void onPause()
	{
		super.onPause();
		mUnityPlayer.pause();
		HeroAdsApi.onPause(this);
	}

	@Override protected void onResume()
	{
		super.onResume();
		mUnityPlayer.resume();
		HeroAdsApi.onResume(this);
	}

	@Override public void onLowMemory()
	{
		super.onLowMemory();
		mUnityPlayer.lowMemory();
	}

	@Override public void onTrimMemory(int level)
	{
		super.onTrimMemory(level);
		// Only the critical running level is forwarded as low memory.
		if (level == TRIM_MEMORY_RUNNING_CRITICAL)
		{
			mUnityPlayer.lowMemory();
		}
	}

	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	@Override public boolean dispatchKeyEvent(KeyEvent event)
	{
		// Only ACTION_MULTIPLE events go straight to the player; others take normal dispatch,
		// which reaches onKeyDown and onKeyUp.
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	@Override public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back and Home go to HeroAdsApi.exitGame and return false, so the player never receives
		// them.
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
			HeroAdsApi.exitGame();
			return false;
		}
		return mUnityPlayer.injectEvent(event);
	}

	@Override public boolean onTouchEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	/*API12*/ @Override public boolean onGenericMotionEvent(MotionEvent event)
	{
		return mUnityPlayer.injectEvent(event);
	}

	/**
	 * Returns the arguments unchanged; subclasses can override to alter them.
	 */
	protected String updateUnityCommandLineArguments(String cmdLine)
	{
		return cmdLine;
	}
}
