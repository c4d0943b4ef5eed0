package org.apache.carbondata.common.logging

import org.apache.logging.log4j.{LogManager, Logger}

/**
 * Hands out the program's loggers: those of log4j, which Spark ships.
 */
object LogServiceFactory {

  def getLogService(className: String): Logger = LogManager.getLogger(className)

}
