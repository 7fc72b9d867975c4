/*
 * Robolectric tests of MemoryMonitor's sampling. ShadowProcessMemory answers ActivityManager with
 * a chosen process PSS and counts its calls, and setHost sets the available memory and the PSS
 * that the next samples will see. Because sampling runs off the test thread, each test polls the
 * getters with await until the expected value appears. Total memory comes from the host's own
 * /proc/meminfo, so the expected used value is MemTotal in kB minus availMem converted to kB.
 */
package org.webrtc.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Debug;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MemoryMonitorTest.ShadowProcessMemory.class)
public class MemoryMonitorTest {

    /**
     * The host's part: Robolectric answers getProcessMemoryInfo with null, a device with the PSS of
     * each pid.
     */
    @Implements(ActivityManager.class)
    public static class ShadowProcessMemory extends ShadowActivityManager {
        static volatile int pssKb;
        static final AtomicInteger calls = new AtomicInteger();

        @Implementation
        protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
            calls.incrementAndGet();
            Debug.MemoryInfo info = new Debug.MemoryInfo();
            // Splitting this way gives halves that always add back to pssKb, even when it is odd:
            // 50001 becomes 25000 + 25001.
            info.dalvikPss = pssKb / 2;
            info.nativePss = pssKb - pssKb / 2;
            return new Debug.MemoryInfo[]{info};
        }
    }

    private ActivityManager activityManager;
    private MemoryMonitor monitor;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // 1 GiB available, which is 1048576 kB, with a process PSS of 50000 kB.
        setHost(1024L * 1024 * 1024, 50000);
        // The counter is static and shared across tests, so it is reset before the monitor exists.
        ShadowProcessMemory.calls.set(0);
        monitor = new MemoryMonitor(app);
    }

    @After
    public void tearDown() {
        monitor.stop();
    }

    private void setHost(long availBytes, int pssKb) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        memoryInfo.availMem = availBytes;
        shadowOf(activityManager).setMemoryInfo(memoryInfo);
        ShadowProcessMemory.pssKb = pssKb;
    }

    private static long memTotalKb() throws Exception {
        // This reads the real machine's /proc/meminfo, so the test needs a Linux host.
        Matcher m = Pattern.compile("MemTotal:\\s+(\\d+) kB").matcher(new String(Files.readAllBytes(Paths.get("/proc/meminfo"))));
        assertTrue(m.find());
        return Long.parseLong(m.group(1));
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            // Polls every 10 ms and fails once 5 seconds pass without the condition holding.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
        }
    }

    @Test
    public void startSamplesTotalUsedAndProcessMemoryAtOnce() throws Exception {
        monitor.start(60000);
        await(() -> monitor.getProcessMemory() == 50000);
        long total = memTotalKb();
        assertEquals(total, monitor.getTotalMemory());
        // Used memory equals MemTotal minus 1 GiB expressed in kB.
        assertEquals(total - 1024 * 1024, monitor.getUsedMemory());
        assertEquals("mem_interval=60000", ShadowLog.getLogsForTag("initDeviceMonitor").get(0).msg);
    }

    @Test
    public void stopKeepsTheLastSampleAndStartSamplesAfresh() throws Exception {
        monitor.start(20);
        await(() -> monitor.getProcessMemory() == 50000);
        monitor.stop();
        // Gives any sample already in progress time to finish before the baseline is taken.
        Thread.sleep(50);
        long used = monitor.getUsedMemory();

        setHost(512L * 1024 * 1024, 70000);
        // About ten 20 ms intervals pass; unchanged values show that no sampling happens after
        // stop.
        Thread.sleep(200);
        assertEquals(used, monitor.getUsedMemory());
        assertEquals(50000, monitor.getProcessMemory());

        monitor.start(20);
        await(() -> monitor.getProcessMemory() == 70000);
        // 512 MiB is 524288 kB, so the new available value shows up in the used figure.
        assertEquals(memTotalKb() - 512 * 1024, monitor.getUsedMemory());
    }

    @Test
    public void anIntervalOfZeroOrLessSamplesEveryTwoSeconds() throws Exception {
        monitor.start(0);
        await(() -> ShadowProcessMemory.calls.get() == 1);
        // The first sample comes at once, none follows within 1.5 s, and the second arrives within
        // the 5 s await, which fits a two-second period.
        Thread.sleep(1500);
        assertEquals(1, ShadowProcessMemory.calls.get());
        await(() -> ShadowProcessMemory.calls.get() == 2);
        assertEquals("mem_interval=0", ShadowLog.getLogsForTag("initDeviceMonitor").get(0).msg);
    }
}
