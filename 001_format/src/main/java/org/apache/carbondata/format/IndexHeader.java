/*
 * Holds an index header with a version, a list of column schemas, a segment info struct and three
 * optional values (bucket id, schema timestamp, sort flag), and reads and writes it through Thrift
 * protocols. read and write look up a scheme by the protocol's scheme class. The standard scheme
 * writes tagged fields and skips ones it does not know, while the tuple scheme writes a fixed
 * order followed by a bit set for the optionals. Presence of version and the three primitive
 * optionals is kept in one byte of bit flags, while the list and the struct count as present when
 * non-null. equals, hashCode, compareTo, toString and both schemes all read that presence state,
 * and Java serialization goes through the compact protocol.
 */
package org.apache.carbondata.format;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Thrift struct with public fields that callers may assign directly, but a primitive assigned that
 * way is not marked as set, so use the setters wherever presence matters.
 */
@SuppressWarnings({"cast", "rawtypes", "serial", "unchecked"})
public class IndexHeader implements TBase<IndexHeader, IndexHeader._Fields>, Serializable, Cloneable, Comparable<IndexHeader> {
  // Struct name passed to writeStructBegin by the standard scheme.
  private static final TStruct STRUCT_DESC = new TStruct("IndexHeader");

  // Each descriptor pairs a field name with its wire type and id; ids 1 to 6 must match the
  // _Fields constants and the case labels in the standard scheme's read.
  private static final TField VERSION_FIELD_DESC = new TField("version", TType.I32, (short)1);
  private static final TField TABLE_COLUMNS_FIELD_DESC = new TField("table_columns", TType.LIST, (short)2);
  private static final TField SEGMENT_INFO_FIELD_DESC = new TField("segment_info", TType.STRUCT, (short)3);
  private static final TField BUCKET_ID_FIELD_DESC = new TField("bucket_id", TType.I32, (short)4);
  private static final TField SCHEMA_TIME_STAMP_FIELD_DESC = new TField("schema_time_stamp", TType.I64, (short)5);
  private static final TField IS_SORT_FIELD_DESC = new TField("is_sort", TType.BOOL, (short)6);

  // Maps a scheme class to its factory; read and write look up iprot.getScheme() here, so a
  // protocol reporting any other scheme class gets null and fails with a NullPointerException.
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new IndexHeaderStandardSchemeFactory());
    schemes.put(TupleScheme.class, new IndexHeaderTupleSchemeFactory());
  }

  // Primitive fields cannot be null, so whether version, bucket_id, schema_time_stamp or is_sort
  // holds a real value is tracked in __isset_bitfield, not by the value itself.
  public int version; // required
  // table_columns and segment_info count as set exactly when they are non-null.
  public List<ColumnSchema> table_columns; // required
  public SegmentInfo segment_info; // required
  public int bucket_id; // optional
  public long schema_time_stamp; // optional
  public boolean is_sort; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    VERSION((short)1, "version"),
    TABLE_COLUMNS((short)2, "table_columns"),
    SEGMENT_INFO((short)3, "segment_info"),
    BUCKET_ID((short)4, "bucket_id"),
    SCHEMA_TIME_STAMP((short)5, "schema_time_stamp"),
    IS_SORT((short)6, "is_sort");

    /**
     * Name-to-constant index filled once by the static block from every constant and used by
     * findByName; a name with no matching field gives null.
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
      // Maps a wire id to its constant; ids outside 1 to 6 return null, which callers can treat as
      // an unknown field.
      switch(fieldId) {
        case 1: // VERSION
          return VERSION;
        case 2: // TABLE_COLUMNS
          return TABLE_COLUMNS;
        case 3: // SEGMENT_INFO
          return SEGMENT_INFO;
        case 4: // BUCKET_ID
          return BUCKET_ID;
        case 5: // SCHEMA_TIME_STAMP
          return SCHEMA_TIME_STAMP;
        case 6: // IS_SORT
          return IS_SORT;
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
  private static final int __VERSION_ISSET_ID = 0;
  // Bit positions inside __isset_bitfield; a header with version and is_sort set holds bits 0 and
  // 3, that is 1 + 8 = 9.
  private static final int __BUCKET_ID_ISSET_ID = 1;
  private static final int __SCHEMA_TIME_STAMP_ISSET_ID = 2;
  private static final int __IS_SORT_ISSET_ID = 3;
  // Only four of the eight bits are in use, so the next primitive field would take position 4.
  private byte __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.BUCKET_ID,_Fields.SCHEMA_TIME_STAMP,_Fields.IS_SORT};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Per-field requirement and type metadata, made read-only and registered in FieldMetaData's
    // per-class map under IndexHeader.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.VERSION, new FieldMetaData("version", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.TABLE_COLUMNS, new FieldMetaData("table_columns", TFieldRequirementType.REQUIRED, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, ColumnSchema.class))));
    tmpMap.put(_Fields.SEGMENT_INFO, new FieldMetaData("segment_info", TFieldRequirementType.REQUIRED, 
        new StructMetaData(TType.STRUCT, SegmentInfo.class)));
    tmpMap.put(_Fields.BUCKET_ID, new FieldMetaData("bucket_id", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.SCHEMA_TIME_STAMP, new FieldMetaData("schema_time_stamp", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.IS_SORT, new FieldMetaData("is_sort", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(IndexHeader.class, metaDataMap);
  }

  // Leaves every field unset: the primitives are zero or false with clear bits, and the list and
  // struct are null, so validate fails until they are filled.
  public IndexHeader() {
  }

  // Sets the three required fields; the list and struct are stored by reference, so later changes
  // by the caller show through this instance.
  public IndexHeader(
    int version,
    List<ColumnSchema> table_columns,
    SegmentInfo segment_info)
  {
    this();
    this.version = version;
    setVersionIsSet(true);
    this.table_columns = table_columns;
    this.segment_info = segment_info;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public IndexHeader(IndexHeader other) {
    // Copying the whole byte carries over every presence flag at once, which is why the primitive
    // values below are copied without checks.
    __isset_bitfield = other.__isset_bitfield;
    this.version = other.version;
    if (other.isSetTable_columns()) {
      // A new list is built and each element goes through the ColumnSchema copy constructor, so
      // adding or removing entries on the copy leaves the source list alone.
      List<ColumnSchema> __this__table_columns = new ArrayList<ColumnSchema>(other.table_columns.size());
      for (ColumnSchema other_element : other.table_columns) {
        __this__table_columns.add(new ColumnSchema(other_element));
      }
      this.table_columns = __this__table_columns;
    }
    // segment_info is copied only when present; otherwise the copy keeps null.
    if (other.isSetSegment_info()) {
      this.segment_info = new SegmentInfo(other.segment_info);
    }
    this.bucket_id = other.bucket_id;
    this.schema_time_stamp = other.schema_time_stamp;
    this.is_sort = other.is_sort;
  }

  public IndexHeader deepCopy() {
    return new IndexHeader(this);
  }

  @Override
  public void clear() {
    setVersionIsSet(false);
    this.version = 0;
    this.table_columns = null;
    this.segment_info = null;
    setBucket_idIsSet(false);
    this.bucket_id = 0;
    setSchema_time_stampIsSet(false);
    this.schema_time_stamp = 0;
    setIs_sortIsSet(false);
    this.is_sort = false;
  }

  public int getVersion() {
    return this.version;
  }

  // Setters return this so calls can chain; new IndexHeader().setVersion(1).setIs_sort(true)
  // leaves bits 0 and 3 set.
  public IndexHeader setVersion(int version) {
    this.version = version;
    setVersionIsSet(true);
    return this;
  }

  // Clears only the presence bit; the old number stays in the field and still shows through
  // getVersion, getFieldValue and toString.
  public void unsetVersion() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __VERSION_ISSET_ID);
  }

  /** Returns true if field version is set (has been assigned a value) and false otherwise */
  public boolean isSetVersion() {
    return EncodingUtils.testBit(__isset_bitfield, __VERSION_ISSET_ID);
  }

  public void setVersionIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __VERSION_ISSET_ID, value);
  }

  // An unset list reports size 0.
  public int getTable_columnsSize() {
    return (this.table_columns == null) ? 0 : this.table_columns.size();
  }

  // Unlike the size, an unset list yields null rather than an empty iterator, so callers must
  // check before iterating.
  public Iterator<ColumnSchema> getTable_columnsIterator() {
    return (this.table_columns == null) ? null : this.table_columns.iterator();
  }

  // Creates the list on first add, which also makes the field count as set.
  public void addToTable_columns(ColumnSchema elem) {
    if (this.table_columns == null) {
      this.table_columns = new ArrayList<ColumnSchema>();
    }
    this.table_columns.add(elem);
  }

  // Returns the live list, so changes made through it alter this header.
  public List<ColumnSchema> getTable_columns() {
    return this.table_columns;
  }

  public IndexHeader setTable_columns(List<ColumnSchema> table_columns) {
    this.table_columns = table_columns;
    return this;
  }

  public void unsetTable_columns() {
    this.table_columns = null;
  }

  /** Returns true if field table_columns is set (has been assigned a value) and false otherwise */
  public boolean isSetTable_columns() {
    return this.table_columns != null;
  }

  // Passing true has no effect: presence here follows from the list being non-null, so only false,
  // which drops the list, changes state.
  public void setTable_columnsIsSet(boolean value) {
    if (!value) {
      this.table_columns = null;
    }
  }

  public SegmentInfo getSegment_info() {
    return this.segment_info;
  }

  public IndexHeader setSegment_info(SegmentInfo segment_info) {
    this.segment_info = segment_info;
    return this;
  }

  public void unsetSegment_info() {
    this.segment_info = null;
  }

  /** Returns true if field segment_info is set (has been assigned a value) and false otherwise */
  public boolean isSetSegment_info() {
    return this.segment_info != null;
  }

  // As with the list, true does nothing and false drops the struct.
  public void setSegment_infoIsSet(boolean value) {
    if (!value) {
      this.segment_info = null;
    }
  }

  public int getBucket_id() {
    return this.bucket_id;
  }

  public IndexHeader setBucket_id(int bucket_id) {
    this.bucket_id = bucket_id;
    setBucket_idIsSet(true);
    return this;
  }

  public void unsetBucket_id() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __BUCKET_ID_ISSET_ID);
  }

  /** Returns true if field bucket_id is set (has been assigned a value) and false otherwise */
  public boolean isSetBucket_id() {
    return EncodingUtils.testBit(__isset_bitfield, __BUCKET_ID_ISSET_ID);
  }

  public void setBucket_idIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BUCKET_ID_ISSET_ID, value);
  }

  public long getSchema_time_stamp() {
    return this.schema_time_stamp;
  }

  public IndexHeader setSchema_time_stamp(long schema_time_stamp) {
    this.schema_time_stamp = schema_time_stamp;
    setSchema_time_stampIsSet(true);
    return this;
  }

  public void unsetSchema_time_stamp() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SCHEMA_TIME_STAMP_ISSET_ID);
  }

  /** Returns true if field schema_time_stamp is set (has been assigned a value) and false otherwise */
  public boolean isSetSchema_time_stamp() {
    return EncodingUtils.testBit(__isset_bitfield, __SCHEMA_TIME_STAMP_ISSET_ID);
  }

  public void setSchema_time_stampIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SCHEMA_TIME_STAMP_ISSET_ID, value);
  }

  public boolean isIs_sort() {
    return this.is_sort;
  }

  public IndexHeader setIs_sort(boolean is_sort) {
    this.is_sort = is_sort;
    setIs_sortIsSet(true);
    return this;
  }

  public void unsetIs_sort() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __IS_SORT_ISSET_ID);
  }

  /** Returns true if field is_sort is set (has been assigned a value) and false otherwise */
  public boolean isSetIs_sort() {
    return EncodingUtils.testBit(__isset_bitfield, __IS_SORT_ISSET_ID);
  }

  public void setIs_sortIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IS_SORT_ISSET_ID, value);
  }

  // Generic setter keyed by field: null unsets the field, otherwise the value is cast to that
  // field's boxed type, so a Long passed for VERSION throws ClassCastException.
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case VERSION:
      if (value == null) {
        unsetVersion();
      } else {
        setVersion((Integer)value);
      }
      break;

    case TABLE_COLUMNS:
      if (value == null) {
        unsetTable_columns();
      } else {
        setTable_columns((List<ColumnSchema>)value);
      }
      break;

    case SEGMENT_INFO:
      if (value == null) {
        unsetSegment_info();
      } else {
        setSegment_info((SegmentInfo)value);
      }
      break;

    case BUCKET_ID:
      if (value == null) {
        unsetBucket_id();
      } else {
        setBucket_id((Integer)value);
      }
      break;

    case SCHEMA_TIME_STAMP:
      if (value == null) {
        unsetSchema_time_stamp();
      } else {
        setSchema_time_stamp((Long)value);
      }
      break;

    case IS_SORT:
      if (value == null) {
        unsetIs_sort();
      } else {
        setIs_sort((Boolean)value);
      }
      break;

    }
  }

  // Boxes the primitives without checking presence, so an unset bucket_id comes back as 0 rather
  // than null.
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case VERSION:
      return Integer.valueOf(getVersion());

    case TABLE_COLUMNS:
      return getTable_columns();

    case SEGMENT_INFO:
      return getSegment_info();

    case BUCKET_ID:
      return Integer.valueOf(getBucket_id());

    case SCHEMA_TIME_STAMP:
      return Long.valueOf(getSchema_time_stamp());

    case IS_SORT:
      return Boolean.valueOf(isIs_sort());

    }
    // Reached only if a _Fields constant has no case above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected here with IllegalArgumentException, while the switch in
    // getFieldValue and setFieldValue would fail on null with a NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case VERSION:
      return isSetVersion();
    case TABLE_COLUMNS:
      return isSetTable_columns();
    case SEGMENT_INFO:
      return isSetSegment_info();
    case BUCKET_ID:
      return isSetBucket_id();
    case SCHEMA_TIME_STAMP:
      return isSetSchema_time_stamp();
    case IS_SORT:
      return isSetIs_sort();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Objects of any other type are never equal to a header.
    if (that instanceof IndexHeader)
      return this.equals((IndexHeader)that);
    return false;
  }

  public boolean equals(IndexHeader that) {
    if (that == null)
      return false;

    // version is treated as always present, so the numbers are compared even when one side never
    // had version set; compareTo, by contrast, checks its presence bit.
    boolean this_present_version = true;
    boolean that_present_version = true;
    if (this_present_version || that_present_version) {
      if (!(this_present_version && that_present_version))
        return false;
      if (this.version != that.version)
        return false;
    }

    // Every other field follows the same pattern: unequal if only one side has it, compared by
    // value if both do, and skipped if neither does, so an unset bucket_id holding 7 still equals
    // an unset one holding 0.
    boolean this_present_table_columns = true && this.isSetTable_columns();
    boolean that_present_table_columns = true && that.isSetTable_columns();
    if (this_present_table_columns || that_present_table_columns) {
      if (!(this_present_table_columns && that_present_table_columns))
        return false;
      if (!this.table_columns.equals(that.table_columns))
        return false;
    }

    boolean this_present_segment_info = true && this.isSetSegment_info();
    boolean that_present_segment_info = true && that.isSetSegment_info();
    if (this_present_segment_info || that_present_segment_info) {
      if (!(this_present_segment_info && that_present_segment_info))
        return false;
      if (!this.segment_info.equals(that.segment_info))
        return false;
    }

    boolean this_present_bucket_id = true && this.isSetBucket_id();
    boolean that_present_bucket_id = true && that.isSetBucket_id();
    if (this_present_bucket_id || that_present_bucket_id) {
      if (!(this_present_bucket_id && that_present_bucket_id))
        return false;
      if (this.bucket_id != that.bucket_id)
        return false;
    }

    boolean this_present_schema_time_stamp = true && this.isSetSchema_time_stamp();
    boolean that_present_schema_time_stamp = true && that.isSetSchema_time_stamp();
    if (this_present_schema_time_stamp || that_present_schema_time_stamp) {
      if (!(this_present_schema_time_stamp && that_present_schema_time_stamp))
        return false;
      if (this.schema_time_stamp != that.schema_time_stamp)
        return false;
    }

    boolean this_present_is_sort = true && this.isSetIs_sort();
    boolean that_present_is_sort = true && that.isSetIs_sort();
    if (this_present_is_sort || that_present_is_sort) {
      if (!(this_present_is_sort && that_present_is_sort))
        return false;
      if (this.is_sort != that.is_sort)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes presence flags interleaved with the values of present fields, mirroring equals so
    // that equal headers hash alike; version is always included, as in equals.
    List<Object> list = new ArrayList<Object>();

    boolean present_version = true;
    list.add(present_version);
    if (present_version)
      list.add(version);

    boolean present_table_columns = true && (isSetTable_columns());
    list.add(present_table_columns);
    if (present_table_columns)
      list.add(table_columns);

    boolean present_segment_info = true && (isSetSegment_info());
    list.add(present_segment_info);
    if (present_segment_info)
      list.add(segment_info);

    boolean present_bucket_id = true && (isSetBucket_id());
    list.add(present_bucket_id);
    if (present_bucket_id)
      list.add(bucket_id);

    boolean present_schema_time_stamp = true && (isSetSchema_time_stamp());
    list.add(present_schema_time_stamp);
    if (present_schema_time_stamp)
      list.add(schema_time_stamp);

    boolean present_is_sort = true && (isSetIs_sort());
    list.add(present_is_sort);
    if (present_is_sort)
      list.add(is_sort);

    return list.hashCode();
  }

  @Override
  public int compareTo(IndexHeader other) {
    // Headers of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Each field is compared first by presence and then by value; Boolean ordering puts unset
    // before set, so a header without bucket_id sorts ahead of one with bucket_id 0.
    lastComparison = Boolean.valueOf(isSetVersion()).compareTo(other.isSetVersion());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVersion()) {
      lastComparison = TBaseHelper.compareTo(this.version, other.version);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTable_columns()).compareTo(other.isSetTable_columns());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTable_columns()) {
      lastComparison = TBaseHelper.compareTo(this.table_columns, other.table_columns);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSegment_info()).compareTo(other.isSetSegment_info());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSegment_info()) {
      lastComparison = TBaseHelper.compareTo(this.segment_info, other.segment_info);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBucket_id()).compareTo(other.isSetBucket_id());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBucket_id()) {
      lastComparison = TBaseHelper.compareTo(this.bucket_id, other.bucket_id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSchema_time_stamp()).compareTo(other.isSetSchema_time_stamp());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSchema_time_stamp()) {
      lastComparison = TBaseHelper.compareTo(this.schema_time_stamp, other.schema_time_stamp);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIs_sort()).compareTo(other.isSetIs_sort());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIs_sort()) {
      lastComparison = TBaseHelper.compareTo(this.is_sort, other.is_sort);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  // Returns null for an unknown id, as findByThriftId does.
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  // Fills this instance in place; fields absent from a standard-scheme stream, and optionals
  // absent from a tuple stream, keep whatever this instance already held.
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  // Both schemes need table_columns and segment_info to be non-null; the standard scheme checks
  // this with validate before writing anything.
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // version and the two object fields are always printed, with null shown as null, while
    // optionals appear only when set; since first is false after version, each later field gets a
    // leading comma, as in IndexHeader(version:3, table_columns:[...], segment_info:...,
    // is_sort:true).
    StringBuilder sb = new StringBuilder("IndexHeader(");
    boolean first = true;

    sb.append("version:");
    sb.append(this.version);
    first = false;
    if (!first) sb.append(", ");
    sb.append("table_columns:");
    if (this.table_columns == null) {
      sb.append("null");
    } else {
      sb.append(this.table_columns);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("segment_info:");
    if (this.segment_info == null) {
      sb.append("null");
    } else {
      sb.append(this.segment_info);
    }
    first = false;
    if (isSetBucket_id()) {
      if (!first) sb.append(", ");
      sb.append("bucket_id:");
      sb.append(this.bucket_id);
      first = false;
    }
    if (isSetSchema_time_stamp()) {
      if (!first) sb.append(", ");
      sb.append("schema_time_stamp:");
      sb.append(this.schema_time_stamp);
      first = false;
    }
    if (isSetIs_sort()) {
      if (!first) sb.append(", ");
      sb.append("is_sort:");
      sb.append(this.is_sort);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  // Checks only the object-typed required fields, because an unset primitive version cannot be
  // told from 0 here; the version check is made in the standard scheme's read instead.
  public void validate() throws TException {
    // check for required fields
    if (table_columns == null) {
      throw new TProtocolException("Required field 'table_columns' was not present! Struct: " + toString());
    }
    if (segment_info == null) {
      throw new TProtocolException("Required field 'segment_info' was not present! Struct: " + toString());
    }
    // check for sub-struct validity
    if (segment_info != null) {
      // Required fields nested in segment_info are checked by its own validate.
      segment_info.validate();
    }
  }

  // Java serialization writes the struct in the compact protocol instead of default field
  // serialization, and wraps protocol errors as IOException.
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Presence bits are cleared before reading so the result reflects only what the stream
      // contains.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class IndexHeaderStandardSchemeFactory implements SchemeFactory {
    /**
     * Each call returns a new scheme instance.
     */
    public IndexHeaderStandardScheme getScheme() {
      return new IndexHeaderStandardScheme();
    }
  }

  private static class IndexHeaderStandardScheme extends StandardScheme<IndexHeader> {

    /**
     * Reads fields in whatever order they arrive, keyed by field id, until the STOP marker.
     */
    public void read(TProtocol iprot, IndexHeader struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // VERSION
            // A known id with an unexpected wire type is skipped rather than rejected, so that
            // field stays as it was.
            if (schemeField.type == TType.I32) {
              struct.version = iprot.readI32();
              struct.setVersionIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TABLE_COLUMNS
            if (schemeField.type == TType.LIST) {
              {
                // The list header gives the element count, which sizes the ArrayList and bounds
                // the loop; each element reads itself as a nested struct.
                TList _list0 = iprot.readListBegin();
                struct.table_columns = new ArrayList<ColumnSchema>(_list0.size);
                for (int _i2 = 0; _i2 < _list0.size; ++_i2)
                {
                  ColumnSchema _elem1;
                  _elem1 = new ColumnSchema();
                  _elem1.read(iprot);
                  struct.table_columns.add(_elem1);
                }
                iprot.readListEnd();
              }
              // No effect for true; presence already follows from the list assigned above.
              struct.setTable_columnsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // SEGMENT_INFO
            if (schemeField.type == TType.STRUCT) {
              struct.segment_info = new SegmentInfo();
              struct.segment_info.read(iprot);
              struct.setSegment_infoIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // BUCKET_ID
            if (schemeField.type == TType.I32) {
              struct.bucket_id = iprot.readI32();
              struct.setBucket_idIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // SCHEMA_TIME_STAMP
            if (schemeField.type == TType.I64) {
              struct.schema_time_stamp = iprot.readI64();
              struct.setSchema_time_stampIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // IS_SORT
            if (schemeField.type == TType.BOOL) {
              struct.is_sort = iprot.readBool();
              struct.setIs_sortIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped whole, so streams that carry extra fields still read.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      if (!struct.isSetVersion()) {
        throw new TProtocolException("Required field 'version' was not found in serialized data! Struct: " + toString());
      }
      // After the version check, validate enforces the list and struct and checks segment_info
      // itself.
      struct.validate();
    }

    public void write(TProtocol oprot, IndexHeader struct) throws TException {
      // Validating first means a header missing a required object field fails before any bytes
      // reach the protocol.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // version is written even if its bit is clear, so an unset version goes out as 0 and reads
      // back as set.
      oprot.writeFieldBegin(VERSION_FIELD_DESC);
      oprot.writeI32(struct.version);
      oprot.writeFieldEnd();
      if (struct.table_columns != null) {
        oprot.writeFieldBegin(TABLE_COLUMNS_FIELD_DESC);
        {
          // The list header records the struct element type and count ahead of the elements, which
          // is what read relies on to size its loop.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.table_columns.size()));
          for (ColumnSchema _iter3 : struct.table_columns)
          {
            _iter3.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.segment_info != null) {
        oprot.writeFieldBegin(SEGMENT_INFO_FIELD_DESC);
        struct.segment_info.write(oprot);
        oprot.writeFieldEnd();
      }
      // Optional fields are written only when their bits are set, so an unset bucket_id leaves no
      // trace in the stream.
      if (struct.isSetBucket_id()) {
        oprot.writeFieldBegin(BUCKET_ID_FIELD_DESC);
        oprot.writeI32(struct.bucket_id);
        oprot.writeFieldEnd();
      }
      if (struct.isSetSchema_time_stamp()) {
        oprot.writeFieldBegin(SCHEMA_TIME_STAMP_FIELD_DESC);
        oprot.writeI64(struct.schema_time_stamp);
        oprot.writeFieldEnd();
      }
      if (struct.isSetIs_sort()) {
        oprot.writeFieldBegin(IS_SORT_FIELD_DESC);
        oprot.writeBool(struct.is_sort);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the field loop in read.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class IndexHeaderTupleSchemeFactory implements SchemeFactory {
    public IndexHeaderTupleScheme getScheme() {
      return new IndexHeaderTupleScheme();
    }
  }

  // The tuple form carries no field ids or types, so reader and writer must agree on exactly this
  // order and on the three optional bits.
  private static class IndexHeaderTupleScheme extends TupleScheme<IndexHeader> {

    @Override
    public void write(TProtocol prot, IndexHeader struct) throws TException {
      // The cast requires a TTupleProtocol, the protocol whose getScheme reports TupleScheme and
      // so routes here.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Required fields go first with no presence marker, so table_columns and segment_info must
      // be non-null; this method does not call validate.
      oprot.writeI32(struct.version);
      {
        oprot.writeI32(struct.table_columns.size());
        for (ColumnSchema _iter4 : struct.table_columns)
        {
          _iter4.write(oprot);
        }
      }
      struct.segment_info.write(oprot);
      // Optional presence goes into a 3-bit set: bit 0 bucket_id, bit 1 schema_time_stamp, bit 2
      // is_sort; with bucket_id and is_sort set, the bits are 101 and are followed by an I32 and a
      // bool with no I64 between them.
      BitSet optionals = new BitSet();
      if (struct.isSetBucket_id()) {
        optionals.set(0);
      }
      if (struct.isSetSchema_time_stamp()) {
        optionals.set(1);
      }
      if (struct.isSetIs_sort()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetBucket_id()) {
        oprot.writeI32(struct.bucket_id);
      }
      if (struct.isSetSchema_time_stamp()) {
        oprot.writeI64(struct.schema_time_stamp);
      }
      if (struct.isSetIs_sort()) {
        oprot.writeBool(struct.is_sort);
      }
    }

    @Override
    public void read(TProtocol prot, IndexHeader struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Required fields are read unconditionally, in write order, and each is marked set.
      struct.version = iprot.readI32();
      struct.setVersionIsSet(true);
      {
        // The element count is a bare I32 here rather than a list header; the TList only carries
        // that count to the loop.
        TList _list5 = new TList(TType.STRUCT, iprot.readI32());
        struct.table_columns = new ArrayList<ColumnSchema>(_list5.size);
        for (int _i7 = 0; _i7 < _list5.size; ++_i7)
        {
          ColumnSchema _elem6;
          _elem6 = new ColumnSchema();
          _elem6.read(iprot);
          struct.table_columns.add(_elem6);
        }
      }
      struct.setTable_columnsIsSet(true);
      struct.segment_info = new SegmentInfo();
      struct.segment_info.read(iprot);
      struct.setSegment_infoIsSet(true);
      // The bit set says which optional values follow, in bit order; optionals whose bits are
      // clear keep their earlier values and presence.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.bucket_id = iprot.readI32();
        struct.setBucket_idIsSet(true);
      }
      if (incoming.get(1)) {
        struct.schema_time_stamp = iprot.readI64();
        struct.setSchema_time_stampIsSet(true);
      }
      if (incoming.get(2)) {
        struct.is_sort = iprot.readBool();
        struct.setIs_sortIsSet(true);
      }
    }
  }

}
