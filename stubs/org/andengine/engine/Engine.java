// Stand-in for the AndEngine engine: no GL and no rendering, only state and time. An update
// thread steps onUpdate in real time; each step runs the queued runnables, the update handlers,
// the camera with its HUD, then the scene. Touches are queued and handled on that thread.
package org.andengine.engine;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	private final EngineOptions mEngineOptions;
	private final List<IUpdateHandler> mUpdateHandlers = new CopyOnWriteArrayList<IUpdateHandler>();
	private final List<Runnable> mRunnables = new ArrayList<Runnable>();
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private volatile Scene mScene;
	private Thread mUpdateThread;

	public Engine(EngineOptions pEngineOptions) {
		mEngineOptions = pEngineOptions;
	}

	public synchronized void start() {
		if (mUpdateThread != null) {
			return;
		}
		mUpdateThread = new Thread("UpdateThread") {
			@Override
			public void run() {
				long last = System.nanoTime();
				while (!isInterrupted()) {
					final long now = System.nanoTime();
					onUpdate((now - last) / 1e9f);
					last = now;
					try {
						Thread.sleep(getMinimumStepMilliseconds());
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		};
		mUpdateThread.start();
	}

	public void stop() {
		final Thread thread;
		synchronized (this) {
			thread = mUpdateThread;
			mUpdateThread = null;
		}
		// Ends and joins the thread, so no frame runs afterwards; AndEngine's stop() only clears a
		// running flag, and its update thread stays alive while updates halt.
		if (thread != null && thread != Thread.currentThread()) {
			thread.interrupt();
			try {
				thread.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	protected long getMinimumStepMilliseconds() {
		return 1;
	}

	public void onUpdate(float pSecondsElapsed) {
		final List<Runnable> runnables;
		synchronized (mRunnables) {
			runnables = new ArrayList<Runnable>(mRunnables);
			mRunnables.clear();
		}
		for (Runnable runnable : runnables) {
			runnable.run();
		}
		for (IUpdateHandler handler : mUpdateHandlers) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
		getCamera().onUpdate(pSecondsElapsed);
		final Scene scene = mScene;
		if (scene != null) {
			scene.onUpdate(pSecondsElapsed);
		}
	}

	/** Turns a touch on a surface of the given size into a scene touch (origin bottom-left). */
	public void onTouch(MotionEvent pEvent, int pSurfaceWidth, int pSurfaceHeight) {
		final Camera camera = getCamera();
		final float w = pSurfaceWidth > 0 ? pSurfaceWidth : camera.getWidth();
		final float h = pSurfaceHeight > 0 ? pSurfaceHeight : camera.getHeight();
		final TouchEvent touchEvent = new TouchEvent(pEvent.getActionMasked(),
				pEvent.getX() / w * camera.getWidth(), (h - pEvent.getY()) / h * camera.getHeight());
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				final Scene scene = mScene;
				if (scene != null) {
					scene.onSceneTouchEvent(touchEvent);
				}
			}
		});
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		synchronized (mRunnables) {
			mRunnables.add(pRunnable);
		}
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public Camera getCamera() {
		return mEngineOptions.getCamera();
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}
}
