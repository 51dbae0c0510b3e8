/*
 * Exercises the file helpers inside the activity's files directory: recursive and kind-specific
 * deletes, copies that create their folders, and the native library swap with its version
 * preferences. It also checks the restart path, which schedules a relaunch of AppActivity through
 * AlarmManager, finishes the activity and ends the process. System.exit is turned into an
 * exception for that last check so the JVM running the tests keeps going.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.SharedPreferences;

import org.cocos2dx.host.NativeGame;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSystem;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.Permission;
import java.util.List;

public class FilesTest extends GameTest {
    /**
     * Creates missing parent folders so nested paths such as "tree/sub/two.txt" can be written.
     * Returns the written file.
     */
    private File write(String path, String text) throws IOException {
        File file = new File(activity.getFilesDir(), path);
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), text);
        return file;
    }

    @Test
    public void deleteFileRemovesAFileOrAWholeDirectory() throws IOException {
        File single = write("one.txt", "1");
        write("tree/sub/two.txt", "2");
        File tree = new File(activity.getFilesDir(), "tree");
        assertTrue(GGDeviceSDKCom.deleteFile(single.getPath()));
        // deleteFile removes a tree that holds a subfolder with a file, not just empty folders.
        assertTrue(GGDeviceSDKCom.deleteFile(tree.getPath()));
        assertFalse(single.exists());
        assertFalse(tree.exists());
    }

    @Test
    public void deletingWhatIsNotThereOrNotOfThatKindFails() throws IOException {
        File file = write("kept.txt", "1");
        // Each helper returns false for the wrong input: a missing path, a file given to
        // deleteDirectory, or a folder given to deleteSingleFile. The file must survive all three
        // calls.
        assertFalse(GGDeviceSDKCom.deleteFile(new File(activity.getFilesDir(), "missing").getPath()));
        assertFalse(GGDeviceSDKCom.deleteDirectory(file.getPath()));
        assertFalse(GGDeviceSDKCom.deleteSingleFile(activity.getFilesDir().getPath()));
        assertTrue(file.exists());
    }

    @Test
    public void copyFileMakesTheFoldersItNeeds() throws IOException {
        File source = write("a.bin", "content");
        File dest = new File(activity.getFilesDir(), "x/y/b.bin");
        GGDeviceSDKCom.copyFile(source, dest);
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(dest.toPath()));
    }

    @Test
    public void saveApplicationSOVersionMovesTheStagedLibrary() throws IOException {
        // The library is staged under templibs/arm64-v8a. After the call, the suffix sits before
        // ".so", giving libs/arm64-v8a/libMyGame_v2.so, and the staged copy is gone.
        File staged = write("templibs/arm64-v8a/libMyGame.so", "so v2");
        GGDeviceSDKCom.saveApplicationSOVersion("_v2");
        assertFalse(staged.exists());
        assertEquals("so v2", Files.readString(new File(activity.getFilesDir(), "libs/arm64-v8a/libMyGame_v2.so").toPath()));
        assertEquals(List.of("saveApplicationSOVersionOK()"), NativeGame.calls);

        // Trace: after "_v2", version is "_v2". The first "_v3" moves "_v2" to version_old.
        // Repeating "_v3" leaves version_old at "_v2" instead of copying "_v3" into it.
        GGDeviceSDKCom.saveApplicationSOVersion("_v3");
        GGDeviceSDKCom.saveApplicationSOVersion("_v3");
        SharedPreferences prefs = activity.getSharedPreferences("ggVersion", Context.MODE_PRIVATE);
        assertEquals("_v3", prefs.getString("version", ""));
        assertEquals("_v2", prefs.getString("version_old", ""));
    }

    @Test
    public void doRestratApplicationRelaunchesAndEnds() throws IOException {
        SecurityManager before = System.getSecurityManager();
        // checkPermission is left empty so everything else stays allowed, while exit throws with
        // its status. The previous manager is put back in finally.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            GGDeviceSDKCom.doRestratApplication();
            // Reached only if doRestratApplication returns instead of exiting.
            fail("the process goes on");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
        // The alarm must fire about 3000 ms from now, give or take 1000 ms, and start AppActivity.
        assertEquals(3000, alarm.getTriggerAtMs() - ShadowSystem.currentTimeMillis(), 1000);
        assertEquals(AppActivity.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
