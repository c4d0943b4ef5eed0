/*
 * Holds one required 32-bit column count and moves it through Thrift protocols and Java
 * serialization. read and write look up a scheme by the protocol's scheme class: the standard
 * scheme writes a tagged field with id 1 followed by a stop marker, while the tuple scheme writes
 * the bare integer. Because an int can never be null, a bit in __isset_bitfield records whether
 * num_cols was assigned. The constructors, setters, clear and both readers keep that bit in step,
 * and the standard reader throws when the field never arrived. Java serialization is routed
 * through the compact protocol.
 */
package org.apache.carbondata.format;

import java.util.ArrayList;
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
 * Information about the segment an index file belongs to
 */
public class SegmentInfo implements org.apache.thrift.TBase<SegmentInfo, SegmentInfo._Fields>, java.io.Serializable, Cloneable, Comparable<SegmentInfo> {
  /**
   * Passed to writeStructBegin by the standard scheme; it is the only place the struct name is
   * used on the wire.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("SegmentInfo");

  /**
   * Id 1 and type I32 must agree with case 1 in the standard reader and with findByThriftId, or
   * written data would be skipped on read.
   */
  private static final org.apache.thrift.protocol.TField NUM_COLS_FIELD_DESC = new org.apache.thrift.protocol.TField("num_cols", org.apache.thrift.protocol.TType.I32, (short)1);

  /**
   * Filled once at class load; read and write pick the factory keyed by the class that the
   * protocol reports from getScheme().
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new SegmentInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new SegmentInfoTupleSchemeFactory());
  }

  /**
   * Number of columns in the segment
   */
  public int num_cols; // required

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * The id and name here must match NUM_COLS_FIELD_DESC and metaDataMap, since lookups by id and
     * by name both resolve to this constant.
     */
    NUM_COLS((short)1, "num_cols");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Indexes every constant by its wire name, so findByName("num_cols") returns NUM_COLS and
      // any other string returns null.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1: // NUM_COLS
          return NUM_COLS;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // For example, findByThriftIdOrThrow(2) fails with "Field 2 doesn't exist!" because only id
      // 1 is known.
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
  private static final int __NUM_COLS_ISSET_ID = 0;
  /**
   * Bit 0 is num_cols' flag; a new instance starts at 0, so the field counts as unset until a
   * setter, the value constructor or a reader assigns it.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // REQUIRED is enforced by the standard reader after the stop marker, not by validate.
    tmpMap.put(_Fields.NUM_COLS, new org.apache.thrift.meta_data.FieldMetaData("num_cols", org.apache.thrift.TFieldRequirementType.REQUIRED,
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    // Exposed read-only and registered under SegmentInfo.class so Thrift can look up the field
    // metadata by struct class.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(SegmentInfo.class, metaDataMap);
  }

  public SegmentInfo() {
  }

  public SegmentInfo(
    int num_cols)
  {
    this();
    this.num_cols = num_cols;
    // Setting the flag here makes isSet and compareTo treat the value as assigned, even when it is
    // 0.
    setNum_colsIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public SegmentInfo(SegmentInfo other) {
    // Copying the whole bitfield carries the isset state; with a single primitive field, this and
    // the value make the copy complete.
    __isset_bitfield = other.__isset_bitfield;
    this.num_cols = other.num_cols;
  }

  public SegmentInfo deepCopy() {
    return new SegmentInfo(this);
  }

  @Override
  public void clear() {
    // Leaves the instance blank (0, unset), so a later read must supply num_cols or the required
    // check fails.
    setNum_colsIsSet(false);
    this.num_cols = 0;
  }

  public int getNum_cols() {
    return this.num_cols;
  }

  public SegmentInfo setNum_cols(int num_cols) {
    this.num_cols = num_cols;
    setNum_colsIsSet(true);
    return this;
  }

  public void unsetNum_cols() {
    // Only the flag is cleared: num_cols keeps its old value, which getNum_cols, equals, hashCode
    // and toString go on using.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NUM_COLS_ISSET_ID);
  }

  /** Returns true if field num_cols is set (has been assigned a value) and false otherwise */
  public boolean isSetNum_cols() {
    return EncodingUtils.testBit(__isset_bitfield, __NUM_COLS_ISSET_ID);
  }

  public void setNum_colsIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NUM_COLS_ISSET_ID, value);
  }

  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case NUM_COLS:
      // A null value means unset; any non-null value is cast to Integer and unboxed, so a value of
      // another type throws ClassCastException.
      if (value == null) {
        unsetNum_cols();
      } else {
        setNum_cols((Integer)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case NUM_COLS:
      return getNum_cols();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case NUM_COLS:
      return isSetNum_cols();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof SegmentInfo)
      return this.equals((SegmentInfo)that);
    return false;
  }

  public boolean equals(SegmentInfo that) {
    if (that == null)
      return false;

    // Both presence flags are fixed at true because the field is primitive, so equality compares
    // only the value and ignores the isset bit; new SegmentInfo() equals new SegmentInfo(0).
    boolean this_present_num_cols = true;
    boolean that_present_num_cols = true;
    if (this_present_num_cols || that_present_num_cols) {
      if (!(this_present_num_cols && that_present_num_cols))
        return false;
      if (this.num_cols != that.num_cols)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    // Hashes the list [true, num_cols], which ignores the isset bit just as equals does, so equal
    // instances hash alike.
    boolean present_num_cols = true;
    list.add(present_num_cols);
    if (present_num_cols)
      list.add(num_cols);

    return list.hashCode();
  }

  @Override
  public int compareTo(SegmentInfo other) {
    // Instances of different classes are ordered by class name before any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // An unset field orders before a set one because false sorts below true; only when both are
    // set are the values compared, e.g. 2 before 5.
    lastComparison = Boolean.valueOf(isSetNum_cols()).compareTo(other.isSetNum_cols());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNum_cols()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.num_cols, other.num_cols);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // A TTupleProtocol reports the tuple scheme class and gets the compact tuple form; other
    // protocols get the tagged standard form.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // SegmentInfo(2) prints as "SegmentInfo(num_cols:2)"; the value is printed even when its flag
    // is unset.
    StringBuilder sb = new StringBuilder("SegmentInfo(");
    boolean first = true;

    sb.append("num_cols:");
    sb.append(this.num_cols);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws org.apache.thrift.TException {
    // required fields are primitives; they are checked while reading
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Replaces default field-by-field serialization with compact-protocol bytes, so the stream
      // carries the same encoding as the standard scheme.
      write(new TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // java serialization doesn't call the default constructor, so reset the isset flags here
      __isset_bitfield = 0;
      // A stream lacking num_cols fails the required check, and that TException surfaces as an
      // IOException.
      read(new TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class SegmentInfoStandardSchemeFactory implements SchemeFactory {
    public SegmentInfoStandardScheme getScheme() {
      return new SegmentInfoStandardScheme();
    }
  }

  private static class SegmentInfoStandardScheme extends StandardScheme<SegmentInfo> {

    public void read(org.apache.thrift.protocol.TProtocol iprot, SegmentInfo struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Reads field headers until STOP; unknown ids are skipped rather than rejected, so data
        // carrying extra fields still reads.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // NUM_COLS
            // A field 1 of any other type is skipped, which leaves the flag unset and makes the
            // required check below throw.
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.num_cols = iprot.readI32();
              struct.setNum_colsIsSet(true);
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
      if (!struct.isSetNum_cols()) {
        throw new org.apache.thrift.protocol.TProtocolException("Required field 'num_cols' was not found in serialized data! Struct: " + toString());
      }
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, SegmentInfo struct) throws org.apache.thrift.TException {
      // validate checks nothing, so num_cols is written whatever its flag says, including 0 after
      // clear.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(NUM_COLS_FIELD_DESC);
      oprot.writeI32(struct.num_cols);
      oprot.writeFieldEnd();
      // The stop marker ends the struct; the reader's loop breaks on it.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class SegmentInfoTupleSchemeFactory implements SchemeFactory {
    public SegmentInfoTupleScheme getScheme() {
      return new SegmentInfoTupleScheme();
    }
  }

  private static class SegmentInfoTupleScheme extends TupleScheme<SegmentInfo> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, SegmentInfo struct) throws org.apache.thrift.TException {
      // The cast holds because this scheme is chosen only for protocols that report the tuple
      // scheme, which TTupleProtocol does.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // The tuple form carries only the raw integer, with no field header or stop, because the
      // single field is required; the reader must consume exactly one I32.
      oprot.writeI32(struct.num_cols);
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, SegmentInfo struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      struct.num_cols = iprot.readI32();
      // The flag is set unconditionally, because the tuple form always contains the field.
      struct.setNum_colsIsSet(true);
    }
  }

}
