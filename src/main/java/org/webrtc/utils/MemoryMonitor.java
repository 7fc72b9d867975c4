/*
 * Periodically samples device and process memory on a background scheduled thread and caches the
 * latest figures for callers. start clears the cached values and launches polling; each tick runs
 * sample, which reads MemTotal from /proc/meminfo, available memory from ActivityManager and the
 * app's total PSS, all in kB. sample and the getters share one lock. stop shuts the executor down,
 * and the context is held only weakly.
 */
package org.webrtc.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.util.Log;

import com.alivc.rtc.log.Logger;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MemoryMonitor {
    private static final String TAG = "b";

    private WeakReference<Context> contextRef;
    private ScheduledExecutorService executor;

    private long totalMemory;
    private long availableMemory;
    private long processMemory;

    public MemoryMonitor(Context context) {
        contextRef = new WeakReference<>(context);
    }

    // Reads the MemTotal value (in kB) from /proc/meminfo.
    private long readTotalMemory() {
        long totalSize = 0;

        String path = "/proc/meminfo";
        String memTotalValue = "";
        try {
            FileReader fileReader = new FileReader(path);
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (line.contains("MemTotal")) {
                    // A line like "MemTotal:   3923456 kB" yields "3923456 kB"; if several lines
                    // matched, the last one would win.
                    memTotalValue = line.split(":")[1].trim();
                }
            }
            bufferedReader.close();
            // Splitting on a space keeps only the number, e.g. 3923456, dropping the unit.
            totalSize = Long.parseLong(memTotalValue.split(" ")[0].trim());
        } catch (IOException e) {
            Log.e(TAG, "IOException: " + e.getMessage());
        }

        return totalSize;
    }

    private long queryAvailableMemory(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(memoryInfo);
        // availMem is in bytes; dividing by 1024 gives kB to match MemTotal, e.g. 2147483648 bytes
        // becomes 2097152 kB.
        return memoryInfo.availMem / 1024;
    }

    private int queryProcessMemory(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        // If no running process is named after the package, the pid stays 0 and that is what gets
        // queried.
        int processId = 0;
        for (int i = 0; i < runningProcesses.size(); i++) {
            ActivityManager.RunningAppProcessInfo info = runningProcesses.get(i);
            if (info.processName.equalsIgnoreCase(context.getPackageName())) {
                processId = info.pid;
            }
        }

        int[] myMemPid = new int[]{processId};
        Debug.MemoryInfo[] memoryInfo = activityManager.getProcessMemoryInfo(myMemPid);
        // One pid in gives one entry out, and getTotalPss reports kB.
        return memoryInfo[0].getTotalPss();
    }

    private void startPolling(int interval) {
        // Cancelling any earlier executor keeps a single polling thread when start is called
        // again.
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }

        // A non-positive interval falls back to 2000 ms; the zero initial delay takes the first
        // sample at once.
        int delay = 2000;
        if (interval > 0) {
            delay = interval;
        }
        Logger.log("initDeviceMonitor", "mem_interval=" + interval);
        executor = Executors.newSingleThreadScheduledExecutor();
        executor.scheduleAtFixedRate(new Runnable() {
            @Override
            public void run() {
                sample();
            }
        }, 0, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * Synchronized with the getters so readers never see a half-updated sample.
     */
    private synchronized void sample() {
        totalMemory = readTotalMemory();
        availableMemory = queryAvailableMemory(contextRef.get());
        processMemory = queryProcessMemory(contextRef.get());
    }

    public void stop() {
        if (executor != null) {
            Log.d(TAG, "stop");
            // shutdownNow interrupts a running sample; clearing the field lets a later start
            // create a fresh executor.
            executor.shutdownNow();
            executor = null;
        }
    }

    public void start(int uploadInterval) {
        Log.d(TAG, "start");
        totalMemory = 0;
        availableMemory = 0;
        processMemory = 0;
        startPolling(uploadInterval);
    }

    public synchronized long getProcessMemory() {
        return processMemory;
    }

    public synchronized long getTotalMemory() {
        return totalMemory;
    }

    public synchronized long getUsedMemory() {
        // Both values are in kB, e.g. 4000000 total minus 1500000 available gives 2500000 used.
        return totalMemory - availableMemory;
    }
}
