/*
 * Declares a queue class that holds only a name, and a runner object with one shared Logger.
 */
package app.taskqueue

import java.util.logging.Logger

class TaskQueue(val name: String)

object TaskRunner {
    val logger: Logger = Logger.getLogger(TaskRunner::class.java.name)
}
