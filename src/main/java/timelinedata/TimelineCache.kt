/*
 * A plain holder of the user repository and the scheduler.
 */
package timelinedata

import navigation.AppScheduler
import repository.UserRepository

class TimelineCache(val userRepository: UserRepository, val appScheduler: AppScheduler)
