package org.apache.carbondata.core.locks

/**
 * A named lock on a table: while one holder has it, nobody else can take it.
 */
trait ICarbonLock {

  /** Takes the lock; false when somebody else holds it. */
  def lock(): Boolean

  /** Frees the lock; false when it was not held. */
  def unlock(): Boolean

}
