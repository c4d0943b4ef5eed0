/*
 * Checks that several format structs survive serialization under the compact protocol, the tuple
 * protocol and Java serialization, with equal values and equal toString output. structs() supplies
 * the samples, and read() decodes bytes into a cleared deep copy of a sample. Further tests check
 * that deep copies don't share nested lists, that missing required fields fail on write and on
 * read, and that enum numbers map to constants.
 */
package org.apache.carbondata.format;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TException;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.protocol.TTupleProtocol;
import org.junit.Test;

public class FormatStructsTest {

  /**
   * The compact factory runs each struct's standard scheme and the tuple factory runs its tuple
   * scheme, so both code paths are exercised.
   */
  private static final TProtocolFactory[] PROTOCOLS = {new TCompactProtocol.Factory(), new TTupleProtocol.Factory()};

  /**
   * The optionals flag switches the optional fields on or off, so the round trip is checked both
   * with and without their presence bits; SegmentInfo(2) fills the nested required struct.
   */
  private static IndexHeader indexHeader(boolean optionals) {
    IndexHeader header = new IndexHeader(3, new ArrayList<ColumnSchema>(), new SegmentInfo(2));
    header.addToTable_columns(new ColumnSchema("id", "int"));
    header.addToTable_columns(new ColumnSchema("price", "decimal(10,2)").setInvisible(optionals));
    if (optionals) {
      header.setBucket_id(0).setSchema_time_stamp(1700000000000L).setIs_sort(false);
    }
    return header;
  }

  private static List<TBase<?, ?>> structs() {
    ChunkCompressionMeta compression = new ChunkCompressionMeta(CompressionCodec.SNAPPY, 100, 40);
    ColumnDictionaryChunkMeta dictionaryMeta = new ColumnDictionaryChunkMeta(1, 9, 0, 512, 9);
    LocalDictionaryChunk localDictionary = new LocalDictionaryChunk(
        new LocalDictionaryChunkMeta(Arrays.asList(Encoding.RLE, Encoding.DIRECT_COMPRESS)),
        ByteBuffer.wrap(new byte[] {1, 2, 3}), ByteBuffer.wrap(new byte[] {4, 5}));
    // Modified deep copies sit beside the originals, so the samples include changed values that
    // the round trip must also preserve.
    return Arrays.<TBase<?, ?>>asList(indexHeader(false), indexHeader(true),
        compression, compression.deepCopy().setCompressor_name("zstd"),
        dictionaryMeta, dictionaryMeta.deepCopy().setSegment_id(7), localDictionary);
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  private static TBase read(TBase struct, byte[] bytes, TProtocolFactory protocol) throws TException {
    // Deep copy plus clear yields an empty instance of the same concrete class, which
    // TDeserializer fills in place; cleared flags mean every value must come from the bytes.
    TBase copy = struct.deepCopy();
    copy.clear();
    new TDeserializer(protocol).deserialize(copy, bytes);
    return copy;
  }

  private static Object javaRoundTrip(Object struct) throws Exception {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
      out.writeObject(struct);
    }
    try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
      return in.readObject();
    }
  }

  @Test
  public void structsRoundTripThroughCompactTupleAndJavaSerialization() throws Exception {
    for (TBase<?, ?> struct : structs()) {
      for (TProtocolFactory protocol : PROTOCOLS) {
        TBase<?, ?> copy = read(struct, new TSerializer(protocol).serialize(struct), protocol);
        // The protocol class name becomes the failure message, showing which encoding broke.
        assertEquals(protocol.getClass().getName(), struct, copy);
        assertEquals(struct.toString(), copy.toString());
      }
      // Java serialization goes through each struct's writeObject and readObject, so this covers
      // the compact path once more by another route.
      assertEquals(struct, javaRoundTrip(struct));
    }
  }

  @Test
  public void deepCopyOfALocalDictionaryChunkKeepsItsOwnMetadata() {
    // A mutable ArrayList is used because the copy's list is appended to below, which a fixed-size
    // Arrays.asList list would refuse.
    LocalDictionaryChunk chunk = new LocalDictionaryChunk(
        new LocalDictionaryChunkMeta(new ArrayList<Encoding>(Arrays.asList(Encoding.RLE))),
        ByteBuffer.wrap(new byte[] {1}), ByteBuffer.wrap(new byte[] {2}));
    // Changing the copy's nested encoder list must leave the original's list at [RLE], which shows
    // that deepCopy copied the nested metadata.
    chunk.deepCopy().getDictionary_meta().addToEncoders(Encoding.DIRECT_COMPRESS);
    assertEquals(Arrays.asList(Encoding.RLE), chunk.getDictionary_meta().getEncoders());
  }

  @Test
  public void missingRequiredFieldFailsOnWriteAndOnRead() throws Exception {
    List<TBase<?, ?>> incomplete = Arrays.<TBase<?, ?>>asList(
        new IndexHeader(1, null, new SegmentInfo(1)),
        new IndexHeader(1, new ArrayList<ColumnSchema>(), null),
        new ChunkCompressionMeta(null, 1, 1),
        new LocalDictionaryChunk(null, ByteBuffer.allocate(1), ByteBuffer.allocate(1)),
        new LocalDictionaryChunkMeta(),
        new ColumnSchema("id", null));
    for (TBase<?, ?> struct : incomplete) {
      try {
        // Each struct in the list lacks one required value, so serializing it is expected to throw
        // TProtocolException.
        new TSerializer(new TCompactProtocol.Factory()).serialize(struct);
        fail("written without a required field: " + struct);
      } catch (TProtocolException expected) {
      }
    }
    // A compact struct with no field at all: just the stop byte.
    byte[] empty = {0};
    // Each sample is expected to have a required field, so decoding the lone stop byte must fail
    // the required check.
    for (TBase<?, ?> struct : structs()) {
      try {
        read(struct, empty, new TCompactProtocol.Factory());
        fail("read without its required fields: " + struct.getClass());
      } catch (TProtocolException expected) {
      }
    }
  }

  @Test
  public void enumsMapNumbersToConstantsAndUnknownNumbersToNull() {
    for (Encoding encoding : Encoding.values()) {
      assertSame(encoding, Encoding.findByValue(encoding.getValue()));
    }
    // The number 15 is pinned for this constant, and numbers outside the defined set, such as 16
    // and -1, map to null.
    assertEquals(15, Encoding.INT_LENGTH_COMPLEX_CHILD_BYTE_ARRAY.getValue());
    assertNull(Encoding.findByValue(16));
    assertNull(Encoding.findByValue(-1));
    assertSame(CompressionCodec.SNAPPY, CompressionCodec.findByValue(0));
    // The test expects 0 to map to SNAPPY and 1 to have no constant.
    assertNull(CompressionCodec.findByValue(1));
  }
}
