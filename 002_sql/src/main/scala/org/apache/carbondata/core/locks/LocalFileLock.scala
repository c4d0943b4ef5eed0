package org.apache.carbondata.core.locks

import java.nio.channels.{FileChannel, FileLock, OverlappingFileLockException}
import java.nio.file.{Files, Paths, StandardOpenOption}
import java.util.Locale

/**
 * A table's lock held as a file lock on <java.io.tmpdir>/table-locks/<database>/<table>/<lockName>,
 * so it keeps out other threads of this JVM and other processes on this machine alike. The file
 * lies outside the table's data folder, where Spark would read it as data.
 */
class LocalFileLock(databaseName: String, tableName: String, lockName: String)
  extends ICarbonLock {

  private val path = Paths.get(System.getProperty("java.io.tmpdir"), "table-locks",
    databaseName.toLowerCase(Locale.ROOT), tableName.toLowerCase(Locale.ROOT), lockName)

  private var channel: FileChannel = _

  private var fileLock: FileLock = _

  override def lock(): Boolean = synchronized {
    Files.createDirectories(path.getParent)
    channel = FileChannel.open(path, StandardOpenOption.CREATE, StandardOpenOption.WRITE)
    // Another holder in this JVM shows as an exception, one in another process as null.
    fileLock = try channel.tryLock() catch {
      case _: OverlappingFileLockException => null
    }
    if (fileLock == null) {
      channel.close()
    }
    fileLock != null
  }

  override def unlock(): Boolean = synchronized {
    if (fileLock == null) {
      return false
    }
    fileLock.release()
    channel.close()
    fileLock = null
    true
  }

}
