package examples

import java.io.{FileInputStream, FileOutputStream}
import java.nio.file.{Files, Paths}

import scala.collection.JavaConverters._

import org.apache.thrift.protocol.TCompactProtocol
import org.apache.thrift.transport.TIOStreamTransport

import org.apache.carbondata.format.{ColumnSchema, IndexHeader, SegmentInfo}

/**
 * Builds an index header with a few columns, writes it to a file with the compact protocol,
 * reads it back and prints it. The file is the first argument, else a temporary one.
 */
object FormatExample {

  def main(args: Array[String]): Unit = {
    val file = if (args.nonEmpty) Paths.get(args(0)) else Files.createTempFile("index-header", ".bin")
    val columns = Seq(new ColumnSchema("id", "int"), new ColumnSchema("name", "string"),
      new ColumnSchema("price", "decimal(10,2)"), new ColumnSchema("row_hash", "string").setInvisible(true))
    val header = new IndexHeader(1, columns.asJava, new SegmentInfo(columns.size))
      .setBucket_id(0)
      .setSchema_time_stamp(System.currentTimeMillis())

    val out = new FileOutputStream(file.toFile)
    try header.write(new TCompactProtocol(new TIOStreamTransport(out))) finally out.close()
    println(s"wrote ${ Files.size(file) } bytes to $file")

    val read = new IndexHeader()
    val in = new FileInputStream(file.toFile)
    try read.read(new TCompactProtocol(new TIOStreamTransport(in))) finally in.close()
    println(s"read back: $read")
    println(s"equal to what was written: ${ read == header }")
  }

}
