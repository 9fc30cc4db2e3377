/*
 * Device stand-in, test class path only: plays the phone's part for the game under Robolectric.
 * The phone's OpenGL is a GL that draws nothing (with EGLImpl beside it), and this class is the GL
 * thread: surface created, surface 480x800, then a frame at a time with the main looper idled
 * around it, touches and keys sent to the game's view as the phone sends them.
 */
package branerio.connectline.device;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

import branerio.connectline.powerline.AndroidLauncher;

public class Phone {
    public static final int WIDTH = 480;
    public static final int HEIGHT = 800;

    private final ActivityController<AndroidLauncher> controller;
    private final AndroidGraphics graphics;
    private final GL10 gl10 = gl(GL10.class);

    public Phone() {
        controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
        graphics = (AndroidGraphics) controller.get().getGraphics();
        graphics.setGL20(gl(GL20.class));
        graphics.onSurfaceCreated(gl10, null);
        graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
        frame();
    }

    public AndroidLauncher activity() {
        return controller.get();
    }

    /** One frame: the main thread's posts run, then the game updates and draws. */
    public void frame() {
        ShadowLooper.idleMainLooper();
        graphics.onDrawFrame(gl10);
        ShadowLooper.idleMainLooper();
    }

    /** Frames at about 60 a second for this much real time, which the game's timers read. */
    public void run(float seconds) {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (System.nanoTime() < end) {
            sleep(16);
            frame();
        }
    }

    /** A tap at a point of the game's 480x800 world, whose y grows upwards. */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    public void key(int keyCode) {
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        frame();
    }

    /** The activity pauses while the GL thread goes on drawing, as the pause waits for a frame. */
    public void pause() {
        Thread glThread = new Thread(() -> {
            while (!Thread.interrupted()) {
                if (!sleep(20)) {
                    return;
                }
                graphics.onDrawFrame(gl10);
            }
        });
        glThread.start();
        controller.pause();
        glThread.interrupt();
        try {
            glThread.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    public void resume() {
        controller.resume();
        frame();
    }

    private void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x * graphics.getWidth() / 480f,
                (800f - y) * graphics.getHeight() / 800f, 0);
        graphics.getView().dispatchTouchEvent(event);
        event.recycle();
    }

    private static boolean sleep(long millis) {
        try {
            Thread.sleep(millis);
            return true;
        } catch (InterruptedException e) {
            return false;
        }
    }

    /** A GL that draws nothing: it hands out ids, compiles and links every shader, names ES 2.0. */
    @SuppressWarnings("unchecked")
    private static <T> T gl(Class<T> type) {
        int[] ids = {0};
        return (T) Proxy.newProxyInstance(Phone.class.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "glGetString":
                    return "OpenGL ES 2.0";
                case "glCreateShader":
                case "glCreateProgram":
                case "glGenTexture":
                case "glGenBuffer":
                case "glGenFramebuffer":
                case "glGenRenderbuffer":
                    return ++ids[0];
                case "glGetShaderiv":
                case "glGetProgramiv":
                    if ((int) args[1] == GL20.GL_COMPILE_STATUS || (int) args[1] == GL20.GL_LINK_STATUS) {
                        ((IntBuffer) args[2]).put(0, 1);
                    }
                    return null;
                case "equals":
                    return proxy == args[0];
                default:
                    break;
            }
            Class<?> result = method.getReturnType();
            if (result == boolean.class) {
                return false;
            } else if (result == int.class) {
                return 0;
            } else if (result == long.class) {
                return 0L;
            } else if (result == float.class) {
                return 0f;
            } else if (result == String.class) {
                return "";
            }
            return null;
        });
    }
}
