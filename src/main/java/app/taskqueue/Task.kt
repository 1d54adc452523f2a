/*
 * Defines the base work item for TaskQueue. Each task belongs to at most one queue.
 */
package app.taskqueue

abstract class Task(
    val name: String,
    val daemon: Boolean = true,
) {
    var queue: TaskQueue? = null
        private set
    var executeNanos = -1L

    /**
     * Enqueueing again into the same queue does nothing. Enqueueing into a different queue makes
     * check throw IllegalStateException.
     */
    fun enqueue(queue: TaskQueue) {
        val currentQueue = this.queue
        if (currentQueue === queue) return
        check(currentQueue == null) { "task is in multiple queues" }
        this.queue = queue
    }

    abstract fun runOnce(): Long

    override fun toString() = name
}
