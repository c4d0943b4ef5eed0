/*
 * Holds the metadata for one dictionary chunk: five required numeric fields and an optional
 * segment_id. It converts that record to and from Thrift protocols. A single byte bitfield records
 * which fields have been assigned; the setters, unsetters, equals, hashCode, compareTo, toString
 * and both serialization schemes consult it. read and write look up a scheme factory by the
 * protocol's scheme class. They then delegate to the standard scheme, which writes tagged fields
 * and checks required ones after reading, or to the tuple scheme, which writes fields by position
 * plus a presence bit. Java serialization goes through the same write and read path using the
 * compact protocol.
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
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Dictionary meta chunk
 */
public class ColumnDictionaryChunkMeta implements org.apache.thrift.TBase<ColumnDictionaryChunkMeta, ColumnDictionaryChunkMeta._Fields>, java.io.Serializable, Cloneable, Comparable<ColumnDictionaryChunkMeta> {
  /**
   * Struct header passed to writeStructBegin by the standard scheme's write; the tuple scheme
   * never uses it.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("ColumnDictionaryChunkMeta");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id. The standard scheme
   * writes it as the field header, so the id and type must match the corresponding case in the
   * standard read switch, or the value is skipped on read.
   */
  private static final org.apache.thrift.protocol.TField MIN_SURROGATE_KEY_FIELD_DESC = new org.apache.thrift.protocol.TField("min_surrogate_key", org.apache.thrift.protocol.TType.I32, (short)1);
  private static final org.apache.thrift.protocol.TField MAX_SURROGATE_KEY_FIELD_DESC = new org.apache.thrift.protocol.TField("max_surrogate_key", org.apache.thrift.protocol.TType.I32, (short)2);
  private static final org.apache.thrift.protocol.TField START_OFFSET_FIELD_DESC = new org.apache.thrift.protocol.TField("start_offset", org.apache.thrift.protocol.TType.I64, (short)3);
  private static final org.apache.thrift.protocol.TField END_OFFSET_FIELD_DESC = new org.apache.thrift.protocol.TField("end_offset", org.apache.thrift.protocol.TType.I64, (short)4);
  private static final org.apache.thrift.protocol.TField CHUNK_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("chunk_count", org.apache.thrift.protocol.TType.I32, (short)5);
  private static final org.apache.thrift.protocol.TField SEGMENT_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("segment_id", org.apache.thrift.protocol.TType.I64, (short)6);

  /**
   * Keyed by the class that a protocol's getScheme() returns, so read and write can pick the
   * matching serializer. Only the standard and tuple scheme classes are registered, and any other
   * scheme class finds no factory here.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Factories create a new scheme object on every getScheme() call, so no scheme state is shared
    // between reads or writes.
    schemes.put(StandardScheme.class, new ColumnDictionaryChunkMetaStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ColumnDictionaryChunkMetaTupleSchemeFactory());
  }

  /**
   * Minimum surrogate key present in data chunk
   */
  public int min_surrogate_key; // required
  /**
   * Maximum surrogate key present in data chunk
   */
  public int max_surrogate_key; // required
  /**
   * Start offset of data
   */
  public long start_offset; // required
  /**
   * End offset of data
   */
  public long end_offset; // required
  /**
   * Number of entries in the data
   */
  public int chunk_count; // required
  /**
   * The only optional field: equals, hashCode, toString and both write paths consider it only when
   * its presence bit is set, while the required fields are always compared, printed and written.
   */
  public long segment_id; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    MIN_SURROGATE_KEY((short)1, "min_surrogate_key"),
    MAX_SURROGATE_KEY((short)2, "max_surrogate_key"),
    START_OFFSET((short)3, "start_offset"),
    END_OFFSET((short)4, "end_offset"),
    CHUNK_COUNT((short)5, "chunk_count"),
    SEGMENT_ID((short)6, "segment_id");

    /**
     * Name-to-constant index built once from every enum constant; it backs findByName.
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
      // Maps wire ids 1 through 6 to constants and returns null for anything else, so callers can
      // treat unknown ids as fields to ignore rather than as errors.
      switch(fieldId) {
        case 1: // MIN_SURROGATE_KEY
          return MIN_SURROGATE_KEY;
        case 2: // MAX_SURROGATE_KEY
          return MAX_SURROGATE_KEY;
        case 3: // START_OFFSET
          return START_OFFSET;
        case 4: // END_OFFSET
          return END_OFFSET;
        case 5: // CHUNK_COUNT
          return CHUNK_COUNT;
        case 6: // SEGMENT_ID
          return SEGMENT_ID;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup as findByThriftId, but an unknown id such as 7 raises IllegalArgumentException
      // instead of returning null.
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

    /**
     * Wire id and field name are fixed per constant at construction and are only read afterwards.
     */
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
  private static final int __MIN_SURROGATE_KEY_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield, one per field in declaration order; they range from 0
   * to 5.
   */
  private static final int __MAX_SURROGATE_KEY_ISSET_ID = 1;
  private static final int __START_OFFSET_ISSET_ID = 2;
  private static final int __END_OFFSET_ISSET_ID = 3;
  private static final int __CHUNK_COUNT_ISSET_ID = 4;
  private static final int __SEGMENT_ID_ISSET_ID = 5;
  /**
   * Presence flags for all six primitive fields, packed into one byte. For example, the
   * five-argument constructor leaves it at binary 00011111 (31); setting segment_id then adds bit
   * 5, giving 63. A primitive cannot be null, so this byte is the only record of whether a value
   * was assigned.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.SEGMENT_ID};
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in the enum's declaration order; the map is then wrapped as
    // unmodifiable before being published.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.MIN_SURROGATE_KEY, new org.apache.thrift.meta_data.FieldMetaData("min_surrogate_key", org.apache.thrift.TFieldRequirementType.REQUIRED,
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.MAX_SURROGATE_KEY, new org.apache.thrift.meta_data.FieldMetaData("max_surrogate_key", org.apache.thrift.TFieldRequirementType.REQUIRED,
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.START_OFFSET, new org.apache.thrift.meta_data.FieldMetaData("start_offset", org.apache.thrift.TFieldRequirementType.REQUIRED,
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.END_OFFSET, new org.apache.thrift.meta_data.FieldMetaData("end_offset", org.apache.thrift.TFieldRequirementType.REQUIRED,
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.CHUNK_COUNT, new org.apache.thrift.meta_data.FieldMetaData("chunk_count", org.apache.thrift.TFieldRequirementType.REQUIRED,
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.SEGMENT_ID, new org.apache.thrift.meta_data.FieldMetaData("segment_id", org.apache.thrift.TFieldRequirementType.OPTIONAL,
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the field metadata globally under this class, so Thrift's metadata lookups can
    // find it by class.
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(ColumnDictionaryChunkMeta.class, metaDataMap);
  }

  /**
   * Leaves every field at zero and the bitfield at 0, so all six fields start out unset.
   */
  public ColumnDictionaryChunkMeta() {
  }

  /**
   * Marks each required field as set while leaving segment_id unset, so a record built here is
   * written without segment_id until setSegment_id is called.
   */
  public ColumnDictionaryChunkMeta(
    int min_surrogate_key,
    int max_surrogate_key,
    long start_offset,
    long end_offset,
    int chunk_count)
  {
    this();
    this.min_surrogate_key = min_surrogate_key;
    setMin_surrogate_keyIsSet(true);
    this.max_surrogate_key = max_surrogate_key;
    setMax_surrogate_keyIsSet(true);
    this.start_offset = start_offset;
    setStart_offsetIsSet(true);
    this.end_offset = end_offset;
    setEnd_offsetIsSet(true);
    this.chunk_count = chunk_count;
    setChunk_countIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ColumnDictionaryChunkMeta(ColumnDictionaryChunkMeta other) {
    // Copying the bitfield carries over every presence flag. Because all six fields are
    // primitives, plain assignment already gives an independent copy.
    __isset_bitfield = other.__isset_bitfield;
    this.min_surrogate_key = other.min_surrogate_key;
    this.max_surrogate_key = other.max_surrogate_key;
    this.start_offset = other.start_offset;
    this.end_offset = other.end_offset;
    this.chunk_count = other.chunk_count;
    this.segment_id = other.segment_id;
  }

  public ColumnDictionaryChunkMeta deepCopy() {
    return new ColumnDictionaryChunkMeta(this);
  }

  /**
   * Resets each value to 0 and clears each presence bit, returning the object to the state the
   * no-arg constructor produces.
   */
  @Override
  public void clear() {
    setMin_surrogate_keyIsSet(false);
    this.min_surrogate_key = 0;
    setMax_surrogate_keyIsSet(false);
    this.max_surrogate_key = 0;
    setStart_offsetIsSet(false);
    this.start_offset = 0;
    setEnd_offsetIsSet(false);
    this.end_offset = 0;
    setChunk_countIsSet(false);
    this.chunk_count = 0;
    setSegment_idIsSet(false);
    this.segment_id = 0;
  }

  public int getMin_surrogate_key() {
    return this.min_surrogate_key;
  }

  /**
   * Assigning through the setter also sets the presence bit, and returning this lets calls chain,
   * as in new ColumnDictionaryChunkMeta().setMin_surrogate_key(1).setMax_surrogate_key(9).
   */
  public ColumnDictionaryChunkMeta setMin_surrogate_key(int min_surrogate_key) {
    this.min_surrogate_key = min_surrogate_key;
    setMin_surrogate_keyIsSet(true);
    return this;
  }

  /**
   * Only the presence bit is cleared; the stored number is kept, so getMin_surrogate_key still
   * returns the old value after an unset.
   */
  public void unsetMin_surrogate_key() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MIN_SURROGATE_KEY_ISSET_ID);
  }

  /** Returns true if field min_surrogate_key is set (has been assigned a value) and false otherwise */
  public boolean isSetMin_surrogate_key() {
    // EncodingUtils.testBit reads bit 0 of the bitfield; with the byte at 31, this returns true.
    return EncodingUtils.testBit(__isset_bitfield, __MIN_SURROGATE_KEY_ISSET_ID);
  }

  /**
   * Direct flag control without touching the value; the constructors and both read schemes call
   * these after assigning a field straight through the public variable.
   */
  public void setMin_surrogate_keyIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MIN_SURROGATE_KEY_ISSET_ID, value);
  }

  public int getMax_surrogate_key() {
    return this.max_surrogate_key;
  }

  public ColumnDictionaryChunkMeta setMax_surrogate_key(int max_surrogate_key) {
    this.max_surrogate_key = max_surrogate_key;
    setMax_surrogate_keyIsSet(true);
    return this;
  }

  public void unsetMax_surrogate_key() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MAX_SURROGATE_KEY_ISSET_ID);
  }

  /** Returns true if field max_surrogate_key is set (has been assigned a value) and false otherwise */
  public boolean isSetMax_surrogate_key() {
    return EncodingUtils.testBit(__isset_bitfield, __MAX_SURROGATE_KEY_ISSET_ID);
  }

  public void setMax_surrogate_keyIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MAX_SURROGATE_KEY_ISSET_ID, value);
  }

  public long getStart_offset() {
    return this.start_offset;
  }

  public ColumnDictionaryChunkMeta setStart_offset(long start_offset) {
    this.start_offset = start_offset;
    setStart_offsetIsSet(true);
    return this;
  }

  public void unsetStart_offset() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __START_OFFSET_ISSET_ID);
  }

  /** Returns true if field start_offset is set (has been assigned a value) and false otherwise */
  public boolean isSetStart_offset() {
    return EncodingUtils.testBit(__isset_bitfield, __START_OFFSET_ISSET_ID);
  }

  public void setStart_offsetIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __START_OFFSET_ISSET_ID, value);
  }

  public long getEnd_offset() {
    return this.end_offset;
  }

  public ColumnDictionaryChunkMeta setEnd_offset(long end_offset) {
    this.end_offset = end_offset;
    setEnd_offsetIsSet(true);
    return this;
  }

  public void unsetEnd_offset() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __END_OFFSET_ISSET_ID);
  }

  /** Returns true if field end_offset is set (has been assigned a value) and false otherwise */
  public boolean isSetEnd_offset() {
    return EncodingUtils.testBit(__isset_bitfield, __END_OFFSET_ISSET_ID);
  }

  public void setEnd_offsetIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __END_OFFSET_ISSET_ID, value);
  }

  public int getChunk_count() {
    return this.chunk_count;
  }

  public ColumnDictionaryChunkMeta setChunk_count(int chunk_count) {
    this.chunk_count = chunk_count;
    setChunk_countIsSet(true);
    return this;
  }

  public void unsetChunk_count() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CHUNK_COUNT_ISSET_ID);
  }

  /** Returns true if field chunk_count is set (has been assigned a value) and false otherwise */
  public boolean isSetChunk_count() {
    return EncodingUtils.testBit(__isset_bitfield, __CHUNK_COUNT_ISSET_ID);
  }

  public void setChunk_countIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CHUNK_COUNT_ISSET_ID, value);
  }

  public long getSegment_id() {
    return this.segment_id;
  }

  /**
   * Setting segment_id is what makes it appear in writes, toString, equals and hashCode; assigning
   * the public field directly without this call leaves it invisible to all of them.
   */
  public ColumnDictionaryChunkMeta setSegment_id(long segment_id) {
    this.segment_id = segment_id;
    setSegment_idIsSet(true);
    return this;
  }

  /**
   * After an unset, the standard and tuple writers both omit segment_id, and equals treats the
   * record as having no segment_id even though the old number remains stored.
   */
  public void unsetSegment_id() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SEGMENT_ID_ISSET_ID);
  }

  /** Returns true if field segment_id is set (has been assigned a value) and false otherwise */
  public boolean isSetSegment_id() {
    return EncodingUtils.testBit(__isset_bitfield, __SEGMENT_ID_ISSET_ID);
  }

  public void setSegment_idIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SEGMENT_ID_ISSET_ID, value);
  }

  /**
   * A null value unsets the field, and any other value is unboxed by a cast. Passing a Long for an
   * int field, or an Integer for a long field, throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case MIN_SURROGATE_KEY:
      if (value == null) {
        unsetMin_surrogate_key();
      } else {
        setMin_surrogate_key((Integer)value);
      }
      break;

    case MAX_SURROGATE_KEY:
      if (value == null) {
        unsetMax_surrogate_key();
      } else {
        setMax_surrogate_key((Integer)value);
      }
      break;

    case START_OFFSET:
      if (value == null) {
        unsetStart_offset();
      } else {
        setStart_offset((Long)value);
      }
      break;

    case END_OFFSET:
      if (value == null) {
        unsetEnd_offset();
      } else {
        setEnd_offset((Long)value);
      }
      break;

    case CHUNK_COUNT:
      if (value == null) {
        unsetChunk_count();
      } else {
        setChunk_count((Integer)value);
      }
      break;

    case SEGMENT_ID:
      if (value == null) {
        unsetSegment_id();
      } else {
        setSegment_id((Long)value);
      }
      break;

    }
  }

  /**
   * Returns the boxed current value whether or not the field is set, so an unset field reads back
   * as 0 or as whatever was last stored.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case MIN_SURROGATE_KEY:
      return getMin_surrogate_key();

    case MAX_SURROGATE_KEY:
      return getMax_surrogate_key();

    case START_OFFSET:
      return getStart_offset();

    case END_OFFSET:
      return getEnd_offset();

    case CHUNK_COUNT:
      return getChunk_count();

    case SEGMENT_ID:
      return getSegment_id();

    }
    // The switch has a case for every constant, so this line is reached only if a constant is
    // added without a matching case.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected explicitly, before the switch would dereference it.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case MIN_SURROGATE_KEY:
      return isSetMin_surrogate_key();
    case MAX_SURROGATE_KEY:
      return isSetMax_surrogate_key();
    case START_OFFSET:
      return isSetStart_offset();
    case END_OFFSET:
      return isSetEnd_offset();
    case CHUNK_COUNT:
      return isSetChunk_count();
    case SEGMENT_ID:
      return isSetSegment_id();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Any other type, including a subclass check that fails, compares unequal rather than
    // throwing.
    if (that instanceof ColumnDictionaryChunkMeta)
      return this.equals((ColumnDictionaryChunkMeta)that);
    return false;
  }

  /**
   * Required fields are compared by value alone, because their presence flags are hard-wired to
   * true. segment_id counts only when set: two records that both leave it unset are equal even if
   * the stored numbers differ, and a record with it set never equals one without it.
   */
  public boolean equals(ColumnDictionaryChunkMeta that) {
    if (that == null)
      return false;

    boolean this_present_min_surrogate_key = true;
    boolean that_present_min_surrogate_key = true;
    if (this_present_min_surrogate_key || that_present_min_surrogate_key) {
      if (!(this_present_min_surrogate_key && that_present_min_surrogate_key))
        return false;
      if (this.min_surrogate_key != that.min_surrogate_key)
        return false;
    }

    boolean this_present_max_surrogate_key = true;
    boolean that_present_max_surrogate_key = true;
    if (this_present_max_surrogate_key || that_present_max_surrogate_key) {
      if (!(this_present_max_surrogate_key && that_present_max_surrogate_key))
        return false;
      if (this.max_surrogate_key != that.max_surrogate_key)
        return false;
    }

    boolean this_present_start_offset = true;
    boolean that_present_start_offset = true;
    if (this_present_start_offset || that_present_start_offset) {
      if (!(this_present_start_offset && that_present_start_offset))
        return false;
      if (this.start_offset != that.start_offset)
        return false;
    }

    boolean this_present_end_offset = true;
    boolean that_present_end_offset = true;
    if (this_present_end_offset || that_present_end_offset) {
      if (!(this_present_end_offset && that_present_end_offset))
        return false;
      if (this.end_offset != that.end_offset)
        return false;
    }

    boolean this_present_chunk_count = true;
    boolean that_present_chunk_count = true;
    if (this_present_chunk_count || that_present_chunk_count) {
      if (!(this_present_chunk_count && that_present_chunk_count))
        return false;
      if (this.chunk_count != that.chunk_count)
        return false;
    }

    // Presence for the optional field comes from the bitfield; when both sides are unset the block
    // is skipped and the stored values are ignored.
    boolean this_present_segment_id = true && this.isSetSegment_id();
    boolean that_present_segment_id = true && that.isSetSegment_id();
    if (this_present_segment_id || that_present_segment_id) {
      if (!(this_present_segment_id && that_present_segment_id))
        return false;
      if (this.segment_id != that.segment_id)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals so equal records hash alike. Each field adds a presence flag and then its
    // value, and the unset segment_id adds only false, so its stale stored number cannot change
    // the hash.
    List<Object> list = new ArrayList<Object>();

    boolean present_min_surrogate_key = true;
    list.add(present_min_surrogate_key);
    if (present_min_surrogate_key)
      list.add(min_surrogate_key);

    boolean present_max_surrogate_key = true;
    list.add(present_max_surrogate_key);
    if (present_max_surrogate_key)
      list.add(max_surrogate_key);

    boolean present_start_offset = true;
    list.add(present_start_offset);
    if (present_start_offset)
      list.add(start_offset);

    boolean present_end_offset = true;
    list.add(present_end_offset);
    if (present_end_offset)
      list.add(end_offset);

    boolean present_chunk_count = true;
    list.add(present_chunk_count);
    if (present_chunk_count)
      list.add(chunk_count);

    boolean present_segment_id = true && (isSetSegment_id());
    list.add(present_segment_id);
    if (present_segment_id)
      list.add(segment_id);

    // List.hashCode combines the boxed Booleans, Integers and Longs in order, so the field order
    // matters to the result.
    return list.hashCode();
  }

  @Override
  public int compareTo(ColumnDictionaryChunkMeta other) {
    // Objects of different runtime classes are ordered by class name before any field is examined.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unlike equals, the required fields are also ordered by presence first: Boolean false sorts
    // before true, so an unset field places a record ahead of one where that field is set. Values
    // are compared only when both are set.
    lastComparison = Boolean.valueOf(isSetMin_surrogate_key()).compareTo(other.isSetMin_surrogate_key());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMin_surrogate_key()) {
      // The first field that differs decides the order, so records sort by min_surrogate_key, then
      // max_surrogate_key, start_offset, end_offset, chunk_count and finally segment_id.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.min_surrogate_key, other.min_surrogate_key);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMax_surrogate_key()).compareTo(other.isSetMax_surrogate_key());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMax_surrogate_key()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.max_surrogate_key, other.max_surrogate_key);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStart_offset()).compareTo(other.isSetStart_offset());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStart_offset()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.start_offset, other.start_offset);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetEnd_offset()).compareTo(other.isSetEnd_offset());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetEnd_offset()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.end_offset, other.end_offset);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetChunk_count()).compareTo(other.isSetChunk_count());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetChunk_count()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.chunk_count, other.chunk_count);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSegment_id()).compareTo(other.isSetSegment_id());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSegment_id()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.segment_id, other.segment_id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero means every field has matching presence and, where set, matching value; this agrees
    // with equals only while the required fields are set on both sides.
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    // Delegates to the enum lookup, so unknown ids return null here too.
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // The protocol reports its scheme class, and the registered factory supplies a new standard or
    // tuple scheme that fills this object in place.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Required fields are printed from their stored values whether or not their bits are set,
    // while segment_id is appended only when set. For example, after the five-argument constructor
    // with values 1, 9, 0, 128 and 9, the output is ColumnDictionaryChunkMeta(min_surrogate_key:1,
    // max_surrogate_key:9, start_offset:0, end_offset:128, chunk_count:9).
    StringBuilder sb = new StringBuilder("ColumnDictionaryChunkMeta(");
    boolean first = true;

    sb.append("min_surrogate_key:");
    sb.append(this.min_surrogate_key);
    first = false;
    if (!first) sb.append(", ");
    sb.append("max_surrogate_key:");
    sb.append(this.max_surrogate_key);
    first = false;
    if (!first) sb.append(", ");
    sb.append("start_offset:");
    sb.append(this.start_offset);
    first = false;
    if (!first) sb.append(", ");
    sb.append("end_offset:");
    sb.append(this.end_offset);
    first = false;
    if (!first) sb.append(", ");
    sb.append("chunk_count:");
    sb.append(this.chunk_count);
    first = false;
    if (isSetSegment_id()) {
      if (!first) sb.append(", ");
      sb.append("segment_id:");
      sb.append(this.segment_id);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws org.apache.thrift.TException {
    // required fields are primitives; they are checked while reading
  }

  /**
   * Java serialization writes the Thrift compact encoding instead of the default field dump, and a
   * TException is rethrown wrapped in an IOException so it fits the serialization contract.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // java serialization doesn't call the default constructor, so reset the isset flags here
      __isset_bitfield = 0;
      // Reading uses the same compact protocol as writeObject; a stream written by any other
      // encoding will not decode.
      read(new TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class ColumnDictionaryChunkMetaStandardSchemeFactory implements SchemeFactory {
    public ColumnDictionaryChunkMetaStandardScheme getScheme() {
      return new ColumnDictionaryChunkMetaStandardScheme();
    }
  }

  /**
   * Reads fields in whatever order they arrive, keyed by id, and checks for missing required
   * fields only after the stop marker.
   */
  private static class ColumnDictionaryChunkMetaStandardScheme extends StandardScheme<ColumnDictionaryChunkMeta> {

    public void read(org.apache.thrift.protocol.TProtocol iprot, ColumnDictionaryChunkMeta struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      // Loops until the stop marker. Each field header gives an id and a type, and the value is
      // stored only when both match what this struct expects for that id.
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // MIN_SURROGATE_KEY
            // A field whose id matches but whose type differs, for example id 1 sent as I64, is
            // skipped rather than read, leaving min_surrogate_key unset so the required check
            // below rejects the record.
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.min_surrogate_key = iprot.readI32();
              struct.setMin_surrogate_keyIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // MAX_SURROGATE_KEY
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.max_surrogate_key = iprot.readI32();
              struct.setMax_surrogate_keyIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // START_OFFSET
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.start_offset = iprot.readI64();
              struct.setStart_offsetIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // END_OFFSET
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.end_offset = iprot.readI64();
              struct.setEnd_offsetIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // CHUNK_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.chunk_count = iprot.readI32();
              struct.setChunk_countIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // SEGMENT_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.segment_id = iprot.readI64();
              struct.setSegment_idIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped by type, so data containing extra fields still reads.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      if (!struct.isSetMin_surrogate_key()) {
        // Each required field that never arrived raises TProtocolException once the whole struct
        // has been read. segment_id is not checked, so it may be absent.
        throw new org.apache.thrift.protocol.TProtocolException("Required field 'min_surrogate_key' was not found in serialized data! Struct: " + toString());
      }
      if (!struct.isSetMax_surrogate_key()) {
        throw new org.apache.thrift.protocol.TProtocolException("Required field 'max_surrogate_key' was not found in serialized data! Struct: " + toString());
      }
      if (!struct.isSetStart_offset()) {
        throw new org.apache.thrift.protocol.TProtocolException("Required field 'start_offset' was not found in serialized data! Struct: " + toString());
      }
      if (!struct.isSetEnd_offset()) {
        throw new org.apache.thrift.protocol.TProtocolException("Required field 'end_offset' was not found in serialized data! Struct: " + toString());
      }
      if (!struct.isSetChunk_count()) {
        throw new org.apache.thrift.protocol.TProtocolException("Required field 'chunk_count' was not found in serialized data! Struct: " + toString());
      }
      // Runs after the presence checks; validate has no checks of its own, because the required
      // fields are primitives.
      struct.validate();
    }

    /**
     * Every required field is written from its stored value even if its bit has been cleared, so
     * an unset required field goes out as its last stored number, or 0 after clear. Only
     * segment_id is written conditionally.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, ColumnDictionaryChunkMeta struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(MIN_SURROGATE_KEY_FIELD_DESC);
      oprot.writeI32(struct.min_surrogate_key);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(MAX_SURROGATE_KEY_FIELD_DESC);
      oprot.writeI32(struct.max_surrogate_key);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(START_OFFSET_FIELD_DESC);
      oprot.writeI64(struct.start_offset);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(END_OFFSET_FIELD_DESC);
      oprot.writeI64(struct.end_offset);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(CHUNK_COUNT_FIELD_DESC);
      oprot.writeI32(struct.chunk_count);
      oprot.writeFieldEnd();
      if (struct.isSetSegment_id()) {
        oprot.writeFieldBegin(SEGMENT_ID_FIELD_DESC);
        oprot.writeI64(struct.segment_id);
        oprot.writeFieldEnd();
      }
      // The stop marker ends the field list; the standard reader's loop depends on it to
      // terminate.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ColumnDictionaryChunkMetaTupleSchemeFactory implements SchemeFactory {
    public ColumnDictionaryChunkMetaTupleScheme getScheme() {
      return new ColumnDictionaryChunkMetaTupleScheme();
    }
  }

  /**
   * Writes no field headers: the five required values go out in a fixed order, followed by a
   * one-bit presence set and then segment_id if that bit is on. Reader and writer must therefore
   * keep exactly the same order and widths.
   */
  private static class ColumnDictionaryChunkMetaTupleScheme extends TupleScheme<ColumnDictionaryChunkMeta> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, ColumnDictionaryChunkMeta struct) throws org.apache.thrift.TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      oprot.writeI32(struct.min_surrogate_key);
      oprot.writeI32(struct.max_surrogate_key);
      oprot.writeI64(struct.start_offset);
      oprot.writeI64(struct.end_offset);
      oprot.writeI32(struct.chunk_count);
      // Bit 0 stands for segment_id, the only optional field. writeBitSet with width 1 encodes
      // just that bit, and read must request the same width.
      BitSet optionals = new BitSet();
      if (struct.isSetSegment_id()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      // The presence test is repeated so the segment_id value follows the bit set, which is the
      // order the reader expects.
      if (struct.isSetSegment_id()) {
        oprot.writeI64(struct.segment_id);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, ColumnDictionaryChunkMeta struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The required fields are marked set unconditionally, because the tuple format always
      // carries them; there is no per-field check as in the standard reader.
      struct.min_surrogate_key = iprot.readI32();
      struct.setMin_surrogate_keyIsSet(true);
      struct.max_surrogate_key = iprot.readI32();
      struct.setMax_surrogate_keyIsSet(true);
      struct.start_offset = iprot.readI64();
      struct.setStart_offsetIsSet(true);
      struct.end_offset = iprot.readI64();
      struct.setEnd_offsetIsSet(true);
      struct.chunk_count = iprot.readI32();
      struct.setChunk_countIsSet(true);
      // Reads back the one-bit presence set; when bit 0 is clear, segment_id keeps its current
      // value and stays unset.
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.segment_id = iprot.readI64();
        struct.setSegment_idIsSet(true);
      }
    }
  }

}
