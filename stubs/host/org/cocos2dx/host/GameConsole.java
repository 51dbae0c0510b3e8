package org.cocos2dx.host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.GGDeviceSDKCom;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the native game's side at the start. Robolectric creates AppActivity, then each
 * line typed on standard input is a call of the game: the name of a public static method of
 * GGDeviceSDKCom and its arguments, separated by spaces. The method runs on the main thread,
 * then what it posted runs, and its returned value is printed, with what it did to the screen: the
 * activities it started and the orientation it asked for. A relative File is taken in the app's
 * files folder. It ends at the end of input.
 */
@RunWith(RobolectricTestRunner.class)
public class GameConsole {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(GameConsole.class);
        for (Failure failure : result.getFailures())
            System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void play() throws Exception {
        ShadowLog.stream = System.out;
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        ShadowApplication screen = shadowOf(activity.getApplication());
        System.out.println("files folder: " + activity.getFilesDir());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty())
                continue;
            try {
                int orientation = activity.getRequestedOrientation();
                System.out.println(words[0] + " returned " + call(words, activity.getFilesDir()));
                for (Intent started; (started = screen.getNextStartedActivity()) != null; )
                    System.out.println("started activity: " + started + " " + started.getExtras());
                if (activity.getRequestedOrientation() != orientation)
                    System.out.println("requested orientation: " + activity.getRequestedOrientation());
            } catch (InvocationTargetException e) {
                System.out.println(words[0] + " threw " + e.getCause());
            } catch (IllegalArgumentException e) {
                System.out.println("error: " + e.getMessage());
            }
        }
    }

    private static Object call(String[] words, File files) throws Exception {
        for (Method method : GGDeviceSDKCom.class.getMethods()) {
            if (method.getName().equals(words[0]) && Modifier.isStatic(method.getModifiers()) && !Modifier.isNative(method.getModifiers())
                    && method.getParameterCount() == words.length - 1) {
                CountDownLatch answered = new CountDownLatch(1);
                Class<?>[] types = method.getParameterTypes();
                Object[] args = new Object[types.length];
                for (int i = 0; i < types.length; i++)
                    args[i] = convert(types[i], words[i + 1], files, answered);
                Object ret = method.invoke(null, args);
                if (args.length > 1 && args[1] instanceof GGDeviceSDKCom.HttpConncetCallBack)
                    answered.await(10, TimeUnit.SECONDS);
                shadowOf(Looper.getMainLooper()).idle();
                return method.getReturnType() == void.class ? "(void)" : ret;
            }
        }
        throw new IllegalArgumentException("no method " + words[0] + " with " + (words.length - 1) + " arguments");
    }

    private static Object convert(Class<?> type, String word, File files, final CountDownLatch answered) {
        if (type == int.class)
            return Integer.parseInt(word);
        if (type == boolean.class)
            return Boolean.parseBoolean(word);
        if (type == File.class)
            return word.startsWith("/") ? new File(word) : new File(files, word);
        if (type == byte[].class)
            return word.getBytes(StandardCharsets.UTF_8);
        if (type == GGDeviceSDKCom.HttpConncetCallBack.class)
            return new GGDeviceSDKCom.HttpConncetCallBack() {
                @Override
                public void onRet(byte[] data) {
                    System.out.println("onRet " + new String(data, StandardCharsets.UTF_8).trim());
                    answered.countDown();
                }
            };
        return word;
    }
}
