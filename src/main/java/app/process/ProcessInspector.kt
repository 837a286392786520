/*
 * Builds Record messages that describe the app's running processes, and every record goes through
 * buildProcessInfo. getSameUidProcesses asks ActivityManager for the processes that share the
 * app's uid and flags the one whose name equals the application's process name as default.
 * getCurrentProcessInfo picks the entry with this process's pid, or else builds a record from the
 * process name the OS reports.
 */
package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import report.ProcessData.Process.Info.Detail.Record

internal object ProcessInspector {

    /**
     * Never sets isDefaultProcess, so records made here always carry false for that flag.
     */
    fun createProcessInfo(processName: String, pid: Int, importance: Int): Record {
        return buildProcessInfo(processName, pid, importance)
    }

    /**
     * Omitted arguments fall back to 0 pid, 0 importance and not-default.
     */
    fun buildProcessInfo(
        processName: String,
        pid: Int = 0,
        importance: Int = 0,
        isDefaultProcess: Boolean = false,
    ): Record {
        return Record.newBuilder()
            .setProcessName(processName)
            .setPid(pid)
            .setImportance(importance)
            .setIsDefaultProcess(isDefaultProcess)
            .build()
    }

    fun getSameUidProcesses(context: Context): List<Record> {
        val currentUid = context.applicationInfo.uid
        val currentProcessName = context.applicationInfo.processName
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing ActivityManager or a null process list gives an empty result, not an
        // exception.
        val runningProcesses = activityManager?.runningAppProcesses.orEmpty().filterNotNull()
        return runningProcesses
            .filter { it.uid == currentUid }
            .map { processInfo ->
                buildProcessInfo(
                    processName = processInfo.processName,
                    pid = processInfo.pid,
                    importance = processInfo.importance,
                    isDefaultProcess = processInfo.processName == currentProcessName,
                )
            }
    }

    fun getCurrentProcessInfo(context: Context): Record {
        val currentPid = Process.myPid()
        // If the pid is absent from that list, the fallback keeps importance 0 and
        // isDefaultProcess false.
        return getSameUidProcesses(context)
            .find { it.pid == currentPid }
            ?: buildProcessInfo(
                processName = getCurrentProcessName(),
                pid = currentPid,
            )
    }

    /**
     * Below API 28 neither platform call is available, so the name is empty.
     */
    private fun getCurrentProcessName(): String = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
            Process.myProcessName()

        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ->
            Application.getProcessName().orEmpty()

        else -> ""
    }
}
