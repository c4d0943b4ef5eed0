/*
 * Holds the compression details recorded for one chunk and converts them to and from Thrift wire
 * form. The details are a codec enum, the total uncompressed and compressed sizes as 64-bit
 * values, and an optional compressor name. read and write pick a scheme from the static schemes
 * map by the protocol's scheme class. The standard scheme sends tagged fields with ids 1 to 4. The
 * tuple scheme sends the values in a fixed order, followed by a one-bit presence set for the name.
 * Presence of the two sizes is kept in a private bitfield, while presence of the codec and the
 * name means non-null. Java serialization is routed through the compact protocol, so a serialized
 * object carries the Thrift bytes rather than the Java fields.
 */
package org.apache.carbondata.format;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Struct with three required fields and one optional field; instances are mutable and carry no
 * synchronization, and setters return this so calls can be chained.
 */
public class ChunkCompressionMeta implements TBase<ChunkCompressionMeta, ChunkCompressionMeta._Fields>, java.io.Serializable, Cloneable, Comparable<ChunkCompressionMeta> {
  /**
   * Struct name handed to writeStructBegin by the standard scheme.
   */
  private static final TStruct STRUCT_DESC = new TStruct("ChunkCompressionMeta");

  /**
   * Each descriptor pairs a wire id with a wire type; the ids must match findByThriftId and the
   * case labels in the standard read, or stored data will be skipped on read or misread.
   */
  private static final TField COMPRESSION_CODEC_FIELD_DESC = new TField("compression_codec", TType.I32, (short)1);
  private static final TField TOTAL_UNCOMPRESSED_SIZE_FIELD_DESC = new TField("total_uncompressed_size", TType.I64, (short)2);
  private static final TField TOTAL_COMPRESSED_SIZE_FIELD_DESC = new TField("total_compressed_size", TType.I64, (short)3);
  private static final TField COMPRESSOR_NAME_FIELD_DESC = new TField("compressor_name", TType.STRING, (short)4);

  /**
   * Filled once in the static block below; read and write look up the factory by iprot.getScheme()
   * or oprot.getScheme(), so only the standard and tuple schemes are reachable.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ChunkCompressionMetaStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ChunkCompressionMetaTupleSchemeFactory());
  }

  /**
   * 
   * @see CompressionCodec
   */
  public CompressionCodec compression_codec; // required
  /**
   * A primitive cannot be null, so whether this was assigned is tracked by bit 0 of
   * __isset_bitfield rather than by its value.
   */
  public long total_uncompressed_size; // required
  /**
   * Presence is tracked by bit 1 of __isset_bitfield.
   */
  public long total_compressed_size; // required
  /**
   * The only optional field; it counts as present exactly when it is non-null.
   */
  public String compressor_name; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * 
     * @see CompressionCodec
     */
    COMPRESSION_CODEC((short)1, "compression_codec"),
    TOTAL_UNCOMPRESSED_SIZE((short)2, "total_uncompressed_size"),
    TOTAL_COMPRESSED_SIZE((short)3, "total_compressed_size"),
    COMPRESSOR_NAME((short)4, "compressor_name");

    /**
     * Filled by the static block from every constant's field name, so
     * findByName("total_compressed_size") yields TOTAL_COMPRESSED_SIZE and an unknown name yields
     * null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps the numeric wire id to its constant; ids outside 1 to 4 fall through to null, which
      // callers such as fieldForId must handle.
      switch(fieldId) {
        case 1: // COMPRESSION_CODEC
          return COMPRESSION_CODEC;
        case 2: // TOTAL_UNCOMPRESSED_SIZE
          return TOTAL_UNCOMPRESSED_SIZE;
        case 3: // TOTAL_COMPRESSED_SIZE
          return TOTAL_COMPRESSED_SIZE;
        case 4: // COMPRESSOR_NAME
          return COMPRESSOR_NAME;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup, but an unknown id such as 7 becomes an IllegalArgumentException naming the id
      // instead of a null return.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __TOTAL_UNCOMPRESSED_SIZE_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield; the uncompressed size uses position 0 and the
   * compressed size uses position 1.
   */
  private static final int __TOTAL_COMPRESSED_SIZE_ISSET_ID = 1;
  /**
   * One byte is enough for the two flags; with both sizes set it holds 3, with only the compressed
   * size set it holds 2.
   */
  private byte __isset_bitfield = 0;
  /**
   * Lists the single optional field, which is why the tuple scheme writes and reads a presence
   * bitset of width 1.
   */
  private static final _Fields optionals[] = {_Fields.COMPRESSOR_NAME};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps the entries in declaration order; the map is wrapped read-only and then
    // registered with FieldMetaData so that Thrift metadata lookups by class can find it.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.COMPRESSION_CODEC, new FieldMetaData("compression_codec", TFieldRequirementType.REQUIRED, 
        new EnumMetaData(TType.ENUM, CompressionCodec.class)));
    tmpMap.put(_Fields.TOTAL_UNCOMPRESSED_SIZE, new FieldMetaData("total_uncompressed_size", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.TOTAL_COMPRESSED_SIZE, new FieldMetaData("total_compressed_size", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.COMPRESSOR_NAME, new FieldMetaData("compressor_name", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ChunkCompressionMeta.class, metaDataMap);
  }

  public ChunkCompressionMeta() {
  }

  /**
   * Assigning a primitive does not touch the bitfield, so each size is explicitly marked as set;
   * without this the standard reader of the written bytes would still succeed, but isSet and
   * compareTo would treat the sizes as absent.
   */
  public ChunkCompressionMeta(
    CompressionCodec compression_codec,
    long total_uncompressed_size,
    long total_compressed_size)
  {
    this();
    this.compression_codec = compression_codec;
    this.total_uncompressed_size = total_uncompressed_size;
    setTotal_uncompressed_sizeIsSet(true);
    this.total_compressed_size = total_compressed_size;
    setTotal_compressed_sizeIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ChunkCompressionMeta(ChunkCompressionMeta other) {
    // The bitfield is copied first so the presence flags of the two sizes carry over; the codec
    // enum and the String are immutable, so sharing their references still gives an independent
    // copy.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetCompression_codec()) {
      this.compression_codec = other.compression_codec;
    }
    this.total_uncompressed_size = other.total_uncompressed_size;
    this.total_compressed_size = other.total_compressed_size;
    if (other.isSetCompressor_name()) {
      this.compressor_name = other.compressor_name;
    }
  }

  public ChunkCompressionMeta deepCopy() {
    return new ChunkCompressionMeta(this);
  }

  /**
   * Returns every field to its unset state: the references become null, both presence bits are
   * cleared and both sizes are zeroed.
   */
  @Override
  public void clear() {
    this.compression_codec = null;
    setTotal_uncompressed_sizeIsSet(false);
    this.total_uncompressed_size = 0;
    setTotal_compressed_sizeIsSet(false);
    this.total_compressed_size = 0;
    this.compressor_name = null;
  }

  /**
   * 
   * @see CompressionCodec
   */
  public CompressionCodec getCompression_codec() {
    return this.compression_codec;
  }

  /**
   * 
   * @see CompressionCodec
   */
  public ChunkCompressionMeta setCompression_codec(CompressionCodec compression_codec) {
    this.compression_codec = compression_codec;
    return this;
  }

  /**
   * Unsetting means nulling; there is no separate flag for this field.
   */
  public void unsetCompression_codec() {
    this.compression_codec = null;
  }

  /** Returns true if field compression_codec is set (has been assigned a value) and false otherwise */
  public boolean isSetCompression_codec() {
    return this.compression_codec != null;
  }

  /**
   * Passing true does nothing, because presence follows from the field being non-null; only false
   * has an effect, nulling the codec.
   */
  public void setCompression_codecIsSet(boolean value) {
    if (!value) {
      this.compression_codec = null;
    }
  }

  public long getTotal_uncompressed_size() {
    return this.total_uncompressed_size;
  }

  public ChunkCompressionMeta setTotal_uncompressed_size(long total_uncompressed_size) {
    this.total_uncompressed_size = total_uncompressed_size;
    setTotal_uncompressed_sizeIsSet(true);
    return this;
  }

  /**
   * Only the presence bit is cleared; the stored number stays and getTotal_uncompressed_size still
   * returns it.
   */
  public void unsetTotal_uncompressed_size() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TOTAL_UNCOMPRESSED_SIZE_ISSET_ID);
  }

  /** Returns true if field total_uncompressed_size is set (has been assigned a value) and false otherwise */
  public boolean isSetTotal_uncompressed_size() {
    return EncodingUtils.testBit(__isset_bitfield, __TOTAL_UNCOMPRESSED_SIZE_ISSET_ID);
  }

  public void setTotal_uncompressed_sizeIsSet(boolean value) {
    // EncodingUtils.setBit sets or clears one bit; for example, with the bitfield at 2, passing
    // true for position 0 gives 3.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TOTAL_UNCOMPRESSED_SIZE_ISSET_ID, value);
  }

  public long getTotal_compressed_size() {
    return this.total_compressed_size;
  }

  public ChunkCompressionMeta setTotal_compressed_size(long total_compressed_size) {
    this.total_compressed_size = total_compressed_size;
    setTotal_compressed_sizeIsSet(true);
    return this;
  }

  /**
   * Clears bit 1 while leaving the stored size in place.
   */
  public void unsetTotal_compressed_size() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TOTAL_COMPRESSED_SIZE_ISSET_ID);
  }

  /** Returns true if field total_compressed_size is set (has been assigned a value) and false otherwise */
  public boolean isSetTotal_compressed_size() {
    return EncodingUtils.testBit(__isset_bitfield, __TOTAL_COMPRESSED_SIZE_ISSET_ID);
  }

  public void setTotal_compressed_sizeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TOTAL_COMPRESSED_SIZE_ISSET_ID, value);
  }

  public String getCompressor_name() {
    return this.compressor_name;
  }

  public ChunkCompressionMeta setCompressor_name(String compressor_name) {
    this.compressor_name = compressor_name;
    return this;
  }

  public void unsetCompressor_name() {
    this.compressor_name = null;
  }

  /** Returns true if field compressor_name is set (has been assigned a value) and false otherwise */
  public boolean isSetCompressor_name() {
    return this.compressor_name != null;
  }

  /**
   * As with the codec, true is a no-op and false nulls the name.
   */
  public void setCompressor_nameIsSet(boolean value) {
    if (!value) {
      this.compressor_name = null;
    }
  }

  /**
   * Generic setter keyed by field constant; a null value unsets the field. The size branches cast
   * to Long, so passing an Integer throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case COMPRESSION_CODEC:
      if (value == null) {
        unsetCompression_codec();
      } else {
        setCompression_codec((CompressionCodec)value);
      }
      break;

    case TOTAL_UNCOMPRESSED_SIZE:
      if (value == null) {
        unsetTotal_uncompressed_size();
      } else {
        setTotal_uncompressed_size((Long)value);
      }
      break;

    case TOTAL_COMPRESSED_SIZE:
      if (value == null) {
        unsetTotal_compressed_size();
      } else {
        setTotal_compressed_size((Long)value);
      }
      break;

    case COMPRESSOR_NAME:
      if (value == null) {
        unsetCompressor_name();
      } else {
        setCompressor_name((String)value);
      }
      break;

    }
  }

  /**
   * Sizes come back boxed as Long even when their presence bit is clear. A null field makes the
   * switch throw NullPointerException, so the final throw is not reached for any constant shown.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case COMPRESSION_CODEC:
      return getCompression_codec();

    case TOTAL_UNCOMPRESSED_SIZE:
      return Long.valueOf(getTotal_uncompressed_size());

    case TOTAL_COMPRESSED_SIZE:
      return Long.valueOf(getTotal_compressed_size());

    case COMPRESSOR_NAME:
      return getCompressor_name();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // The explicit check turns a null argument into IllegalArgumentException rather than the
    // NullPointerException the switch would raise.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case COMPRESSION_CODEC:
      return isSetCompression_codec();
    case TOTAL_UNCOMPRESSED_SIZE:
      return isSetTotal_uncompressed_size();
    case TOTAL_COMPRESSED_SIZE:
      return isSetTotal_compressed_size();
    case COMPRESSOR_NAME:
      return isSetCompressor_name();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ChunkCompressionMeta)
      return this.equals((ChunkCompressionMeta)that);
    return false;
  }

  /**
   * Fields are compared in id order, and the first mismatch returns false. For the codec and the
   * name, both absent counts as equal and one absent counts as unequal. The presence flags of the
   * two sizes are fixed at true, so only the numbers are compared and the isset bits play no part.
   */
  public boolean equals(ChunkCompressionMeta that) {
    if (that == null)
      return false;

    boolean this_present_compression_codec = true && this.isSetCompression_codec();
    boolean that_present_compression_codec = true && that.isSetCompression_codec();
    if (this_present_compression_codec || that_present_compression_codec) {
      if (!(this_present_compression_codec && that_present_compression_codec))
        return false;
      if (!this.compression_codec.equals(that.compression_codec))
        return false;
    }

    boolean this_present_total_uncompressed_size = true;
    boolean that_present_total_uncompressed_size = true;
    if (this_present_total_uncompressed_size || that_present_total_uncompressed_size) {
      if (!(this_present_total_uncompressed_size && that_present_total_uncompressed_size))
        return false;
      if (this.total_uncompressed_size != that.total_uncompressed_size)
        return false;
    }

    boolean this_present_total_compressed_size = true;
    boolean that_present_total_compressed_size = true;
    if (this_present_total_compressed_size || that_present_total_compressed_size) {
      if (!(this_present_total_compressed_size && that_present_total_compressed_size))
        return false;
      if (this.total_compressed_size != that.total_compressed_size)
        return false;
    }

    boolean this_present_compressor_name = true && this.isSetCompressor_name();
    boolean that_present_compressor_name = true && that.isSetCompressor_name();
    if (this_present_compressor_name || that_present_compressor_name) {
      if (!(this_present_compressor_name && that_present_compressor_name))
        return false;
      if (!this.compressor_name.equals(that.compressor_name))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds its presence flag and then, if present, its value to a list, whose hashCode
    // becomes the result. The sizes are always added, matching equals. The codec is hashed through
    // its integer value.
    List<Object> list = new ArrayList<Object>();

    boolean present_compression_codec = true && (isSetCompression_codec());
    list.add(present_compression_codec);
    if (present_compression_codec)
      list.add(compression_codec.getValue());

    boolean present_total_uncompressed_size = true;
    list.add(present_total_uncompressed_size);
    if (present_total_uncompressed_size)
      list.add(total_uncompressed_size);

    boolean present_total_compressed_size = true;
    list.add(present_total_compressed_size);
    if (present_total_compressed_size)
      list.add(total_compressed_size);

    boolean present_compressor_name = true && (isSetCompressor_name());
    list.add(present_compressor_name);
    if (present_compressor_name)
      list.add(compressor_name);

    return list.hashCode();
  }

  @Override
  public int compareTo(ChunkCompressionMeta other) {
    // An argument of a different runtime class is ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Each field is compared first by presence, where unset (false) sorts before set (true), and
    // then by value, in id order. The first non-zero result wins; for example, equal codecs with
    // uncompressed sizes 10 and 20 give a negative result.
    lastComparison = Boolean.valueOf(isSetCompression_codec()).compareTo(other.isSetCompression_codec());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCompression_codec()) {
      lastComparison = TBaseHelper.compareTo(this.compression_codec, other.compression_codec);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTotal_uncompressed_size()).compareTo(other.isSetTotal_uncompressed_size());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTotal_uncompressed_size()) {
      lastComparison = TBaseHelper.compareTo(this.total_uncompressed_size, other.total_uncompressed_size);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTotal_compressed_size()).compareTo(other.isSetTotal_compressed_size());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTotal_compressed_size()) {
      lastComparison = TBaseHelper.compareTo(this.total_compressed_size, other.total_compressed_size);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCompressor_name()).compareTo(other.isSetCompressor_name());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCompressor_name()) {
      lastComparison = TBaseHelper.compareTo(this.compressor_name, other.compressor_name);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Delegates to findByThriftId, so unknown ids give null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * The same object is filled in place; fields absent from the input keep whatever values they
   * held before the call.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * The codec and the two sizes always appear, while the name appears only when set; the first
   * flag inserts the ", " separators between entries.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("ChunkCompressionMeta(");
    boolean first = true;

    sb.append("compression_codec:");
    if (this.compression_codec == null) {
      sb.append("null");
    } else {
      sb.append(this.compression_codec);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("total_uncompressed_size:");
    sb.append(this.total_uncompressed_size);
    first = false;
    if (!first) sb.append(", ");
    sb.append("total_compressed_size:");
    sb.append(this.total_compressed_size);
    first = false;
    if (isSetCompressor_name()) {
      if (!first) sb.append(", ");
      sb.append("compressor_name:");
      if (this.compressor_name == null) {
        sb.append("null");
      } else {
        sb.append(this.compressor_name);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only the codec can be checked here, because the two required sizes are primitives with no null
   * state; their presence is checked at the end of the standard read instead.
   */
  public void validate() throws TException {
    // check for required fields
    if (compression_codec == null) {
      throw new TProtocolException("Required field 'compression_codec' was not present! Struct: " + toString());
    }
  }

  /**
   * Java serialization writes the struct through a compact protocol over the object stream, and a
   * Thrift failure is rethrown as IOException carrying the cause.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reading mirrors writeObject, so the stream must hold compact-protocol bytes produced by
   * writeObject.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // deserialization skips the constructor, so reset the isset flags here
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class ChunkCompressionMetaStandardSchemeFactory implements SchemeFactory {
    public ChunkCompressionMetaStandardScheme getScheme() {
      return new ChunkCompressionMetaStandardScheme();
    }
  }

  private static class ChunkCompressionMetaStandardScheme extends StandardScheme<ChunkCompressionMeta> {

    /**
     * Reads field headers until a STOP marker. Fields may arrive in any order, and an unknown id
     * or an id with an unexpected wire type is skipped rather than rejected. This lets data
     * carrying extra or retyped fields still be read.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, ChunkCompressionMeta struct) throws TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // COMPRESSION_CODEC
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // The wire carries the codec's integer value, which CompressionCodec.findByValue
              // maps back to the enum constant.
              struct.compression_codec = CompressionCodec.findByValue(iprot.readI32());
              struct.setCompression_codecIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TOTAL_UNCOMPRESSED_SIZE
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.total_uncompressed_size = iprot.readI64();
              struct.setTotal_uncompressed_sizeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TOTAL_COMPRESSED_SIZE
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.total_compressed_size = iprot.readI64();
              struct.setTotal_compressed_sizeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // COMPRESSOR_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.compressor_name = iprot.readString();
              struct.setCompressor_nameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      if (!struct.isSetTotal_uncompressed_size()) {
        // Reached when no field 2 of type I64 was seen, including when one arrived with a
        // different type and was skipped.
        throw new org.apache.thrift.protocol.TProtocolException("Required field 'total_uncompressed_size' was not found in serialized data! Struct: " + toString());
      }
      if (!struct.isSetTotal_compressed_size()) {
        throw new org.apache.thrift.protocol.TProtocolException("Required field 'total_compressed_size' was not found in serialized data! Struct: " + toString());
      }
      // The codec check comes last, after the size checks, so a struct missing both a size and the
      // codec reports the missing size first.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, ChunkCompressionMeta struct) throws TException {
      // Validation runs before any byte is written, so a null codec throws TProtocolException
      // without leaving a partly written struct on the protocol.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.compression_codec != null) {
        oprot.writeFieldBegin(COMPRESSION_CODEC_FIELD_DESC);
        oprot.writeI32(struct.compression_codec.getValue());
        oprot.writeFieldEnd();
      }
      // Both sizes are written unconditionally, whatever their presence bits say, so a struct
      // built with the no-argument constructor sends zeros.
      oprot.writeFieldBegin(TOTAL_UNCOMPRESSED_SIZE_FIELD_DESC);
      oprot.writeI64(struct.total_uncompressed_size);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(TOTAL_COMPRESSED_SIZE_FIELD_DESC);
      oprot.writeI64(struct.total_compressed_size);
      oprot.writeFieldEnd();
      // The name is emitted only when non-null; readers then leave compressor_name as it was.
      if (struct.compressor_name != null) {
        if (struct.isSetCompressor_name()) {
          oprot.writeFieldBegin(COMPRESSOR_NAME_FIELD_DESC);
          oprot.writeString(struct.compressor_name);
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker ends the field list and is what breaks the loop in the standard read.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ChunkCompressionMetaTupleSchemeFactory implements SchemeFactory {
    public ChunkCompressionMetaTupleScheme getScheme() {
      return new ChunkCompressionMetaTupleScheme();
    }
  }

  private static class ChunkCompressionMetaTupleScheme extends TupleScheme<ChunkCompressionMeta> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, ChunkCompressionMeta struct) throws TException {
      // No field headers or validation are used here: the layout is the codec as i32, the two
      // sizes as i64, a one-bit presence set and then the name only if bit 0 is set. A null codec
      // throws NullPointerException at getValue. Reader and writer must agree on this exact order.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      oprot.writeI32(struct.compression_codec.getValue());
      oprot.writeI64(struct.total_uncompressed_size);
      oprot.writeI64(struct.total_compressed_size);
      // Bit 0 stands for compressor_name, the first and only entry in optionals; with a name of
      // "x" the set is {0} and the string follows it.
      BitSet optionals = new BitSet();
      if (struct.isSetCompressor_name()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetCompressor_name()) {
        oprot.writeString(struct.compressor_name);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, ChunkCompressionMeta struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Required values are read positionally with no type check, and their presence is marked
      // unconditionally, since the tuple layout always contains them.
      struct.compression_codec = CompressionCodec.findByValue(iprot.readI32());
      struct.setCompression_codecIsSet(true);
      struct.total_uncompressed_size = iprot.readI64();
      struct.setTotal_uncompressed_sizeIsSet(true);
      struct.total_compressed_size = iprot.readI64();
      struct.setTotal_compressed_sizeIsSet(true);
      // The width of 1 must match the writer's writeBitSet call, or the reader will be out of step
      // with the bytes that follow.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.compressor_name = iprot.readString();
        struct.setCompressor_nameIsSet(true);
      }
    }
  }

}
