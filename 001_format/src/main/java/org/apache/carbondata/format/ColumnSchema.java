/*
 * Describes one table column as a Thrift struct with two required strings, column_name and
 * data_type, and one optional boolean, invisible. Presence is tracked in two ways: each string
 * counts as set when it is non-null, while invisible counts as set only when bit 0 of
 * __isset_bitfield is on. read and write look up the protocol's scheme in the schemes map. The
 * standard scheme writes tagged fields in any order, and the tuple scheme writes them by position.
 * Both standard paths call validate, and Java serialization goes through the compact protocol, so
 * the required fields are checked there too. equals, hashCode and compareTo all look at whether a
 * field is set before they compare its value.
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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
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
 * Schema of one column of a table: its name, its data type as a type name such as "int",
 * "string" or "decimal(10,2)", and whether it is hidden from users.
 */
public class ColumnSchema implements TBase<ColumnSchema, ColumnSchema._Fields>, java.io.Serializable, Cloneable, Comparable<ColumnSchema> {
  /**
   * The standard scheme passes this struct name to writeStructBegin before it writes any field.
   */
  private static final TStruct STRUCT_DESC = new TStruct("ColumnSchema");

  /**
   * The standard scheme writes these ids and wire types in front of each value, and its reader
   * matches incoming fields by id. Renumbering a field would make existing data read into the
   * wrong field or be skipped.
   */
  private static final TField COLUMN_NAME_FIELD_DESC = new TField("column_name", TType.STRING, (short)1);
  private static final TField DATA_TYPE_FIELD_DESC = new TField("data_type", TType.STRING, (short)2);
  private static final TField INVISIBLE_FIELD_DESC = new TField("invisible", TType.BOOL, (short)3);

  /**
   * Keyed by the scheme class that a protocol reports from getScheme(). read and write use this
   * key to choose the tagged or the positional encoding, and only these two classes are
   * registered.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ColumnSchemaStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ColumnSchemaTupleSchemeFactory());
  }

  /**
   * A null value means the field is unset. validate rejects null here, so both writing and reading
   * through the standard scheme fail without a name.
   */
  public String column_name; // required
  public String data_type; // required
  /**
   * An invisible column is kept by the table for its own use and is not shown to users.
   */
  public boolean invisible; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    COLUMN_NAME((short)1, "column_name"),
    DATA_TYPE((short)2, "data_type"),
    INVISIBLE((short)3, "invisible");

    /**
     * This map is filled once from the constants' own field names. For example,
     * findByName("data_type") returns DATA_TYPE, and any other string returns null.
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
      // These cases must match the ids in the TField descriptors above, because the readers look
      // up incoming field ids through them.
      switch(fieldId) {
        case 1: // COLUMN_NAME
          return COLUMN_NAME;
        case 2: // DATA_TYPE
          return DATA_TYPE;
        case 3: // INVISIBLE
          return INVISIBLE;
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
  private static final int __INVISIBLE_ISSET_ID = 0;
  /**
   * A primitive boolean cannot be null, so bit 0 records whether invisible was assigned. A value
   * of false with the bit clear means unset, while false with the bit set means explicitly
   * visible, and equals treats the two as different.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.INVISIBLE};
  /**
   * Registered with FieldMetaData under this class, so Thrift's generic utilities can look up each
   * field's requirement level and wire type.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.COLUMN_NAME, new FieldMetaData("column_name", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DATA_TYPE, new FieldMetaData("data_type", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.INVISIBLE, new FieldMetaData("invisible", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ColumnSchema.class, metaDataMap);
  }

  public ColumnSchema() {
  }

  /**
   * invisible is left unset, so a struct built this way is written without that field.
   */
  public ColumnSchema(
    String column_name,
    String data_type)
  {
    this();
    this.column_name = column_name;
    this.data_type = data_type;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ColumnSchema(ColumnSchema other) {
    // The bitfield is copied first, so the invisible flag keeps its set state in the copy. The
    // strings are immutable, so sharing the references is enough for a full copy.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetColumn_name()) {
      this.column_name = other.column_name;
    }
    if (other.isSetData_type()) {
      this.data_type = other.data_type;
    }
    this.invisible = other.invisible;
  }

  public ColumnSchema deepCopy() {
    return new ColumnSchema(this);
  }

  /**
   * Returns the struct to the state of the no-argument constructor. Both the invisible bit and its
   * value are reset, so a later read starts clean.
   */
  @Override
  public void clear() {
    this.column_name = null;
    this.data_type = null;
    setInvisibleIsSet(false);
    this.invisible = false;
  }

  public String getColumn_name() {
    return this.column_name;
  }

  public ColumnSchema setColumn_name(String column_name) {
    this.column_name = column_name;
    return this;
  }

  public void unsetColumn_name() {
    this.column_name = null;
  }

  /** Returns true if field column_name is set (has been assigned a value) and false otherwise */
  public boolean isSetColumn_name() {
    return this.column_name != null;
  }

  /**
   * Passing true has no effect here. A string field becomes set only by being given a non-null
   * value.
   */
  public void setColumn_nameIsSet(boolean value) {
    if (!value) {
      this.column_name = null;
    }
  }

  public String getData_type() {
    return this.data_type;
  }

  public ColumnSchema setData_type(String data_type) {
    this.data_type = data_type;
    return this;
  }

  public void unsetData_type() {
    this.data_type = null;
  }

  /** Returns true if field data_type is set (has been assigned a value) and false otherwise */
  public boolean isSetData_type() {
    return this.data_type != null;
  }

  public void setData_typeIsSet(boolean value) {
    if (!value) {
      this.data_type = null;
    }
  }

  public boolean isInvisible() {
    return this.invisible;
  }

  /**
   * Only this setter and the readers turn the bit on. Assigning the public field directly leaves
   * the bit clear, and then write omits the value.
   */
  public ColumnSchema setInvisible(boolean invisible) {
    this.invisible = invisible;
    setInvisibleIsSet(true);
    return this;
  }

  /**
   * Only the bit is cleared and the stored value is kept, so isInvisible can still return true
   * after the field is unset.
   */
  public void unsetInvisible() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __INVISIBLE_ISSET_ID);
  }

  /** Returns true if field invisible is set (has been assigned a value) and false otherwise */
  public boolean isSetInvisible() {
    return EncodingUtils.testBit(__isset_bitfield, __INVISIBLE_ISSET_ID);
  }

  public void setInvisibleIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __INVISIBLE_ISSET_ID, value);
  }

  /**
   * A null value unsets the field. A non-null value is cast to the field's type, so a value of the
   * wrong type throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case COLUMN_NAME:
      if (value == null) {
        unsetColumn_name();
      } else {
        setColumn_name((String)value);
      }
      break;

    case DATA_TYPE:
      if (value == null) {
        unsetData_type();
      } else {
        setData_type((String)value);
      }
      break;

    case INVISIBLE:
      if (value == null) {
        unsetInvisible();
      } else {
        setInvisible((Boolean)value);
      }
      break;

    }
  }

  /**
   * For INVISIBLE this returns a Boolean even when the field is unset, namely the stored value,
   * which defaults to false. Use isSet to tell unset apart from false.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case COLUMN_NAME:
      return getColumn_name();

    case DATA_TYPE:
      return getData_type();

    case INVISIBLE:
      return Boolean.valueOf(isInvisible());

    }
    // A null field makes the switch throw NullPointerException before reaching this line.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case COLUMN_NAME:
      return isSetColumn_name();
    case DATA_TYPE:
      return isSetData_type();
    case INVISIBLE:
      return isSetInvisible();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ColumnSchema)
      return this.equals((ColumnSchema)that);
    return false;
  }

  /**
   * A field matches when both sides leave it unset, or both set it to equal values. For example,
   * unset invisible against invisible set to false returns false.
   */
  public boolean equals(ColumnSchema that) {
    if (that == null)
      return false;

    boolean this_present_column_name = true && this.isSetColumn_name();
    boolean that_present_column_name = true && that.isSetColumn_name();
    if (this_present_column_name || that_present_column_name) {
      if (!(this_present_column_name && that_present_column_name))
        return false;
      if (!this.column_name.equals(that.column_name))
        return false;
    }

    boolean this_present_data_type = true && this.isSetData_type();
    boolean that_present_data_type = true && that.isSetData_type();
    if (this_present_data_type || that_present_data_type) {
      if (!(this_present_data_type && that_present_data_type))
        return false;
      if (!this.data_type.equals(that.data_type))
        return false;
    }

    boolean this_present_invisible = true && this.isSetInvisible();
    boolean that_present_invisible = true && that.isSetInvisible();
    if (this_present_invisible || that_present_invisible) {
      if (!(this_present_invisible && that_present_invisible))
        return false;
      if (this.invisible != that.invisible)
        return false;
    }

    return true;
  }

  /**
   * Each field adds its presence flag and then, only when set, its value. Structs that are equal
   * under equals therefore give the same list and the same hash.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_column_name = true && (isSetColumn_name());
    list.add(present_column_name);
    if (present_column_name)
      list.add(column_name);

    boolean present_data_type = true && (isSetData_type());
    list.add(present_data_type);
    if (present_data_type)
      list.add(data_type);

    boolean present_invisible = true && (isSetInvisible());
    list.add(present_invisible);
    if (present_invisible)
      list.add(invisible);

    return list.hashCode();
  }

  /**
   * Fields are compared in id order, and for each one the presence is checked before the value.
   * Boolean false sorts before true, so an unset column_name compared with "a" returns a negative
   * number before any string is compared.
   */
  @Override
  public int compareTo(ColumnSchema other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetColumn_name()).compareTo(other.isSetColumn_name());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetColumn_name()) {
      lastComparison = TBaseHelper.compareTo(this.column_name, other.column_name);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetData_type()).compareTo(other.isSetData_type());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetData_type()) {
      lastComparison = TBaseHelper.compareTo(this.data_type, other.data_type);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetInvisible()).compareTo(other.isSetInvisible());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetInvisible()) {
      lastComparison = TBaseHelper.compareTo(this.invisible, other.invisible);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * A new scheme object is created on every call. The protocol must report one of the two
   * registered scheme classes, or the map lookup yields null.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * The two required strings are always printed, as "null" when unset. invisible appears only when
   * its bit is set.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("ColumnSchema(");
    boolean first = true;

    sb.append("column_name:");
    if (this.column_name == null) {
      sb.append("null");
    } else {
      sb.append(this.column_name);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("data_type:");
    if (this.data_type == null) {
      sb.append("null");
    } else {
      sb.append(this.data_type);
    }
    first = false;
    if (isSetInvisible()) {
      if (!first) sb.append(", ");
      sb.append("invisible:");
      sb.append(this.invisible);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only the required strings are checked. invisible may be absent, and an empty string passes.
   */
  public void validate() throws TException {
    // check for required fields
    if (column_name == null) {
      throw new TProtocolException("Required field 'column_name' was not present! Struct: " + toString());
    }
    if (data_type == null) {
      throw new TProtocolException("Required field 'data_type' was not present! Struct: " + toString());
    }
  }

  /**
   * Java serialization writes the compact Thrift form instead of the object's fields. The write
   * path calls validate, so a missing required string surfaces here as an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // deserialization skips the constructor, so reset the isset flags here
      __isset_bitfield = 0;
      // The standard read calls validate at the end, so a stream without a name or type fails as
      // an IOException.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class ColumnSchemaStandardSchemeFactory implements SchemeFactory {
    public ColumnSchemaStandardScheme getScheme() {
      return new ColumnSchemaStandardScheme();
    }
  }

  private static class ColumnSchemaStandardScheme extends StandardScheme<ColumnSchema> {

    /**
     * Fields may arrive in any order until the STOP marker. An unknown id, or a known id with an
     * unexpected wire type, is skipped rather than rejected. Any field missing from the input
     * keeps whatever value the struct already held.
     */
    public void read(TProtocol iprot, ColumnSchema struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // COLUMN_NAME
            if (schemeField.type == TType.STRING) {
              struct.column_name = iprot.readString();
              struct.setColumn_nameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // DATA_TYPE
            if (schemeField.type == TType.STRING) {
              struct.data_type = iprot.readString();
              struct.setData_typeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // INVISIBLE
            if (schemeField.type == TType.BOOL) {
              struct.invisible = iprot.readBool();
              struct.setInvisibleIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // The required fields are checked only after the whole struct has been consumed, so the
      // protocol is left positioned after the STOP marker even when this throws.
      struct.validate();
    }

    /**
     * validate runs before anything is written, so an invalid struct leaves no partial output.
     * invisible is written only when its bit is set.
     */
    public void write(TProtocol oprot, ColumnSchema struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.column_name != null) {
        oprot.writeFieldBegin(COLUMN_NAME_FIELD_DESC);
        oprot.writeString(struct.column_name);
        oprot.writeFieldEnd();
      }
      if (struct.data_type != null) {
        oprot.writeFieldBegin(DATA_TYPE_FIELD_DESC);
        oprot.writeString(struct.data_type);
        oprot.writeFieldEnd();
      }
      if (struct.isSetInvisible()) {
        oprot.writeFieldBegin(INVISIBLE_FIELD_DESC);
        oprot.writeBool(struct.invisible);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ColumnSchemaTupleSchemeFactory implements SchemeFactory {
    public ColumnSchemaTupleScheme getScheme() {
      return new ColumnSchemaTupleScheme();
    }
  }

  /**
   * Writes no field ids or STOP marker, so reader and writer must agree on exactly this field
   * order and layout.
   */
  private static class ColumnSchemaTupleScheme extends TupleScheme<ColumnSchema> {

    @Override
    public void write(TProtocol prot, ColumnSchema struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      oprot.writeString(struct.column_name);
      oprot.writeString(struct.data_type);
      BitSet optionals = new BitSet();
      if (struct.isSetInvisible()) {
        optionals.set(0);
      }
      oprot.writeBitSet(optionals, 1);
      if (struct.isSetInvisible()) {
        oprot.writeBool(struct.invisible);
      }
    }

    @Override
    public void read(TProtocol prot, ColumnSchema struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      struct.column_name = iprot.readString();
      struct.setColumn_nameIsSet(true);
      struct.data_type = iprot.readString();
      struct.setData_typeIsSet(true);
      BitSet incoming = iprot.readBitSet(1);
      if (incoming.get(0)) {
        struct.invisible = iprot.readBool();
        struct.setInvisibleIsSet(true);
      }
    }
  }

}
