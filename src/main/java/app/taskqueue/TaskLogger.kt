/*
 * Writes task events to the TaskRunner logger at fine level.
 */
package app.taskqueue

fun logTask(task: Task, queue: TaskQueue, label: String) {
    writeLog(task, queue, label)
}

/**
 * Rounds to the nearest unit and right-aligns the result in six characters. For example, 1_500_000
 * gives "2 ms". Negative values subtract the half unit before dividing, so -1_500_000 gives "-2
 * ms".
 */
fun formatNanos(nanos: Long): String {
    val c: String = when {
        nanos <= -999_500_000 -> "${(nanos - 500_000_000) / 1_000_000_000} s "

        nanos <= -999_500 -> "${(nanos - 500_000) / 1_000_000} ms"

        nanos <= 0 -> "${(nanos - 500) / 1_000} \u00B5s"

        nanos < 999_500 -> "${(nanos + 500) / 1_000} \u00B5s"

        nanos < 999_500_000 -> "${(nanos + 500_000) / 1_000_000} ms"

        else -> "${(nanos + 500_000_000) / 1_000_000_000} s "
    }
    return String.format("%6s", c)
}

private fun writeLog(
    task: Task,
    queue: TaskQueue,
    label: String,
) {
    val logger = TaskRunner.logger
    // The label is padded to 22 characters so that task names line up in the log.
    logger.fine("${queue.name} ${String.format("%-22s", label)}: ${task.name}")
}
